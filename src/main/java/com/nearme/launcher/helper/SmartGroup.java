/*
 * Rebuilds the all-apps main-menu layout by sorting apps into named folders and writes the result
 * back to the database. group() runs the whole pipeline in order. copy() gathers apps and folders
 * from a freshly loaded LoadContext, and createGroupList() builds one BaseGroup per known name or
 * existing folder. dispatchApplication() then assigns each app to the prime list, a named group or
 * the leftover group, and createScreens() lays the prime apps, the non-empty folders and the
 * leftovers onto screens in mNewGroup. checkChanged() decides whether anything was grouped, and
 * write() later persists mNewGroup and stores mOldGroup as history.
 */
package com.nearme.launcher.helper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.nearme.launcher.LoadContext;
import com.nearme.launcher.R;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.dialog.ProgressDialog;
import com.nearme.launcher.provider.dao.ApplicationTableDao;
import com.nearme.launcher.provider.dao.HistoryTableDao;
import com.nearme.launcher.provider.dao.SmartGroupTableDao;
import com.nearme.launcher.provider.dao.SmartRegularTableDao;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.sort.match.SystemAppItemFilter;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.ScreenCellInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmartGroup {

    public static final String TAG = SmartGroup.class.getSimpleName();
    /**
     * Integer.MAX_VALUE means the size check in BaseGroup.checkAndAdd never rejects an item, so
     * groups built with this cap are effectively unbounded.
     */
    private static final int FOLDER_MAX_SIZE = Integer.MAX_VALUE;     //文件夹最大值

    private final Context mContext;
    private final ILayoutStrategy mStrategy;
    //普通目录名
    private final SmartGroupTableDao mSmartGroupDao;
    private SmartRegularTableDao.SmartRegularChecker mRegularChecker;
    //最精目录名
    private final PrimeApplicationSort mPrimeSort;
    private final ApplicationTableDao mApplicationDao;
    //more folder
    private final String mMoreFolderName;               //更多
    private final String mPrimeFolderName;              //最精

    /**
     * Snapshot of the layout passed to group(); write() converts it to history entries.
     */
    private final List<ScreenCellInfo> mOldGroup = new ArrayList<ScreenCellInfo>();     //旧
    private final List<ScreenCellInfo> mNewGroup = new ArrayList<ScreenCellInfo>();     //新
    /**
     * Holds every loose app, plus the children of any folder titled mMoreFolderName, in load
     * order; PositionComparator uses this order to sort leftovers.
     */
    private final List<ApplicationInfo> mAppsList = new ArrayList<ApplicationInfo>();   //应用
    private final List<AppsFolderInfo> mFoldList = new ArrayList<AppsFolderInfo>();     //文件夹

    private final List<BaseGroup> mGroupList = new ArrayList<BaseGroup>();
    /**
     * Catch-all group with a null name; it matches only a null key, so callers always pass null
     * when adding to it.
     */
    private final BaseGroup mLastBaseGroup = new BaseGroup(null, FOLDER_MAX_SIZE);
    private final List<ItemInfo> mAllList = new ArrayList<ItemInfo>();

    private boolean mChanged = false;
    /**
     * Index in mNewGroup of the first screen holding a folder that received new apps, or -1 if
     * none did.
     */
    private int mFirstSmartGroupScreen = -1;
    private ProgressDialog mProgressDialog;
    private int mSavedSelectedPosition;
    /**
     * Kept from the last copy() so that write() can call deleteMainMenuCache on the same load
     * context.
     */
    private LoadContext mLoadContext;

    public SmartGroup(Context context, ILayoutStrategy strategy) {
        mContext = context;
        mStrategy = strategy;
        mSmartGroupDao = new SmartGroupTableDao(context);
        mPrimeSort = new PrimeApplicationSort(mContext, strategy);
        mApplicationDao = new ApplicationTableDao(mContext);

        final Resources res = context.getResources();
        mMoreFolderName = res.getString(R.string.smart_group_more_folder_name);
        mPrimeFolderName = res.getString(R.string.smart_group_prime_app_dir_label);
    }

    /**
     * Both dialog methods lazily create and share one ProgressDialog and only change its message,
     * so a second show reuses the dialog already on screen.
     */
    public void showPrepareDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setTitle(R.string.smart_arrange_smart_group_label);
        mProgressDialog.setMessage(R.string.smart_group_prepare_progress_text);
        mProgressDialog.show();
    }

    public void showApplyDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
        }
        mProgressDialog.setTitle(R.string.smart_arrange_smart_group_label);
        mProgressDialog.setMessage(R.string.smart_group_apply_progress_text);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public void saveSelectedPosition(int position) {
        mSavedSelectedPosition = position;
    }

    /**
     * get Position
     */
    public int getSavedSelectedPosition() {
        return mSavedSelectedPosition;
    }

    /**
     * Write the old layout as history and the new layout back to the database
     */
    public void write(final Handler handler, final Runnable callback) {
        // History entities are built on the calling thread from mOldGroup; the database work below
        // runs later on the LauncherModel thread.
        final HistoryTableDao dao = new HistoryTableDao(mContext, mStrategy);
        final List<HistoryTableDao.HistoryScreenEntity> historyList = dao.toHistory(mOldGroup);
        LauncherModel.post(new Runnable() {
            @Override
            public void run() {
                dao.writeHistory(historyList);
                final LauncherModel model = LauncherModel.getInstance(true);
                final AllAppsScreenTableDao.WriteParam screenParam = new AllAppsScreenTableDao.WriteParam(false, false);
                final AllAppsScreenTableDao.WriteParam itemParam = new AllAppsScreenTableDao.WriteParam(true, true);
                // The main-menu cache is dropped before the stored layout is replaced.
                // deleteLayout runs before the loop so the screens written afterwards are the only
                // ones stored for this strategy type.
                if (mLoadContext != null) {
                    mLoadContext.deleteMainMenuCache();
                }
                model.mAllAppsScreenDao.deleteLayout(mStrategy.getType());
                for (ScreenCellInfo screen : mNewGroup) {
                    model.mAllAppsScreenDao.write(screen, screenParam);
                    model.mAllAppsScreenDao.mAllAppsDao.writeList(screen.mChildren, itemParam);
                }
                // The callback is posted only after every screen and its children have been
                // written, and only when both handler and callback are given.
                if (handler != null && callback != null) {
                    handler.post(callback);
                }
            }
        });
    }

    public final Context getContext() {
        return mContext;
    }

    public boolean isChanged() {
        return mChanged;
    }

    public int getFirstSmartGroupScreen() {
        return mFirstSmartGroupScreen;
    }

    /**
     * Resets the results, snapshots the input, runs the grouping pipeline and returns whether any
     * folder received new apps. The getters below read the state this call leaves behind.
     */
    public boolean group(List<ScreenCellInfo> list) {
        mChanged = false;
        mFirstSmartGroupScreen = -1;
        mOldGroup.clear();
        if (list != null) {
            mOldGroup.addAll(list);
        }
        mNewGroup.clear();
        groupImpl();
        checkChanged();
        return mChanged;
    }

    /**
     * Scans mNewGroup in screen order and stops at the first folder whose smart group size, set in
     * fillNewGroupList via BaseGroup.getInfo, is positive. For example, if only screen 2 holds
     * such a folder, mChanged becomes true and mFirstSmartGroupScreen becomes 2.
     */
    private void checkChanged() {
        mChanged = false;
        mFirstSmartGroupScreen = -1;
        final int screenSize = mNewGroup.size();
        for (int i = 0; i != screenSize; ++i) {
            final ScreenCellInfo screen = mNewGroup.get(i);
            if (screen != null) {
                //获取screen中的data
                final List<ItemInfo> list = screen.getCellInfoList();
                if (list != null) {
                    //如果存在新增了应用的文件夹则视为布局已改变
                    for (ItemInfo itemInfo : list) {
                        if (itemInfo instanceof AppsFolderInfo) {        //文件夹
                            final AppsFolderInfo item = (AppsFolderInfo) itemInfo;
                            if (item.getSmartGroupSize() > 0) {
                                mChanged = true;
                                mFirstSmartGroupScreen = i;
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    public List<ScreenCellInfo> getOldGroup() {
        // Returns a new list holding the same ScreenCellInfo references, so callers can reorder it
        // without touching mOldGroup, but changes to the screens themselves are shared.
        return new ArrayList<ScreenCellInfo>(mOldGroup);
    }

    public List<ScreenCellInfo> getNewGroup() {
        return new ArrayList<ScreenCellInfo>(mNewGroup);
    }

    /**
     * Clears only the old and new layouts; the app, folder and group lists are reset at the start
     * of the next group() run.
     */
    public void clear() {
        mOldGroup.clear();
        mNewGroup.clear();
    }

    /**
     * The order is required: groups need mFoldList from copy(), dispatch needs mGroupList, and
     * createScreens needs the dispatched groups and the prime list.
     */
    private void groupImpl() {
        copy(mOldGroup);
        //Init Group Information
        createGroupList();
        //Find Group Name
        dispatchApplication();
        //Put application Into Screen
        createScreens();
    }

    private void copy(List<ScreenCellInfo> screenList) {
        mAppsList.clear();
        mFoldList.clear();

        // A new LoadContext is built and checked on every run, and the items are taken from its
        // mMainMenuScreenList.
        mLoadContext = new LoadContext(mContext, mStrategy);
        mLoadContext.checkAllApps();
        final List<ScreenCellInfo> newList = mLoadContext.mMainMenuScreenList;
        final int size = newList != null ? newList.size() : 0;
        for (int i = 0; i != size; ++i) {
            final ScreenCellInfo screen = newList.get(i);
            if (screen != null) {
                final ArrayList<ItemInfo> list = screen.getCellInfoList();
                if (list != null) {
                    for (final ItemInfo iter : list) {
                        //如果是应用自己添加
                        if (iter instanceof ApplicationInfo) {
                            mAppsList.add((ApplicationInfo) iter);
                        //如果是文件夹
                        } else if (iter instanceof AppsFolderInfo) {
                            final AppsFolderInfo folder = (AppsFolderInfo) iter;
                            //如果文件夹名称等于mMoreFolderName，则添加文件夹里的所有app到app集合，否则添加到文件夹集合
                            if (mMoreFolderName.equals(folder.getTitleString())) {
                                mAppsList.addAll(folder.mChildren);
                            } else {
                                mFoldList.add((AppsFolderInfo) iter);
                            }
                        } else {
                            // Main-menu items are expected to be only apps or folders; any other
                            // type fails this state check.
                            Preconditions.checkState(false);
                        }
                    }
                }
            }
        }
    }

    private void createScreens() {
        mChanged = false;
        mAllList.clear();
        mNewGroup.clear();
        //最精
        final List<ApplicationInfo> primeList = mPrimeSort.getApplicationList();
        final int screenSize = mStrategy.getMainMenuScreenSize();
        // At most screenSize prime apps go onto the leading screens. For example, with screenSize
        // 20 and 25 prime apps, the first 20 are placed and removeAll leaves 5 to be sent to the
        // prime folder.
        if (primeList.size() <= screenSize) {
            mAllList.addAll(primeList);
        } else {
            final List<ApplicationInfo> subList = primeList.subList(0, screenSize);
            mAllList.addAll(subList);
        }
        primeList.removeAll(mAllList);
        //Screen到AllList中放置单个的Item
        //mStrategy.getMainMenuScreenSize()：页面的cell个数
        ScreenCellInfo.dispatchScreen(mNewGroup, mAllList, mStrategy);
        //最精sort
        final BaseGroup primeGroup = findNamedBaseGroup(mPrimeFolderName);
        for (final ApplicationInfo item : primeList) {
            if (primeGroup != null && primeGroup.checkAndAdd(mPrimeFolderName, item)) {
                continue;
            }
            mLastBaseGroup.checkAndAdd(null, item);
        }
        primeList.clear();
        //添加文件夹和剩余应用
        fillNewGroupList();
        //Folder -> Folder, AllList -> Screen
        ScreenCellInfo.dispatchList(mNewGroup, mStrategy, ScreenCellInfo.DISPATCH_PARAM_SETID);
    }

    //获取相同的smartGroupName组
    private BaseGroup findNamedBaseGroup(String name) {
        if (name != null) {
            for (final BaseGroup iter : mGroupList) {
                if (name.equals(iter.getName())) {
                    return iter;
                }
            }
        }
        return null;
    }

    //添加文件夹和剩余应用
    private void fillNewGroupList() {
        // mAllList is reused as scratch space, which is safe because createScreens has already
        // dispatched its prime items into mNewGroup.
        final List<ItemInfo> list = mAllList;
        list.clear();
        //list只添加非空分组的文件夹
        for (final BaseGroup iter : mGroupList) {
            if (iter.size() > 0) {
                //只添加非空文件夹(起到去除空文件夹)
                final AppsFolderInfo folder = iter.getInfo();
                if (folder != null) {
                    list.add(folder);
                }
            }
        }
        //获取剩余程序按照位置进行排序添加到list
        final List<ApplicationInfo> lastList = mLastBaseGroup.getItemList();
        // sort
        Collections.sort(lastList, new PositionComparator(mAppsList));
        list.addAll(lastList);
        //循环设置list到mNewGroup
        ScreenCellInfo.dispatchScreen(mNewGroup, list, mStrategy);
    }

    /**
     * Init Group Information
     * 初始普通情况下的文件夹
     */
    private void createGroupList() {
        //按照类型添加
        mGroupList.clear();
        mLastBaseGroup.clear();
        mPrimeSort.clear();
        //从数据库获取文件夹名称像智能教育等
        final List<String> nameList = mSmartGroupDao.queryNameList();
        nameList.add(mPrimeFolderName);
        //空文件夹和有文件夹都会添加到mGroupList
        for(AppsFolderInfo item : mFoldList) {
            final String name = item.getTitleString();
            mGroupList.add(new BaseGroup(name, FOLDER_MAX_SIZE, item));
            nameList.remove(name);
        }
        //为剩余名称创建新文件夹
        for (final String name : nameList) {
            mGroupList.add(new BaseGroup(name, FOLDER_MAX_SIZE));
        }
        final BaseGroup primeGroup = findNamedBaseGroup(mPrimeFolderName);
        if (primeGroup != null) {
            // Moving the prime group to the front makes it win ties in checkAddToGroupList and
            // places its folder first in fillNewGroupList.
            mGroupList.remove(primeGroup);
            mGroupList.add(0, primeGroup);
        }
    }

    //遍历所有创建的文件夹(空的和普通文件夹)包计算添加没有的应用
    private void dispatchApplication() {
        // 获取正则
        if (mRegularChecker == null) {
            //send query regular Name sql
            mRegularChecker = new SmartRegularTableDao(mContext).newSmartRegularChecker();
        }
        //不满足分类的继续向后分配
        final List<ApplicationInfo> dispatchList = new ArrayList<ApplicationInfo>();
        for (final ApplicationInfo iter : mAppsList) {
            //send query Application info sql & find group name
            onDispatchFindNames(iter);
            //往不重名的文件夹添加应用
            if (!mPrimeSort.namedCheckAndAdd(iter) && !checkAddToGroupList(iter)) {
                dispatchList.add(iter);
            }
        }
        if (mRegularChecker != null) {
            mRegularChecker.clear();
            mRegularChecker = null;
        }
        for (final ApplicationInfo iter : dispatchList) {
            // Second pass: apps are offered to the prime filter, then system apps without a group
            // name are forced into the prime folder name, then the named groups, and finally the
            // leftover group, so every app ends up somewhere.
            if (mPrimeSort.primeCheckAndAdd(iter)) {
                continue;
            }
            if (iter.isSystemApplication() && Utils.isNullOrEmpty(iter.mSmartGroupName)) {
                iter.mSmartGroupName = mPrimeFolderName;
            }
            if (checkAddToGroupList(iter)) {
                continue;
            }
            mLastBaseGroup.checkAndAdd(null, iter);
        }
        dispatchList.clear();
    }

    /**
     * send query Application name sql & find group name
     * 根据应用查询名称和更改mSmartGroupName名字
     */
    private void onDispatchFindNames(ApplicationInfo item) {
        if (item != null) {
            // Both lookups are database queries made once per app, so this loop costs two queries
            // per app plus regex checks.
            item.mTypeName = mApplicationDao.queryApplicationName(item.componentName);
            //应用类型从数据库或正则获取分组名，否则归入更多
            if (item.mItemType == LauncherSettings.AllApps.ITEM_TYPE_APPLICATION) {
                item.mSmartGroupName = getSmartGroupName(item.getPackageName());
            } else {
                item.mSmartGroupName = mMoreFolderName;
            }
        }
    }

    //获取在smartGroup原名，没有的话按正则获取名字
    private String getSmartGroupName(String pkgName) {
        // The stored mapping wins; the regex checker is a fallback and must be non-null, which
        // holds only during the first dispatch loop.
        String name = mSmartGroupDao.querySmartGroupName(pkgName);
        if (Utils.isNullOrEmpty(name)) {
            name = mRegularChecker.getSmartGroupName(pkgName);
        }
        return name;
    }

    //检查是否添加成功
    private boolean checkAddToGroupList(ApplicationInfo info) {
        boolean ret = false;
        if (info != null) {
            for (final BaseGroup iter : mGroupList) {
                // An app with a null smart group name matches no named group here and falls
                // through to the caller's fallback.
                if (iter.checkAndAdd(info.mSmartGroupName, info)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Sorts by position in the given list. An app missing from it gets index -1 and sorts first.
     * For example, with the list [A, B, C], the input [C, A] becomes [A, C]. Each comparison calls
     * indexOf twice, so the cost grows with list length.
     */
    private static class PositionComparator implements Comparator<ApplicationInfo> {

        private final List<ApplicationInfo> mList;

        public PositionComparator(List<ApplicationInfo> list) {
            mList = list;
        }

        @Override
        public int compare(ApplicationInfo lhs, ApplicationInfo rhs) {
            final int lhsIndex = mList.indexOf(lhs);
            final int rhsIndex = mList.indexOf(rhs);
            return lhsIndex == rhsIndex ? 0 : (lhsIndex < rhsIndex ? -1 : 1);
        }
    }

    /**
     * Limits prime picks to one screen of countX * countY cells; mSize is shared by the named and
     * the plain checks, so once the limit is reached both return false until clear().
     */
    public static class PrimeApplicationSort {

        private final ILayoutStrategy mStrategy;
        private SystemAppItemFilter mAppFilter;
        private final int mScreenSize;
        private int mSize = 0;

        public PrimeApplicationSort(Context context, ILayoutStrategy strategy) {
            mStrategy = strategy;
            mAppFilter = new SystemAppItemFilter(context, mStrategy);
            mScreenSize = mStrategy.getMainMenuCountX() * mStrategy.getMainMenuCountY();
        }

        /**
         * Adds through the filter's name match on mTypeName, counting toward the cap only when the
         * filter accepts the app.
         */
        public boolean namedCheckAndAdd(ApplicationInfo info) {
            boolean ret = false;
            if (info != null && mSize < mScreenSize) {
                //是否能够添加到mAppList(同时重名的)
                if (mAppFilter.nameCheckAndAdd(info.mTypeName, info)) {
                    mSize++;
                    ret = true;
                }
            }
            return ret;
        }

        public boolean primeCheckAndAdd(ApplicationInfo info) {
            boolean ret = false;
            if (info != null && mSize < mScreenSize) {
                if (mAppFilter.checkAndAdd(info)) {
                    mSize++;
                    ret = true;
                }
            }
            return ret;
        }

        public void clear() {
            mAppFilter.clear();
            mSize = 0;
        }

        public List<ApplicationInfo> getApplicationList() {
            return mAppFilter.getList();
        }
    }

    /**
     * Wraps a folder's own child list, so adding to or clearing a group changes the folder itself.
     * mInitialSize records how many children the folder had at construction.
     */
    private static class BaseGroup {

        private final List<ApplicationInfo> mItemList;
        private final int mMaxSize;
        private final int mInitialSize;
        private final String mName;
        private AppsFolderInfo mInfo;

        public BaseGroup(String name, int maxSize) {
            this(name, maxSize, null);
        }

        public BaseGroup(String name, int maxSize, AppsFolderInfo info) {
            mName = name;
            mMaxSize = maxSize;
            // Without an existing folder, a new main-menu folder titled with the group name is
            // created.
            if (info == null) {
                info = new AppsFolderInfo();
                info.container = LauncherSettings.AllApps.CONTAINER_MAINMENU;
                info.title = mName;
            }
            mInfo = info;
            final List<ApplicationInfo> list = info.mChildren;
            mItemList = list;
            mInitialSize = list.size();
        }

        public final String getName() {
            return mName;
        }

        public int size() {
            return mItemList.size();
        }

        public List<ApplicationInfo> getItemList() {
            return mItemList;
        }

        /**
         * Counts only the apps added since construction and never goes below zero; for example, a
         * folder built with 3 children that now has 5 reports 2.
         */
        public int computeAddSize() {
            return Math.max(size() - mInitialSize, 0);
        }

        public boolean checkAndAdd(String key, ApplicationInfo info) {
            boolean ret = false;
            if (match(key) && mItemList.size() < mMaxSize) {
                mItemList.add(info);
                ret = true;
            }
            return ret;
        }

        public boolean match(String key) {
            // A null group name matches only a null key, and a non-null name needs an equal key.
            return mName == null && key == null ? true : mName.equals(key);
        }

        public void clear() {
            mItemList.clear();
        }

        public AppsFolderInfo getInfo() {
            // Updates the folder's smart group size on each call, so the value reflects the adds
            // made up to that moment.
            mInfo.setSmartGroupSize(computeAddSize());
            return mInfo;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("title=").append(mName);
            builder.append(", size=").append(mItemList.size());
            return "BaseGroup["+builder.toString()+"]";
        }
    }
}
