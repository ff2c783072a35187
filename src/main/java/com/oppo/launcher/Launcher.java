/*
 * Runs the home screen as a single activity. onCreate builds the view tree, hands one
 * DragController to every view with the drop targets registered in a fixed order, then starts the
 * model's loader, which fills pages, dock and main menu through the LauncherModel.Callbacks
 * methods (start, items, finish). A private State (workspace, main menu, page preview) is checked
 * by showAllApps, showWorkspace, showPreviewView and the long-press and menu-key handlers before
 * they switch anything. The toggle bar, expand bar, blur background and live weather view are
 * overlays tracked by their own visibility rather than by State, so HOME and Back close each of
 * them explicitly. Package changes and unread counts walk every page and the dock and update the
 * icon views in place.
 */
package com.oppo.launcher;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.helper.StatisticsHelper;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.widget.BlurImageView;
import com.nearme.launcher.widget.MenuDialog;
import com.oppo.launcher.effect.MainMenuIOEffectController;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.theme.ThemeColorsHelper;
import com.oppo.launcher.weatherIcon.WeatherIconController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The home screen activity: the workspace pages with their icons, folders and widgets, the dock,
 * the main menu (all apps), drag and drop between them, the launcher menu, page management and
 * the toggle bar.
 */
public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener,
        LauncherModel.Callbacks, com.oppo.liveweather.LiveWeatherGLRender.IconCallBack {
    static final String TAG = "Launcher";

    /** The toggle bar's tabs. */
    public enum Tog_title {
        WIDGET, WALLPAPER, OLAB, EFFECT, THEME, LIVEWEATHER, PRIVATE
    }

    /** The main menu tabs (getMainMenuTabState). */
    public static final int TAB_ALL = 1;
    /**
     * setMainMenuTabState stores one of these, and each show*AppsInMainmenu method sets its own
     * value before asking AllApps2D to switch tabs.
     */
    public static final int TAB_REGULAR = 2;
    public static final int TAB_DOWNLOAD = 3;

    /**
     * onActivityResult handles both request codes in the same way; addAppWidgetFromDrop sends the
     * bind code when the system must ask the user.
     */
    private static final int REQUEST_PICK_APPWIDGET = 9;
    private static final int REQUEST_BIND_APPWIDGET = 11;

    /**
     * Only one full-screen mode holds at a time. The toggle bar and expand bar are overlays
     * outside this enum, so code checks their visibility next to it.
     */
    private enum State {
        WORKSPACE, APPS_CUSTOMIZE, PREVIEW
    }

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that instance, so a
     * recreated launcher whose onCreate ran before the old onDestroy keeps its reference.
     */
    public static Launcher sLauncher;
    public static boolean mHeadSetPlugged = false;
    /**
     * Pixel size of one workspace cell, written by computeCellSize; rectToCell raises each to at
     * least 1 so it never divides by zero before they are computed.
     */
    private static int sCellWidth;
    private static int sCellHeight;

    /** Where the wallpaper chosen in the toggle bar comes from ("" none, "-1" a theme's). */
    public String mWallpaperPos = "";
    /** False while the live weather is being opened from the toggle bar. */
    public boolean misQuitMiniMode = true;
    /**
     * The tab last passed to handleOnClick; it starts at WIDGET.
     */
    public Tog_title mToggle_State = Tog_title.WIDGET;

    /**
     * Moves between the three modes through showAllApps, showWorkspace, enterNormalDragMode,
     * showPreviewView and hidePreviewView.
     */
    private State mState = State.WORKSPACE;
    private LauncherModel mModel;
    private IconCache mIconCache;
    private DragController mDragController;
    private LauncherAppWidgetHost mAppWidgetHost;
    /**
     * Built while the activity is constructed on the main thread, so posted runnables run on the
     * UI thread after the current message.
     */
    private final Handler mHandler = new Handler();

    private DragLayer mDragLayer;
    private Workspace mWorkspace;
    private DockBar mDockBar;
    private AllApps2D mAllApps2D;
    private MainMenu mMainMenu;
    private MainmenuSwitchLayout mMainmenuSwitchLayout;
    private SpaceContainer mSpaceContainer;
    private DeleteZone mDeleteZone;
    private ToggleBar mToggleBar;
    /** The desktop layout (Setting.getCurrentType) the launcher was built with. */
    private int mLayoutType;
    private TogTitle mTogTitle;
    private View mToggleContainer;
    private PreviewView mPreviewView;
    private BlurImageView mBlurBg;
    private View mWeatherView;
    private ExpandBar mExpandBar;
    private ViewGroup mPrivatePageDockBar;
    private MainMenuIOEffectController mMainMenuIOEffectController;
    private HeadsetReceiver mHeadsetReceiver;
    private MenuDialog mMenuDialog;
    private final ExpandBarManager mExpandBarManager = new ExpandBarManager();
    private ExpandBarFolder mExpandBarFolder;

    /**
     * True until the first onResume and again after each onPause; onNewIntent uses it to choose
     * between animated and instant transitions.
     */
    private boolean mPaused = true;
    private boolean mWorkspaceLoading = true;
    private boolean mMainMenuLoading = true;
    private boolean mMainMenuLocked = false;
    /**
     * True from the moment showToggleBar starts its fade-in until that animation ends.
     */
    private boolean mToggleBarAnimating = false;
    private boolean mShowLauncherDockbar;
    /**
     * While true, fadeInLiveWeather does nothing, so the weather stays faded out during a drag.
     */
    private boolean mWeatherIconOnDrag = false;
    private int mMainMenuTabState = TAB_ALL;
    /** Folder infos of the workspace and dock by id, to find their icons. */
    private final HashMap<Long, FolderInfo> mFolders = new HashMap<Long, FolderInfo>();
    /**
     * Every widget shown by bindAppWidget. startBindWorkspace drops the hostView of each before
     * clearing the list, and removeAppWidget takes a single one out.
     */
    private final ArrayList<LauncherAppWidgetInfo> mAppWidgets = new ArrayList<LauncherAppWidgetInfo>();
    /**
     * The one view now darkened, or null; the listener and clearDarkEffect keep it at most one.
     */
    private DarkEffect mDarkEffectView;
    /**
     * Set only when the system must ask the user to allow a widget binding; onActivityResult uses
     * mPendingAddScreen as the target page and then clears mPendingAddWidget.
     */
    private PendingAddWidgetInfo mPendingAddWidget;
    private int mPendingAddScreen;

    private final DarkEffect.DarkEffectListener mDarkEffectListener = new DarkEffect.DarkEffectListener() {
        // A new view asking for the effect first clears the previous one; the same view asking
        // again is not cleared before it is set again.
        @Override
        public void onSetDarkEffect(DarkEffect view) {
            if (mDarkEffectView != null && mDarkEffectView != view) {
                mDarkEffectView.clearDarkEffect();
            }
            mDarkEffectView = view;
            view.setDarkEffect();
        }
    };

    private final BaseFolder.FolderStateListener mFolderStateListener = new BaseFolder.FolderStateListener() {
        public void onFolderOpenStart() {
            // The blur shows as soon as a folder starts opening. Close start fades it out, and
            // close end hides it at once (cancelling that fade) and releases its bitmap.
            showBlurBg();
        }

        public void onFolderOpenEnd() {
        }

        public void onFolderCloseStart() {
            hideBlurBg(true);
        }

        public void onFolderCloseEnd() {
            hideBlurBg(false);
        }
    };

    /**
     * The expand bar (app slots) of the private page shown, and its picker.
     */
    public class ExpandBarManager {
        /**
         * Null while the current page is not a registered private page; getCurrExpandBar and
         * doExpandAnimation rely on it.
         */
        private String mPageName;

        /**
         * The expand bar of the current private page, or null off private pages.
         */
        public ExpandBar getCurrExpandBar() {
            return mPageName != null ? mExpandBar : null;
        }

        void register(String pageName) {
            // The same page name returns early so the bar is not rebuilt on every page change; a
            // null name also returns early and leaves the current registration as it was.
            if (mExpandBar == null || pageName == null || pageName.equals(mPageName)) {
                return;
            }
            mPageName = pageName;
            mExpandBar.removeAllViews();
            mExpandBar.registerExpandBarInfo(pageName);
        }

        void unregister() {
            // Only the name is cleared and the bar's views stay. Registering the same page again
            // after this rebuilds them, because the names no longer match.
            mPageName = null;
        }
    }

    // ---------------------------------------------------------------- statics

    public static Launcher getLauncher() {
        return sLauncher;
    }

    public static int getCellWidth() {
        return sCellWidth;
    }

    public static int getCellHeight() {
        return sCellHeight;
    }

    /**
     * Whether the phone is in visitor (customer) mode: layout changes then are not saved.
     */
    public static boolean getCustomerModelState(Context context) {
        // Only the exact property value "true" counts; a missing property falls back to "false".
        return "true".equals(com.nearme.launcher.common.MethodInvoke.callSystemPropertyGet(
                "persist.sys.oppo.visitor_mode", "false"));
    }

    public static int getRealStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimension by name; when it is missing the result is 0, so callers
        // use the full screen height.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---------------------------------------------------------------- life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so any code that reaches the static getter during the rest of setup sees this
        // instance.
        sLauncher = this;
        LauncherApplication app = (LauncherApplication) getApplication();
        mModel = app.setLauncher(this);
        mIconCache = app.getIconCache();
        // The layout strategy must exist before computeCellSize and the mLayoutType read below use
        // it.
        if (Setting.getLayoutStrategy(false) == null) {
            Setting.initializeLayoutStrategy(this);
        }
        Utilities.setScreenWidth(this);
        Utilities.isOppoPhone(this);
        mLayoutType = Setting.getCurrentType();
        // For example, a 1080x1920 screen with a 72 px status bar, a 300 px dock and a 4x4 grid
        // gives cells of 270 by (1920-72-300)/4 = 387.
        computeCellSize();
        mShowLauncherDockbar = Setting.getShowLauncherDockbar(this);
        // The colours of the theme applied (applying a theme restarts the launcher), and the live
        // weather chosen before (LiveWeatherPreviewItem saves it).
        ThemeColorsHelper.getThemeColorsHelper().InitColors();
        Setting.setWeatherTypeStr(getSharedPreferences(Setting.LIVEWEATHER_PREFERENCE_NAME, MODE_PRIVATE)
                .getString(Setting.LIVEWEATHER_TYPE, Setting.LIVE_WEATHER_COMPONET_NONE));

        // Created before setupViews, because setupViews hands this controller to nearly every
        // view.
        mDragController = new DragController(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        // Widget host updates are listened for from here until stopListening in onDestroy.
        mAppWidgetHost.startListening();

        setContentView(R.layout.launcher);
        setupViews();
        // mWeatherView is found in setupViews, so the weather scene can only be set after it runs.
        if (Setting.getWeatherType() != Setting.LIVE_WEATHER_TYPE_NONE) {
            setWeatherView();
        }

        // Receives headset plug and user present broadcasts; it is unregistered and recycled in
        // onDestroy.
        mHeadsetReceiver = new HeadsetReceiver(this);
        IntentFilter filter = new IntentFilter(HeadsetReceiver.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mHeadsetReceiver, filter);
        // It rebinds the lock screen on com.nearme.lock.restart while the lock is on.
        startService(new Intent(this, com.oppo.individuationsettings.unlocker.LockControlService.class));

        // Starts the loader last, once all views exist, because its callbacks (startBindWorkspace,
        // bindWorkspaceScreen ...) use them.
        mModel.initialize(this);
        mModel.startLoader(app, true, false);
    }

    /**
     * The cell size of a page: the screen shared by the workspace grid (the dock's height off).
     */
    private void computeCellSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        int dock = getResources().getDimensionPixelSize(R.dimen.button_bar_height);
        int height = dm.heightPixels - getRealStatusBarHeight(this) - dock;
        // Integer division drops the remainder, so a few pixels at the right or bottom may go
        // unused.
        sCellWidth = dm.widthPixels / strategy.getWorkspaceCountX();
        sCellHeight = height / strategy.getWorkspaceCountY();
    }

    private void setupViews() {
        mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
        mDragLayer.setup(this, mDragController);

        mWorkspace = (Workspace) mDragLayer.findViewById(R.id.workspace);
        mWorkspace.setDragController(mDragController);
        mWorkspace.setOnLongClickListener(this);

        mDockBar = (DockBar) findViewById(R.id.dock_bar);
        mDockBar.setup(this);

        mAllApps2D = (AllApps2D) findViewById(R.id.all_apps_view);
        // The main menu lives inside AllApps2D and is wired to it and to the shared drag
        // controller.
        mMainMenu = mAllApps2D.getMainMenu();
        mMainMenu.setAllApps2D(mAllApps2D);
        mMainMenu.setDragController(mDragController);
        mMainmenuSwitchLayout = (MainmenuSwitchLayout) mAllApps2D.findViewById(R.id.mainmenu_switch);
        mMainmenuSwitchLayout.setLauncher(this);
        mMainmenuSwitchLayout.startListenClick();

        mSpaceContainer = (SpaceContainer) findViewById(R.id.space_container);
        mSpaceContainer.setLauncher(this);
        mSpaceContainer.setDragController(mDragController);
        // The "drag outside" bar of the main menu is what SpaceContainer uses to send a drag back
        // to the home screen.
        mSpaceContainer.setGoToWorkspace(mAllApps2D.findViewById(R.id.drag_outside_bar));
        mSpaceContainer.setDockbar(mDockBar);
        mDeleteZone = mSpaceContainer.getDeleteZone();
        mMainMenu.setTidyUpListener(new MainMenu.TidyUpListener() {
            // During tidy-up the tab switch bar is animated away and comes back when tidy-up ends.
            public void onTidyUpStart() {
                mSpaceContainer.onTidyUpStart();
                mMainmenuSwitchLayout.hideWithAnimationSet();
            }

            public void onTidyUpEnd(boolean animate) {
                mSpaceContainer.onTidyUpEnd(animate);
                mMainmenuSwitchLayout.showWithAnimationSet();
            }

            public void onRecycle() {
                mSpaceContainer.onRecycle();
            }
        });

        mToggleContainer = findViewById(R.id.toggle_bar);
        mToggleBar = (ToggleBar) findViewById(R.id.toggle);
        mToggleBar.setLauncher(this);
        mToggleBar.setDragController(mDragController);
        mTogTitle = (TogTitle) findViewById(R.id.tog_title);
        mTogTitle.setLauncher(this);

        mPreviewView = (PreviewView) findViewById(R.id.preview_view);
        mPreviewView.setup(this, mDragController);
        mBlurBg = (BlurImageView) findViewById(R.id.blur_bg);
        mWeatherView = findViewById(R.id.weather_view);
        mExpandBar = (ExpandBar) findViewById(R.id.ExpandBar);
        mExpandBar.setLauncher(this);
        mPrivatePageDockBar = (ViewGroup) findViewById(R.id.PrivatePageDockBar);
        // The dock of private pages: "more" opens and closes the page's expand bar, the main menu
        // button opens the main menu, the others start their app.
        for (final String name : new String[] { Utilities.CONTACTS_NAME, Utilities.MUSIC_NAME,
                Utilities.CAMERA_NAME, Utilities.GALLERY_NAME, Utilities.MAIN_NAME, Utilities.MORE_NAME }) {
            PrivatePageTextView button = (PrivatePageTextView) getLayoutInflater().inflate(
                    R.layout.application_privatepagedockbar, mPrivatePageDockBar, false);
            button.setName(name);
            button.setCompoundDrawablesWithIntrinsicBounds(null,
                    new FastBitmapDrawable(Utilities.getPrivateDockbarBitmap(this, name, false)), null, null);
            button.setLauncher(null);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (Utilities.MORE_NAME.equals(name)) {
                        doExpandAnimation(!isExpandBarVisible());
                    } else if (Utilities.MAIN_NAME.equals(name)) {
                        showAllApps(true);
                    } else {
                        // Any other name is parsed as a flattened component name and launched as
                        // that component's main activity.
                        startActivitySafely(Intent.makeMainActivity(ComponentName.unflattenFromString(name)), name);
                    }
                }
            });
            mPrivatePageDockBar.addView(button);
        }

        // The delete zone must be the first drop target (see DragController.getDeleteDropTarget);
        // the later ones are asked first.
        mDragController.addDropTarget(mDeleteZone);
        mDragController.addDropTarget(mWorkspace);
        mDragController.addDropTarget(mDockBar);
        mDragController.addDropTarget(mToggleBar);
        mDragController.addDropTarget(mMainMenu);
        // SpaceContainer only listens to drags. The workspace scrolls pages while dragging and is
        // the move target, the drag layer is the scroll view, and a fling to delete goes to the
        // delete zone.
        mDragController.addDragListener(mSpaceContainer);
        mDragController.setDragScoller(mWorkspace);
        mDragController.setScrollView(mDragLayer);
        mDragController.setMoveTarget(mWorkspace);
        mDragController.setFlingToDeleteDropTarget(mDeleteZone);

        // Runs the transition between workspace and main menu; showAllApps, showWorkspace and
        // enterNormalDragMode drive it, and onDestroy recycles it.
        mMainMenuIOEffectController = new MainMenuIOEffectController(mWorkspace, mMainMenu);
        // Only the workspace and dock start visible, matching the WORKSPACE state.
        mAllApps2D.setVisibility(View.INVISIBLE);
        mAllApps2D.showLauncherDockBar(mShowLauncherDockbar);
        mSpaceContainer.setVisibility(View.INVISIBLE);
        mToggleContainer.setVisibility(View.GONE);
        mPreviewView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // mPaused is cleared before this check; on a layout change the old instance returns early
        // and skips resuming its main menu.
        if (mLayoutType != Setting.getCurrentType()) {
            // The desktop layout was changed in the settings (and the desktop moved to it).
            recreate();
            return;
        }
        if (mMainMenu != null) {
            mMainMenu.onResume();
        }
        if (mAllApps2D != null) {
            mAllApps2D.onResume();
        }
        // Any view left darkened is restored when the launcher comes back to the front.
        clearDarkEffect();
        // The day's statistics: each is sent at most once a day.
        StatisticsHelper.statisticsDefaultLauncherAlready(this);
        StatisticsHelper.statisticsHideFunctionMenuAlready(this);
        StatisticsHelper.handleSetDefaultLauncherEvent(this);
        StatisticsHelper.statisticsLiveWeather(this);
        StatisticsHelper.statisticsDesktopLayout(this, mLayoutType);
        StatisticsHelper.statisticsMainMenuIndex(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // A drag never survives the launcher leaving the foreground.
        mDragController.cancelDrag();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance still registered clears the static reference; a newer launcher keeps
        // it.
        if (sLauncher == this) {
            sLauncher = null;
        }
        // Detaches the callbacks so the loader stops calling into this destroyed activity.
        mModel.initialize(null);
        // A RuntimeException here is logged and swallowed so the rest of the teardown still runs.
        try {
            mAppWidgetHost.stopListening();
        } catch (RuntimeException e) {
            Log.w(TAG, "stopListening", e);
        }
        unregisterReceiver(mHeadsetReceiver);
        mHeadsetReceiver.recycle();
        mMainMenuIOEffectController.recycle();
        mDragController.clear();
    }

    /**
     * HOME: closes what is open (folder, main menu, toggle bar, page management) and goes back to
     * the default page of the home screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("restart", false)) {
            // A theme was applied (ThemeApplyService.forceReload): the launcher starts over with it.
            recreate();
            return;
        }
        // Only MAIN intents (the HOME press) go on to close things and return to the default page.
        if (!Intent.ACTION_MAIN.equals(intent.getAction())) {
            return;
        }
        // AllApps2D may handle the intent itself, and then nothing else happens.
        if (mAllApps2D != null && mAllApps2D.handleNewIntent()) {
            return;
        }
        // Computed before anything is closed. If the user was already looking at a plain home page
        // the default page is reached by an animated snap; otherwise it is set at once.
        boolean alreadyOnHome = !mPaused && mState == State.WORKSPACE && !isFolderOpen()
                && mToggleContainer.getVisibility() != View.VISIBLE;
        mDragController.cancelDrag();
        closeFolder(false);
        closeAppsFolder(false);
        removeExpandbarFolder();
        if (mMenuDialog != null && mMenuDialog.isShowing()) {
            mMenuDialog.dismiss();
        }
        if (isInPreviewView()) {
            hidePreviewView();
        }
        hideToggleBar();
        if (mState == State.APPS_CUSTOMIZE) {
            // A running tidy-up ends first; the return to the workspace is animated only when the
            // launcher is in the foreground.
            if (DragLayer.sTidyUping) {
                mMainMenu.endTidyUp(false);
            }
            showWorkspace(!mPaused);
        }
        if (alreadyOnHome) {
            mWorkspace.snapToPage(mWorkspace.getDefaultPage());
        } else {
            mWorkspace.setCurrentPage(mWorkspace.getDefaultPage());
        }
    }

    /**
     * Back closes (in this order) an open folder or picker, the toggle bar, page management, the
     * main menu's tidy-up and the main menu.
     */
    @Override
    public void onBackPressed() {
        // Only the first matching case is handled per press; a drag in progress takes priority.
        // Both folder closers are called because the open folder may be of either kind. On a plain
        // home page nothing happens and super is not called, so the activity never finishes.
        if (mDragController.isDragging()) {
            mDragController.cancelDrag();
        } else if (isExpandbarFolderShowing()) {
            removeExpandbarFolder();
        } else if (isFolderOpen()) {
            closeFolder(true);
            closeAppsFolder(true);
        } else if (isInPreviewView()) {
            hidePreviewView();
        } else if (mToggleContainer.getVisibility() == View.VISIBLE) {
            hideToggleBar();
        } else if (isExpandBarVisible()) {
            doExpandAnimation(false);
        } else if (mState == State.APPS_CUSTOMIZE) {
            if (DragLayer.sTidyUping) {
                endTidyUp();
            } else {
                mAllApps2D.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu dialog opens only on a home page with no folder and no page preview;
            // otherwise the key gets default handling.
            if (mState == State.WORKSPACE && !isFolderOpen() && !isInPreviewView()) {
                showMenuDialog();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    public void showMenuDialog() {
        // Built on first use and reused afterwards.
        if (mMenuDialog == null) {
            mMenuDialog = new MenuDialog(this);
        }
        mMenuDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The id the system returned, or -1 when the result carries none.
        int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        if (requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_BIND_APPWIDGET) {
            if (resultCode == RESULT_OK && appWidgetId != -1) {
                AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
                if (info != null) {
                    // A widget waiting for the user's consent goes to the page saved for it;
                    // otherwise to the current page. No cell is passed, so completeAddAppWidget
                    // finds the first free place.
                    int screen = mPendingAddWidget != null ? mPendingAddScreen : getCurrentWorkspaceScreen();
                    completeAddAppWidget(appWidgetId, info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                            screen, null);
                }
            } else if (appWidgetId != -1) {
                // A refused or cancelled binding gives its id back to the host.
                mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            }
            // The pending add is cleared whether the widget was added or not.
            mPendingAddWidget = null;
        }
    }

    // ---------------------------------------------------------------- accessors

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public MainMenu getMainMenu() {
        return mMainMenu;
    }

    public DockBar getDockBar() {
        return mDockBar;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    public MainMenuIOEffectController getMainMenuIOEffectController() {
        return mMainMenuIOEffectController;
    }

    public ExpandBarManager getExpandBarManager() {
        return mExpandBarManager;
    }

    public DarkEffect.DarkEffectListener getDarkEffectListener() {
        return mDarkEffectListener;
    }

    public void clearDarkEffect() {
        // Called on resume and by the dark-effect listener's owner; nothing happens when no view
        // is darkened.
        if (mDarkEffectView != null) {
            mDarkEffectView.clearDarkEffect();
            mDarkEffectView = null;
        }
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isResuming() {
        return !mPaused;
    }

    public boolean isWorkspaceLoading() {
        return mWorkspaceLoading;
    }

    public boolean isMainMenuLoading() {
        return mMainMenuLoading;
    }

    public boolean isMainMenuLocked() {
        return mMainMenuLocked;
    }

    public boolean isAllAppsCustomizeOpen() {
        return mState == State.APPS_CUSTOMIZE;
    }

    public boolean isInWorkspace() {
        return mState == State.WORKSPACE;
    }

    public boolean isInPreviewView() {
        return mState == State.PREVIEW;
    }

    public boolean isTidyUping() {
        return DragLayer.sTidyUping;
    }

    public int getCurrentWorkspaceScreen() {
        return mWorkspace.getCurrentPage();
    }

    /**
     * The index of the last page (private pages are added there).
     */
    public int getLastWorkspaceScreen() {
        // -1 when the workspace has no pages.
        return mWorkspace.getChildCount() - 1;
    }

    public int getNormalPageCount() {
        // All pages minus the private pages the workspace counts.
        return mWorkspace.getChildCount() - mWorkspace.getPrivatePageCount();
    }

    /**
     * The page with the index (a dock or folder container has none: null).
     */
    public BaseCellLayout getCellLayout(long container, int screen) {
        // Only the desktop container maps to a page. ViewGroup.getChildAt gives null for an index
        // out of range, so a bad screen also yields null.
        if (container == LauncherSettings.Favorites.CONTAINER_DESKTOP) {
            return (BaseCellLayout) mWorkspace.getChildAt(screen);
        }
        return null;
    }

    public int getMainMenuTabState() {
        return mMainMenuTabState;
    }

    public void setMainMenuTabState(int state) {
        mMainMenuTabState = state;
    }

    public boolean getShowLauncherDockbar() {
        return mShowLauncherDockbar;
    }

    public void readShowLauncherDockbar() {
        mShowLauncherDockbar = Setting.getShowLauncherDockbar(this);
    }

    public int getDateDay() {
        // Day of the month (1 to 31) in the default time zone and locale.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The icon of a resource of a package (a widget's), or the package's own icon.
     */
    public Drawable getApplicationIcon(String packageName, int iconId) {
        PackageManager pm = getPackageManager();
        try {
            // A non-zero id is looked up in the package's own resources. A missing package or
            // resource falls back to the system's default activity icon.
            if (iconId != 0) {
                Resources res = pm.getResourcesForApplication(packageName);
                return res.getDrawable(iconId);
            }
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        } catch (Resources.NotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /**
     * The text cut to width pixels (with "..." when cut).
     */
    public String getStandardString(int width, String text, Paint paint) {
        // A null text, or one that already fits, is returned as it is. For example, width 100 with
        // text measuring 150 and "..." measuring 12 gives stripText a budget of 88 px; Math.max
        // keeps a negative end from breaking substring.
        if (text == null || paint.measureText(text) <= width) {
            return text;
        }
        String ellipsis = "...";
        int end = Utilities.stripText(text, width - paint.measureText(ellipsis), paint);
        return text.substring(0, Math.max(0, end)) + ellipsis;
    }

    // ---------------------------------------------------------------- binding (model callbacks)

    @Override
    public void startBindWorkspace() {
        // Binding always starts from scratch: an open folder is closed before the pages go, and
        // each widget info loses its old host view before the list is emptied.
        mWorkspaceLoading = true;
        closeFolder(false);
        mWorkspace.removeAllViews();
        mFolders.clear();
        for (LauncherAppWidgetInfo info : mAppWidgets) {
            info.hostView = null;
        }
        mAppWidgets.clear();
    }

    @Override
    public void bindDockBarScreen(WorkspaceScreenData dockBar) {
        // Sorts a copy by cellX so the model's list keeps its order. The compare subtracts cell
        // indexes, which are small, so it cannot overflow.
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>(dockBar.mItems);
        java.util.Collections.sort(items, new java.util.Comparator<ItemInfo>() {
            public int compare(ItemInfo a, ItemInfo b) {
                return a.cellX - b.cellX;
            }
        });
        ArrayList<View> views = new ArrayList<View>();
        ArrayList<ItemInfo> shown = new ArrayList<ItemInfo>();
        for (ItemInfo item : items) {
            View view = createDockView(item);
            // Items with no view (neither folder nor shortcut) are left out of both lists, so
            // views and infos stay index-aligned for bindItems.
            if (view != null) {
                views.add(view);
                shown.add(item);
            }
        }
        mDockBar.bindItems(shown, views);
    }

    @Override
    public void bindWorkspaceScreen(WorkspaceScreenData screen) {
        // A page counts as private only when it holds no items and exactly one widget whose
        // provider is a private-page provider.
        boolean privatePage = screen.mItems.isEmpty() && screen.mAppWidgets.size() == 1
                && isPrivatePageWidget(screen.mAppWidgets.get(0));
        CellLayout layout = mWorkspace.addScreen(screen.mScreenId, privatePage);
        for (ItemInfo item : screen.mItems) {
            // save is false: items read from the database are placed without being written back.
            addItemToPage(item, layout, item.cellX, item.cellY, false);
        }
        for (LauncherAppWidgetInfo widget : screen.mAppWidgets) {
            bindAppWidget(widget, layout);
        }
    }

    private boolean isPrivatePageWidget(LauncherAppWidgetInfo info) {
        // A linear scan over the private-page providers, matched by component name.
        for (PrivatePageAppWidgetProviderInfo provider : Utilities.getPrivatePageAppWidgetProviderInfo(this)) {
            if (provider.mAppWidgetProviderInfo.provider.equals(info.providerName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishBindWorkspace() {
        mWorkspaceLoading = false;
        // An empty database still gets one page. The default page is clamped to the last index: a
        // default of 2 with two pages gives page 1.
        if (mWorkspace.getChildCount() == 0) {
            mWorkspace.addNewScreen();
        }
        int page = Math.min(mWorkspace.getDefaultPage(), mWorkspace.getChildCount() - 1);
        mWorkspace.setCurrentPage(page);
        mWorkspace.showScrollingIndicator(true);
        // The headset receiver is set up and the dock is matched to the current page only once the
        // pages exist.
        mHeadsetReceiver.init();
        onScreenChange();
        // The icons show the live weather chosen before.
        WeatherIconController.getInstance().setWeatherType(Setting.getWeatherType());
    }

    @Override
    public void startBindMainMenu(ArrayList<ScreenCellInfo> screens) {
        // The flag stays true until finishBindMainMenu.
        mMainMenuLoading = true;
        mMainMenu.startBindingApplication(screens, true);
    }

    @Override
    public void bindMainMenuItems(int screenIndex, int start, int count) {
        mMainMenu.bindApplications(screenIndex, 0, start, count);
    }

    @Override
    public void finishBindMainMenu() {
        mMainMenuLoading = false;
        mAllApps2D.onfinshBindingApplication();
        mMainMenu.updateScrollingIndicatorPosition();
    }

    @Override
    public void bindUnsettleEvent(HashMap<String, Integer> unreadNumbers) {
        mMainMenu.updateUnsettleEvent(unreadNumbers);
        updateWorkspaceUnread(unreadNumbers);
    }

    private void updateWorkspaceUnread(HashMap<String, Integer> unreadNumbers) {
        // Unread counts are looked up by package name. Shortcuts without a component are skipped,
        // and packages absent from the map keep their old count rather than being reset.
        ArrayList<ViewGroup> containers = new ArrayList<ViewGroup>();
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            containers.add((ViewGroup) mWorkspace.getChildAt(i));
        }
        containers.add(mDockBar);
        for (ViewGroup container : containers) {
            for (int j = 0; j < container.getChildCount(); j++) {
                View child = container.getChildAt(j);
                if (child instanceof BubbleTextView && child.getTag() instanceof ShortcutInfo) {
                    ShortcutInfo info = (ShortcutInfo) child.getTag();
                    ComponentName cn = info.intent != null ? info.intent.getComponent() : null;
                    Integer num = cn != null ? unreadNumbers.get(cn.getPackageName()) : null;
                    if (num != null) {
                        ((BubbleTextView) child).updateShortcutUnreadNum(num);
                    }
                } else if (child instanceof FolderIcon) {
                    // Folder children are updated on their infos only; the folder icon is
                    // invalidated so it redraws with the new counts.
                    for (ShortcutInfo info : ((FolderIcon) child).getFolderInfo().mChildren) {
                        ComponentName cn = info.intent != null ? info.intent.getComponent() : null;
                        Integer num = cn != null ? unreadNumbers.get(cn.getPackageName()) : null;
                        if (num != null) {
                            info.unreadNum = num;
                        }
                    }
                    child.invalidate();
                }
            }
        }
    }

    /**
     * A package changed: the icons of its items are shown anew (and removed ones go away), in the
     * main menu, on the pages, in the dock and in folders; then the changes are written.
     */
    @Override
    public void onInstanceUpdate(IconCache.FinishBindCallback callback) {
        // A null callback does nothing. The main menu is checked first, then the pages and the
        // dock, and the callback is posted so it runs on the UI thread after this message
        // finishes.
        if (callback == null) {
            return;
        }
        mMainMenu.onPackageInstanceChange(mHandler, callback);
        checkWorkspaceInstances(callback);
        mHandler.post(callback);
    }

    @Override
    public void onInstanceRemove(IconCache.FinishBindCallback callback) {
        if (callback == null) {
            return;
        }
        // Removal goes the same way as an update; checkInstance on each item decides whether it is
        // still available.
        onInstanceUpdate(callback);
    }

    private void checkWorkspaceInstances(IconCache.FinishBindCallback callback) {
        ArrayList<ViewGroup> containers = new ArrayList<ViewGroup>();
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            containers.add((ViewGroup) mWorkspace.getChildAt(i));
        }
        containers.add(mDockBar);
        for (ViewGroup container : containers) {
            // Children are visited from the end so removing one does not shift those not yet
            // visited.
            for (int j = container.getChildCount() - 1; j >= 0; j--) {
                View child = container.getChildAt(j);
                Object tag = child.getTag();
                if (tag instanceof FolderInfo) {
                    FolderInfo folder = (FolderInfo) tag;
                    // Iterates a copy because folder.remove changes mChildren. A child is removed
                    // only when it asks for a rebind and its app is no longer available.
                    for (ShortcutInfo item : new ArrayList<ShortcutInfo>(folder.mChildren)) {
                        item.checkInstance(this, callback);
                        if (item.isRequestRebind() && !item.isAvailable()) {
                            folder.remove(item);
                        }
                    }
                    // A FolderInfo tag is taken to belong to a FolderIcon; the folder view
                    // rechecks its own items too.
                    Folder open = ((FolderIcon) child).getFolder();
                    open.checkRebind();
                    child.invalidate();
                } else if (tag instanceof ShortcutInfo) {
                    ShortcutInfo item = (ShortcutInfo) tag;
                    item.checkInstance(this, callback);
                    if (item.isRequestRebind()) {
                        if (!item.isAvailable()) {
                            // Dock items go through removeItemView so the dock's own records stay
                            // in step; page items are plain child removals.
                            if (container == mDockBar) {
                                mDockBar.removeItemView(child);
                            } else {
                                container.removeView(child);
                            }
                        } else if (child instanceof BubbleTextView) {
                            ((BubbleTextView) child).checkRebind();
                        }
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------- item views

    /**
     * An icon for the shortcut, inflated from the layout into the parent.
     */
    public View createShortcut(int layoutResId, ViewGroup parent, ShortcutInfo info) {
        BubbleTextView favorite = (BubbleTextView) getLayoutInflater().inflate(layoutResId, parent, false);
        // The third argument is true for every layout other than R.layout.application, for example
        // the dock layout.
        favorite.applyFromShortcutInfo(info, mIconCache, layoutResId != R.layout.application);
        favorite.setOnClickListener(this);
        favorite.setOnLongClickListener(this);
        favorite.setDarkEffectListener(mDarkEffectListener);
        favorite.setLauncher(this);
        return favorite;
    }

    /**
     * The view of an item in the dock (an icon without title, or a folder).
     */
    View createDockView(ItemInfo item) {
        // Returns null for item types other than folder and shortcut; bindDockBarScreen leaves
        // those out.
        View view = null;
        if (item instanceof FolderInfo) {
            FolderInfo folder = (FolderInfo) item;
            FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon_dockbar, this, mDockBar, folder, mIconCache);
            icon.setOnLongClickListener(this);
            icon.getFolder().m_listenerFolder = mFolderStateListener;
            // Dock folders are recorded by id like page folders, so removeFolder can find them.
            mFolders.put(folder.getId(), folder);
            view = icon;
        } else if (item instanceof ShortcutInfo) {
            view = createShortcut(R.layout.application_dockbar, mDockBar, (ShortcutInfo) item);
        }
        return view;
    }

    /**
     * Puts an item (shortcut or folder) on a page at a cell and saves it there; returns its view.
     */
    View addItemToPage(ItemInfo item, CellLayout layout, int cellX, int cellY) {
        return addItemToPage(item, layout, cellX, cellY, true);
    }

    /**
     * Returns null for other item types without touching the info. For folders and shortcuts the
     * info gets the desktop container, the page id and the cell before the view is added.
     */
    private View addItemToPage(ItemInfo item, CellLayout layout, int cellX, int cellY, boolean save) {
        View view;
        if (item instanceof FolderInfo) {
            FolderInfo folder = (FolderInfo) item;
            FolderIcon icon = FolderIcon.fromXml(R.layout.folder_icon, this, layout, folder, mIconCache);
            icon.setOnLongClickListener(this);
            icon.getFolder().m_listenerFolder = mFolderStateListener;
            mFolders.put(folder.getId(), folder);
            view = icon;
        } else if (item instanceof ShortcutInfo) {
            view = createShortcut(R.layout.application, layout, (ShortcutInfo) item);
        } else {
            return null;
        }
        item.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
        item.screenId = layout.getScreenId();
        item.cellX = cellX;
        item.cellY = cellY;
        // A span of 0 becomes 1, so an unsized item takes one cell.
        BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(cellX, cellY,
                Math.max(1, item.spanX), Math.max(1, item.spanY));
        layout.addViewToCellLayout(view, -1, item.mId, lp, true);
        // save is false only while binding from the database; every other call writes the new
        // position.
        if (save) {
            LauncherModel.addOrMoveItemInDatabase(this, item, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                    layout.getScreenId(), cellX, cellY);
        }
        return view;
    }

    /**
     * An app dropped on another app of a page: the two make a new folder in that cell.
     */
    void createFolderFromDrop(CellLayout layout, View under, DropTarget.DragObject d) {
        ShortcutInfo destInfo = (ShortcutInfo) under.getTag();
        // An app dragged from the main menu becomes a new shortcut; a dragged shortcut is used as
        // it is.
        ShortcutInfo srcInfo = d.dragInfo instanceof ApplicationInfo
                ? ((ApplicationInfo) d.dragInfo).makeShortcut() : (ShortcutInfo) d.dragInfo;
        BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) under.getLayoutParams();
        int cellX = lp.cellX;
        int cellY = lp.cellY;
        // The target icon leaves its cell before the folder is put into that same cell.
        layout.removeView(under);
        // When the drag came from a page and the dragged shortcut itself is moving, the workspace
        // removes its dragged view.
        if (d.dragSource instanceof Workspace && d.dragInfo == srcInfo) {
            ((Workspace) d.dragSource).removeDragViewApp(srcInfo);
        }
        FolderInfo folder = new FolderInfo();
        folder.title = getText(R.string.folder_name);
        folder.spanX = 1;
        folder.spanY = 1;
        View view = addItemToPage(folder, layout, cellX, cellY);
        FolderIcon icon = (FolderIcon) view;
        // The target becomes child (0,0) of the folder and is saved with the folder as its
        // container. The dragged item is given (1,0) and is added by icon.onDrop.
        destInfo.cellX = 0;
        destInfo.cellY = 0;
        srcInfo.cellX = 1;
        srcInfo.cellY = 0;
        folder.add(destInfo);
        LauncherModel.addOrMoveItemInDatabase(this, destInfo, folder.mId, folder.screenId, 0, 0);
        icon.onDrop(d);
    }

    // ---------------------------------------------------------------- clicks

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Clicks on detached views or during a drag are ignored.
        if (v.getWindowToken() == null || mDragController.isDragging()) {
            return;
        }
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            // The main menu shortcut toggles between the main menu and the home screen instead of
            // launching.
            if (info.isMainMenu) {
                if (isAllAppsCustomizeOpen()) {
                    showWorkspace(true);
                } else {
                    showAllApps(true);
                }
                return;
            }
            if (info.intent == null) {
                return;
            }
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            // The icon's on-screen rectangle goes with the intent as its source bounds, telling
            // the started activity where the launch came from.
            info.intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
            startActivitySafely(info.intent, info);
        } else if (tag instanceof ApplicationInfo && mMainMenu != null) {
            mMainMenu.onClick(v);
        } else if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        } else if (v instanceof AppsFolderIcon) {
            openAppsFolder((AppsFolderIcon) v);
        } else if (v.getId() == com.oppo.widget.R.id.search_plate) {
            startActivitySafely(new Intent(this, com.oppo.widget.OppoSearchActivity.class), null);
        }
    }

    /**
     * Long press: an item of a page or the dock is picked up; on an empty place of a page the
     * toggle bar (widgets, wallpapers ...) opens.
     */
    @Override
    public boolean onLongClick(View v) {
        // Only a loaded, steady home page with no folder open and no drag running reacts.
        if (mState != State.WORKSPACE || isWorkspaceLoading() || mDragController.isDragging()
                || mWorkspace.isSwitchingState() || isFolderOpen()) {
            return false;
        }
        // Dock icons are dragged by the dock itself.
        if (v.getParent() == mDockBar) {
            mDockBar.startDrag(v);
            return true;
        }
        BaseCellLayout.CellInfo cellInfo = null;
        // The cell info is the tag of the page itself, or of the page that holds the pressed view.
        if (v instanceof CellLayout) {
            cellInfo = (BaseCellLayout.CellInfo) v.getTag();
        } else if (v.getParent() instanceof CellLayout) {
            cellInfo = (BaseCellLayout.CellInfo) ((View) v.getParent()).getTag();
        }
        if (cellInfo == null) {
            return false;
        }
        // An empty cell opens the widget tab of the toggle bar, except on a private page; the
        // press is consumed either way.
        if (cellInfo.cell == null) {
            if (!mWorkspace.isCurrentPrivatePage()) {
                showToggleBar(Tog_title.WIDGET);
            }
            return true;
        }
        // A folder in the cell is not dragged, but the long press is still consumed.
        if (!(cellInfo.cell instanceof Folder)) {
            mWorkspace.startDrag(cellInfo);
        }
        return true;
    }

    /**
     * Starts the activity; a failure is told with a toast.
     */
    public void startActivitySafely(Intent intent, Object tag) {
        // Each launch gets its own task. Both failures show the same toast; the tag is used only
        // in the log.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastEx.showToast(this, R.string.activity_not_found);
            Log.e(TAG, "Unable to launch " + tag + " intent=" + intent, e);
        } catch (SecurityException e) {
            ToastEx.showToast(this, R.string.activity_not_found);
            Log.e(TAG, "Launcher does not have the permission to launch " + intent, e);
        }
    }

    public void startActivityForResultSafely(Intent intent, int requestCode) {
        // No NEW_TASK flag here, because the caller needs the result back.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastEx.showToast(this, R.string.activity_not_found);
        } catch (SecurityException e) {
            ToastEx.showToast(this, R.string.activity_not_found);
        }
    }

    /**
     * Asks the system to uninstall the app (the delete mark of a main menu icon).
     */
    public void uninstallApplication(ApplicationInfo appInfo) {
        if (appInfo == null || appInfo.componentName == null) {
            return;
        }
        // ACTION_DELETE with a package URI asks the system to uninstall; EXTRA_UNINSTALL_ALL_USERS
        // false limits it to the current user.
        Intent intent = new Intent(Intent.ACTION_DELETE,
                Uri.fromParts("package", appInfo.componentName.getPackageName(), null));
        intent.putExtra(Intent.EXTRA_UNINSTALL_ALL_USERS, false);
        startActivitySafely(intent, appInfo);
    }

    public void startApplicationSearch() {
        Intent intent = new Intent(this, LauncherSearchActivity.class);
        startActivitySafely(intent, null);
    }

    // ---------------------------------------------------------------- folders

    private boolean isFolderOpen() {
        // Any BaseFolder attached to the drag layer counts as open, whether it is a page folder or
        // an apps folder.
        for (int i = 0; i < mDragLayer.getChildCount(); i++) {
            View child = mDragLayer.getChildAt(i);
            if (child instanceof BaseFolder) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds only page folders (Folder); apps folders are reached through the main menu instead.
     */
    private Folder getOpenFolder() {
        for (int i = 0; i < mDragLayer.getChildCount(); i++) {
            View child = mDragLayer.getChildAt(i);
            if (child instanceof Folder) {
                return (Folder) child;
            }
        }
        return null;
    }

    public void openFolder(FolderIcon folderIcon) {
        final Folder folder = folderIcon.getFolder();
        FolderInfo info = folder.getInfo();
        // Guards against a second open: either the info's flag or the folder already being
        // attached stops it.
        if (info.opened || folder.getParent() != null) {
            return;
        }
        info.opened = true;
        // The live weather fades out behind the folder; commandCloseFolder fades it back in.
        fadeOutLiveWeather(0);
        folder.m_listenerFolder = mFolderStateListener;
        folder.m_vewParent = mWorkspace;
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(0, 0);
        lp.customPosition = true;
        mDragLayer.addView(folder, lp);
        folder.setupContentDimensions(folder.getItemCount());
        folder.centerAboutIcon();
        // While open, the folder is also a drop target, so icons can be dragged into it.
        mDragController.addDropTarget(folder);
        folder.mFolderAddIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                folder.onClickAddIcon();
            }
        });
        folder.openFolder(true);
    }

    public void closeFolder(boolean animate) {
        Folder folder = getOpenFolder();
        if (folder != null) {
            FolderInfo info = folder.getInfo();
            info.opened = false;
            BaseFolderIcon icon = folder.getFolderIcon();
            // The icon's title is refreshed from its info as the folder closes.
            if (icon instanceof FolderIcon) {
                ((FolderIcon) icon).updateTitle();
            }
            folder.closeFolder(animate);
        }
    }

    /**
     * The folder finished closing (Folder.onCloseComplete): the live weather shows again.
     */
    public void commandCloseFolder() {
        fadeInLiveWeather(0);
    }

    /**
     * A folder was removed (empty, or dropped on the delete zone).
     */
    public void removeFolder(FolderInfo folder) {
        mFolders.remove(folder.getId());
        // A dock folder also leaves the dock's records; page folders only leave mFolders.
        if (folder.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            mDockBar.removeFolderInfo(folder);
        }
    }

    public void openAppsFolder(AppsFolderIcon folderIcon) {
        final AppsFolder folder = folderIcon.getFolder();
        AppsFolderInfo info = folder.getInfo();
        // Mirrors openFolder with the main menu as parent; the main menu is marked in transition
        // and the live weather is left as it is.
        if (info.opened || folder.getParent() != null) {
            return;
        }
        info.opened = true;
        folder.m_listenerFolder = mFolderStateListener;
        folder.m_vewParent = mMainMenu;
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(0, 0);
        lp.customPosition = true;
        mDragLayer.addView(folder, lp);
        folder.setupContentDimensions(folder.getItemCount());
        folder.centerAboutIcon();
        mDragController.addDropTarget(folder);
        folder.mFolderEditIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                folder.onClickAddIcon();
            }
        });
        mMainMenu.setInTransition(true);
        folder.openFolder(true);
    }

    public void closeAppsFolder(boolean animate) {
        // The open apps folder is found through the main menu; with no main menu there is nothing
        // to close.
        AppsFolder folder = mMainMenu != null ? mMainMenu.getOpenAppsFolder() : null;
        if (folder != null) {
            folder.getInfo().opened = false;
            folder.closeFolder(animate);
        }
    }

    /**
     * The blurred, darkened copy of the screen behind an open folder or dialog.
     */
    private void showBlurBg() {
        View behind = isAllAppsCustomizeOpen() ? mAllApps2D : mWorkspace;
        // A view not yet laid out (size 0) gives no snapshot and no blur.
        if (behind.getWidth() <= 0 || behind.getHeight() <= 0) {
            return;
        }
        // A full-size ARGB_8888 copy of whatever is behind: the main menu when it is open,
        // otherwise the workspace.
        Bitmap shot = Bitmap.createBitmap(behind.getWidth(), behind.getHeight(), Bitmap.Config.ARGB_8888);
        behind.draw(new android.graphics.Canvas(shot));
        mBlurBg.setBlurImageBitmap(shot);
        mBlurBg.setAlpha(0f);
        mBlurBg.setVisibility(View.VISIBLE);
        // setListener(null) drops the end listener an earlier animated hide left on this animator,
        // which would otherwise hide the view when this fade-in ends.
        mBlurBg.animate().alpha(1f).setDuration(200).setListener(null).start();
    }

    public void hideBlurBg(boolean animate) {
        if (mBlurBg.getVisibility() != View.VISIBLE) {
            return;
        }
        // Animated: fades out over 200 ms, then hides and releases the bitmap. Immediate: cancels
        // any running fade first, then does the same at once.
        if (animate) {
            mBlurBg.animate().alpha(0f).setDuration(200).setListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    mBlurBg.setVisibility(View.GONE);
                    mBlurBg.setBlurImageBitmap(null);
                }
            }).start();
        } else {
            mBlurBg.animate().cancel();
            mBlurBg.setVisibility(View.GONE);
            mBlurBg.setBlurImageBitmap(null);
        }
    }

    /**
     * The hide-apps dialog opens (true: the screen behind blurs) or closes.
     */
    public void doAnimForHideAppDialog(boolean show) {
        if (show) {
            showBlurBg();
        } else {
            hideBlurBg(true);
        }
    }

    // ---------------------------------------------------------------- main menu

    public void showAllApps(boolean animated) {
        // Only acts from the workspace state; a folder and the toggle bar are closed first.
        if (mState != State.WORKSPACE || mMainMenu == null) {
            return;
        }
        closeFolder(false);
        hideToggleBar();
        mState = State.APPS_CUSTOMIZE;
        mMainMenu.setInTransition(true);
        mAllApps2D.setVisibility(View.VISIBLE);
        mAllApps2D.onEnterBackgoundStart();
        mMainmenuSwitchLayout.showTabOfAll();
        mMainMenuIOEffectController.doScreenScrolled(MainMenuIOEffectController.TO_NORMAL_MAINMENU, animated);
        // Without animation the effect controller is not left to finish the switch, so zoomed(1)
        // sets the final visibilities at once.
        if (!animated) {
            zoomed(1f);
        }
        mMainMenu.setInTransition(false);
    }

    public void showWorkspace(boolean animated) {
        if (mState == State.WORKSPACE) {
            return;
        }
        // From page preview, hidePreviewView alone returns to the workspace.
        if (mState == State.PREVIEW) {
            hidePreviewView();
            return;
        }
        closeAppsFolder(false);
        // A running tidy-up ends without animation before the main menu leaves.
        if (DragLayer.sTidyUping) {
            mMainMenu.endTidyUp(false);
        }
        mState = State.WORKSPACE;
        mAllApps2D.onLeaveBackgroundStart();
        mWorkspace.setVisibility(View.VISIBLE);
        mMainMenuIOEffectController.doScreenScrolled(MainMenuIOEffectController.TO_NORMAL_WORKSPACE, animated);
        if (!animated) {
            zoomed(0f);
        }
        mWorkspace.showScrollingIndicator(true);
    }

    public void hideMainMenu() {
        showWorkspace(false);
    }

    /**
     * A transition to the main menu (1) or the workspace (0) starts.
     */
    public void beginZoomed(int toMainMenu) {
        // 0 shows the workspace at the start of the transition; any other value shows the main
        // menu.
        if (toMainMenu == 0) {
            mWorkspace.setVisibility(View.VISIBLE);
        } else {
            mAllApps2D.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A transition ended: 1 the main menu covers the screen, 0 the workspace is back.
     */
    public void zoomed(float amount) {
        // Values strictly between 0 and 1 change nothing; only the two ends set the final state.
        if (amount >= 1f) {
            mAllApps2D.setVisibility(View.VISIBLE);
            mAllApps2D.setAlpha(1f);
            mMainMenu.setAlpha(1f);
            mWorkspace.setVisibility(View.INVISIBLE);
            mDockBar.setVisibility(View.INVISIBLE);
        } else if (amount <= 0f) {
            mAllApps2D.setVisibility(View.INVISIBLE);
            mWorkspace.setVisibility(View.VISIBLE);
            mWorkspace.setAlpha(1f);
            mWorkspace.setScaleX(1f);
            mWorkspace.setScaleY(1f);
            mDockBar.setVisibility(View.VISIBLE);
        }
    }

    public void stopMainMenuIOTransition() {
        mMainMenuIOEffectController.stopEffect();
    }

    public void showAllAppsInMainmenu(boolean animate) {
        setMainMenuTabState(TAB_ALL);
        mAllApps2D.showAllAppsWithAnimation(animate);
    }

    public void showRegularAppsInMainmenu(boolean animate) {
        setMainMenuTabState(TAB_REGULAR);
        mAllApps2D.showRegularAppsWithAnimation(animate);
    }

    public void showDownloadAppsInMainmenu(boolean animate) {
        setMainMenuTabState(TAB_DOWNLOAD);
        mAllApps2D.showDownloadAppsWithAnimation(animate);
    }

    public void endTidyUp() {
        mMainMenu.endTidyUp();
    }

    /**
     * A main menu item dragged onto the "to home" bar: the main menu closes and the drag goes on
     * over the home screen, which shrinks a little.
     */
    public void enterNormalDragMode(DragSource source, DropTarget.DragObject dragObject) {
        // Only from the main menu. The state becomes WORKSPACE and the pages shrink into
        // spring-loaded mode while the drag goes on.
        if (mState != State.APPS_CUSTOMIZE) {
            return;
        }
        if (DragLayer.sTidyUping) {
            mMainMenu.endTidyUp(false, false);
        }
        mState = State.WORKSPACE;
        mAllApps2D.onLeaveBackgroundStart();
        mMainMenuIOEffectController.doScreenScrolled(MainMenuIOEffectController.TO_MINI_WORKSPACE, true);
        zoomed(0f);
        mWorkspace.changeState(PagedView.State.SPRING_LOADED, true);
        // The workspace again scrolls its pages under the drag.
        mDragController.setDragScoller(mWorkspace);
    }

    /**
     * The drag that came from the main menu ended: the home screen is normal again.
     *
     * @return whether it was in the spring loaded state
     */
    public boolean exitSpringLoadedDragMode(boolean success) {
        // Returns to the normal state only when the workspace is spring loaded and reports whether
        // it was.
        if (mWorkspace.isSpringLoaded()) {
            mWorkspace.changeState(PagedView.State.NORMAL, true);
            return true;
        }
        return false;
    }

    /**
     * The main menu's scroll mode ends (after its transition settles).
     */
    public void exitMainMenuSpringLoadedModeDelayed(boolean success) {
        // The check runs again 300 ms later, so nothing happens if the main menu left scroll mode
        // meanwhile.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (mMainMenu.isSpringLoaded()) {
                    mMainMenu.exitScrollMode();
                }
            }
        }, 300);
    }

    public void resetSeekBarMode() {
        // Leaves scroll mode only when the main menu is in its seek bar mode.
        if (mMainMenu.isInSeekbarMode()) {
            mMainMenu.exitScrollMode();
        }
    }

    // ---------------------------------------------------------------- pages

    /**
     * The current page changed (or pages were added / removed): the dock follows (private pages
     * show the expand bar's dock instead) and the status bar hides on private pages.
     */
    public void onScreenChange() {
        boolean privatePage = mWorkspace.isCurrentPrivatePage();
        if (privatePage) {
            CellLayout layout = mWorkspace.getCurrentDropLayout();
            String name = null;
            // The page name is the package of the widget in the first child of the page; a page
            // whose first child is not a widget host registers null, which changes nothing.
            if (layout != null && layout.getChildCount() > 0 && layout.getChildAt(0) instanceof AppWidgetHostView) {
                AppWidgetProviderInfo info = ((AppWidgetHostView) layout.getChildAt(0)).getAppWidgetInfo();
                name = info != null ? info.provider.getPackageName() : null;
            }
            mExpandBarManager.register(name);
            hideStatusBar();
        } else {
            mExpandBarManager.unregister();
            // Leaving a private page hides its expand bar too.
            if (isExpandBarVisible()) {
                doExpandAnimation(false);
            }
            showStatusBar();
        }
        // The docks are swapped only in the workspace state. The drag layer background is fully
        // opaque on a private page in the normal state and transparent otherwise.
        if (isInWorkspace()) {
            mDockBar.setVisibility(privatePage ? View.INVISIBLE : View.VISIBLE);
            mPrivatePageDockBar.setVisibility(privatePage ? View.VISIBLE : View.GONE);
            mDragLayer.setDragLayerBgAlpha(true, privatePage && mWorkspace.isNormal() ? 1f : 0f);
        }
    }

    public boolean isPrivatepageAdded(String packageName) {
        // True when any page reports the package's private page as added.
        for (int i = 0; i < mWorkspace.getChildCount(); i++) {
            if (((CellLayout) mWorkspace.getChildAt(i)).isPrivatepageAdded(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void showPreviewView() {
        // Only from a loaded workspace; a folder and the toggle bar close first.
        if (mState != State.WORKSPACE || isWorkspaceLoading()) {
            return;
        }
        closeFolder(false);
        hideToggleBar();
        mState = State.PREVIEW;
        mWorkspace.setVisibility(View.INVISIBLE);
        mDockBar.setVisibility(View.INVISIBLE);
        mPreviewView.show();
    }

    public void hidePreviewView() {
        if (mState != State.PREVIEW) {
            return;
        }
        mPreviewView.hide();
        mState = State.WORKSPACE;
        // The dock is made visible first, then onScreenChange hides it again if the current page
        // is private.
        mWorkspace.setVisibility(View.VISIBLE);
        mDockBar.setVisibility(View.VISIBLE);
        onScreenChange();
    }

    // ---------------------------------------------------------------- toggle bar

    /**
     * Opens the toggle bar with the tab (widgets, wallpapers, themes ...).
     */
    public void showToggleBar(Tog_title title) {
        // The fade-in and open run only when the bar is hidden. The tab is always set, so calling
        // this while the bar is open just switches tabs.
        if (mToggleContainer.getVisibility() != View.VISIBLE) {
            mToggleBarAnimating = true;
            mToggleContainer.setVisibility(View.VISIBLE);
            mWorkspace.changeState(PagedView.State.SMALL, true);
            ObjectAnimator in = ObjectAnimator.ofFloat(mToggleContainer, "alpha", 0f, 1f).setDuration(200);
            in.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    mToggleBarAnimating = false;
                }
            });
            in.start();
            mToggleBar.open();
        }
        mTogTitle.initState(title);
        handleOnClick(title);
    }

    public void hideToggleBar() {
        if (mToggleContainer.getVisibility() == View.VISIBLE) {
            mToggleBar.close();
            mToggleContainer.setVisibility(View.GONE);
            mWorkspace.clearAppWidgetAnimation();
            // The workspace goes back to normal only when it is in another state.
            if (mWorkspace.mState != PagedView.State.NORMAL) {
                mWorkspace.changeState(PagedView.State.NORMAL, true);
            }
        }
    }

    public boolean isToggleVisible() {
        return mToggleContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isToggleBarAnimation() {
        return mToggleBarAnimating;
    }

    /**
     * A tab of the toggle bar was chosen: its items show in the bar.
     */
    public void handleOnClick(Tog_title title) {
        mToggle_State = title;
        // Every call builds a new adapter for the tab, so its content is read afresh.
        switch (title) {
        case WIDGET:
            mToggleBar.changeAdapter(new WidgetPreviewSelector(this).getAdapter(), true);
            break;
        case WALLPAPER:
            mToggleBar.changeAdapter(new WallpaperPreviewSelector(this).getAdapter(), true);
            break;
        case THEME:
            mToggleBar.changeAdapter(new ThemePreviewAdapter(this), true);
            break;
        case EFFECT:
            mToggleBar.changeAdapter(new EffectPreviewSelector(this).getAdapter(), true);
            break;
        case OLAB:
            mToggleBar.changeAdapter(new OLabPreviewAdapter(this), true);
            break;
        case LIVEWEATHER:
            mToggleBar.changeAdapter(new LiveWeatherPreviewAdapter(this), true);
            break;
        case PRIVATE:
            mToggleBar.changeAdapter(new PrivatePagePreviewAdapter(this), true);
            break;
        default:
            break;
        }
    }

    public void showSetThemeDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.theme_apply_hint)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    // ---------------------------------------------------------------- menu entries

    private void startActivityByName(String className) {
        Intent intent = new Intent();
        // setClassName with this context looks the class up in this app's package; a class that is
        // not there ends in the not-found toast.
        intent.setClassName(this, className);
        startActivitySafely(intent, className);
    }

    public void menuThemeClick() {
        startActivityByName("com.nearme.themespace.activities.ThemeActivity");
    }

    public void menuWallpaperClick() {
        showToggleBar(Tog_title.WALLPAPER);
    }

    public void menuWidgetClick() {
        showToggleBar(Tog_title.WIDGET);
    }

    public void menuScreenManageClick() {
        showPreviewView();
    }

    public void menuLauncherSettingClick() {
        startActivityByName("com.nearme.launcher.settings.SettingActivity");
    }

    public void menuSystemSettingClick() {
        startActivitySafely(new Intent(android.provider.Settings.ACTION_SETTINGS), null);
    }

    // ---------------------------------------------------------------- widgets

    /**
     * Cells (spanX, spanY) a widget takes on a page, from its minimal size.
     */
    public int[] getSpanForWidget(OppoPendingAddWidgetInfo info, int[] spanXY) {
        // Both span methods compute the same cells from the widget's minimal width and height.
        return rectToCell(info.minWidth, info.minHeight, spanXY);
    }

    public int[] getMinSpanForWidget(OppoPendingAddWidgetInfo info, int[] spanXY) {
        return rectToCell(info.minWidth, info.minHeight, spanXY);
    }

    private int[] rectToCell(int width, int height, int[] result) {
        int[] span = result != null ? result : new int[2];
        int cellWidth = Math.max(1, sCellWidth);
        int cellHeight = Math.max(1, sCellHeight);
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        // Rounds up and clamps to 1..grid size. With 270x387 cells, 500x100 px gives (500+269)/270
        // = 2 by (100+386)/387 = 1; a size of 0 still gives 1.
        span[0] = Math.max(1, Math.min(strategy.getWorkspaceCountX(), (width + cellWidth - 1) / cellWidth));
        span[1] = Math.max(1, Math.min(strategy.getWorkspaceCountY(), (height + cellHeight - 1) / cellHeight));
        return span;
    }

    public void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, int screen, int[] cell, int[] loc) {
        addAppWidgetFromDrop(info, container, screen, cell, loc, false);
    }

    /**
     * Binds a widget chosen in the toggle bar and puts it on the page (at the cell, or the first
     * place free); when the system asks the user to allow the binding, the widget comes on its
     * answer (onActivityResult).
     */
    public void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, int screen, int[] cell,
            int[] loc, boolean animate) {
        if (info == null || info.componentName == null) {
            return;
        }
        // A new id is allocated for every add; each failure path below gives it back.
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        // When binding is already allowed the widget is added at once. Otherwise the request is
        // remembered and the system asks the user; onActivityResult continues from there.
        if (manager.bindAppWidgetIdIfAllowed(appWidgetId, info.componentName)) {
            AppWidgetProviderInfo provider = manager.getAppWidgetInfo(appWidgetId);
            // The manager may not know the info yet, so the installed providers are searched by
            // component.
            if (provider == null) {
                provider = findProvider(info.componentName);
            }
            completeAddAppWidget(appWidgetId, provider, container, screen, cell);
        } else {
            mPendingAddWidget = info;
            mPendingAddScreen = screen;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName);
            startActivityForResultSafely(intent, REQUEST_BIND_APPWIDGET);
        }
    }

    private AppWidgetProviderInfo findProvider(ComponentName component) {
        // Returns the first installed provider with this component, or null.
        for (AppWidgetProviderInfo provider : AppWidgetManager.getInstance(this).getInstalledProviders()) {
            if (component.equals(provider.provider)) {
                return provider;
            }
        }
        return null;
    }

    private void completeAddAppWidget(int appWidgetId, AppWidgetProviderInfo provider, long container,
            int screen, int[] cell) {
        // The screen is clamped to existing pages: 7 with five pages gives 4, and -1 gives 0. With
        // no pages the layout is null and the id is given back.
        CellLayout layout = (CellLayout) mWorkspace.getChildAt(Math.max(0, Math.min(screen,
                mWorkspace.getChildCount() - 1)));
        if (layout == null || provider == null) {
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        // A widget on a private page always takes a single cell.
        int[] span = layout.isPrivatePage() ? new int[] { 1, 1 }
                : rectToCell(provider.minWidth, provider.minHeight, null);
        int[] target = cell;
        // A missing or occupied target cell falls back to the first free place; with none, an
        // out-of-space toast shows and the id is given back.
        if (target == null || layout.getChildAt(target[0], target[1]) != null) {
            target = new int[2];
            if (!layout.findCellForSpan(target, span[0], span[1])) {
                ToastEx.showToast(this, R.string.out_of_space);
                mAppWidgetHost.deleteAppWidgetId(appWidgetId);
                return;
            }
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(provider.provider);
        info.mAppWidgetId = appWidgetId;
        info.spanX = span[0];
        info.spanY = span[1];
        info.cellX = target[0];
        info.cellY = target[1];
        info.container = container;
        info.screenId = layout.getScreenId();
        // The widget is written to the database before its view is made.
        LauncherModel.addItemToDatabase(this, info, container, layout.getScreenId(), target[0], target[1], false);
        View host = bindAppWidget(info, layout);
        if (host != null) {
            mWorkspace.animateAppWidgetAdded(host);
        }
    }

    /**
     * Shows a bound widget on its page in a LauncherAppWidgetHostView.
     */
    private View bindAppWidget(LauncherAppWidgetInfo info, CellLayout layout) {
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.mAppWidgetId);
        // A widget whose provider cannot be found is not shown, and its info is not added to
        // mAppWidgets.
        if (provider == null) {
            provider = findProvider(info.providerName);
        }
        if (provider == null) {
            return null;
        }
        LauncherAppWidgetHostView hostView = mAppWidgetHost.createHostView(this, info.mAppWidgetId, provider);
        hostView.setTag(info);
        hostView.setOnLongClickListener(this);
        info.hostView = hostView;
        BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(info.cellX, info.cellY,
                Math.max(1, info.spanX), Math.max(1, info.spanY));
        layout.addViewToCellLayout(hostView, -1, info.mId, lp, true);
        mAppWidgets.add(info);
        return hostView;
    }

    public void removeAppWidget(LauncherAppWidgetInfo info) {
        // The host view leaves its parent only when that parent is a ViewGroup; the info is
        // dropped from the list either way.
        if (info.hostView != null && info.hostView.getParent() instanceof ViewGroup) {
            ((ViewGroup) info.hostView.getParent()).removeView(info.hostView);
        }
        mAppWidgets.remove(info);
        info.hostView = null;
    }

    /**
     * A native widget of this app (one-key clean ...) from the toggle bar: its shortcut goes to the
     * current page.
     */
    public void tryAddNativeWidgetToWorkspace(com.nearme.launcher.appwidget.BaseWidgetPreviewItem item,
            boolean animate) {
        // The widget comes from the workspace's current widget info, and only this app's native
        // widgets pass.
        OppoPendingAddWidgetInfo info = mWorkspace.getWidgetInfo();
        if (info == null || !com.nearme.launcher.NativeAppInstance.isNativeWidget(info.componentName)) {
            return;
        }
        CellLayout layout = mWorkspace.getCurrentDropLayout();
        int[] cell = new int[2];
        // A native widget needs one free cell on the current, non-private page.
        if (layout == null || layout.isPrivatePage() || !layout.findCellForSpan(cell, 1, 1)) {
            ToastEx.showToast(this, R.string.out_of_space);
            return;
        }
        com.nearme.launcher.NativeAppInstance instance = new com.nearme.launcher.NativeAppInstance(info.componentName);
        instance.mTitle = com.nearme.launcher.NativeAppInstance.getNativeWidgetComponentTitle(getResources(),
                info.componentName);
        ShortcutInfo shortcut = instance.createWorkspaceItem();
        View view = addItemToPage(shortcut, layout, cell[0], cell[1]);
        if (animate && view != null) {
            mWorkspace.animateAppWidgetAdded(view);
        }
    }

    // ---------------------------------------------------------------- expand bar

    public boolean isExpandBarVisible() {
        return mExpandBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows (true) or hides the expand bar of the current private page.
     */
    public void doExpandAnimation(boolean show) {
        // Showing needs a registered private page; hiding always runs.
        if (show && mExpandBarManager.getCurrExpandBar() == null) {
            return;
        }
        // Made visible even for hiding so the fade-out can be seen; the end listener then sets it
        // to GONE.
        mExpandBar.setVisibility(View.VISIBLE);
        float from = show ? 0f : 1f;
        float to = show ? 1f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mExpandBar, "alpha", from, to).setDuration(200);
        if (!show) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    mExpandBar.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }

    /**
     * The picker of apps for slot index of the expand bar of the private page.
     */
    public void createExpandBarFolder(String pageName, int index) {
        // Any picker already open is removed first, so at most one is shown.
        removeExpandbarFolder();
        mExpandBarFolder = ExpandBarFolder.fromXml(this);
        mExpandBarFolder.setExpandbarInfo(pageName, index);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(0, 0);
        lp.customPosition = true;
        mDragLayer.addView(mExpandBarFolder, lp);
        mExpandBarFolder.setupContentDimensions(0);
        mExpandBarFolder.centerAboutIcon();
    }

    public void removeExpandbarFolder() {
        // Recycled and detached, then the field is cleared so isExpandbarFolderShowing turns
        // false.
        if (mExpandBarFolder != null) {
            mExpandBarFolder.recycle();
            mDragLayer.removeView(mExpandBarFolder);
            mExpandBarFolder = null;
        }
    }

    public boolean isExpandbarFolderShowing() {
        return mExpandBarFolder != null && mExpandBarFolder.getParent() != null;
    }

    // ---------------------------------------------------------------- window

    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showStatusBar() {
        // The status bar comes back unless the workspace is showing a private page.
        if (!mWorkspace.isCurrentPrivatePage() || !isInWorkspace()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Whether the system wallpaper shows behind the window (false: the drag layer draws its copy).
     */
    public void updateWallpaperVisibility(boolean visible) {
        Window window = getWindow();
        // Adds or clears the window flag that lets the system wallpaper show through.
        if (visible) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        }
    }

    // ---------------------------------------------------------------- live weather

    /**
     * Takes the live weather view (the weather chosen in the toggle bar) into the home screen.
     */
    public void setWeatherView() {
        // Installs the scene for the saved type and makes the view fully opaque.
        setWeatherScene(Setting.getWeatherType());
        mWeatherView.setVisibility(View.VISIBLE);
        mWeatherView.setAlpha(1f);
        misQuitMiniMode = true;
    }

    public void openRealWeather() {
        mWeatherView.setVisibility(View.VISIBLE);
        fadeInLiveWeather(0);
    }

    public void closeRealWeather() {
        fadeOutLiveWeather(0);
    }

    public void removeWeatherWithAnim(boolean animate) {
        // Animated: fades out over 300 ms, then hides the view and empties the scene. Otherwise
        // any running animation is cancelled and the same happens at once.
        if (animate) {
            mWeatherView.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                public void run() {
                    mWeatherView.setVisibility(View.GONE);
                    setWeatherScene(Setting.LIVE_WEATHER_TYPE_NONE);
                }
            }).start();
        } else {
            mWeatherView.animate().cancel();
            mWeatherView.setVisibility(View.GONE);
            setWeatherScene(Setting.LIVE_WEATHER_TYPE_NONE);
        }
    }

    /**
     * Puts the GL scene of the live weather type (rain and fog have one) into weather_view in place
     * of the one there, with this launcher as the scene's icon callback.
     */
    private void setWeatherScene(int type) {
        ((ViewGroup) mWeatherView).removeAllViews();
        // Types other than rain and fog leave weather_view empty.
        com.oppo.liveweather.LiveWeatherGLView scene = type == Setting.LIVE_WEATHER_TYPE_RAIN
                ? new com.oppo.liveweather.GLRainFallView(this)
                : type == Setting.LIVE_WEATHER_TYPE_FOG ? new com.oppo.liveweather.GLFogView(this) : null;
        if (scene != null) {
            scene.setIconCallBack(this);
            ((ViewGroup) mWeatherView).addView(scene);
        }
    }

    /** The shortcut and folder icons of the current page, in weather_view's (the drag layer's) coordinates. */
    public ArrayList<Rect> getIconRects() {
        // Widgets are left out; with no current page the list is empty.
        ArrayList<Rect> rects = new ArrayList<Rect>();
        CellLayout page = mWorkspace.getCurrentDropLayout();
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof BubbleTextView || child instanceof BaseFolderIcon) {
                Rect rect = new Rect();
                mDragLayer.getDescendantRectRelativeToSelf(child, rect);
                rects.add(rect);
            }
        }
        return rects;
    }

    public int[] getEdgeForPos(int x, int y) {
        for (Rect rect : getIconRects()) {
            if (rect.contains(x, y)) {
                // Distances from the point to the left, top, right and bottom edges of the first
                // icon that contains it. A rect (100,200,244,344) and point (150,260) give [50,
                // 60, 94, 84]; a point on no icon gives null.
                return new int[] { x - rect.left, y - rect.top, rect.right - x, rect.bottom - y };
            }
        }
        return null;
    }

    public boolean isIconOnDrag() {
        return mDragController.isDragging();
    }

    public boolean isToggleBarOpen() {
        return isToggleVisible();
    }

    public boolean isSteadyState() {
        // True only on a normal workspace page with no state switch running.
        return mState == State.WORKSPACE && mWorkspace.isNormal() && !mWorkspace.isSwitchingState();
    }

    public boolean isInScrollState() {
        return mWorkspace.isPageMoving();
    }

    public boolean isCurrentPrivatePage() {
        return mWorkspace.isCurrentPrivatePage();
    }

    public int getIconNum() {
        return getIconRects().size();
    }

    public void fadeOutLiveWeather(int delay) {
        // Only alpha changes, and the view stays VISIBLE, so fadeInLiveWeather can bring it back.
        if (mWeatherView.getVisibility() == View.VISIBLE) {
            mWeatherView.animate().alpha(0f).setStartDelay(delay).setDuration(200).start();
        }
    }

    public void fadeInLiveWeather(int delay) {
        // Does nothing while an icon is being dragged or while the view is hidden.
        if (mWeatherView.getVisibility() == View.VISIBLE && !mWeatherIconOnDrag) {
            mWeatherView.animate().alpha(1f).setStartDelay(delay).setDuration(200).start();
        }
    }

    public void fadeInLiveWeatherDelay(int delay) {
        fadeInLiveWeather(delay);
    }

    /**
     * While an icon is dragged the live weather stays faded out.
     */
    public void setWeatherIsIconOnDrag(boolean onDrag) {
        // Clearing the flag does not fade the weather back in; a later fadeInLiveWeather call does
        // that.
        mWeatherIconOnDrag = onDrag;
        if (onDrag) {
            fadeOutLiveWeather(0);
        }
    }
}
