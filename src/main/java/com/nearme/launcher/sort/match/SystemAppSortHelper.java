/*
 * Splits a list of installed applications into a tool-folder group, a system group and a
 * third-party group, then builds the tool folder item. The constructor loads named
 * ApplicationMatcher entries from the raw application XML resource and builds three filters from
 * them, ordered folder, system, third. sort() resets all state and offers each application to the
 * filters in that order. It then trims the folder group to between 2 and 12 items, copies the
 * system and third-party lists, and inserts the folder item into the system list. The getters
 * return copies of the results of the last sort call.
 */
package com.nearme.launcher.sort.match;

import android.content.Context;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ApplcationMatcherDefaultHandler;
import com.nearme.launcher.common.ApplicationMatcher;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SystemAppSortHelper {

    public static final String TAG = SystemAppSortHelper.class.getSimpleName();
    private final List<ItemInfo> mSystemList = new ArrayList<ItemInfo>();
    private final List<ItemInfo> mThirdList = new ArrayList<ItemInfo>();
    /**
     * Holds the tool-folder members after trimming; the same items become the folder's contents.
     */
    private final List<ApplicationInfo> mFolderList = new ArrayList<ApplicationInfo>();
    private final AbstractItemFilter mSystemMatcher;
    private final AbstractItemFilter mThirdMatcher;
    private final AbstractItemFilter mFolderMatcher;
    /**
     * Order matters: an item claimed by an earlier filter is not offered to later ones, so folder
     * candidates are taken before the system and third-party filters see them.
     */
    private final List<AbstractItemFilter> mMatcherList = new ArrayList<AbstractItemFilter>();
    private final Context mContext;
    private final String mToolFolderName;

    public SystemAppSortHelper(Context context) {
        super();
        this.mContext = context;
        // The folder title is resolved once from resources and reused on every sort.
        this.mToolFolderName = mContext.getResources().getString(
                R.string.launcher_model_sort_tool_folder_name);
        Map<String, ApplicationMatcher> matcherMap = loadMatchers(context);
        this.mSystemMatcher = new SystemAppItemFilter(context, matcherMap);
        this.mThirdMatcher = new ThirdAppItemFilter(context, matcherMap);
        this.mFolderMatcher = new ToolFolderItemFilter(context, matcherMap);
        this.mMatcherList.clear();
        this.mMatcherList.add(mFolderMatcher);
        this.mMatcherList.add(mSystemMatcher);
        this.mMatcherList.add(mThirdMatcher);
    }

    public void sort(List<ApplicationInfo> applications) {
        // The filters keep state across calls, so they and the result lists are cleared before the
        // empty-input check; a null or empty list leaves every result empty.
        for (AbstractItemFilter filter : mMatcherList) {
            filter.clear();
        }
        mSystemList.clear();
        mThirdList.clear();
        mFolderList.clear();
        if (applications == null || applications.size() == 0) {
            return;
        }
        for (ApplicationInfo iter : applications) {
            // The break gives each application to at most one filter; an application that no
            // filter accepts ends up in no result list.
            for (AbstractItemFilter filter : mMatcherList) {
                if (filter.checkAndAdd(iter)) {
                    break;
                }
            }
        }
        for (AbstractItemFilter iterFilter : mMatcherList) {
            // Each filter orders its own list before the folder size is checked, so trimming keeps
            // the first twelve items in that order.
            iterFilter.sortList();
        }
        // Trimming must run before the system and third-party lists are copied, because items
        // dropped from the folder are re-offered to those filters.
        checkToolFolderSize();
        mSystemList.addAll(mSystemMatcher.getList());
        mThirdList.addAll(mThirdMatcher.getList());
        // Runs last so the folder is inserted into the already filled system list.
        checkCreateCreateToolFolder();
    }

    private void checkCreateCreateToolFolder() {
        List<ItemInfo> tmpList = mFolderMatcher.getList();
        List<com.oppo.launcher.ApplicationInfo> applications = new ArrayList<com.oppo.launcher.ApplicationInfo>();
        for(ItemInfo i: tmpList){
            // The casts hold because sort only feeds ApplicationInfo items to the filters.
            applications.add((com.oppo.launcher.ApplicationInfo) i);
        }
        mFolderList.addAll(applications);
        AppsFolderInfo appInfo = createAppsFolderInfo(applications,
                mToolFolderName);
        // No folder is made when the trimmed group is empty.
        if (appInfo != null) {
            // The folder goes at index 16 only when the system list has more than 16 entries,
            // otherwise it is appended; for example, 20 system items put it 17th and 10 put it
            // 11th.
            if (mSystemList.size() > 16) {
                mSystemList.add(16, appInfo);
            } else {
                mSystemList.add(appInfo);
            }
        }
    }

    private void checkToolFolderSize() {
        final int FOLDER_SIZE_MIN = 2;
        final int FOLDER_SIZE_MAX = 12;
        final List<ItemInfo> list = mFolderMatcher.getList();
        if (list != null) {
            final int size = list.size();
            // Worked cases: 1 candidate is below the minimum, so the whole group is dropped; 15
            // candidates keep indices 0 to 11 and remove 12 to 14; 2 to 12 candidates are left
            // alone.
            if (size < FOLDER_SIZE_MIN || size > FOLDER_SIZE_MAX) {
                List<ItemInfo> removeList = new ArrayList<ItemInfo>();
                if (size < FOLDER_SIZE_MIN) {
                    removeList.addAll(list);
                } else if (size > FOLDER_SIZE_MAX) {
                    for (int i = FOLDER_SIZE_MAX; i < size; i++) {
                        removeList.add(list.get(i));
                    }
                }
                list.removeAll(removeList);
                // Hand the removed items back to the system or third-party filter
                for (ItemInfo iterInfo : removeList) {
                    // Each removed item goes to the system filter first and to the third-party
                    // filter only if the system filter refuses; if both refuse, it drops out of
                    // all results.
                    if (mSystemMatcher.checkAndAdd(iterInfo)) {

                    } else if (mThirdMatcher.checkAndAdd(iterInfo)) {

                    }
                }
            }
        }
    }

    /**
     * The getters return new lists, so callers can modify them without changing the helper's
     * state, though the items themselves are shared.
     */
    public List<ItemInfo> getSystemList() {
        return new ArrayList<ItemInfo>(mSystemList);
    }

    public List<ApplicationInfo> getToolFolderList() {
        return new ArrayList<ApplicationInfo>(mFolderList);
    }

    public List<ItemInfo> getThirdList() {
        return new ArrayList<ItemInfo>(mThirdList);
    }

    /**
     * Builds a folder item with a fresh id, placed on screen 0 at cell 0,0 in container -102 and
     * titled with the resource name; its contents are a copy of the list.
     */
    private AppsFolderInfo createAppsFolderInfo(List<ApplicationInfo> list,
            String title) {
        AppsFolderInfo ret = null;
        if (list == null || list.size() <= 0) {
            return null;
        }
        ret = new AppsFolderInfo();
        ret.id = getNextAllAppsId();
        ret.screenId = 0;
        ret.container = -102L;
        ret.title = mToolFolderName;
        ret.cellX = 0;
        ret.cellY = 0;
        ret.contents = new ArrayList<com.oppo.launcher.ApplicationInfo>(list);
        return ret;
    }

    /**
     * New ids come from the launcher provider reached through the application context, and the
     * cast requires that context to be a LauncherApplication.
     */
    private long getNextAllAppsId() {
        LauncherApplication app = (LauncherApplication) LauncherApplication
                .getAppContext();
        return app.getLauncherProvider().generateAllAppsNewId();
    }

    /**
     * Parses the raw application XML into matchers keyed by getName(), so a later matcher with the
     * same name replaces an earlier one. Parse errors are only printed, so a bad file yields
     * whatever the handler had collected.
     */
    public static final Map<String, ApplicationMatcher> loadMatchers(
            Context context) {
        Map<String, ApplicationMatcher> matchers = new HashMap<String, ApplicationMatcher>();
        ApplcationMatcherDefaultHandler handler = new ApplcationMatcherDefaultHandler();
        final InputStream inputStream = context.getResources()
                .openRawResource(R.raw.application);
        try {
            parseStream(handler, inputStream);
        } finally {
            // The stream is closed in finally, so it is released even if parsing throws an
            // unchecked exception.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        List<ApplicationMatcher> applicationMatchers = handler.getMatcherList();
        for (ApplicationMatcher iter : applicationMatchers) {
            matchers.put(iter.getName(), iter);
        }
        return matchers;
    }

    /**
     * Runs a SAX parse with the given handler and returns that same handler, so callers read
     * results from it; checked parser and IO errors are printed and swallowed, never thrown.
     */
    public static final <T extends DefaultHandler> T parseStream(T handler,
            InputStream inputStream) {
        try {
            final SAXParser saxParser = SAXParserFactory.newInstance()
                    .newSAXParser();
            saxParser.parse(inputStream, handler);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return handler;
    }

}
