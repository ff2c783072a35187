/*
 * Runs one launcher load pass over main-menu screens, workspace screens and the dock bar: it reads
 * them through their DAOs, checks each one against the icon cache's instances and a grid occupancy
 * checker, then writes the results back and posts them to a BindResult. The usual order is
 * prepare(), then checkAllApps() and checkWorkspace() to rebuild the lists and queue deletions,
 * then bindWorkspace() and bindMainMenu() to delete, write and notify, and finally onBindFinish().
 * canLayout, layout and resetLayout all act on mChecker. mChecker stays null until checkWorkspace
 * points it at the workspace checker and then at the dock-bar checker, each time before that
 * pass's checkAvailable calls.
 */
package com.nearme.launcher;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.TimeHelper;
import com.nearme.launcher.helper.LayoutChecker;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.BaseDatabaseObj;
import com.nearme.launcher.utils.IDispatchLayout;
import com.nearme.launcher.utils.Utils;
import com.nearme.launcher.utils.WorkspaceScreenTableDao;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.IconCache;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.ScreenCellInfo;
import com.oppo.launcher.WorkspaceScreenData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadContext {

    public static final String TAG = LoadContext.class.getSimpleName();
    /**
     * Batch size for onBindMainMenuScreen, counted by summing each item's getTotalCount(), not by
     * the number of items.
     */
    private static final int THREASHOLD_PER_BIND = 20;

    /**
     * Objects checked against a load pass are handed the whole context in checkAvailable.
     */
    public interface ILoadContext extends IDispatchLayout {
        boolean checkAvailable(LoadContext loadContext);
    }

    /**
     * Cleared at the start of every checkAllApps pass.
     */
    public final List<AppInstance> mInstalledSet = new ArrayList<AppInstance>();
    public final List<ScreenCellInfo> mMainMenuScreenList = new ArrayList<ScreenCellInfo>();
    public final List<WorkspaceScreenData> mWorkspaceScreenList = new ArrayList<WorkspaceScreenData>();
    public final WorkspaceScreenData mDockBarScreen = WorkspaceScreenData.newInstance(false);

    /**
     * Rows queued for removal; bindWorkspace and deleteMainMenuCache delete them from the database
     * and then empty the lists.
     */
    public final List<ItemInfo> mAllAppsDeleteList = new ArrayList<ItemInfo>();
    public final List<ScreenCellInfo> mAllAppsScreenDeleteList = new ArrayList<ScreenCellInfo>();
    public final List<ItemInfo> mFavoriteDeleteList = new ArrayList<ItemInfo>();

    public final Context mContext;
    public final PackageManager mPM;
    public final AppWidgetManager mAppWidgetManager;
    public final IconCache mIconCache;
    public final ILayoutStrategy mStrategy;
    public final int mLayoutType;
    public final AllAppsScreenTableDao mAllAppsScreenDao;
    public final WorkspaceScreenTableDao mWorkspaceScreenDao;
    public final int mMainMenuSize;
    /**
     * The workspace grid comes from the strategy. The dock bar is fixed at 5 columns by 1 row.
     * mChecker points at whichever of the two is in use.
     */
    private final LayoutChecker mWorkspaceChecker;
    private final LayoutChecker mDockBarChecker;
    private LayoutChecker mChecker;

    private final TimeHelper mTimeHelper = new TimeHelper();

    /**
     * Both DAOs are set to not notify and to write bitmaps for every write this context makes.
     * mMainMenuSize is read once here, so a strategy change needs a new context.
     */
    public LoadContext(Context context, ILayoutStrategy strategy) {
        mContext = context;
        mPM = mContext.getPackageManager();
        mAppWidgetManager = AppWidgetManager.getInstance(context);
        mIconCache = LauncherApplication.getAppContext().mIconCache;

        mStrategy = strategy;
        mLayoutType = strategy.getType();
        mWorkspaceChecker = new LayoutChecker(mStrategy.getWorkspaceCountX(), mStrategy.getWorkspaceCountY());
        mDockBarChecker = new LayoutChecker(5, 1);

        mAllAppsScreenDao = new AllAppsScreenTableDao(context);
        mAllAppsScreenDao.mAllAppsDao.setNotify(false);
        mAllAppsScreenDao.mAllAppsDao.setWriteBitmap(true);

        mWorkspaceScreenDao = new WorkspaceScreenTableDao(context);
        mWorkspaceScreenDao.mFavoriteDao.setNotify(false);
        mWorkspaceScreenDao.mFavoriteDao.setWriteBitmap(true);

        mMainMenuSize = mStrategy.getMainMenuScreenSize();
    }

    /**
     * mInstalledSet is not touched here; checkAllApps clears it itself.
     */
    private void clear() {
        mMainMenuScreenList.clear();
        mWorkspaceScreenList.clear();
        mDockBarScreen.clear();
        mAllAppsDeleteList.clear();
        mAllAppsScreenDeleteList.clear();
        mFavoriteDeleteList.clear();
    }

    /**
     * Starts a pass by emptying every screen and delete list and having the icon cache load its
     * instance list. The elapsed time is logged.
     */
    public final void prepare() {

        Log.e(TAG, "prepare");

        mTimeHelper.reset();

        clear();

        mIconCache.loadInstanceList();

        mTimeHelper.mark();

        Log.e(TAG, "prepare:" + mTimeHelper.mTimeMillis);
    }

    /**
     * Rebuilds the main menu in this order: load the screens; create items for instances that
     * appear on no screen and append them; run checkAvailable on each screen; fill each screen to
     * mMainMenuSize and append the overflow; drop empty screens; renumber. The order matters
     * because checking comes before filling, so items appended at the end are also placed by fill.
     */
    public final void checkAllApps() {

        mInstalledSet.clear();

        onLoadMainMenuScreen(mMainMenuScreenList);

        // Collects freshly created main-menu items for instances missing from every loaded screen.
        List<ItemInfo> maybeCrashList = new ArrayList<ItemInfo>();
        getUninstalledAppAndWebList(maybeCrashList, mMainMenuScreenList);

        addLastItemsToMainMenuList(maybeCrashList);

        Iterator<ScreenCellInfo> it = mMainMenuScreenList.iterator();
        while (it.hasNext()) {
            ScreenCellInfo iter = it.next();
            iter.checkAvailable(this);
            // The delete-from-database flag is cleared on every screen once it has been checked.
            iter.removeFlags(BaseDatabaseObj.FLAG_DELETE_FROM_DATABASE);
        }

        // The same list is reused to collect whatever fill() hands back for each screen, and those
        // items are appended to the end of the menu.
        maybeCrashList.clear();
        it = mMainMenuScreenList.iterator();
        while (it.hasNext()) {
            ScreenCellInfo iter = it.next();
            iter.fill(mMainMenuSize, maybeCrashList);
        }

        addLastItemsToMainMenuList(maybeCrashList);

        // Screens left with no children are queued here and removed from the list.
        // deleteMainMenuCache later deletes their rows.
        mAllAppsScreenDeleteList.clear();
        it = mMainMenuScreenList.iterator();
        while (it.hasNext()) {
            ScreenCellInfo iter = it.next();
            if (iter.mChildren.isEmpty()) {
                mAllAppsScreenDeleteList.add(iter);
            }
        }

        mMainMenuScreenList.removeAll(mAllAppsScreenDeleteList);

        // Renumbering runs after the empty screens are removed, so the remaining screens get
        // consecutive ids.
        ScreenCellInfo.dispatchList(mMainMenuScreenList, mStrategy, ScreenCellInfo.DISPATCH_PARAM_SETID);

        mTimeHelper.mark();


    }

    /**
     * Hook for the main-menu source. By default it reads the stored screens for this layout type;
     * MainMenuLoadContext replaces it with a supplied list.
     */
    protected void onLoadMainMenuScreen(List<ScreenCellInfo> dstList) {
        dstList.clear();
        mAllAppsScreenDao.read(mLayoutType, dstList, true);
    }

    public final void updateInstanceList() {
        mIconCache.updateInstanceList();
    }

    /**
     * Checks the workspace screens and then the dock bar. Each section first sets mChecker and
     * then runs checkAvailable, so layout calls made during a section land on that section's grid.
     * Instances are dispatched to the screens before they are checked.
     */
    public final void checkWorkspace() {

        Log.e(TAG, "checkWorkspace");

        mTimeHelper.reset();

        mWorkspaceScreenList.clear();
        mWorkspaceScreenDao.read(mLayoutType, mWorkspaceScreenList, true);

        WorkspaceScreenData.dispatchInstance(mWorkspaceScreenList, mIconCache);

        mChecker = mWorkspaceChecker;
        for (WorkspaceScreenData iter : mWorkspaceScreenList) {
            iter.checkAvailable(this);
        }

        WorkspaceScreenData.dispatchList(mWorkspaceScreenList, mStrategy, BaseDatabaseObj.DISPATCH_PARAM_SETID);

        // From here on the dock-bar checker is current, and it stays current after this method
        // returns.
        mChecker = mDockBarChecker;
        mDockBarScreen.clear();
        mDockBarScreen.mLayoutType = mLayoutType;
        mWorkspaceScreenDao.mFavoriteDao.readDockBar(mDockBarScreen);
        mDockBarScreen.onDispatchInstance(mIconCache);
        mDockBarScreen.checkAvailable(this);
        mDockBarScreen.dispatch(mStrategy, WorkspaceScreenData.DISPATCH_PARAM_SETID);

        mTimeHelper.mark();

        Log.e(TAG, "checkWorkspace:" + mTimeHelper.mTimeMillis);

    }

    /**
     * Reads from mMainMenuScreenList, so the result reflects the last checkAllApps pass.
     */
    public final void getAppList(List<ApplicationInfo> dest) {

        ScreenCellInfo.getAppList(mMainMenuScreenList, dest);

    }

    /**
     * Tops up the last existing screen first, then creates new screens until the list is empty.
     * Each new screen starts with id -1, gets a generated id and is marked as not from the
     * database. Each Utils.addList call must take items out of list, or the while loop never ends.
     * An empty list adds no screen.
     */
    private void addLastItemsToMainMenuList(List<ItemInfo> list) {

        ScreenCellInfo iter = null;

        if (mMainMenuScreenList.size() > 0) {
            iter = mMainMenuScreenList.get(mMainMenuScreenList.size() - 1);
            Utils.addList(iter.mChildren, list, mMainMenuSize, iter.mChildren.size());
        }

        while (list.size() > 0) {
            iter = new ScreenCellInfo(-1L);
            iter.generateId();
            iter.setFromDatabase(false);
            Utils.addList(iter.mChildren, list, mMainMenuSize, iter.mChildren.size());
            mMainMenuScreenList.add(iter);
        }

    }

    /**
     * The icon cache reports the instances used on none of screenList. Each one becomes a new
     * main-menu item with a generated id. An instance whose createMainMenuItem returns null is
     * skipped.
     */
    private void getUninstalledAppAndWebList(List<ItemInfo> list, List<ScreenCellInfo> screenList) {

        final List<AppInstance> notMainMenuInstanceList = new ArrayList<AppInstance>();

        ItemInfo maybeCrashItem = null;
        mIconCache.checkNotUsedMainMenuInstanceList(notMainMenuInstanceList, screenList);

        for (AppInstance iter : notMainMenuInstanceList) {
            maybeCrashItem = iter.createMainMenuItem();
            if (maybeCrashItem == null) {
                continue;
            }
            maybeCrashItem.generateId();
            list.add(maybeCrashItem);
        }

        notMainMenuInstanceList.clear();

    }

    /**
     * Resets whichever checker mChecker currently points at.
     */
    public final void resetLayout(boolean isDockBar) {
        mChecker.reset();
    }

    /**
     * An item with a negative span is logged with a stack trace and reported as not placeable. For
     * example, cellX 2, cellY 1, spanX 2, spanY 1 asks the checker about the area from (2,1) to
     * (4,2).
     */
    public final boolean canLayout(ItemInfo item) {
        boolean available = false;
        if (item.spanX >= 0 && item.spanY >= 0) {
            available = canLayout(item.cellX, item.cellY, item.spanX, item.spanY);
        } else {
            final String format = "%s spanX=%d spanY=%d";
            final String msg = String.format(format, item.toString(), item.spanX, item.spanY);
            Log.e(TAG, "canLayout Meet An Erorr", new RuntimeException(msg));
        }
        return available;

    }

    /**
     * Converts width and height into an end corner at x+width, y+height before asking the checker.
     */
    public final boolean canLayout(int x, int y, int width, int height) {
        return mChecker.isAvailable(x, y, x + width, y + height);
    }

    public void layout(ItemInfo item) {
        layout(item.cellX, item.cellY, item.spanX, item.spanY);
    }

    /**
     * Marks the area as occupied on the current checker without first checking that it is free.
     */
    public void layout(int x, int y, int width, int height) {
        mChecker.fill(x, y, x + width, y + height);
    }

    /**
     * Returns true when the package manager knows the package, including uninstalled packages with
     * data retained (GET_UNINSTALLED_PACKAGES). A NameNotFoundException is printed and gives
     * false. A null name is rejected by Preconditions before any lookup.
     */
    public static boolean checkPackageExist(PackageManager pm, String packageName) {
        boolean result = false;

        Preconditions.checkNotNull(packageName);

        try {
            result = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Deletes the queued favorites first. It then writes and posts the dock bar before any
     * workspace screen, refreshing each screen's instances from the icon cache before writing it.
     * Enter and leave posts bracket the whole bind, and Thread.yield between screens lets other
     * threads run during a long bind.
     */
    public void bindWorkspace(final LauncherModel.LoaderTask.BindResult bindResult) {

        mWorkspaceScreenDao.mFavoriteDao.delete(mFavoriteDeleteList);
        mFavoriteDeleteList.clear();

        final AllAppsScreenTableDao.WriteParam param = new AllAppsScreenTableDao.WriteParam(true, true);
        bindResult.postEnterBindWorkspace();

        mDockBarScreen.onRequestUpdateInstance(mIconCache);
        mWorkspaceScreenDao.mFavoriteDao.writeScreen(mDockBarScreen, param);
        bindResult.postBindDockBarScreen();

        Thread.yield();

        for (WorkspaceScreenData iter : mWorkspaceScreenList) {
            iter.onRequestUpdateInstance(mIconCache);
            mWorkspaceScreenDao.write(iter, param);
            bindResult.postBindWorkspaceScreen(iter);

            Thread.yield();
        }

        bindResult.postLeaveBindWorkspace();
    }

    /**
     * Deletes the queued main-menu rows before binding, then writes and posts each screen in list
     * order between the enter and leave posts.
     */
    public void bindMainMenu(final LauncherModel.LoaderTask.BindResult bindResult) {

        deleteMainMenuCache();

        bindResult.postEnterBindMainMenu();
        for (ScreenCellInfo iter : mMainMenuScreenList) {
            onBindMainMenuScreen(iter, bindResult);
            Thread.yield();
        }

        bindResult.postLeaveBindMainMenu();

    }

    /**
     * Each list is emptied after its delete, so a second call does not repeat the deletions.
     */
    public void deleteMainMenuCache() {
        mAllAppsScreenDao.mAllAppsDao.delete(mAllAppsDeleteList);
        mAllAppsDeleteList.clear();
        mAllAppsScreenDao.delete(mAllAppsScreenDeleteList, false);
        mAllAppsScreenDeleteList.clear();
    }

    /**
     * Writes the screen row first and then its children in batches. beg and end are child indexes
     * within the screen, and each post carries the screen index, the start index and the count.
     * With the threshold at 20 and children counting 8, 8, 8 and 5, the third child brings sum to
     * 24, which posts (0, 3); the remaining 5 is posted as (3, 1) by the tail block.
     */
    private void onBindMainMenuScreen(ScreenCellInfo screen, LauncherModel.LoaderTask.BindResult bindResult) {

        final AllAppsScreenTableDao.WriteParam screenParam = new AllAppsScreenTableDao.WriteParam(false, true);
        mAllAppsScreenDao.write(screen, screenParam);

        int beg = 0;
        int end = 0;
        int sum = 0;
        final AllAppsScreenTableDao.WriteParam param = new AllAppsScreenTableDao.WriteParam(true, true);
        List<ItemInfo> children = new ArrayList<ItemInfo>();

        // Write and bind the children in batches of at least THREASHOLD_PER_BIND items
        for (ItemInfo item : screen.mChildren) {
            end++;
            sum += item.getTotalCount();
            children.add(item);
            if (sum >= THREASHOLD_PER_BIND) {
                ScreenCellInfo.dispatchUpdateInstance(children, mIconCache);
                mAllAppsScreenDao.mAllAppsDao.writeList(children, param);
                bindResult.postBindMainMenu(screen.mScreenIndex, beg, end - beg);
                beg = end;
                sum = 0;
                children.clear();
            }
        }

        // Flushes the last partial batch that never reached the threshold.
        if (sum > 0) {
            ScreenCellInfo.dispatchUpdateInstance(children, mIconCache);
            mAllAppsScreenDao.mAllAppsDao.writeList(children, param);
            bindResult.postBindMainMenu(screen.mScreenIndex, beg, end - beg);
            children.clear();
        }
    }

    /**
     * Posts to the bind result's handler a task that in turn hands mReleaseIconCacheTask to
     * LauncherModel. The release is therefore queued behind whatever was already posted to that
     * handler.
     */
    public void onBindFinish(LauncherModel.LoaderTask.BindResult bindResult) {
        bindResult.mHandler.post(new Runnable() {

            @Override
            public void run() {
                LauncherModel.post(mReleaseIconCacheTask);
            }

        });
    }

    /**
     * Writes the icon cache's instances and releases their bitmaps, timing and logging the work.
     */
    private final Runnable mReleaseIconCacheTask = new Runnable() {

        @Override
        public void run() {
            Log.e(TAG, "mReleaseIconCacheTask enter");
            mTimeHelper.reset();
            mIconCache.writeInstancesAndReleaseBitmap();
            mTimeHelper.mark();
            Log.e(TAG, "mReleaseIconCacheTask:" + mTimeHelper.mTimeMillis);
        }

    };
}
