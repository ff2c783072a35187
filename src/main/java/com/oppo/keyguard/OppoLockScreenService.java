/*
 * Hosts a subclass-supplied lock-screen view inside a full-screen system window and shows or hides
 * it on request. onCreate builds the window parameters, adds an initially gone MyFrameLayout host
 * to the WindowManager, binds a manager service and registers a broadcast receiver. The Binder
 * stub, onStart, the receiver and keyguardDone all post messages to one Handler, which dispatches
 * to the show, hide, screen and wallpaper handlers only while bInit is set. show and hide attach
 * or detach the subclass view, report hides to the manager service and call the onResume and
 * onPause hooks, so a subclass must call setContentView after super.onCreate and before any show
 * is handled.
 */
package com.oppo.keyguard;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.oppo.individuationsettings.unlocker.ILockScreenManager;

import java.io.File;

/**
 * Subclasses supply the view through setContentView and may override the empty hooks onResume,
 * onPause, onConfigurationChanged, onScreenTurnedOn, onScreenTurnedOff, onKeyDown and onKeyUp; the
 * key hooks are reached through the KeyPressListener registered on the host layout.
 */
public abstract class OppoLockScreenService extends Service implements MyFrameLayout.KeyPressListener {

    private static final boolean DEBUG = false;
    private static final boolean DEBUG_WALLPAPER = true;
    private static final String TAG = "OppoLockScreenService";
    private static final String VERSION_NAME = "00018";
    public static final int ANDROID_40_SDK_VERSION_NUM = 15;
    public static final int ANDROID_41_SDK_VERSION_NUM = 16;
    public static final int ANDROID_42_SDK_VERSION_NUM = 17;

    private static final String OPPO_LOCKSCREEN_MGR_SERVICE_NAME = "com.oppo.keyguard.LockScreenManagerService";

    /**
     * Compared in onStart against the whole flags word of the start intent by exact equality, so
     * an intent carrying any extra flag bit does not trigger a show.
     */
    private static final int SHOWLOCKSCREEN_FLAG = 0x00001111;
    /**
     * Milliseconds, used as the window's userActivityTimeout for SDK 17 and any SDK level other
     * than 15 or 16.
     */
    private static final int SCREEN_TIMEOUT_INTERVAL = 10000;

    /**
     * Window types chosen by SDK level when the platform checks pass; any of them is replaced by
     * the KEYGUARD_TYPE system setting when that setting exists.
     */
    private static final int TYPE_APK_LOCKSCREEN_ANDROID_40 = 2024;
    private static final int TYPE_APK_LOCKSCREEN_ANDROID_41 = 2026;
    private static final int TYPE_APK_LOCKSCREEN_ANDROID_42 = 2200;
    /**
     * Default passed when reading KEYGUARD_TYPE, so getting this value back means the setting is
     * absent and the computed type is kept.
     */
    private static final int TYPE_APK_LOCKSCREEN_ANDROID_INVALID = -1;

    /**
     * The first two keys are looked up as system feature names through PackageManager; the third
     * is read as a boolean system property defaulting to false.
     */
    private static final String PROPERTY_KEY_OPPO_DEV = "oppo.sw.solution.device";
    private static final String PROPERTY_KEY_OPPO_ROM = "oppo.sw.solution.rom";
    private static final String PROPERTY_KEY_OPPO_PDT = "persist.oppo.opporom";
    // About Wallpaper for keyguard start.

    private static final String WALLPAPER_FILE_NAME = "keyguardwallpaper.png";

    private static final String KEYGUARD_WALLPAPER_CHANGE = "android.intent.action.OPPO_KEGUARD_WALLPAPER_CHANGED";
    private static final String OPPO_RESTORE_DEFAULT_KEYGUARD_WALLPAPER = "android.intent.action.OPPO_RESTORE_DEFAULT_KEYGUARD_WALLPAPER";

    /**
     * Message codes handled by mHandler; every one of them is dropped while bInit is false rather
     * than queued for later.
     */
    private static final int MSG_SHOW_KEYGUARD = 1;
    private static final int MSG_HIDE_KEYGUARD = 2;
    private static final int MSG_CONFIGURATION_CHANGED = 3;
    private static final int MSG_BINDER_LOCKSCREEN_SERVICE = 4;
    private static final int MSG_SCREEN_ON = 5;
    private static final int MSG_SCREEN_OFF = 6;
    private static final int MSG_NOTIFY_SCREEN_ON = 7;
    private static final int MSG_NOTIFY_SCREEN_OFF = 8;
    private static final int MSG_KEGUARD_WALLPAPER_CHANGE = 9;

    private static final int ANIMATION_LOCKSCREEN = 16975933;
    private static final int OPPO_ROM_ANIMATION_LOCKSCREEN = 0x0c030045;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private MyFrameLayout mLockScreenHost;
    private View mLockScreenView;
    private ILockScreenManager mILockScreenMgr;
    private PowerManager mPM;
    /**
     * Partial wake lock held only across the window work inside show; it is not reference counted,
     * so a single release frees it however many times it was acquired.
     */
    private PowerManager.WakeLock mShowApkLock;
    /**
     * Stays null unless the platform branch in onCreate creates it; when set, the content view is
     * attached with it at bottom gravity and showWithStatusBar resizes it.
     */
    private FrameLayout.LayoutParams mLockViewLayoutParam = null;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mStatusBarHeight = 0;
    // About set wallpaper for keyguard start.
    private boolean mIsWallpaperChangeable = true;
    /**
     * Set when setKeyguardWallpaper finds the wallpaper directory and cleared again if decoding
     * yields no bitmap; while true, setBackground and setBackgroundColor do nothing so a subclass
     * cannot override the file wallpaper.
     */
    private boolean mExsitWallpaperFile = false;
    private Bitmap mWallpaperBmp = null;
    /**
     * Zero means no overlay; any other color is drawn as a layer over the wallpaper image in
     * setWallpaper.
     */
    private int mBackgroundColor = 0;
    private ColorDrawable mBgColorDrawable = new ColorDrawable();

    /**
     * mScreenOn tracks the last screen notification; mScreenOnHandled lets a screen-on
     * notification be skipped when show already ran handleScreenOn since the last screen-off.
     */
    private boolean mScreenOn = false;
    private boolean mScreenOnHandled = false;

    /**
     * With mIsRemoveView true the content view is added on every show and removed on every hide;
     * when false it is attached once, tracked by mIsAddView, and only its visibility changes
     * afterwards.
     */
    private boolean mIsRemoveView = true;
    private boolean mIsAddView = false;

    /**
     * Built when the service object is constructed, so its Looper is that thread's and every show,
     * hide, screen and wallpaper step runs there one at a time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (bInit) {
                switch (msg.what) {
                    case MSG_SHOW_KEYGUARD:
                        handleShow();
                        break;
                    case MSG_HIDE_KEYGUARD:
                        handleHide();
                        break;
                    case MSG_CONFIGURATION_CHANGED:
                        handleConfigurationChanged();
                        break;
                    case MSG_BINDER_LOCKSCREEN_SERVICE:
                        handleBinderLockScreenService();
                        break;
                    case MSG_SCREEN_ON:
                        onScreenTurnedOn();
                        break;
                    case MSG_SCREEN_OFF:
                        onScreenTurnedOff();
                        break;
                    case MSG_NOTIFY_SCREEN_ON:
                        // Screen-on is forwarded once per on/off cycle: show may already have set
                        // mScreenOnHandled, and only handleScreenOff clears it.
                        if (!mScreenOnHandled) {
                            handleScreenOn();
                        }
                        break;
                    case MSG_NOTIFY_SCREEN_OFF:
                        handleScreenOff();
                        break;
                    case MSG_KEGUARD_WALLPAPER_CHANGE:
                        // Any exception from loading or decoding the wallpaper is swallowed so a
                        // bad file cannot break message handling.
                        try {
                            setKeyguardWallpaper();
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Set as the last setup step of onCreate and cleared as the first step of onDestroy, gating
     * both the Handler and the broadcast receiver.
     */
    private boolean bInit = false;

    private boolean mIsShowing = false;
    private boolean mIsMusicCtrlWindowEnabled = true;
    private boolean mIsOppoPlatform = false;
    private boolean mHaveHardwareAccelerate = false;

    private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            // Shutdown actions are registered but deliberately fall through this test, so they
            // produce no message.
            if (bInit
                    && (!strAction.equals("android.intent.action.ACTION_SHUTDOWN_IPO"))
                    && (!strAction.equals(Intent.ACTION_SHUTDOWN))) {
                if (strAction.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CONFIGURATION_CHANGED));
                } else if (Intent.ACTION_SCREEN_ON.equals(strAction)) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SCREEN_ON));
                } else if (Intent.ACTION_SCREEN_OFF.equals(strAction)) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SCREEN_OFF));
                } else if (KEYGUARD_WALLPAPER_CHANGE.equals(strAction)) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_KEGUARD_WALLPAPER_CHANGE));
                }
            }
        }
    };

    /**
     * mILockScreenMgr is non-null only between connect and disconnect; a null value makes
     * showKeyguard and hide bind again and retry later.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            mILockScreenMgr = ILockScreenManager.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName className) {
            mILockScreenMgr = null;

        }
    };

    /**
     * Returned from onBind; its methods run on Binder threads, so each one only posts a message
     * and leaves the view work to mHandler.
     */
    private ILockScreenApk.Stub mBinder = new ILockScreenApk.Stub() {

        @Override
        public void showKeyguard() throws RemoteException {
            // When the manager is not connected yet, a bind is started and the show is retried 200
            // ms later; that retry goes straight to show, so onKeyguardShow is not sent for it.
            if (mILockScreenMgr == null) {
                handleBinderLockScreenService();
                mHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYGUARD, 200);
            } else {
                if (mILockScreenMgr != null) {
                    try {
                        mILockScreenMgr.onKeyguardShow();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_KEYGUARD));
            }
        }

        @Override
        public void hideKeyguard()
        throws RemoteException {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_HIDE_KEYGUARD));
        }

        @Override
        public void notifyScreenTurnedOn()
        throws RemoteException {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_SCREEN_ON));
        }

        @Override
        public void notifyScreenTurnedOff()
        throws RemoteException {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_NOTIFY_SCREEN_OFF));
        }

    };

    /**
     * Build.VERSION.SDK is a string; a value that does not parse as an integer leaves the result
     * at 15.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion = ANDROID_40_SDK_VERSION_NUM;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    /**
     * Example: a 1080x1920 portrait screen with density 3.0 gives a status bar of 75 px, so the
     * view becomes 1080x1845; only the shared layout params change here, and no layout is
     * requested.
     */
    public void showWithStatusBar() {
        if (mLockViewLayoutParam != null) {
            mLockViewLayoutParam.width = mScreenWidth;
            mLockViewLayoutParam.height = mScreenHeight - mStatusBarHeight;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "OppoLockScreenService version number: " + VERSION_NAME);

        mIsOppoPlatform = isOppoPlatform();

        mWindowManager = (WindowManager) getApplicationContext()
                     .getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();

        int sdkVersionNum = getSDKVersionNumber();
        // SDK 15 and 16 keep the default user-activity timeout; 17 and all other levels get 10
        // seconds.
        switch (sdkVersionNum) {
            case ANDROID_40_SDK_VERSION_NUM:
            case ANDROID_41_SDK_VERSION_NUM:
                break;
            case ANDROID_42_SDK_VERSION_NUM:
                mWmParams.userActivityTimeout = SCREEN_TIMEOUT_INTERVAL;
                break;
            default:
                mWmParams.userActivityTimeout = SCREEN_TIMEOUT_INTERVAL;
                break;
        }

        if (mIsOppoPlatform) {
            switch (sdkVersionNum) {
                case ANDROID_40_SDK_VERSION_NUM:
                    mWmParams.type = TYPE_APK_LOCKSCREEN_ANDROID_40;
                    break;
                case ANDROID_41_SDK_VERSION_NUM:
                    mWmParams.type = TYPE_APK_LOCKSCREEN_ANDROID_41;
                    break;
                case ANDROID_42_SDK_VERSION_NUM:
                    mWmParams.type = TYPE_APK_LOCKSCREEN_ANDROID_42;
                    break;
                default:
                    mWmParams.type = TYPE_APK_LOCKSCREEN_ANDROID_40;
                    break;
            }
        } else {
            mWmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // A KEYGUARD_TYPE system setting overrides whichever window type was picked above, on any
        // platform.
        int keyguardType = Settings.System.getInt(getContentResolver(), "KEYGUARD_TYPE",
                        TYPE_APK_LOCKSCREEN_ANDROID_INVALID);

        if (TYPE_APK_LOCKSCREEN_ANDROID_INVALID != keyguardType) {
            mWmParams.type = keyguardType;
        }
        mWmParams.format = 1;

        mWmParams.flags = 71960576;
        // This flag is read only here, so openHardwareAccelerate or closeHardwareAccelerate has
        // effect only when called before super.onCreate.
        if (mHaveHardwareAccelerate) {
            mWmParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        } else {
            mWmParams.flags &= ~WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        }

        // Swapping the larger dimension into the height stores portrait sizes even when created in
        // landscape, e.g. 1920x1080 becomes width 1080 and height 1920.
        if (isOppoRomPlatform() || isOppoDEV()
                   || (sdkVersionNum == ANDROID_42_SDK_VERSION_NUM && mIsOppoPlatform)) {
                mWmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

                int width = getResources().getDisplayMetrics().widthPixels ;
                int height = getResources().getDisplayMetrics().heightPixels;
                if (width > height) {
                    mScreenWidth = height;
                    mScreenHeight = width;
                } else {
                    mScreenWidth = width;
                    mScreenHeight = height;
                }
                // The status bar is taken as 25 dp, converted to pixels with the display density.
                mStatusBarHeight = (int) (25 * getResources().getDisplayMetrics().density);

                mLockViewLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.MATCH_PARENT);
                mLockViewLayoutParam.gravity = Gravity.BOTTOM;
        }
        mWmParams.gravity = Gravity.TOP | Gravity.LEFT;

        mWmParams.x = 0;
        mWmParams.y = 0;
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWmParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // Window animations are set only when the platform checks pass; elsewhere the window keeps
        // the default from the LayoutParams constructor.
        if (mIsOppoPlatform) {
            if (isOppoDEV() || isOppoRomPlatform()) {
                mWmParams.windowAnimations = OPPO_ROM_ANIMATION_LOCKSCREEN;
            } else {
                mWmParams.windowAnimations = ANIMATION_LOCKSCREEN;
            }
        }

        mWmParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        mWmParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;

        mWmParams.setTitle("oppo lockscreen hostview");

        // The host receives key events and forwards them to this service's onKeyDown and onKeyUp.
        mLockScreenHost = new MyFrameLayout(this);
        mLockScreenHost.setKeyPressListener(this);

        // The manager service is bound by an implicit intent carrying only its action name.
        Intent service = new Intent(OPPO_LOCKSCREEN_MGR_SERVICE_NAME);
        bindService(service, mConnection, Context.BIND_AUTO_CREATE);

        IntentFilter localIntentFilter = new IntentFilter();

        localIntentFilter.addAction(Intent.ACTION_SHUTDOWN);
        localIntentFilter.addAction("android.intent.action.ACTION_SHUTDOWN_IPO");
        localIntentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        localIntentFilter.addAction(KEYGUARD_WALLPAPER_CHANGE);

        registerReceiver(mBroadCastReceiver, localIntentFilter);

        // The host window is added once here and removed only in onDestroy; show and hide just
        // toggle visibility and update its layout.
        mWindowManager.addView(mLockScreenHost, mWmParams);

        mLockScreenHost.setVisibility(View.GONE);

        mPM = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mShowApkLock = mPM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "show apk lockscreen");
        mShowApkLock.setReferenceCounted(false);

        // Enabled only after the window, receiver, binding and wake lock exist, because the
        // handlers use all of them.
        bInit = true;

        // Posted after bInit is set, otherwise the Handler would drop this first wallpaper load.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_KEGUARD_WALLPAPER_CHANGE));

    }

    /**
     * Changes only the stored params; the flag reaches the window the next time show calls
     * updateViewLayout.
     */
    public void setShowWallpaer(boolean b) {
        if (mWmParams != null) {
            if (b) {
                mWmParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER;
            } else {
                mWmParams.flags &= (~WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so messages still queued, including a delayed retry hide posts below, are
        // ignored during and after teardown.
        bInit = false;

        // Hides through the same path as a normal hide, which needs the host still attached and
        // the manager still bound.
        hide();

        mWindowManager.removeView(mLockScreenHost);

        unregisterReceiver(mBroadCastReceiver);

        unbindService(mConnection);

        mILockScreenMgr = null;
        mLockScreenHost = null;
        mLockScreenView = null;
        mWindowManager = null;
        mWmParams = null;
        mIsMusicCtrlWindowEnabled = true;
        mIsOppoPlatform = false;
        recycleWallpaper();
        super.onDestroy();
        // Ends the whole process after teardown, so no state survives into a later service
        // instance.
        System.exit(0);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * A start intent whose flags equal SHOWLOCKSCREEN_FLAG shows the lock screen; a null intent
     * yields -1 and is ignored.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        int flag = -1;
        if (intent != null) {
            flag = intent.getFlags();
        }
        if (flag == SHOWLOCKSCREEN_FLAG) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_KEYGUARD));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding to the manager is requested only when it is not connected and no bind message is
        // already pending, so repeated onBind calls do not queue duplicates.
        if (mILockScreenMgr == null && !mHandler.hasMessages(MSG_BINDER_LOCKSCREEN_SERVICE)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_BINDER_LOCKSCREEN_SERVICE));
        }
        return mBinder;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onConfigurationChanged() {
    }

    /**
     * Inflating with a null root means the layout's root layout_* attributes are not applied; the
     * view is sized by mLockViewLayoutParam or the host's defaults instead.
     */
    public void setContentView(int layoutResID) {
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);

        setContentView(contentView);
    }

    /**
     * Only stores the view; it is attached to the host by show, which expects this to have been
     * called.
     */
    public void setContentView(View view) {
        if (mLockScreenHost == null) {
            throw new IllegalStateException("Please call super.oncreate() firstly!!!");
        }

        mLockScreenView = view;
    }

    /**
     * Returns null until setContentView has run, or when the id is not in the content view.
     */
    public View findViewById(int id) {
        View returnView = null;

        if (mLockScreenView != null) {
            returnView = mLockScreenView.findViewById(id);
        }

        return returnView;
    }

    /**
     * LayerDrawable draws later layers on top, so a non-zero mBackgroundColor is painted over the
     * wallpaper image; with a zero color the image is used alone.
     */
    private void setWallpaper(Drawable bgDrawable) {
        if (mLockScreenHost == null) {
            if (DEBUG_WALLPAPER) {
                Log.d(TAG, "setWallpaper mLockScreenHost = null");
            }
        } else {
            if (mBackgroundColor == 0) {
                mLockScreenHost.setBackground(bgDrawable);
            } else {
                mBgColorDrawable.setColor(mBackgroundColor);
                Drawable[] layers = new Drawable[] {bgDrawable, mBgColorDrawable};
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                mLockScreenHost.setBackground(layerDrawable);
            }
        }
    }

    /**
     * Ignored while a wallpaper file is in use, so the file wallpaper keeps priority over resource
     * backgrounds.
     */
    public void setBackground(int layoutResID) {
        if (!mExsitWallpaperFile) {
            if (mLockScreenHost == null) {
                throw new IllegalStateException("Please call super.oncreate() firstly!!!");
            }

            mLockScreenHost.setBackgroundResource(layoutResID);
        }
    }

    /**
     * Takes effect only on the next setWallpaper call, for example the next wallpaper-change
     * broadcast.
     */
    public void setWallpaperColor(int color) {
        mBackgroundColor = color;

    }

    public void setBackgroundColor(int color) {
        if (!mExsitWallpaperFile) {
            if (mLockScreenHost == null) {
                throw new IllegalStateException("Please call super.oncreate() firstly!!!");
            }

            mLockScreenHost.setBackgroundColor(color);
        }
    }

    /**
     * Applied to the window at once, unlike setShowWallpaer, because updateViewLayout is called
     * here.
     */
    public void setWindowAnimations(int animationId) {
        if (mWmParams != null && mLockScreenHost != null) {
            mWmParams.windowAnimations = animationId;
            mWindowManager.updateViewLayout(mLockScreenHost, mWmParams);
        }
    }

    /**
     * Posts a hide instead of hiding directly, so a subclass can call it from any thread.
     */
    public void keyguardDone() {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_HIDE_KEYGUARD));
    }

    private void setMusicCtrlWindowEnabled(boolean enabled) {
        mIsMusicCtrlWindowEnabled = enabled;
    }

    private void handleConfigurationChanged() {
        onConfigurationChanged();
    }

    public void closeHardwareAccelerate() {
        mHaveHardwareAccelerate = false;
    }

    public void openHardwareAccelerate() {
        mHaveHardwareAccelerate = true;
    }

    private void handleShow() {
        show();
    }

    private void handleHide() {
        hide();
    }

    /**
     * Rebinding is skipped while a manager is connected; an implicit intent by action name is used
     * as in onCreate.
     */
    private void handleBinderLockScreenService() {
        if (mILockScreenMgr == null) {
            Intent service = new Intent(OPPO_LOCKSCREEN_MGR_SERVICE_NAME);
            bindService(service, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The whole body is skipped while already showing, but the screen-on checks below still run on
     * every show request.
     */
    private void show() {
        if (!mIsShowing) {
            mShowApkLock.acquire();
            // In remove mode the view was detached by the last hide, so it is added again on every
            // show.
            if (mIsRemoveView) {
            if (mLockViewLayoutParam != null) {
                mLockScreenHost.addView(mLockScreenView, mLockViewLayoutParam);
            } else {
                mLockScreenHost.addView(mLockScreenView);
            }
            } else {

                // In keep-attached mode the view is added only on the first show and later shows
                // just make it visible again.
                if (!mIsAddView) {
                    if (mLockViewLayoutParam != null) {
                        mLockScreenHost.addView(mLockScreenView, mLockViewLayoutParam);
                    } else {
                        mLockScreenHost.addView(mLockScreenView);
                    }
                    mIsAddView = true;
                }
                mLockScreenView.setVisibility(View.VISIBLE);
                mLockScreenView.requestFocus();
            }

            // STATUS_BAR_DISABLE_HOME | STATUS_BAR_DISABLE_BACK
            int visFlags = 6291456;
            mLockScreenHost.setSystemUiVisibility(visFlags);

            // Pushes any changes to mWmParams, such as the wallpaper flag or the KEYGUARD_TYPE
            // override, to the window before it becomes visible.
            mWindowManager.updateViewLayout(mLockScreenHost, mWmParams);
            mLockScreenHost.setVisibility(View.VISIBLE);
            mLockScreenView.requestFocus();
            mLockScreenHost.setVisibility(View.VISIBLE);
            mIsShowing = true;
            onResume();
            mShowApkLock.release();
        }

        // When the screen is already on, screen-on handling runs here, which sets mScreenOnHandled
        // so a later screen-on notification is skipped.
        if (((PowerManager) getSystemService(POWER_SERVICE)).isScreenOn()) {
            handleScreenOn();
        }


        if (mScreenOn) {
            onScreenTurnedOn();
        }
    }

    /**
     * Nothing happens unless the view is showing; on success the host is hidden before the view is
     * detached or made invisible.
     */
    private void hide() {
        if (mIsShowing) {
            // Without a connected manager the hide is postponed: a bind is started and the hide
            // retried 200 ms later, so the host stays visible until the manager connects.
            if (mILockScreenMgr == null) {
                handleBinderLockScreenService();
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_KEYGUARD, 200);
            } else {
                mLockScreenHost.setVisibility(View.GONE);

                if (mIsRemoveView) {
                    mLockScreenHost.removeView(mLockScreenView);
                } else {
                    mLockScreenView.setVisibility(View.INVISIBLE);
                }
                mIsShowing = false;
                onPause();
                if (mILockScreenMgr != null) {
                    try {
                        mILockScreenMgr.onKeyguardHide();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }


            }
        }
    }
    
    /**
     * True when either system feature is present, otherwise the result of the product property;
     * any exception leaves it false.
     */
    public boolean isOppoPlatform() {
        boolean isOppoPlt = false;
        try {
            isOppoPlt = isOppoRomPlatform() || isOppoDEV();
                    if (!isOppoPlt) {
                        isOppoPlt = isOppoProductPlatform();
                    }
        } catch (Exception e) {

        }
        Log.i(TAG, "isOppoPlatform , isOppoPlt = " + isOppoPlt);
        return isOppoPlt;
    }
    public boolean isOppoProductPlatform() {
        boolean isOppoProductPlt = SystemProperties.getBoolean(PROPERTY_KEY_OPPO_PDT, false);

        Log.i(TAG, "isOppoPlatform , isOppoPlt = " + isOppoProductPlt);
        return isOppoProductPlt;
    }

    /**
     * Looks up a system feature by name; an exception from the PackageManager counts as absent.
     */
    public boolean isOppoRomPlatform() {
        boolean isOppoRomPlt = false;
        try {
            isOppoRomPlt = this.getPackageManager().hasSystemFeature(PROPERTY_KEY_OPPO_ROM);
        } catch (Exception e) {

        }

        return isOppoRomPlt;
    }

    public boolean isOppoDEV() {
        boolean isOppoDev = false;
        try {
            isOppoDev = this.getPackageManager().hasSystemFeature(PROPERTY_KEY_OPPO_DEV);
        } catch (Exception e) {

        }

        return isOppoDev;
    }

    //about wallpaper
    public void fixWallpaper() {
        // Stops later calls to setKeyguardWallpaper; a wallpaper already shown stays on the host.
        mIsWallpaperChangeable = false;
    }

    private void recycleWallpaper() {
        if (null != mWallpaperBmp) {
            mWallpaperBmp.recycle();
            mWallpaperBmp = null;
        }
    }

    /**
     * BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Only broadcasts a restore request; this method does not change the host background.
     */
    private void restoreDefaultWallpaper() {
        Intent intent = new Intent(OPPO_RESTORE_DEFAULT_KEYGUARD_WALLPAPER);
        sendBroadcast(intent);
        if (DEBUG_WALLPAPER) {
            Log.d(TAG, "OppoLockScreenService restoreDefaultWallpaper");
        }
    }

    /**
     * Returns a context for the other package, or null when that package is not installed.
     */
    private Context getKeyguardManagerContext() {
        Context context = null;
        try {
            context = createPackageContext("com.oppo.lockmanager", Context.CONTEXT_IGNORE_SECURITY
                            | Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_RESTRICTED);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
                }
                        return context;
    }

    /**
     * Loads the wallpaper image from the other package's files directory and sets it as the host
     * background, or broadcasts a restore request when no image can be used.
     */
    public void setKeyguardWallpaper() {
        if (DEBUG_WALLPAPER) {
            Log.d(TAG, "setKeyguardWallpaper mIsWallpaperChangeable = " + mIsWallpaperChangeable);
        }
        if (!mIsWallpaperChangeable) {
            return;
        }
        Context context = getKeyguardManagerContext();
        if (context == null) {
            if (DEBUG_WALLPAPER) {
                Log.d(TAG, "setKeyguardWallpaper context = null");
            }
            return;
        } else {
            // The directory lookup only decides whether a file wallpaper is assumed; the image
            // itself is decoded from the package's files directory.
            File file = context.getDir(WALLPAPER_FILE_NAME, Context.MODE_PRIVATE);
            if (file == null) {
                restoreDefaultWallpaper();
                if (DEBUG_WALLPAPER) {
                    Log.d(TAG, "setKeyguardWallpaper file = null");
                }
                mExsitWallpaperFile = false;
            } else {
                mExsitWallpaperFile = true;

                // Recorded before recycling, because recycleWallpaper clears the field and this is
                // later needed to decide whether to clear the host background.
                boolean hadWallpaper = mWallpaperBmp != null;
                recycleWallpaper();

                mWallpaperBmp = getBitmap(context.getFilesDir().getAbsolutePath() + "/" + WALLPAPER_FILE_NAME);
                if (DEBUG_WALLPAPER) {
                    Log.d(TAG, "setKeyguardWallpaper11 mWallpaperBmp = " + mWallpaperBmp);
                }
                if (mWallpaperBmp != null) {
                    BitmapDrawable bd = new BitmapDrawable(mWallpaperBmp);
                    if (DEBUG_WALLPAPER) {
                        Log.d(TAG, "setKeyguardWallpaper mWallpaperBmp = " + mWallpaperBmp);
                        Log.d(TAG, "setKeyguardWallpaper bd = " + bd);
                    }
                    setWallpaper(bd);
                    if (DEBUG_WALLPAPER) {
                        Log.d(TAG, "setKeyguardWallpaper setWallpaper finish");
                    }
                } else {
                    // When no usable image exists, a request to restore the default is broadcast
                    // and any previously shown image is cleared from the host background.
                    restoreDefaultWallpaper();
                    mExsitWallpaperFile = false;
                    if (hadWallpaper && mLockScreenHost != null) {
                        mLockScreenHost.setBackground(null);
                    }
                }
            }
        }
    }

    public void onScreenTurnedOff() {
    }

    public void onScreenTurnedOn() {
    }

    /**
     * Records the screen as on and marks it handled, then forwards to the host layout when it
     * exists.
     */
    public void handleScreenOn() {
        mScreenOn = true;
        mScreenOnHandled = true;
        if (mLockScreenHost != null) {
            mLockScreenHost.handleScreenOn();
        }
    }

    /**
     * Clears both flags so the next screen-on notification is processed again.
     */
    public void handleScreenOff() {
        mScreenOn = false;
        mScreenOnHandled = false;
        if (mLockScreenHost != null) {
            mLockScreenHost.handleScreenOff();
        }
    }

    /**
     * The host layout, which is null after onDestroy.
     */
    public MyFrameLayout getRootView() {
        return mLockScreenHost;
    }

    /**
     * Returning false leaves the key event unconsumed; subclasses override to handle keys.
     */
    @Override
    public boolean onKeyDown(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(KeyEvent event) {
        return false;
    }

    /**
     * Should be chosen before the first show, since it decides whether show adds the view each
     * time or once.
     */
    public void setIsRemoveView(boolean b) {
        mIsRemoveView = b;
    }

    public boolean getIsShowing() {
        return mIsShowing;
    }
}
