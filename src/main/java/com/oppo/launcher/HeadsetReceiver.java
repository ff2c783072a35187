/*
 * Adds a music-page widget screen to the launcher workspace when a wired headset is plugged in,
 * and removes it when the headset is unplugged. onReceive records the plug state in
 * Launcher.mHeadSetPlugged. On insertion it may wake the screen with a wake lock and, under a
 * non-secure keyguard, set FLAG_DISMISS_KEYGUARD on the launcher window and defer the page add
 * until ACTION_USER_PRESENT. addMusicPage sets a shared-preference flag, and removeMusicPage
 * returns early unless that flag is set. Handler message 0 releases the wake lock eight seconds
 * after it is taken, and recycle drops every reference and releases any lock still held.
 */
package com.oppo.launcher;

import android.app.KeyguardManager;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

public class HeadsetReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadsetReceiver";
    public static final boolean DEBUG = false;
    public static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    /**
     * Delay in milliseconds before the posted runnables switch the workspace to the music page.
     */
    private static final int ADD_SCREEN_DELAYED = 50;
    public static final String MUSIC_PAGE_PREF_NAME = "com.oppo.music_page_pref";
    public static final String MUSIC_PAGE_ADDED_BY_HEADSET = "music_page_added_by_headset";
    /**
     * Flipped on every plug broadcast. A broadcast is handled when this becomes true or the
     * microphone value is nonzero. With microphone 0 on every broadcast, the first is handled
     * (flag true), the second skipped (flag false), the third handled, and so on.
     */
    private boolean mRespond = false;// flag of respond headset statue
    private Handler mHandler = null;
    private Launcher mLauncher = null;
    private KeyguardManager mKeyguardManager = null;
    /**
     * True from the moment dismissKeyguard sets FLAG_DISMISS_KEYGUARD until ACTION_USER_PRESENT
     * clears the flag and performs the deferred page add.
     */
    private boolean mKeyguardDismiss = false;
    private Window mWindow = null;
    private PowerManager mPm = null;
    private PowerManager.WakeLock mWakeLock = null;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this receiver.
     */
    public HeadsetReceiver(Launcher context) {
        mLauncher = context;
        mHandler = new MyHandler();
    }

    /**
     * The wake lock is released before its reference is dropped so the screen is not kept on.
     * Other methods dereference mLauncher and mHandler without checks, so they are not meant to
     * run after this.
     */
    public void recycle() {
        if (mHandler != null) {
            mHandler = null;
        }
        if (mLauncher != null) {
            mLauncher = null;
        }
        if (mKeyguardManager != null) {
            mKeyguardManager = null;
        }
        if (mWindow != null) {
            mWindow = null;
        }
        if (mPm != null) {
            mPm = null;
        }
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Brings the workspace in line with the current plug state; the add uses the animated
     * overload, and the remove does nothing unless the preference flag says the page was added
     * here.
     */
    public void init() {
        if (Launcher.mHeadSetPlugged) {
            addMusicPage(mLauncher);
        } else {
            removeMusicPage(mLauncher);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The unlock that dismissKeyguard was waiting for: the pending timed release is cancelled
        // and the lock released now. The window flag is cleared so the launcher stops dismissing
        // the keyguard. The page add deferred on insertion is then run, animated.
        if (Intent.ACTION_USER_PRESENT.equals(action) && mKeyguardDismiss) {
            mKeyguardDismiss = false;
            if (mHandler.hasMessages(0)) {
                mHandler.removeMessages(0);
            }
            if (mWakeLock != null) {
                mWakeLock.release();
                mWakeLock = null;
            }
            if (mWindow != null) {
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.flags &= (~WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                mWindow.setAttributes(params);
            }
            addMusicPage(context, true);
        }
        if (HeadsetReceiver.ACTION_HEADSET_PLUG.equals(action)) {
            int state = -1;
            int microphone = -1;
            boolean isApkKeyguard = false;
            // When the extra is absent, microphone stays -1, which counts as nonzero below, so the
            // broadcast is always handled.
            if (intent.hasExtra("microphone")) {
                microphone = intent.getIntExtra("microphone", 0);
            }
            mRespond = !mRespond;
            if (mRespond || microphone != 0) {
                if (mLauncher != null && mLauncher.getWorkspace() != null) {
                    Workspace workspace = mLauncher.getWorkspace();
                    // Every workspace child is treated as a CellLayout; any open delete dialog is
                    // closed before pages are added or removed.
                    for (int i = 0; i < workspace.getChildCount(); i++) {
                        CellLayout celllayout = (CellLayout) workspace.getChildAt(i);
                        celllayout.closeDelDialog();
                    }
                    // If the extra is missing, state stays -1 and neither the plug-in nor the
                    // plug-out branch runs.
                    if (intent.hasExtra("state")) {
                        state = intent.getIntExtra("state", 0);
                        Log.d(TAG, "state =  " + intent.getIntExtra("state", 0));
                    }
                    // State 1 means plugged in; 0 means unplugged.
                    if (1 == state) {
                        Launcher.mHeadSetPlugged = true;//set headset plug in flag
                        // Keyguard dismissal is only tried when the plain workspace is showing,
                        // not the preview.
                        boolean isInworkSpace = mLauncher.isInWorkspace() && !mLauncher.isInPreviewView();
                        isApkKeyguard = isApkKeyguard(context);
                        if (isInworkSpace) {
                            dismissKeyguard(context);
                            lightUpScreen(context, isApkKeyguard);
                            // If dismissKeyguard has just set mKeyguardDismiss, the add waits for
                            // ACTION_USER_PRESENT; otherwise it happens now, animated only while
                            // the launcher is resuming and no non-secure keyguard is showing.
                            if (!mKeyguardDismiss) {
                                addMusicPage(context, !isApkKeyguard && (mLauncher.isResuming() || mKeyguardDismiss));// if the keyguard is being dismissed, addMusicPage on ACTION_USER_PRESENT instead
                            }
                            invalidatePrivatePage();
                        } else {
                            // Outside the workspace the screen is still woken, but the keyguard is
                            // left alone and the page is added without animation.
                            lightUpScreen(context, false);
                            addMusicPage(context, false);
                        }
                    } else if (0 == state) {
                        Launcher.mHeadSetPlugged = false;//set headset plug out flag
                        removeMusicPage(context);
                        invalidatePrivatePage();
                    }
                }
            }
        }
    }

    private void addMusicPage(Context context) {
        addMusicPage(context, true);
    }

    /**
     * Scans the private-page widget providers for the music-page package and handles the first
     * match, then stops at the final break. If no such page exists yet and loading is done, it
     * appends a private page, drops the widget on the last screen and later snaps there. If the
     * page already exists, it finds it among the trailing private pages and snaps to it. With no
     * matching provider, only the widget animation is cleared.
     */
    private void addMusicPage(Context context, boolean animated) {
        Workspace workspace = null;
        if (mLauncher != null) {
            workspace = mLauncher.getWorkspace();
        }
        workspace.clearAppWidgetAnimation();
        List<PrivatePageAppWidgetProviderInfo> privatePageAppWidgetProvider =
                Utilities.getPrivatePageAppWidgetProviderInfo(mLauncher);
        for (PrivatePageAppWidgetProviderInfo providerInfo : privatePageAppWidgetProvider) {
            AppWidgetProviderInfo appWidgetProviderInfo = providerInfo.mAppWidgetProviderInfo;
            ComponentName provider = appWidgetProviderInfo.provider;
            Log.d(TAG, "appWidgetProviderInfo.provider = " + provider);
            String packageName = provider.getPackageName();
            if (!"com.oppo.widget.musicpage".equals(packageName)) {
                continue;
            }

            PendingAddWidgetInfo pendingAddWidgetInfo = new OppoPendingAddWidgetInfo(appWidgetProviderInfo);
            pendingAddWidgetInfo.mIsPrivateWiget = true;
            if (pendingAddWidgetInfo != null && !mLauncher.isPrivatepageAdded("com.oppo.widget.musicpage")) {
                if (workspace != null) {
                    if (mLauncher.exitSpringLoadedDragMode(false)) {
                        mLauncher.resetSeekBarMode();
                        Log.d(TAG, "addNewPrivatePage exitSpringLoadedDragMode");
                    }
                    // Returning here happens before the preference is written, so an add attempted
                    // during loading leaves no trace.
                    if (mLauncher.isWorkspaceLoading()) {
                        Log.d(TAG, "addMusicPage ---- Launcher is not load finished, return");
                        return;
                    }

                    // Written before the page is built, so a later unplug's removeMusicPage will
                    // find the flag and remove this page.
                    SharedPreferences settings = context.getSharedPreferences(MUSIC_PAGE_PREF_NAME,
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean(MUSIC_PAGE_ADDED_BY_HEADSET, true);
                    editor.commit();
                    workspace.addNewPrivatePage(false);
                    // addNewPrivatePage appends, so the last child is taken as the new page; its
                    // delete marker is turned off.
                    CellLayout celllayout = (CellLayout) workspace.getChildAt(workspace
                            .getChildCount() - 1);
                    celllayout.setDrawDel(false);
                    // The widget is placed on the screen the launcher reports as last, which is
                    // the page just appended.
                    mLauncher.addAppWidgetFromDrop(pendingAddWidgetInfo,
                            LauncherSettings.Favorites.CONTAINER_DESKTOP, mLauncher
                            .getLastWorkspaceScreen(), null, null);
                    mLauncher.onScreenChange();
                    if (mLauncher.isInWorkspace() && !mLauncher.isInPreviewView()) {
                        // The conditions are checked again when the runnable runs, because the
                        // launcher may have paused or opened the preview during the delay. The
                        // animated path snaps over 700 ms; the other jumps at once, sets the
                        // drag-layer background alpha to 1 and hides the live weather with zero
                        // duration.
                        mHandler.postDelayed(new Runnable() {

                            public void run() {
                                Workspace work = null;
                                if (mLauncher != null) {
                                    work = mLauncher.getWorkspace();
                                }
                                if (work != null && mLauncher.isResuming() && !mLauncher.isInPreviewView()) {
                                    mLauncher.closeFolder(true);
                                    if (animated) {
                                        work.snapToPage(work.getChildCount() - 1, 700);
                                    } else {
                                        work.setCurrentPage(work.getChildCount() - 1);//immediately and give 0s Duration
                                        DragLayer dragLayer = mLauncher.getDragLayer();
                                        if (dragLayer != null) {
                                            dragLayer.setDragLayerBgAlpha(false, 1f);
                                        }
                                        mLauncher.fadeOutLiveWeather(0);
                                    }
                                }
                            }
                        }, ADD_SCREEN_DELAYED);
                    }
                } else {
                    return;
                }
            } else {
                if (mLauncher.exitSpringLoadedDragMode(false)) {
                    mLauncher.resetSeekBarMode();
                    Log.d(TAG, "addNewPrivatePage exitSpringLoadedDragMode");
                }
                if (mLauncher.isInWorkspace() && !mLauncher.isInPreviewView()) {
                    // Private pages sit at the end of the workspace, so i counts back from the
                    // last child. With 7 children and 2 private pages, children 6 and then 5 are
                    // checked.
                    for (int i = 0; i < workspace.getPrivatePageCount(); i++) {
                        CellLayout celllayout = (CellLayout) workspace.getChildAt(workspace
                                .getChildCount() - 1 - i);
                        celllayout.closeDelDialog();
                        // A snap is posted only if the music page is not already current; break
                        // then stops the scan.
                        if (celllayout.isPrivatepageAdded("com.oppo.widget.musicpage")
                                && mLauncher.getCurrentWorkspaceScreen() != workspace.getChildCount() - 1 - i) {
                            final int snap = workspace.getChildCount() - 1 - i;
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    Workspace work = null;
                                    if (mLauncher != null) {
                                        work = mLauncher.getWorkspace();
                                    }
                                    if (work != null && mLauncher.isResuming() && !mLauncher.isInPreviewView()) {
                                        mLauncher.closeFolder(true);
                                        if (animated) {
                                            work.snapToPage(snap, 700);
                                        } else {
                                            work.setCurrentPage(work.getChildCount() - 1);//immediately and give 0s Duration
                                            DragLayer dragLayer = mLauncher.getDragLayer();
                                            if (dragLayer != null) {
                                                dragLayer.setDragLayerBgAlpha(false, 1f);
                                            }
                                            mLauncher.fadeOutLiveWeather(0);
                                        }
                                    }
                                }
                            }, ADD_SCREEN_DELAYED);
                            break;
                        }
                        // Reached for each private page that is not a snap target; removes the
                        // expand-bar folder and collapses a visible expand bar.
                        mLauncher.removeExpandbarFolder();
                        if (mLauncher.isExpandBarVisible()) {
                            ExpandBar.DELETE_MODE = false;
                            mLauncher.doExpandAnimation(false);
                        }
                    }
                } else {
                    return;
                }
            }
            break;
        }
    }

    /**
     * Nothing is removed unless the preference flag is set. Children are scanned from the end and
     * the scan stops at the first non-private page, so only the trailing run of private pages is
     * examined. The first music-page screen found is removed and the flag is reset to false.
     */
    private void removeMusicPage(Context context) {
        SharedPreferences settings = context.getSharedPreferences(MUSIC_PAGE_PREF_NAME, Context.MODE_PRIVATE);
        boolean musicPageIsAdded = settings.getBoolean(MUSIC_PAGE_ADDED_BY_HEADSET, false);
        if (!musicPageIsAdded) {
            Log.d(TAG, "removeMusicPage ----- return because musicPage not added by headset!");
            return;
        }
        Workspace workspace = null;
        if (mLauncher != null) {
            workspace = mLauncher.getWorkspace();
        }

        if (workspace != null) {
            for (int i = workspace.getChildCount() - 1; i >= 0; i--) {
                CellLayout cellLayout = (CellLayout) workspace.getChildAt(i);
                if (cellLayout != null && cellLayout.isPrivatePage()) {
                    // The widget host view is expected as the first child of a private page.
                    AppWidgetHostView view = (AppWidgetHostView) cellLayout.getChildAt(0);
                    if (view != null) {
                        AppWidgetProviderInfo appWidgetProviderInfo = view.getAppWidgetInfo();
                        String packageName = appWidgetProviderInfo.provider.getPackageName();
                        if ("com.oppo.widget.musicpage".equals(packageName)) {
                            mLauncher.removeExpandbarFolder();
                            if (mLauncher.isExpandBarVisible()) {
                                ExpandBar.DELETE_MODE = false;
                                mLauncher.doExpandAnimation(false);
                            }
                            mLauncher.closeFolder(true);
                            workspace.removeScreen(i);
                            mLauncher.onScreenChange();
                            DragLayer dragLayer = mLauncher.getDragLayer();
                            if (mLauncher.isInWorkspace() && null != dragLayer) {
                                // After removal the background alpha is 1 if the now-current page
                                // is still a private page in normal state, otherwise 0.
                                boolean hasPrivatePage = workspace.isNormal() && workspace.isPrivatePage(workspace.getCurrentPage());
                                dragLayer.setDragLayerBgAlpha(true, hasPrivatePage ? 1f : 0f);
                            }
                            mLauncher.fadeInLiveWeather(200);
                            if (!workspace.isCurrentPrivatePage()) {
                                workspace.canShowStatusBar();
                            }
                            resetWorkspace(workspace);

                            // save the state to sharedpreffences
                            SharedPreferences settingsAdd = context.getSharedPreferences(MUSIC_PAGE_PREF_NAME, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settingsAdd.edit();
                            editor.putBoolean(HeadsetReceiver.MUSIC_PAGE_ADDED_BY_HEADSET, false);
                            editor.commit();
                            break;
                        }
                    }
                } else if (cellLayout != null) {
                    break;
                }
            }
        }
    }

    private void resetWorkspace(Workspace workspace) {
        workspace.resetWorkspace();
    }

    /**
     * Any earlier lock is released first, so at most one lock is held. FULL_WAKE_LOCK with
     * ACQUIRE_CAUSES_WAKEUP turns the screen on. A pending release is cancelled and rescheduled,
     * so a second plug-in within eight seconds restarts the 8000 ms window.
     */
    private void lightUpScreen(Context context, boolean needKeyguard) {
        if (mPm == null) {
            mPm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        }
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        if (mWakeLock == null) {
            mWakeLock = mPm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, "HeadsetReceiver");
        }
        mWakeLock.acquire();
        if (mHandler.hasMessages(0)) {
            mHandler.removeMessages(0);
        }
        mHandler.sendEmptyMessageDelayed(0, 8000);
    }

    /**
     * True only when a keyguard is restricting input but is not secured, so it can be dismissed
     * without credentials.
     */
    private boolean isApkKeyguard(Context context) {
        if (mKeyguardManager == null) {
            mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        }
        boolean hasKeyguard = mKeyguardManager.inKeyguardRestrictedInputMode();
        boolean isSecure = mKeyguardManager.isKeyguardSecure();
        boolean isApkKeyguard = !isSecure && hasKeyguard;
        return isApkKeyguard;
    }

    /**
     * Only a non-secure keyguard is dismissed; the launcher window is fetched once and cached in
     * mWindow.
     */
    private void dismissKeyguard(Context context) {
        boolean isapkKeyguard = isApkKeyguard(context);
        if (isapkKeyguard) {
            if (mWindow == null) {
                mWindow = mLauncher.getWindow();
            }
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
            mWindow.setAttributes(params);
            mKeyguardDismiss = true;
        }
    }

    /**
     * Runs only on the workspace, outside the preview, while the workspace state is not NORMAL and
     * the launcher is resuming. For the trailing private pages holding the music widget, it turns
     * the delete marker on and redraws only its rectangle.
     */
    private void invalidatePrivatePage() {
        Workspace workspace = mLauncher.getWorkspace();
        if (mLauncher.isInWorkspace() && !mLauncher.isInPreviewView() && PagedView.State.NORMAL != workspace.mState
                && mLauncher.isResuming()) {
            for (int i = 0; i < workspace.getPrivatePageCount(); i++) {
                CellLayout celllayout = (CellLayout) workspace.getChildAt(workspace
                        .getChildCount() - 1 - i);
                if (celllayout.isPrivatepageAdded("com.oppo.widget.musicpage")) {
                    celllayout.setDrawDel(true);
                    celllayout.invalidate(celllayout.getDelRect());
                }
            }

        }
    }

    /**
     * Handles the delayed release scheduled by lightUpScreen. It runs on the looper chosen by the
     * constructor, which is the constructing thread's looper for the no-argument form.
     */
    public class MyHandler extends Handler {
        /**
         * Same value as the what code 0 used by lightUpScreen and onReceive when scheduling and
         * cancelling the release.
         */
        public static final int RELEASE_WAKElOCK = 0;

        public MyHandler() {
        }

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != msg) {
                switch (msg.what) {
                    case RELEASE_WAKElOCK:
                        if (mWakeLock != null) {
                            mWakeLock.release();
                            mWakeLock = null;
                        }
                        break;
                }
            }
        }
    }
}
