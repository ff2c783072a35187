/*
 * Builds a set of app-sorting rules from a raw XML resource and uses them to lay out every
 * launcher app onto all-apps screens, which are then written to the database. The static sort
 * picks the loose or intensive resource by layout type. A SAX handler parses it and appends match
 * groups in document order. Each app's type name is looked up, each app goes to the first group
 * that accepts it, and apps in nonstandard item groups are dispatched again. Each group then sorts
 * its apps, and the results are flattened into screen cells; release must follow sort, since it
 * resets and drops every group.
 */
package com.nearme.launcher.provider.sort.match;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.nearme.launcher.R;
import com.nearme.launcher.provider.NearmeOpenHelper;
import com.nearme.launcher.provider.dao.ApplicationTableDao;
import com.nearme.launcher.provider.sort.match.filter.AbstractEntityFilter;
import com.nearme.launcher.provider.sort.match.filter.CommonEntityFilter;
import com.nearme.launcher.provider.sort.match.filter.PrimeCommonEntityFilter;
import com.nearme.launcher.provider.sort.match.filter.PrimeEntityFilter;
import com.nearme.launcher.provider.sort.match.filter.SingleEntityFilter;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.ScreenCellInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SortConfiguration {

    public static final String TAG = SortConfiguration.class.getSimpleName();

    /**
     * Layout strategy handed to every match group the parser builds and to both screen dispatch
     * calls.
     */
    private final ILayoutStrategy mStrategy;
    private final Context mContext;

    /**
     * Match groups in the order their elements appear in the XML. That order decides which group
     * gets first claim on an app and where its apps fall on screen. Only the parser fills this
     * list and only release empties it.
     */
    private final List<MatchGroup> mMatchList = new ArrayList<MatchGroup>();

    public SortConfiguration(Context context, ILayoutStrategy strategy) {
        mContext = context;
        mStrategy = strategy;
    }//end constructor

    /**
     * Called by the parser for the root SortConfiguration element; the attributes are ignored.
     */
    public void onInitFromAttributes(Attributes attributes) {
        // nothing to do
    }

    /**
     * Returns an empty list for null or empty input without opening the database. Otherwise each
     * app's mTypeName is set from its ApplicationTableDao row, found by package and class, before
     * dispatch, so type-name filters can compare against it. Apps with no row keep the type name
     * they already had.
     */
    public List<ScreenCellInfo> sort(List<ApplicationInfo> lst) {
        List<ScreenCellInfo> screenList = new ArrayList<ScreenCellInfo>();

        if (lst == null || lst.size() == 0) {
            return screenList;
        }

        SQLiteDatabase db = NearmeOpenHelper.getInstance(mContext).getWritableDatabase();
        for (ApplicationInfo iter : lst) {
            if (iter == null) {
                continue;
            }

            final String pkg = iter.componentName.getPackageName();
            final String cls = iter.componentName.getClassName();
            ApplicationTableDao.Entity item = ApplicationTableDao.queryEntity(db, pkg, cls);
            if (item != null) {
                iter.mTypeName = item.mName;
            }
        }//end for

        dispatchAndSortImpl(screenList, lst);

        return screenList;
    }//end method : sort

    /**
     * Resets each group and then empties the list, so a later sort would have no groups to
     * dispatch to; the static sort calls this once its screen list is built.
     */
    public void release() {
        for (MatchGroup iter : mMatchList) {
            iter.reset();
        }//end for
        mMatchList.clear();
    }//end method : release

    /**
     * The steps must run in this order: dispatch fills the groups, each group sorts its own apps,
     * then the groups' entity lists are concatenated in mMatchList order. With groups A then B,
     * every A app comes before any B app. An app that no group accepted never reaches entityList
     * and gets no screen cell.
     */
    private void dispatchAndSortImpl(List<ScreenCellInfo> screenList, List<ApplicationInfo> lst) {
        // step 1. dispatch left list to each MatchGroup
        dispatchMatchGroup(lst);

        // step 2. sort in each MatchGroup
        for (MatchGroup iter : mMatchList) {
            iter.sort();
        }//end for

        List<ItemInfo> entityList = new ArrayList<ItemInfo>();

        // step 3. dispatch MatchGroup to Screen
        for (MatchGroup iter : mMatchList) {
            List<ItemInfo> entities = iter.getEntityList();
            if (entities != null) {
                entityList.addAll(entities);
            }
        }//end for

        // Lays the flat list out into screen cells per strategy, then runs the list pass with the
        // force-write flag.
        ScreenCellInfo.dispatchScreen(screenList, entityList, mStrategy);
        ScreenCellInfo.dispatchList(screenList, mStrategy,
                ScreenCellInfo.DISPATCH_PARAM_FORCE_WRITE);
    }//end method : dispatchAndSortImpl

    private void dispatchMatchGroup(List<ApplicationInfo> lst) {
        // The groups are not reset here: MatchGroup.reset drops their item groups, which only
        // release may do.
        dispatchEntityList(lst);
        // Must follow dispatchEntityList, since it pulls apps back out of the groups that pass
        // just filled.
        handleNonStandardDirs();
        return;
    }//end method : dispatchMatchGroup

    private void dispatchEntityList(List<ApplicationInfo> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }//end if

        // Each app goes to the first group whose checkAndAdd returns true, and later groups never
        // see it; an app both the first and second group would accept lands only in the first.
        for (ApplicationInfo entity : entities) {
            for (MatchGroup matchGroup : mMatchList) {
                if (matchGroup.checkAndAdd(entity)) {
                    break;
                }
            }//end for
        }//end for : entity

        return;
    }//end method : dispatchEntityList

    /**
     * Loops until no group reports a nonstandard item group. Each pass pulls the apps out of those
     * groups and dispatches them again. It also ends when a pass pulls no app out, since a group
     * left with no app is still reported and another pass would change nothing.
     */
    private void handleNonStandardDirs() {
        List<ApplicationInfo> exportAppList = new ArrayList<ApplicationInfo>();
        while (hasNonStandardItemMatchGroup()) {
            exportAppList.clear();
            removeNonStandardItemMatchGroup(exportAppList);
            if (exportAppList.isEmpty()) {
                break;
            }
            dispatchEntityList(exportAppList);
        }
        return;
    }//end method : handleNonStandardDirs

    private boolean hasNonStandardItemMatchGroup() {
        for (MatchGroup matchGroup : mMatchList) {
            if (matchGroup.hasNonStandardItemMatchGroup()) {
                return true;
            }
        }//end for
        return false;
    }

    /**
     * Every group adds the apps of its nonstandard item groups to exportAppList, which the caller
     * has already cleared.
     */
    private void removeNonStandardItemMatchGroup(List<ApplicationInfo> exportAppList) {
        for (MatchGroup matchGroup : mMatchList) {
            matchGroup.removeNotStandardItemMatchGroup(exportAppList);
        }//end for
        return;
    }

    /**
     * Returns null when the resource stream is null, or when parsing yields no handler; otherwise
     * it returns a new configuration filled by the XML handler. The stream is closed in finally
     * even when parsing throws, and a failure to close is only printed.
     */
    private static SortConfiguration parseFrom(Context context,
            ILayoutStrategy strategy) {
        SortConfiguration conf = null;

        // layout type 16 uses the loose configuration
        int resId = strategy.getType() == ILayoutStrategyValue.LAYOUT_TYPE_LOOSE
                ? R.raw.sort_configuration_loose : R.raw.sort_configuration_intensive;
        final Resources resource = context.getResources();
        InputStream is = resource.openRawResource(resId);
        if (is == null) {
            return conf;
        }

        try {
            conf = new SortConfiguration(context, strategy);
            conf = parseFrom(context, conf, is);

        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }//end finally

        return conf;
    }

    /**
     * Feeds the stream to the handler, which appends groups to initConf. The same instance comes
     * back unless Utils.parseStream returns null, in which case null is returned.
     */
    public static SortConfiguration parseFrom(Context context,
            SortConfiguration initConf, InputStream is) {
        SortConfigurationDefaultHandler handler
                = new SortConfigurationDefaultHandler(context, initConf);
        handler = Utils.parseStream(is, handler);
        return handler != null ? handler.getSortConfiguration() : null;
    }

    /**
     * Quits without writing when parsing gives no configuration or no apps are found. The
     * configuration is released right after sorting and before the cells are written to the given
     * db. Each cell is cleared after the write.
     */
    public static void sort(Context context, SQLiteDatabase db, ILayoutStrategy strategy) {
        SortConfiguration move
                = SortConfiguration.parseFrom(context, strategy);
        if (move == null) {
            return;
        }

        // phase 1. get all of apps with icons
        List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        ApplicationInfo.queryList(context, apps);
        if (apps.isEmpty()) {
            return;
        }

        // phase 2. move allapp to suggest portions
        List<ScreenCellInfo> configList = move.sort(apps);
        move.release();

        // phase 3. persist all
        new AllAppsScreenTableDao(db).write(configList, true);

        for (ScreenCellInfo iter : configList) {
            iter.clear();
        }//end for
    }//end method : sort

    /**
     * Builds the configuration while SAX walks the XML, tracking the open group and item group so
     * each filter element attaches to the innermost one.
     */
    private static class SortConfigurationDefaultHandler extends DefaultHandler {
        private final Context mContext;
        private MatchGroup mMatchGroup;
        private ItemMatchGroup mItemMatchGroup;
        private AbstractEntityFilter mEntityFilter;
        /**
         * Label read once from resources and passed to every SystemMatchGroup.
         */
        private final String mDirNameSystem;

        private final SortConfiguration mSortConfiguration;

        public SortConfigurationDefaultHandler(Context context, SortConfiguration sortConfiguration) {
            mContext = context;
            mDirNameSystem = mContext.getString(R.string.smart_group_prime_app_dir_label);
            mSortConfiguration = sortConfiguration;
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        /**
         * MatchGroup and SystemMatchGroup elements start a new group that is appended to the list.
         * An ItemMatchGroup becomes a child of the open group, or is attached to nothing if none
         * is open. Any other element must name a known filter. A filter whose onInitFilter returns
         * false is discarded; a kept one goes to the open item group, else to the open group, else
         * nowhere.
         */
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {
            if ("SortConfiguration".equals(localName)) {
                mSortConfiguration.onInitFromAttributes(attributes);

                // reset
                mMatchGroup = null;
                mItemMatchGroup = null;
                mEntityFilter = null;
            } else if ("MatchGroup".equals(localName)) {
                mMatchGroup = new MatchGroup(mSortConfiguration.mStrategy);
                if (mSortConfiguration != null) {
                    mSortConfiguration.mMatchList.add(mMatchGroup);
                }
            } else if ("SystemMatchGroup".equals(localName)) {
                mMatchGroup = new SystemMatchGroup(mSortConfiguration.mStrategy, mDirNameSystem);
                if (mSortConfiguration != null) {
                    mSortConfiguration.mMatchList.add(mMatchGroup);
                }
            } else if ("ItemMatchGroup".equals(localName)) {
                mItemMatchGroup = new ItemMatchGroup(mContext, attributes);
                if (mMatchGroup != null) {
                    mMatchGroup.addChild(mItemMatchGroup);
                }
            } else {
                mEntityFilter = newEntityFilter(localName);

                if (mEntityFilter != null && !mEntityFilter.onInitFilter(attributes)) {
                    mEntityFilter = null;
                }//end if : check null

                if (mEntityFilter != null) {
                    if (mItemMatchGroup != null) {
                        mItemMatchGroup.addEntityFileter(mEntityFilter);
                    } else if (mMatchGroup != null) {
                        mMatchGroup.addChild(mEntityFilter);
                    }
                }//end if : check null
            }//end if : check null
            return;
        }//end method : startElement

        /**
         * Closing a MatchGroup or ItemMatchGroup element clears that pointer, so filters after the
         * closing tag no longer attach to the closed group.
         */
        @Override
        public void endElement(String uri, String localName, String qName)
                throws org.xml.sax.SAXException {
            super.endElement(uri, localName, qName);

            if ("MatchGroup".equals(localName)) {
                mMatchGroup = null;
            }

            if ("ItemMatchGroup".equals(localName)) {
                mItemMatchGroup = null;
            }

            return;
        }// end method : endElement

        /**
         * Maps an element name to a new filter; any name other than the four filter types makes
         * startElement throw IllegalStateException.
         */
        private AbstractEntityFilter newEntityFilter(String localName) {
            AbstractEntityFilter iter = null;
            if ("CommonEntityFilter".equals(localName)) {
                iter = new CommonEntityFilter();

            } else if ("PrimeCommonEntityFilter".equals(localName)) {
                iter = new PrimeCommonEntityFilter();

            } else if ("PrimeEntityFilter".equals(localName)) {
                iter = new PrimeEntityFilter();
            } else if ("SingleEntityFilter".equals(localName)) {
                iter = new SingleEntityFilter();
            } else {
                throw new IllegalStateException("Unknown AbstractEntityFilter Name");
            }
            return iter;
        }

        public SortConfiguration getSortConfiguration() {
            return mSortConfiguration;
        }

    }//end class : SortConfigurationDefaultHandler
}//end class : SortConfiguration
