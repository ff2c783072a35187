/*
 * Builds the initial home-screen layout from a raw XML resource and stores it in the workspace
 * screen table. doInitialize runs a SAX handler over the resource, which produces one
 * WorkspaceScreenData per Screen element holding its shortcuts, native shortcuts and app widgets.
 * WorkspaceScreenData.dispatchList then applies the layout strategy, and the list is written
 * through WorkspaceScreenTableDao. A shortcut may name its component directly, give a lookup uri,
 * or say "dynamic" to take the next installed app from a preference order. That order lives in
 * mDynamicOrder on the outer object and is shared by every dynamic shortcut in one parse. Required
 * attributes that are missing or out of range fail a Preconditions state check instead of being
 * skipped.
 */
package com.nearme.launcher.helper;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Xml;

import com.nearme.launcher.appwidget.NativeShortcutItemInfo;
import com.nearme.launcher.common.FindApp;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.provider.INameApps;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.Utils;
import com.nearme.launcher.utils.WorkspaceScreenTableDao;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.LauncherAppWidgetInfo;
import com.oppo.launcher.ShortcutInfo;
import com.oppo.launcher.WorkspaceScreenData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FavoriteInitializer implements INameApps {
    public final static String TAG = FavoriteInitializer.class.getSimpleName();

    /**
     * Preference order for "dynamic" shortcuts. Each alias is resolved with FindApp.findComponent,
     * and mDynamicOrder is refilled from this array whenever a Workspace element begins.
     */
    private static final String[] sDefaultOrders = {
            "weixin", "sinaweibo", "qq", "UCMobile",
            "qzone", "BaiduMap", "netease", "cloudmusic",
            "qqmusic", "kugouMusic", "kuwoPlayer", "ttpod",
            "music", "gallery"
    };

    /**
     * Aliases not yet handed out in the current parse. findDynamicApplication removes each alias
     * it returns, so repeated dynamic entries get different apps.
     */
    private final List<String> mDynamicOrder = new ArrayList<String>();

    private final FindApp mFindApp;
    private final ILayoutStrategy mStrategy;
    private final WorkspaceScreenTableDao mTableDao;
    private final Context mContext;

    public FavoriteInitializer(Context context, SQLiteDatabase db, ILayoutStrategy strategy) {
        mContext = context;
        mFindApp = new FindApp(mContext);
        mStrategy = strategy;
        mTableDao = new WorkspaceScreenTableDao(db);
    }

    /**
     * Parsing must finish before dispatch and write, because both work on the filled list. A parse
     * failure throws from parseFavorites, so nothing is written in that case.
     */
    public void doInitialize(int resId) {
        final List<WorkspaceScreenData> list = new ArrayList<WorkspaceScreenData>();
        parseFavorites(list, resId);
        WorkspaceScreenData.dispatchList(list, mStrategy, WorkspaceScreenData.DISPATCH_PARAM_SETID);
        mTableDao.writeList(list, new AllAppsScreenTableDao.WriteParam(true, false));
    }

    private final void parseFavorites(final List<WorkspaceScreenData> list, final int rawResId) {
        final InputStream in = mContext.getResources().openRawResource(rawResId);

        boolean parsed = true;
        try {
            final SettingDefaultHandler dh = new SettingDefaultHandler();
            Xml.parse(in, Xml.Encoding.UTF_8, dh);
            // Reached only when Xml.parse returns normally, so the caller's list is filled only
            // from a complete parse.
            Utils.setList(list, dh.mList);
        } catch (IOException e) {
            parsed = false;
            Log.e(TAG, "parseFavorites", e);
        } catch (SAXException e) {
            parsed = false;
            Log.e(TAG, "parseFavorites", e);
        } finally {
            // The stream is closed on success and on failure alike; an error while closing is only
            // printed.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Checked after the stream is closed, so a logged IOException or SAXException still
        // surfaces to the caller as a failed state check.
        Preconditions.checkState(parsed);

    }

    /**
     * Non-static so it can reach the outer mDynamicOrder and mFindApp. Elements are matched on
     * localName, and mWorkspace is the most recent Screen. Items that come before any Screen, or
     * whose create method returns null, are dropped.
     */
    private final class SettingDefaultHandler extends DefaultHandler {
        public static final String TAG_WORKSPACE = "Workspace";
        public static final String TAG_SCREEN = "Screen";
        public static final String TAG_SHORTCUT = "Shortcut";
        public static final String TAG_WIDGET = "AppWidget";
        public static final String TAG_NATIVE = "NativeShortcut";

        public static final String ATTR_SCREEN_ID = "screenId";
        public static final String ATTR_URI = "uri";
        public static final String ATTR_PKG_NAME = "pkgName";
        public static final String ATTR_CLS_NAME = "clsName";
        public static final String ATTR_CELLX = "cellX";
        public static final String ATTR_CELLY = "cellY";
        public static final String ATTR_SPANX = "spanX";
        public static final String ATTR_SPANY = "spanY";
        public static final String ATTR_OPPO = "oppo";
        private final List<WorkspaceScreenData> mList = new ArrayList<WorkspaceScreenData>();
        private WorkspaceScreenData mWorkspace;

        public SettingDefaultHandler() {
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            // A Workspace element restarts the parse state: the dynamic order goes back to the
            // defaults and any screens already collected are discarded.
            if (TAG_WORKSPACE.equals(localName)) {
                mDynamicOrder.clear();
                mDynamicOrder.addAll(Arrays.asList(sDefaultOrders));
                mList.clear();

            } else if (TAG_SCREEN.equals(localName)) {
                // Every item element that follows attaches to this screen until the next Screen
                // element.
                mWorkspace = createWorkspace(attributes);
                mList.add(mWorkspace);

            } else if (TAG_WIDGET.equals(localName)) {
                LauncherAppWidgetInfo iter = createAppWidget(attributes);
                if (iter != null && mWorkspace != null) {
                    mWorkspace.mAppWidgets.add(iter);
                }

            } else if (TAG_SHORTCUT.equals(localName)) {
                ShortcutInfo iter = createShortcutInfo(attributes);
                if (iter != null && mWorkspace != null) {
                    mWorkspace.mItems.add(iter);
                }

            } else if (TAG_NATIVE.equals(localName)) {
                NativeShortcutItemInfo iter = createNativeWidget(attributes);
                if (iter != null && mWorkspace != null) {
                    mWorkspace.mItems.add(iter);
                }
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
        }

        private final WorkspaceScreenData createWorkspace(final Attributes attrs) {
            // With a default of -1 and a check of > 0, both a missing attribute and screenId="0"
            // fail.
            final int screenId = parseAttrsInt(attrs, SettingDefaultHandler.ATTR_SCREEN_ID, -1);
            Preconditions.checkState(screenId > 0, "Workspace attribute screenId must be set");
            final WorkspaceScreenData item = WorkspaceScreenData.newInstance(true);
            item.mScreenId = screenId;
            return item;
        }

        private final ShortcutInfo createShortcutInfo(final Attributes attrs) {
            ShortcutInfo r = null;

            // Resolution order: pkgName plus clsName first, otherwise uri. A uri of "dynamic"
            // takes the next unused alias, and any other uri is looked up by FindApp. With no
            // usable source the method returns null.
            final String pkgName = attrs.getValue(ATTR_PKG_NAME);
            final String clsName = attrs.getValue(ATTR_CLS_NAME);
            ComponentName componentName = null;

            if (!Utils.isNullOrEmpty(pkgName) && !Utils.isNullOrEmpty(clsName)) {
                componentName = new ComponentName(pkgName, clsName);

            } else {
                final String uri = attrs.getValue(ATTR_URI);
                if (Utils.isNullOrEmpty(uri)) {
                    return r;
                }
                if ("dynamic".equals(uri)) {
                    componentName = findDynamicApplication();
                } else {
                    componentName = mFindApp.findComponent(uri);
                }
            }

            // A component that is not installed gives null, so the caller skips it. Coordinates
            // are only required once a component is accepted, and a missing cellX or cellY then
            // fails the check.
            if (componentName != null && mFindApp.isComponentInstalled(componentName)) {
                final int cellX = parseAttrsInt(attrs, ATTR_CELLX, -1);
                final int cellY = parseAttrsInt(attrs, ATTR_CELLY, -1);

                Preconditions.checkState(cellX >= 0 && cellY >= 0);

                r = new ShortcutInfo();
                r.intent = ApplicationInfo.buildIntent(componentName);
                r.cellX = cellX;
                r.cellY = cellY;
            }

            return r;
        }

        private final NativeShortcutItemInfo createNativeWidget(final Attributes attrs) {
            NativeShortcutItemInfo item = null;

            final String pkgName = attrs.getValue(ATTR_PKG_NAME);
            final String clsName = attrs.getValue(ATTR_CLS_NAME);

            // Unlike shortcuts, there is no uri fallback and no install check here; missing names
            // simply return null.
            if (!Utils.isNullOrEmpty(pkgName) && !Utils.isNullOrEmpty(clsName)) {
                final ComponentName component = new ComponentName(pkgName, clsName);
                final int cellX = parseAttrsInt(attrs, ATTR_CELLX, -1);
                final int cellY = parseAttrsInt(attrs, ATTR_CELLY, -1);

                Preconditions.checkState(cellX >= 0 && cellY >= 0);

                item = new NativeShortcutItemInfo(component);
                item.cellX = cellX;
                item.cellY = cellY;
            }

            return item;
        }

        private final LauncherAppWidgetInfo createAppWidget(final Attributes attrs) {
            LauncherAppWidgetInfo item = null;

            final String pkgName = attrs.getValue(ATTR_PKG_NAME);
            final String clsName = attrs.getValue(ATTR_CLS_NAME);

            if (!Utils.isNullOrEmpty(pkgName) && !Utils.isNullOrEmpty(clsName)) {
                final ComponentName component = new ComponentName(pkgName, clsName);
                final int cellX = parseAttrsInt(attrs, ATTR_CELLX, -1);
                final int cellY = parseAttrsInt(attrs, ATTR_CELLY, -1);
                final int spanX = parseAttrsInt(attrs, ATTR_SPANX, -1);
                final int spanY = parseAttrsInt(attrs, ATTR_SPANY, -1);
                final int isOppoWidget = parseAttrsInt(attrs, ATTR_OPPO, -1);

                // Every numeric attribute is required. Spans must be at least 1 and the oppo
                // attribute exactly 1, so spanX="0" or a missing oppo attribute fails the check
                // instead of returning null.
                Preconditions.checkState(cellX >= 0 && cellY >= 0
                                && spanX > 0 && spanY > 0
                                && isOppoWidget == 1
                );

                item = new LauncherAppWidgetInfo(component);
                item.cellX = cellX;
                item.cellY = cellY;
                item.spanX = spanX;
                item.spanY = spanY;
                item.mAppWidgetId = -150;
            }

            return item;
        }
    }

    /**
     * Walks the remaining aliases in order and returns the first one FindApp resolves, removing it
     * so the next call starts past it. The removal inside the for-each is followed at once by
     * return, so iteration never continues over the changed list. Returns null when no alias
     * resolves. For example, if only the first and third aliases resolve, two dynamic shortcuts
     * get those two apps in that order.
     */
    private ComponentName findDynamicApplication() {
        ComponentName iter = null;
        for (String alias : mDynamicOrder) {
            iter = mFindApp.findComponent(alias);
            if (iter == null) {
                continue;
            }

            mDynamicOrder.remove(alias);
            if(iter != null && (alias.equals("weixin"))) {
                // a weixin shortcut also drops qq from the order
                mDynamicOrder.remove("qq");
            }
            return iter;
        }
        return null;
    }

    /**
     * Callers pass -1 as the default, and their range checks reject that value.
     */
    private final static int parseAttrsInt(final Attributes attrs, final String name, final int defaultValue) {
        final String value = attrs.getValue(name);
        return Utils.parseInt(value, defaultValue);
    }
}
