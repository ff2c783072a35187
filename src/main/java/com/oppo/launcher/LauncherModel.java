package com.oppo.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.LoadContext;
import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.helper.OPPOUnreadLoader;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.LayoutStrategyFactory;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.AllAppsTableDao;
import com.nearme.launcher.utils.BaseDatabaseObj;
import com.nearme.launcher.utils.FavoriteTableDao;
import com.nearme.launcher.utils.WorkspaceScreenTableDao;
import com.oppo.launcher.settings.Setting;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the launcher's data: loads the desktop, dock bar and main menu from the launcher database
 * on a worker thread, binds them to the launcher through Callbacks on the main thread, and writes
 * the launcher's changes back on the worker thread.
 */
public class LauncherModel {

    /**
     * What the launcher's UI does with the model's results; all calls come on the main thread.
     * Package changes come through PackageUpdateHandler's callbacks, which this interface takes
     * in.
     */
    public interface Callbacks extends PackageUpdateHandler.PackageUpdateCallback {
        /** A load starts binding the desktop; what was bound before is stale. */
        void startBindWorkspace();

        void bindDockBarScreen(WorkspaceScreenData dockBar);

        /** One desktop page, in page order. */
        void bindWorkspaceScreen(WorkspaceScreenData screen);

        void finishBindWorkspace();

        /**
         * The main menu pages about to be bound; the list is the model's own
         * (getAllScreenCellInfo()), to be kept by the main menu as it is.
         */
        void startBindMainMenu(ArrayList<ScreenCellInfo> screens);

        /** Items start..start+count-1 of main menu page screenIndex are written and can show. */
        void bindMainMenuItems(int screenIndex, int start, int count);

        void finishBindMainMenu();

        /** Unread counts by package name, for the icons that show them. */
        void bindUnsettleEvent(HashMap<String, Integer> unreadNumbers);
    }

    /**
     * One worker thread: tasks posted to it run one at a time, in order. Database writes therefore
     * land in the order they were posted.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    static {
        // Started in the static block, before the handler below asks for its looper. An unstarted
        // thread has none.
        sWorkerThread.start();
    }

    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    private static LauncherModel sInstance;
    /**
     * Written by updateExternalAppAvailableFlag and read from any thread.
     */
    private static volatile boolean sExternalAppAvailable = true;

    private final LauncherApplication mApp;
    private final IconCache mIconCache;
    /**
     * The main-thread handler. Bind results and list changes coming from the worker go through it.
     */
    private final DeferredHandler mHandler = new DeferredHandler();
    public final PackageUpdateHandler mPackageUpdateHandler;
    public final FavoriteTableDao mFavoriteDao;
    public final WorkspaceScreenTableDao mWorkspaceDao;
    public final AllAppsScreenTableDao mAllAppsScreenDao;

    private final AllAppsList mAllAppsList = new AllAppsList();
    private final ArrayList<ScreenCellInfo> mAllScreens = new ArrayList<ScreenCellInfo>();
    private final ArrayList<WorkspaceScreenData> mWorkspaceScreens = new ArrayList<WorkspaceScreenData>();
    private final HashMap<String, Integer> mUnsettleEvents = new HashMap<String, Integer>();

    private WeakReference<Callbacks> mCallbacks;
    private LoaderTask mLoaderTask;
    /**
     * Both flags are set on the main thread and read from any thread.
     */
    private volatile boolean mAllAppsLoaded = false;
    private volatile boolean mLoadTaskFinished = false;

    private LauncherModel(LauncherApplication app) {
        mApp = app;
        mIconCache = app.mIconCache;
        mPackageUpdateHandler = new PackageUpdateHandler(app, mIconCache, mHandler);
        mFavoriteDao = new FavoriteTableDao(app);
        mWorkspaceDao = new WorkspaceScreenTableDao(app);
        mAllAppsScreenDao = new AllAppsScreenTableDao(app);
    }

    /**
     * The model of the running application; created on the first call that asks for it. A model
     * left from another application object is not handed out.
     */
    public static synchronized LauncherModel getInstance(boolean create) {
        final LauncherApplication app = LauncherApplication.getAppContext();
        // A model left from an earlier application object is dropped, never returned.
        if (sInstance != null && sInstance.mApp != app) {
            sInstance = null;
        }
        if (sInstance == null && create) {
            // Creating needs LauncherApplication.onCreate to have set the instance first.
            sInstance = new LauncherModel(Preconditions.checkNotNull(app));
        }
        return sInstance;
    }

    /**
     * Runs the task on the model's worker thread, after the tasks posted before it.
     */
    public static void post(Runnable runnable) {
        sWorker.post(runnable);
    }

    public static Handler getAsyncHandler() {
        return sWorker;
    }

    /**
     * Binds the launcher; package changes go to it from now on.
     */
    public void initialize(Callbacks callbacks) {
        // Guarded because getCallbacks reads it from other threads.
        synchronized (this) {
            mCallbacks = new WeakReference<Callbacks>(callbacks);
        }
        mPackageUpdateHandler.setCallBacks(callbacks);
    }

    private synchronized Callbacks getCallbacks() {
        return mCallbacks != null ? mCallbacks.get() : null;
    }

    /**
     * Loads and binds everything again. A load already running is stopped first. forceReload
     * makes every icon load again from its package.
     */
    public void startLoader(LauncherApplication app, boolean isLaunching, boolean forceReload) {
        synchronized (this) {
            if (mLoaderTask != null) {
                // The old task stops at its next mStopped check. Its bind posts still queued are
                // dropped by postToCallbacks.
                mLoaderTask.stopLocked();
            }
            // Reset before posting, so isLoadTaskFinished is false until the new task's last post
            // runs.
            mLoadTaskFinished = false;
            mLoaderTask = new LoaderTask(app, isLaunching, forceReload);
            post(mLoaderTask);
        }
    }

    public boolean isLoadTaskFinished() {
        return mLoadTaskFinished;
    }

    public boolean getAllAppsIsLoaded() {
        return mAllAppsLoaded;
    }

    public AllAppsList getAllAppsList() {
        return mAllAppsList;
    }

    /**
     * The main menu pages as bound; the main menu holds this same list.
     */
    public ArrayList<ScreenCellInfo> getAllScreenCellInfo() {
        return mAllScreens;
    }

    public int getWorkspaceScreenSize() {
        return mWorkspaceScreens.size();
    }

    /**
     * Index of the desktop page with this screen id, or -1.
     */
    public int getScreen(int screenId) {
        final int count = mWorkspaceScreens.size();
        for (int i = 0; i < count; i++) {
            if (mWorkspaceScreens.get(i).mScreenId == screenId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the main menu page with this page id, or -1.
     */
    public int getScreenOfAllApps(int pagedId) {
        final int count = mAllScreens.size();
        for (int i = 0; i < count; i++) {
            if (mAllScreens.get(i).getPagedId() == pagedId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first main menu page id (from 2000) that no bound page uses.
     */
    public int getOneScreenIdOfAllAppsToInsert() {
        // The first free id counting up, e.g. with pages 2000 and 2001 bound this gives 2002.
        int id = LauncherSettings.IAllAppsScreen.START_SCREEN_ID;
        while (getScreenOfAllApps(id) >= 0) {
            id++;
        }
        return id;
    }

    /**
     * Adds an empty main menu page row after the bound pages; returns its row id.
     */
    public long insertOneScreenInAllAppsInDB(int pagedId) {
        final ScreenCellInfo screen = new ScreenCellInfo(BaseDatabaseObj.NO_ID);
        screen.setPagedId(pagedId);
        // Placed after the bound pages. mAllScreens itself is not changed here.
        screen.setPageIndex(mAllScreens.size());
        screen.mLayoutType = getLayoutStrategy(mApp).getType();
        // The id comes from generateId, and that id is returned; the URI the insert gives back is
        // not read.
        screen.generateId();
        final ContentValues values = new ContentValues();
        screen.wrapValues(values);
        mApp.getContentResolver().insert(LauncherSettings.AllAppsScreens.CONTENT_URI, values);
        return screen.mId;
    }

    /**
     * An installed application that found no free cell: it stays in the list of all applications.
     */
    public void addNoPositionApp(ApplicationInfo info) {
        // No duplicates: contains compares with equals.
        if (!mAllAppsList.data.contains(info)) {
            mAllAppsList.data.add(info);
        }
    }

    /**
     * Takes removed items out of the application list and the main menu pages.
     */
    public void removeAppInfo(List<ItemInfo> list) {
        for (ItemInfo iter : list) {
            if (iter instanceof ApplicationInfo) {
                // Applications leave both the list and every page; other items leave only the
                // pages.
                mAllAppsList.data.remove(iter);
                for (ScreenCellInfo screen : mAllScreens) {
                    screen.removeAppInfo((ApplicationInfo) iter);
                }
            } else {
                for (ScreenCellInfo screen : mAllScreens) {
                    screen.removeCellInfo(iter);
                }
            }
        }
    }

    /**
     * An instance was removed (its package is gone): its applications leave the list.
     */
    public void onDeleteInstance(final AppInstance instance) {
        // Runs on the main thread and matches the instance by identity.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final Iterator<ApplicationInfo> it = mAllAppsList.data.iterator();
                while (it.hasNext()) {
                    if (it.next().mInstance == instance) {
                        it.remove();
                    }
                }
            }
        });
    }

    public Bitmap getFallbackIcon() {
        return Bitmap.createBitmap(mIconCache.getDefaultIcon());
    }

    /**
     * Whether the main menu folder still has rows in the database, such as apps on storage that is
     * not mounted.
     */
    public boolean isFolderHasApp(int folderId) {
        // Locale.US keeps the digits in the where clause ASCII whatever the device language.
        return countAllApps(String.format(Locale.US, "%s=%d", "container", folderId), null) > 0;
    }

    public boolean hasAppInSdcard(int screenId) {
        return countAllApps(String.format(Locale.US, "%s=%d AND %s=%d", "screenId", screenId,
                "modelState", LauncherSettings.BaseLauncherColumns.MODE_STATE_EXTERNAL), null) > 0;
    }

    private int countAllApps(String where, String[] args) {
        final Cursor c = mApp.getContentResolver().query(LauncherSettings.AllApps.CONTENT_URI_NO_NOTIFICATION,
                new String[] {"_id"}, where, args, null);
        try {
            return Cursors.size(c);
        } finally {
            Cursors.close(c);
        }
    }

    /**
     * Deletes a main menu page row and the apps on it; in customer mode the customer model apps
     * stay.
     */
    public void deleteScreenApps(long id, int screenId, boolean customerModel) {
        final ContentResolver cr = mApp.getContentResolver();
        // The page row is deleted first, then its apps, in two separate deletes.
        cr.delete(LauncherSettings.AllAppsScreens.getContentUri(id, false), null, null);
        String where = String.format(Locale.US, "%s=%d", "screenId", screenId);
        if (customerModel) {
            where += String.format(Locale.US, " AND %s!=%d", "customerModel", 1);
        }
        cr.delete(LauncherSettings.AllApps.CONTENT_URI_NO_NOTIFICATION, where, null);
    }

    /**
     * Replaces the stored main menu of the strategy's layout with these pages. Runs on the worker
     * thread.
     */
    public void writeScreenList(List<ScreenCellInfo> screenList, ILayoutStrategy strategy) {
        final int type = strategy.getType();
        // Both the page rows and the app rows of this layout type are deleted; other layouts are
        // untouched.
        mAllAppsScreenDao.deleteLayout(type);
        mAllAppsScreenDao.mAllAppsDao.deleteLayout(type);
        ScreenCellInfo.dispatchList(screenList, strategy, BaseDatabaseObj.DISPATCH_PARAM_SETID);
        for (ScreenCellInfo screen : screenList) {
            // Their rows are gone, so every page, item and first-level child is marked as not from
            // the database and written anew.
            screen.setFromDatabase(false);
            for (ItemInfo item : screen.mChildren) {
                item.setFromDatabase(false);
                final List<? extends ItemInfo> children = item.getChildren();
                if (children != null) {
                    for (ItemInfo child : children) {
                        child.setFromDatabase(false);
                    }
                }
            }
        }
        mAllAppsScreenDao.write(screenList, true);
    }

    /**
     * Stores the unread count of a package and shows it on the launcher's icons.
     */
    public void dealUnsettleEvent(Context context, String packageName, int number) {
        if (packageName == null) {
            return;
        }
        OPPOUnreadLoader.setUnreadNumber(packageName, number);
        final HashMap<String, Integer> events;
        synchronized (mUnsettleEvents) {
            mUnsettleEvents.put(packageName, number);
            // Copied under the lock, so the main thread gets a fixed map while other threads keep
            // adding to it.
            events = new HashMap<String, Integer>(mUnsettleEvents);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final Callbacks callbacks = getCallbacks();
                if (callbacks != null) {
                    callbacks.bindUnsettleEvent(events);
                }
            }
        });
    }

    /*************************************
     * Database writes of the launcher's views, run on the worker thread.
     *************************************/

    public static void addItemToDatabase(Context context, final ItemInfo item, long container,
            int screenId, int cellX, int cellY, final boolean notify) {
        // Position, layout and id are set on the caller's thread, so the caller can use mId at
        // once. Only the write waits on the worker.
        setPosition(item, container, screenId, cellX, cellY);
        // A new row belongs to the layout (4x4 / 4x5) in use.
        item.mLayoutType = getLayoutStrategy(context).getType();
        // Reset so generateId gives a new id even to an item that had one.
        item.mId = ItemInfo.NO_ID;
        item.setFromDatabase(false);
        item.generateId();
        final FavoriteTableDao dao = new FavoriteTableDao(context);
        post(new Runnable() {
            @Override
            public void run() {
                dao.setNotify(notify);
                dao.writeInstance(item, new AllAppsScreenTableDao.WriteParam());
            }
        });
    }

    public static void moveItemInDatabase(Context context, ItemInfo item, long container,
            int screenId, int cellX, int cellY) {
        setPosition(item, container, screenId, cellX, cellY);
        writeFavorite(context, item);
    }

    /**
     * Adds the item when it has no row yet, moves it otherwise.
     */
    public static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container,
            int screenId, int cellX, int cellY) {
        // An item with an id that did not come from the database is added, not moved.
        if (item.mId == ItemInfo.NO_ID || !item.isFromDatabase()) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY, false);
        } else {
            moveItemInDatabase(context, item, container, screenId, cellX, cellY);
        }
    }

    public static void updateItemInDatabase(Context context, FolderInfo info) {
        writeFavorite(context, info);
    }

    private static void writeFavorite(Context context, final ItemInfo item) {
        item.generateId();
        final FavoriteTableDao dao = new FavoriteTableDao(context);
        post(new Runnable() {
            @Override
            public void run() {
                dao.writeInstance(item, new AllAppsScreenTableDao.WriteParam());
            }
        });
    }

    /**
     * Deletes a desktop item; a folder goes with its shortcuts.
     */
    public static void deleteItemFromDatabase(Context context, final ItemInfo item) {
        final FavoriteTableDao dao = new FavoriteTableDao(context);
        post(new Runnable() {
            @Override
            public void run() {
                dao.delete(item);
            }
        });
    }

    public static void deleteZoneDeleteItemAsync(ItemInfo item) {
        deleteItemFromDatabase(LauncherApplication.getAppContext(), item);
    }

    public static void addOrMoveItemInTableAllApps(Context context, ItemInfo item, long container,
            int screenId, int cellX, int cellY) {
        setPosition(item, container, screenId, cellX, cellY);
        final ArrayList<ItemInfo> list = new ArrayList<ItemInfo>();
        list.add(item);
        writeAllApps(context, list, false);
    }

    /**
     * Inserts main menu items as new rows (ids are given to those without one).
     */
    public static void insertAppsDataInner(Context context, ArrayList<ItemInfo> list) {
        writeAllApps(context, list, true);
    }

    public static void updateAppsDataInner(Context context, ArrayList<ItemInfo> list) {
        writeAllApps(context, list, false);
    }

    public static void deleteAppsDataInner(Context context, ArrayList<ItemInfo> list) {
        // Copied, so later changes to the caller's list do not reach the queued write.
        final List<ItemInfo> items = new ArrayList<ItemInfo>(list);
        final AllAppsTableDao dao = new AllAppsTableDao(context);
        post(new Runnable() {
            @Override
            public void run() {
                dao.delete(items);
            }
        });
    }

    private static void writeAllApps(Context context, ArrayList<ItemInfo> list, boolean asNew) {
        // Copied, so the caller's list can change after this returns.
        final List<ItemInfo> items = new ArrayList<ItemInfo>(list);
        for (ItemInfo iter : items) {
            if (asNew) {
                iter.setFromDatabase(false);
            }
            iter.generateId();
            final List<? extends ItemInfo> children = iter.getChildren();
            if (children != null) {
                for (ItemInfo child : children) {
                    child.generateId();
                }
            }
        }
        final AllAppsTableDao dao = new AllAppsTableDao(context);
        post(new Runnable() {
            @Override
            public void run() {
                dao.writeList(items, new AllAppsScreenTableDao.WriteParam(true, false));
            }
        });
    }

    private static void setPosition(ItemInfo item, long container, int screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
    }

    /**
     * A view id for a cell: container, screen and cell, a byte each.
     */
    public static int getCellLayoutChildIdFromScreenId(long container, int screenId, int cellX,
            int cellY, int spanX, int spanY) {
        // Each value keeps its low byte. For example, container -100, screen 1 and cell (2, 3)
        // give 0x9C010203; screens above 255 wrap.
        return (((int) container & 0xFF) << 24) | ((screenId & 0xFF) << 16)
                | ((cellX & 0xFF) << 8) | (cellY & 0xFF);
    }

    /**
     * Columns of a desktop page in the current layout.
     */
    public static int getCellCountX() {
        return getLayoutStrategy(LauncherApplication.getAppContext()).getWorkspaceCountX();
    }

    private static ILayoutStrategy getLayoutStrategy(Context context) {
        // Falls back to the default strategy while none has been set.
        final ILayoutStrategy strategy = Setting.getLayoutStrategy(false);
        return strategy != null ? strategy : LayoutStrategyFactory.getDefaultLayoutStrategy(context);
    }

    public static void updateExternalAppAvailableFlag(Context context) {
        // Only "mounted" counts; a read-only mount counts as unavailable.
        sExternalAppAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalAppAvailable() {
        return sExternalAppAvailable;
    }

    /**
     * Components of the main menu rows marked as customer model apps.
     */
    public static ArrayList<ComponentName> loadCustomerModelApps(Context context) {
        final ArrayList<ComponentName> result = new ArrayList<ComponentName>();
        final Cursor c = context.getContentResolver().query(LauncherSettings.AllApps.CONTENT_URI_NO_NOTIFICATION,
                new String[] {"packageName", "className"}, "customerModel=?",
                new String[] {String.valueOf(1)}, null);
        try {
            if (!Cursors.isNullOrEmpty(c)) {
                while (c.moveToNext()) {
                    final String pkg = c.getString(0);
                    final String cls = c.getString(1);
                    // Rows with an empty or null package, or a null class, are skipped.
                    if (pkg != null && pkg.length() > 0 && cls != null) {
                        result.add(new ComponentName(pkg, cls));
                    }
                }
            }
        } finally {
            Cursors.close(c);
        }
        return result;
    }

    /**
     * One load: instances, main menu, desktop and dock bar are read and checked, then written back
     * and bound page by page.
     */
    public class LoaderTask implements Runnable {
        private final LauncherApplication mContext;
        private final boolean mIsLaunching;
        private final boolean mForceReload;
        private volatile boolean mStopped = false;

        LoaderTask(LauncherApplication context, boolean isLaunching, boolean forceReload) {
            mContext = context;
            mIsLaunching = isLaunching;
            mForceReload = forceReload;
        }

        void stopLocked() {
            mStopped = true;
        }

        @Override
        public void run() {
            // A load at launch runs at default priority, any other in the background.
            Process.setThreadPriority(mIsLaunching ? Process.THREAD_PRIORITY_DEFAULT
                    : Process.THREAD_PRIORITY_BACKGROUND);
            final ILayoutStrategy strategy = getLayoutStrategy(mContext);
            // The provider writes the default desktop and main menu of a layout met the first
            // time.
            final ContentValues values = new ContentValues();
            values.put("layout_type", strategy.getType());
            // An insert on this URI asks the provider for the initial rows of the layout.
            mContext.getContentResolver().insert(LauncherSettings.URI_INITIALIZER, values);

            final LoadContext loadContext = new LoadContext(mContext, strategy);
            loadContext.prepare();
            if (mForceReload) {
                mIconCache.requestForceUpdate();
            }
            loadContext.updateInstanceList();
            loadContext.checkAllApps();
            loadContext.checkWorkspace();
            // Stopping is checked here, before binding begins. A stop after this point still
            // writes, but postToCallbacks drops the binds.
            if (mStopped) {
                return;
            }
            final BindResult bindResult = new BindResult(loadContext);
            loadContext.bindWorkspace(bindResult);
            loadContext.bindMainMenu(bindResult);
            loadContext.onBindFinish(bindResult);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A stopped task never marks the load finished; the task that replaced it
                    // does.
                    if (!mStopped) {
                        mLoadTaskFinished = true;
                    }
                }
            });
        }

        /**
         * Hands each written part of the load to the launcher on the main thread.
         */
        public class BindResult {
            public final Handler mHandler = LauncherModel.this.mHandler;
            private final LoadContext mLoadContext;

            BindResult(LoadContext loadContext) {
                mLoadContext = loadContext;
            }

            private void postToCallbacks(final CallbacksTask task) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final Callbacks callbacks = getCallbacks();
                        // Checked when the task runs on the main thread. A stopped load therefore
                        // never touches mWorkspaceScreens, mAllScreens or the launcher.
                        if (!mStopped) {
                            task.run(callbacks);
                        }
                    }
                });
            }

            public void postEnterBindWorkspace() {
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        // Cleared at the start, so the list holds only the pages bound by this
                        // load.
                        mWorkspaceScreens.clear();
                        if (callbacks != null) {
                            callbacks.startBindWorkspace();
                        }
                    }
                });
            }

            public void postBindDockBarScreen() {
                // Read now, on the worker thread, not when the post runs.
                final WorkspaceScreenData dockBar = mLoadContext.mDockBarScreen;
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        if (callbacks != null) {
                            callbacks.bindDockBarScreen(dockBar);
                        }
                    }
                });
            }

            public void postBindWorkspaceScreen(final WorkspaceScreenData screen) {
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        mWorkspaceScreens.add(screen);
                        if (callbacks != null) {
                            callbacks.bindWorkspaceScreen(screen);
                        }
                    }
                });
            }

            public void postLeaveBindWorkspace() {
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        if (callbacks != null) {
                            callbacks.finishBindWorkspace();
                        }
                    }
                });
            }

            public void postEnterBindMainMenu() {
                // Copied on the worker, so later changes to the load's list do not reach the main
                // thread.
                final List<ScreenCellInfo> screens = new ArrayList<ScreenCellInfo>(mLoadContext.mMainMenuScreenList);
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        // Stays false from the start of the main menu bind until
                        // postLeaveBindMainMenu runs.
                        mAllAppsLoaded = false;
                        mAllScreens.clear();
                        mAllScreens.addAll(screens);
                        mAllAppsList.data.clear();
                        // The application list is rebuilt from the bound pages.
                        ScreenCellInfo.getAppList(mAllScreens, mAllAppsList.data);
                        if (callbacks != null) {
                            callbacks.startBindMainMenu(mAllScreens);
                        }
                    }
                });
            }

            public void postBindMainMenu(final int screenIndex, final int start, final int count) {
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        if (callbacks != null) {
                            callbacks.bindMainMenuItems(screenIndex, start, count);
                        }
                    }
                });
            }

            public void postLeaveBindMainMenu() {
                postToCallbacks(new CallbacksTask() {
                    @Override
                    public void run(Callbacks callbacks) {
                        // Set only when the whole main menu of an unstopped load has been bound.
                        mAllAppsLoaded = true;
                        if (callbacks != null) {
                            callbacks.finishBindMainMenu();
                        }
                    }
                });
            }
        }
    }

    private interface CallbacksTask {
        void run(Callbacks callbacks);
    }
}
