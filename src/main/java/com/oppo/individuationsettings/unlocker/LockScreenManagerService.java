/*
 * Runs a replacement lock screen by binding to a lock-screen service in a separate package
 * (ILockScreenApk) and telling it when to show, hide and learn of screen changes. Broadcasts for
 * screen off/on, phone state, package removal and user-present, plus calls from clients bound
 * through ILockScreenManager, become messages on mHandler, which binds, retries and forwards to
 * the remote interface. The chosen lock-screen package and process come from Settings.System and
 * are mirrored in the "shared_file" preferences, which the getters resync on each call. A start
 * with MSG=1 disables the system keyguard when it is not secure and enables showing on screen off;
 * MSG=2 undoes both. A background worker polls the top activity after screen-on so an alarm screen
 * can hide the lock screen.
 */
package com.oppo.individuationsettings.unlocker;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.CallManager;
import com.nearme.launcher.R;
import com.oppo.keyguard.ILockScreenApk;
import com.oppo.launcher.settings.Setting;

import java.util.List;

public class LockScreenManagerService extends Service {

	private static final boolean DEBUG = false;

	private static final String TAG = "NearMeLockScreenManagerServiceAPK";

	/**
	 * An intent is treated as a show request only when its whole getFlags() word equals this
	 * value, so an intent carrying any extra flag bit is not matched in onStart or onBind.
	 */
	public static final int BINDER_LOCKSCREEN_APK_FLAG = 0x1111;

	private static final int SHOWLOCKSCREEN_FLAG = 0x1111;

	/**
	 * This action and ACTION_UNBIND_SERVICE take the same path: the SERVICE_NAME extra is used as
	 * the action of the service that handleUnbind stops.
	 */
	public static final String ACTION_STOP_UNLOCK_SERVICE = "com.oppo.ACTION_STOP_UNLOCK_SERVICE";

	public static final String ACTION_TURN_SCREEN_OFF = "android.intent.action.TURN_SCREEN_OFF";

	public static final String ACTION_UNBIND_SERVICE = "ACTION_UNBIND_SERVICE";
	public static final String SERVICE_NAME = "SERVICE_NAME";

	/**
	 * Values returned by getSimStateGemini; PIN_REQUIRED, PUK_REQUIRED and NETWORK_LOCKED make
	 * isSimUnlockShowing true, which suppresses binding and showing.
	 */
	public static final int SIM_STATE_UNKNOWN = 0;
	public static final int SIM_STATE_ABSENT = 1;
	public static final int SIM_STATE_PIN_REQUIRED = 2;
	public static final int SIM_STATE_PUK_REQUIRED = 3;
	public static final int SIM_STATE_NETWORK_LOCKED = 4;
	public static final int SIM_STATE_READY = 5;

	/**
	 * Non-null only from onServiceConnected until onServiceDisconnected, handleUnbind or
	 * onDestroy; show and screen-on paths keep retrying while it is null.
	 */
	private ILockScreenApk mILockScreenApk;

	/**
	 * MSG_SHOW_KEYGUARD and MSG_SCREEN_TURNED_ON repost themselves every 200 ms until the remote
	 * lock screen is bound, unless a SIM unlock screen is showing.
	 */
	private static final int MSG_SHOW_KEYGUARD = 1;
	private static final int MSG_HIDE_KEYGUARD = 2;
	private static final int MSG_BINDER_LOCKSCREEN_APK = 3;
	private static final int MSG_UNBIND = 4;
	private static final int MSG_SCREEN_TURNED_ON = 5;
	

	/**
	 * What codes passed to CallManager in registerForPhoneStates, so ring events arrive on
	 * mHandler under these codes.
	 */
	private static final int PHONE_INCOMING_RING = 123;
	private static final int PHONE_NEW_RINGING_CONNECTION = 124;

	/**
	 * The thread is started in the static block before sWorker is built, because getLooper needs a
	 * started thread to hand back a looper.
	 */
	private static final HandlerThread sWorkerThread = new HandlerThread(
			"launcher-loader");
	static {
		sWorkerThread.start();
	}

	/**
	 * Runs mAlarmRunnable off the main thread; the hide it triggers still goes through mHandler.
	 */
	private static final Handler sWorker = new Handler(
			sWorkerThread.getLooper());
	
	
	
	/**
	 * Controls whether mAlarmRunnable reschedules itself; set on screen-on polling start, cleared
	 * on screen off and when the remote lock screen reports it hid.
	 */
	public void setPost(Boolean flag) {
        mBPost = flag;
    }
	
	
	private boolean mIsOppoPlatform = false;
	
	private boolean mStartNearMeLockScreen = false;
	
	private boolean mTelephoneTime = false;
	
	//用来判断是否有来电拨出
    protected CallManager mCM = CallManager.getInstance();
	
    private Context mContext = this;
    
    private boolean mBPost; 
    
    /**
     * Last EXTRA_STATE from a phone-state broadcast, starting as idle; handleShow shows the lock
     * screen only while this is idle.
     */
    private String mPhoneState = TelephonyManager.EXTRA_STATE_IDLE;

    
    /**
     * 发送隐藏锁屏的消息
     * */
    private void sendHideKeyguardMsg() {
        // Posted rather than called directly so the remote hide runs on mHandler's thread even
        // when this is reached from the sWorker thread.
        Message msg = new Message();
        msg.what = MSG_HIDE_KEYGUARD;
        mHandler.sendMessage(msg);
    }
    
    
    /**
     * 检测闹钟的时间线程
     * */
    private Runnable mAlarmRunnable = new Runnable() {
        @Override
        public void run() {
        	if(isAlarmOnTop()){
        		sendHideKeyguardMsg();
        	}else{
        		 if (mBPost) {
                 	sWorker.postDelayed(mAlarmRunnable, 1000);
                 }
        	}
        }
    };
    
   
    /**
     * 监听电话状态的变化
     * */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent
					.getAction())) {
				mPhoneState = intent
						.getStringExtra(TelephonyManager.EXTRA_STATE);
				if (mPhoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
					sendHideKeyguardMsg();
				} else if (mPhoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
					sendHideKeyguardMsg();
				}

			}
		}
	};

	/**
	 * Set on USER_PRESENT when the keyguard is not secure, consumed at the next screen-on while
	 * input is restricted to send one restart broadcast, then cleared.
	 */
	private boolean shouldDisableKeyguard = false;

	boolean bool = true;

	long mCurrentTime = System.currentTimeMillis();

	private Context receiverContext;

	/**
	 * Any exception in a branch is logged and dropped, so one bad broadcast does not stop the
	 * service.
	 */
	private BroadcastReceiver mBroadCastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, Intent intent) {
			String action = intent.getAction();
			if (null == action) {
				return;
			}
			receiverContext = context;

			try {

				if (action.equals(Intent.ACTION_SCREEN_OFF)) {
					// A screen-off ends any alarm polling left over from the last screen-on.
					setPost(false);
					// Filled here and in disableKeyguard/enableKeyguard; the screen-on and
					// user-present branches read this field as already set.
					if (mKeyguardManager == null) {
						mKeyguardManager = (KeyguardManager) context
								.getSystemService(Context.KEYGUARD_SERVICE);
					}
					
					//键盘被锁住
					if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
						
					}
					if (Setting.getIsLockOn(mContext.getApplicationContext())) {

						
					}
					// The replacement shows only after a start with MSG=1 and only when the system
					// keyguard has no secure lock, which is then left to the system.
					if (mStartNearMeLockScreen
							&& !mKeyguardManager.isKeyguardSecure()) {
						Log.d(TAG, "Intent.ACTION_SCREEN_OFF");

						showKeyguard();
					}

				} else if (action.equals(Intent.ACTION_SCREEN_ON)) {

					//闹钟起作用的时候立马隐藏锁屏
					if(isAlarmOnTop()){
						sendHideKeyguardMsg();
					}else{
						setPost(true);
						sWorker.postDelayed(mAlarmRunnable, 200);
					}
					
					if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
						Log.d(TAG, "getShouldDisableKeyguard()="
								+ getShouldDisableKeyguard());
						if (getShouldDisableKeyguard()) {
							Intent controlIntent = new Intent();
							controlIntent.setAction("com.nearme.lock.restart");
							mContext.sendBroadcast(controlIntent);
							setShouldDisableKeyguard(false);
						}
					}

				} else if (action.equals(ACTION_UNBIND_SERVICE)) {
					// msg.obj carries the service action string that handleUnbind passes to
					// stopService.
					Message msg = mHandler.obtainMessage(MSG_UNBIND);
					msg.obj = intent.getStringExtra(SERVICE_NAME);
					mHandler.sendMessage(msg);
				}

				else if (action.equals(ACTION_STOP_UNLOCK_SERVICE)) {
					Message msg = mHandler.obtainMessage(MSG_UNBIND);
					msg.obj = intent.getStringExtra(SERVICE_NAME);
					mHandler.sendMessage(msg);
				} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

					// The data string has the form "package:name", so index 1 after splitting on
					// ':' is the package name, e.g. "package:com.example.lock" gives
					// "com.example.lock"; a failed split leaves it null and nothing happens.
					String lockScreenApkPkg = Settings.System.getString(
							getContentResolver(), "oppo_unlock_change_process");
					String removedPackage = intent.getDataString();
					String removedPkg = null;
					try {
						removedPkg = removedPackage.split(":")[1];
					} catch (Exception e) {

					}
					// Only a real removal of the chosen lock screen restores the default; an
					// update (EXTRA_REPLACING true) is ignored.
					if (null != removedPkg
							&& removedPkg.equals(lockScreenApkPkg)
							&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {

						restoreDefaultUnlock();
					}

				} else if (action.equals("com.nearme.keyguard.disablekeyguard")) {

					// This action is registered with the DISABLE_KEYGUARD permission in onCreate.
					disableKeyguard(mContext);

				} else if (action.equals("android.intent.action.USER_PRESENT")) {
					if (!mKeyguardManager.isKeyguardSecure()) {
						setShouldDisableKeyguard(true);
					} // if
				}

			} catch (Exception e) {
				Log.e(TAG, "" + e.toString());
			} // try catch
		}

	};

	public void setShouldDisableKeyguard(boolean state) {
		shouldDisableKeyguard = state;
	}

	public boolean getShouldDisableKeyguard() {
		return shouldDisableKeyguard;
	}
	
	/**
	 * Ends the whole process, so every component running in it stops, not only this service.
	 */
	public void killService(){
		 Log.d(TAG, "kill service");
        System.exit(0);
        System.gc();
	}

	/**
	 * Asks for one running task and returns its top activity's class name; returns "" on a null
	 * list or any exception.
	 */
	private String getTopActivityName() {
        String topActivityName = "";
        ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = null;
        try {
            runningTaskInfos = activityManager.getRunningTasks(1);

            if (runningTaskInfos != null) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos
                        .get(0);
                ComponentName topComponent = runningTaskInfo.topActivity;
                topActivityName = topComponent.getClassName();
            }

        } catch (Exception e) {

        }
        return topActivityName;
    }
	
	 /**
     * 检测闹钟是否在最上面
     * */
    public boolean isAlarmOnTop() {
        // Case-insensitive substring test, e.g. "com.example.AlarmAlert" gives true; an empty name
        // gives false.
        String topActivity = getTopActivityName().toLowerCase();
        return (topActivity.contains("alarm")) ? true
                : false;
    }
	
	public LockScreenManagerService() {

	}

	/**
	 * How many attempts to get the unlock service
	 */
	private int attemptCount = 0;

	/**
	 * Returned from every onBind; these calls come in on binder threads and call the show, hide
	 * and screen methods directly instead of posting to mHandler.
	 */
	private ILockScreenManager.Stub mBinder = new ILockScreenManager.Stub() {

		@Override
		public void onKeyguardShow() throws RemoteException {
		}

		@Override
		public void onKeyguardHide() throws RemoteException {
		    setPost(false); 

		}

		@Override
		public void showApkLockscreen() throws RemoteException {
			showKeyguard();

		}

		@Override
		public void hideApkLockscreen() throws RemoteException {
			
			hideKeyguard();

		}

		@Override
		public void notifyScreenTurnedOn() throws RemoteException {
			screenTurnedOn();
		}

		@Override
		public void notifyScreenTurnedOff() throws RemoteException {
			screenTurnedOff();
		}

	};

	/**
	 * Built with no looper argument while the service is constructed on the main thread, so all
	 * messages below run on the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_KEYGUARD:
				handleShow();
				break;
			case MSG_HIDE_KEYGUARD:
				handleHide();
				break;
			case MSG_BINDER_LOCKSCREEN_APK:
				handleBinderLockScreenApk();
				break;
			case MSG_UNBIND:
				handleUnbind((String) msg.obj);
				break;
			case MSG_SCREEN_TURNED_ON:
				screenTurnedOn();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Drops the binding first so the stopped service has no client from this side, then stops it
	 * by action.
	 */
	private void handleUnbind(String serviceName) {
		if (mILockScreenApk != null) {
			unbindService(mConnection);
			mILockScreenApk = null;
		}
		stopService(new Intent(serviceName));

	}

	/**
	 * The same mBroadCastReceiver is registered three times with different filters; one
	 * unregisterReceiver call in onDestroy removes all of them.
	 */
	@Override
	public void onCreate() {

		super.onCreate();
		Log.d(TAG, "LockScreenManagerService version number 0005");
		// Stored here but not read by any shown method.
		mIsOppoPlatform = LockScreenUtils.isInOppoEnv(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(mReceiver, filter);


		final IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		localIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
		localIntentFilter.addAction(ACTION_UNBIND_SERVICE);
		localIntentFilter.addAction(ACTION_STOP_UNLOCK_SERVICE);
		localIntentFilter.addAction(Intent.ACTION_USER_PRESENT);

		registerReceiver(mBroadCastReceiver, localIntentFilter);

		// only a sender that may turn off the keyguard itself (LockControlService) reaches disableKeyguard
		registerReceiver(mBroadCastReceiver, new IntentFilter("com.nearme.keyguard.disablekeyguard"),
				android.Manifest.permission.DISABLE_KEYGUARD, null);

		final IntentFilter appregister = new IntentFilter();
		appregister.addAction(Intent.ACTION_PACKAGE_REMOVED);
		appregister.addDataScheme("package");
		registerReceiver(mBroadCastReceiver, appregister);
		
		registerForPhoneStates();
		
		
		// Loads the lock and unlock sounds used by playSounds.
		initSound();
	}

	@Override
	public void onDestroy() {

		unregisterReceiver(mReceiver);
		unregisterReceiver(mBroadCastReceiver);

		if (mILockScreenApk != null) {
			unbindService(mConnection);
			mILockScreenApk = null;
		}

		super.onDestroy();

	}

	/**
	 * MSG=2 re-enables the system keyguard and stops screen-off showing; MSG=1 disables a
	 * non-secure system keyguard and turns showing on; a missing or other value changes neither.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int MSG = 0;
		if (intent != null) {
			MSG = intent.getIntExtra("MSG", 0);

			if (MSG == 2) {
				enableKeyguard(this);
				mStartNearMeLockScreen = false;

			} else if (MSG == 1) {
				KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
				if (!mKeyguardManager.isKeyguardSecure()) {
					disableKeyguard(this);
				}
				mStartNearMeLockScreen = true;

			}
		}

		// Runs on every start, but initKeyguard writes only on the first one.
		initKeyguard();

		// The default onStartCommand calls onStart, so the flag check there runs after
		// initKeyguard.
		return super.onStartCommand(intent, flags, startId);

	}

	/**
	 * Only while "is_inited" is false: saves built-in defaults and a snapshot of the current
	 * settings, then sets the flag so later calls do nothing.
	 */
	public void initKeyguard() {
		SharedPreferences setting = getSharedPreferences("shared_file", 0);
		boolean first = setting.getBoolean("is_inited", false);
		ContentResolver resolver = getContentResolver();

		if (!first) {

			SharedPreferences mySharedPreferences = getSharedPreferences(
					"shared_file", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mySharedPreferences.edit();
			editor.putBoolean("is_inited", true);
			editor.putString("default_oppo_unlock_change_pkg",
					"com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard");
			editor.putString("default_oppo_unlock_change_process",
					"com.nearme.launcher" + ":"
							+ "OppoLockScreenGlassBoard");

			editor.putString("oppo_unlock_change_pkg", Settings.System
					.getString(resolver, "oppo_unlock_change_pkg"));
			editor.putString("oppo_unlock_change_process", Settings.System
					.getString(resolver, "oppo_unlock_change_process"));
			editor.commit();
		}
	}

	/**
	 * Compares the preference snapshot with the live settings; any difference re-copies them
	 * through changeCurrentLockScreen and returns true. An unset (null) setting never equals the
	 * stored string, so each call then counts as a change.
	 */
	public boolean getLockScreenChanged() {
		boolean recoverDemo = false;

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"shared_file", Context.MODE_PRIVATE);
		String oppo_unlock_change_pkg = mySharedPreferences.getString(
				"oppo_unlock_change_pkg", "");
		String oppo_unlock_change_process = mySharedPreferences.getString(
				"oppo_unlock_change_process", "");

		ContentResolver resolver = getContentResolver();
		String oppo_unlock_change_pkg_setting = Settings.System.getString(
				resolver, "oppo_unlock_change_pkg");
		String oppo_unlock_change_process_setting = Settings.System.getString(
				resolver, "oppo_unlock_change_process");

		if (oppo_unlock_change_pkg.equals(oppo_unlock_change_pkg_setting)
				&& oppo_unlock_change_process
						.equals(oppo_unlock_change_process_setting)) {
		} else {
			recoverDemo = true;
			changeCurrentLockScreen();
		}

		return recoverDemo;
	}

	/**
	 * Copies the live settings into preferences and clears "is_first", which ends the first-run
	 * default path in both getters below.
	 */
	public void changeCurrentLockScreen() {

		SharedPreferences mySharedPreferences = getSharedPreferences(
				"shared_file", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		ContentResolver resolver = getContentResolver();
		editor.putString("oppo_unlock_change_pkg",
				Settings.System.getString(resolver, "oppo_unlock_change_pkg"));
		editor.putString("oppo_unlock_change_process", Settings.System
				.getString(resolver, "oppo_unlock_change_process"));
		editor.putBoolean("is_first", false);
		editor.commit();
	}

	/**
	 * Syncs first, so "is_first" stays true only while the settings have never differed from the
	 * snapshot; in that case, off the platform checked by LockScreenUtils, the default package is
	 * forced into the setting too.
	 */
	public String getCurrentLockScreenPkg() {
		getLockScreenChanged();
		String oppo_unlock_change_pkg = "";
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"shared_file", Context.MODE_PRIVATE);
		boolean is_first = mySharedPreferences.getBoolean("is_first", true);

		if (is_first && !LockScreenUtils.isOppoPlatform(mContext)) {
			oppo_unlock_change_pkg = "com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard";
			ContentResolver resolver = getContentResolver();
			Settings.System
					.putString(
							resolver,
							"oppo_unlock_change_pkg",
							"com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard");
		} else {
			oppo_unlock_change_pkg = mySharedPreferences.getString(
					"oppo_unlock_change_pkg",
					"com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard");
		}

		return oppo_unlock_change_pkg;

	}

	/**
	 * Resolves the process the same way as getCurrentLockScreenPkg, then publishes the result to a
	 * separate "current process" setting on every call.
	 */
	public String getCurrentLockScreenProcess() {
		getLockScreenChanged();
		String oppo_unlock_change_process = "";
		SharedPreferences mySharedPreferences = getSharedPreferences(
				"shared_file", Context.MODE_PRIVATE);
		boolean is_first = mySharedPreferences.getBoolean("is_first", true);

		if (is_first && !LockScreenUtils.isOppoPlatform(mContext)) {
			oppo_unlock_change_process = "com.nearme.launcher"
					+ ":"
					+ "OppoLockScreenGlassBoard";
			ContentResolver resolver = getContentResolver();
			Settings.System.putString(resolver, "oppo_unlock_change_process",
					"com.nearme.launcher" + ":"
							+ "OppoLockScreenGlassBoard");

		} else {
			oppo_unlock_change_process = mySharedPreferences
					.getString(
							"oppo_unlock_change_process",
							"com.nearme.launcher" + ":"
									+ "OppoLockScreenGlassBoard");
		}
		ContentResolver resolver = getContentResolver();
		Settings.System.putString(resolver, "oppo_unlock_current_process",
				oppo_unlock_change_process);

		return oppo_unlock_change_process;
	}

	/**
	 * Reached through the default onStartCommand; with the show flag, apk lock in use and no SIM
	 * unlock screen, it starts the lock service if its process is not running and then queues a
	 * bind.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		int flags = -1;
		if (intent != null) {
			flags = intent.getFlags();
		}

		if (flags == SHOWLOCKSCREEN_FLAG) {
			Log.i(TAG, "BINDER_LOCKSCREEN_APK_FLAG");

			if (LockScreenUtils.isUseApkLock(this) && !isSimUnlockShowing()) {
				String currentServcieName = getCurrentLockScreenProcess();

				String currentApkName = getCurrentLockScreenPkg();

				if (!LockScreenUtils.isServiceRunning(this,
						currentServcieName)) {
					Intent service = new Intent(currentApkName);
					startService(service);
				}

				mHandler.sendMessage(mHandler
						.obtainMessage(MSG_BINDER_LOCKSCREEN_APK));
			}

		}
	}

	/**
	 * hasMessages keeps at most one bind request queued when several clients bind in quick
	 * succession.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if (mILockScreenApk == null && !isSimUnlockShowing()
				&& !mHandler.hasMessages(MSG_BINDER_LOCKSCREEN_APK)) {
			mHandler.sendMessage(mHandler
					.obtainMessage(MSG_BINDER_LOCKSCREEN_APK));
		}
		// A bind intent carrying the show flag also asks mHandler to show the lock screen.
		if (intent != null && SHOWLOCKSCREEN_FLAG == intent.getFlags()) {
			Log.d(TAG, "onBind --> show keyguard.");
			mHandler.sendEmptyMessage(MSG_SHOW_KEYGUARD);
		}
			
		return mBinder;
	}

	/**
	 * Each pass tries to bind and retries every 200 ms while unbound; with attemptCount this gives
	 * five binds to the configured package, then binds to the default on the sixth pass onward.
	 */
	private void handleShow() {
		handleBinderLockScreenApk();
		boolean isSimUnlockShowing = isSimUnlockShowing();
		Log.i(TAG, "handleShow isSimUnlockShowing : " + isSimUnlockShowing);
		// While a SIM unlock screen shows, an unbound pass stops without retrying.
		if (mILockScreenApk == null && !isSimUnlockShowing) {
			mHandler.sendEmptyMessageDelayed(MSG_SHOW_KEYGUARD, 200);
			return;
		}
		if (mILockScreenApk != null) {
			try {
				//参照状态 读作只要不是打电话且通话的时候就显示锁屏
				if(TelephonyManager.EXTRA_STATE_IDLE.equals(mPhoneState)){
					mILockScreenApk.showKeyguard();
					mILockScreenApk.notifyScreenTurnedOn();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void handleHide() {
		hideKeyguard();
	}

	private void handleBinderLockScreenApk() {
		Log.i(TAG,
				"handleBinderLockScreenApk, mILockScreenApk:"
						+ (mILockScreenApk == null));
		// Once five binds have not connected, this branch always binds the default package and
		// leaves attemptCount at 5 until a connection resets it.
		if (attemptCount == 5 && mILockScreenApk == null) {
			boolean isSimUnlockShowing = isSimUnlockShowing();
			Log.i(TAG, "handleBinderLockScreenApk isSimUnlockShowing : "
					+ isSimUnlockShowing);
			if (mILockScreenApk == null && !isSimUnlockShowing) {

				String currentApkName = "com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard";

				Intent service = new Intent(currentApkName);
				Log.i(TAG, "bind service " + currentApkName);
				bindService(service, mConnection, Service.BIND_AUTO_CREATE);
			}
		} else {
			boolean isSimUnlockShowing = isSimUnlockShowing();
			Log.i(TAG, "handleBinderLockScreenApk isSimUnlockShowing : "
					+ isSimUnlockShowing);
			if (mILockScreenApk == null && !isSimUnlockShowing) {
				String currentApkName = getCurrentLockScreenPkg();
				String currentServcieName = getCurrentLockScreenProcess();
				Intent service = new Intent(currentApkName);
				Log.i(TAG, "bind service " + currentApkName);
				bindService(service, mConnection, Service.BIND_AUTO_CREATE);
				attemptCount++;
			}
		}
	}

	private ServiceConnection mConnection = new ServiceConnection() {

		// Any connection, default or configured, resets the counter so a later loss starts again
		// with the configured package.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mILockScreenApk = ILockScreenApk.Stub.asInterface(service);
			attemptCount = 0;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mILockScreenApk = null;
		}

	};

	/**
	 * True when either SIM slot needs a PIN, a PUK or a network unlock, in which case binding and
	 * showing are skipped.
	 */
	private boolean isSimUnlockShowing() {
		int simState1 = getSimStateGemini(0);
		int simState2 = getSimStateGemini(1);
		boolean result = false;
		if (simState1 == SIM_STATE_PIN_REQUIRED
				|| simState1 == SIM_STATE_PUK_REQUIRED
				|| simState1 == SIM_STATE_NETWORK_LOCKED) {
			result = true;
		}

		if (simState2 == SIM_STATE_PIN_REQUIRED
				|| simState2 == SIM_STATE_PUK_REQUIRED
				|| simState2 == SIM_STATE_NETWORK_LOCKED) {
			result = true;
		}

		return result;
	}

	/**
	 * Slot 0 reads the first SIM property and every other id reads the second; an unset or
	 * unrecognised value gives SIM_STATE_UNKNOWN.
	 */
	public int getSimStateGemini(int simId) {
		int result = SIM_STATE_UNKNOWN;
		String prop;
		if (simId == 0) {
			prop = SystemProperties.get("gsm.sim.state");
		} else {
			prop = SystemProperties.get("gsm.sim.state.2");
		}

		if ("ABSENT".equals(prop)) {
			result = SIM_STATE_ABSENT;
		} else if ("PIN_REQUIRED".equals(prop)) {
			result = SIM_STATE_PIN_REQUIRED;
		} else if ("PUK_REQUIRED".equals(prop)) {
			result = SIM_STATE_PUK_REQUIRED;
		} else if ("NETWORK_LOCKED".equals(prop)) {
			result = SIM_STATE_NETWORK_LOCKED;
		} else if ("READY".equals(prop)) {
			result = SIM_STATE_READY;
		}
		return result;
	}

	/**
	 * Both branches queue MSG_SHOW_KEYGUARD; when the process is not running it is first started
	 * with the show flag so the remote side can act on it.
	 */
	private void showKeyguard() {
		String currentServcieName = getCurrentLockScreenProcess();
		String currentApkName = getCurrentLockScreenPkg();
		if (!LockScreenUtils.isServiceRunning(this, currentServcieName)) {
			Intent service = new Intent(currentApkName);
			service.setFlags(SHOWLOCKSCREEN_FLAG);
			startService(service);
			mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_KEYGUARD));
		} else {
			mHandler.sendEmptyMessage(MSG_SHOW_KEYGUARD);
		}
	}

	/**
	 * Does nothing while unbound; a RemoteException is only printed.
	 */
	private void hideKeyguard() {

		if (mILockScreenApk != null) {
			try {
				mILockScreenApk.hideKeyguard();
				mILockScreenApk.notifyScreenTurnedOff();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * removeMessages before posting keeps at most one pending retry, since both the binder call
	 * and the handler retry reach here.
	 */
	private void screenTurnedOn() {
		boolean isSimUnlockShowing = isSimUnlockShowing();
		Log.i(TAG, "screenTurnedOn isSimUnlockShowing : " + isSimUnlockShowing);
		if (mILockScreenApk == null && !isSimUnlockShowing) {
			mHandler.removeMessages(MSG_SCREEN_TURNED_ON);
			mHandler.sendEmptyMessageDelayed(MSG_SCREEN_TURNED_ON, 200);
			return;
		}
		if (mILockScreenApk != null) {
			try {
				mILockScreenApk.notifyScreenTurnedOn();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void screenTurnedOff() {

		if (mILockScreenApk != null) {
			try {
				mILockScreenApk.notifyScreenTurnedOff();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {

		return super.onUnbind(intent);
	}

	SoundPool mLockSounds;

	int mLockSoundId = 0;
	int mUnlockSoundId = 0;
	int mLockSoundStreamId = 0;

	AudioManager mAudioManager = null;
	int mMasterStreamMaxVolume = 0;
	/**
	 * The lock sound volume follows the ring stream, and a muted ring stream plays nothing.
	 */
	private final int MASTER_STREAM_TYPE = AudioManager.STREAM_RING;
	final float MIN_LOCK_VOLUME = 0.05f;
	final float MAX_LOCK_VOLUME = 6f;

	/**
	 * A pool with one stream, so a new sound replaces any still playing.
	 */
	private void initSound() {
		mLockSounds = new SoundPool(1, AudioManager.STREAM_RING, 0);
		mLockSoundId = mLockSounds.load(this, R.raw.lock, 1);
		if (mLockSoundId == 0) {
		}
		mUnlockSoundId = mLockSounds.load(this, R.raw.unlock, 1);
		if (mUnlockSoundId == 0) {
		}
	}

	/**
	 * Plays only when lock-screen sounds are enabled (unset counts as enabled) and stops the
	 * previous stream first.
	 */
	private void playSounds(boolean locked) {
		Log.i(TAG, "play lock sound :" + locked);
		// User feedback for keyguard.
		if (Settings.System.getInt(getContentResolver(),
				Settings.System.LOCKSCREEN_SOUNDS_ENABLED, 1) == 1) {
			final int whichSound = locked ? mLockSoundId : mUnlockSoundId;
			mLockSounds.stop(mLockSoundStreamId);
			// Init mAudioManager
			if (mAudioManager == null) {
				mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				if (mAudioManager == null) {
					return;
				}
				mMasterStreamMaxVolume = mAudioManager
						.getStreamMaxVolume(MASTER_STREAM_TYPE);
			}
			int masterStreamVolume = mAudioManager
					.getStreamVolume(MASTER_STREAM_TYPE);
			if (masterStreamVolume != 0) {// don't play sound if master stream
											// mute
				float lockVolume = (MIN_LOCK_VOLUME + (MAX_LOCK_VOLUME - MIN_LOCK_VOLUME)
						* ((float) masterStreamVolume / mMasterStreamMaxVolume));

				Log.i(TAG, "lock sound volume :" + lockVolume);
				mLockSoundStreamId = mLockSounds.play(whichSound, lockVolume,
						lockVolume, /* priority */1, /* loop */0, /* rate */
						1.0f);
			}
		}
	}

	/**
	 * Called after the chosen lock screen package is removed: if the default package is absent
	 * both settings are cleared to "", otherwise, when apk lock is in use, the service named by
	 * the settings is started if needed and a bind is queued.
	 */
	private void restoreDefaultUnlock() {
		final String DEFAULT_UNLOCK_PKG = "com.oppo.OppoSilde.OppoLockScreenDemo";
		final String DEFAULT_UNLOCK_PROCESS = "com.oppo.OppoSilde";

		if (!hasPackage(DEFAULT_UNLOCK_PROCESS)) {

			Settings.System.putString(getContentResolver(),
					"oppo_unlock_change_pkg", "");
			Settings.System.putString(getContentResolver(),
					"oppo_unlock_change_process", "");
		} else {
			if (LockScreenUtils.isUseApkLock(this)) {
				String currentServcieName = Settings.System.getString(
						getContentResolver(), "oppo_unlock_change_process");

				if (!LockScreenUtils.isServiceRunning(this,
						currentServcieName)) {
					String currentApkName = Settings.System.getString(
							getContentResolver(), "oppo_unlock_change_pkg");
					Intent service = new Intent(currentApkName);
					startService(service);
				}

				mHandler.sendMessage(mHandler
						.obtainMessage(MSG_BINDER_LOCKSCREEN_APK));
			}

		}
	}

	/**
	 * Substring match on every installed package name, so a name like "com.a" also matches
	 * "com.a.b".
	 */
	private boolean hasPackage(String pkgName) {
		List<PackageInfo> lsPackageInfo = getPackageManager()
				.getInstalledPackages(0);
		boolean hasDefaultDemo = false;
		for (PackageInfo pi : lsPackageInfo) {
			if (pi.packageName.contains(pkgName)) {
				hasDefaultDemo = true;
				break;
			}
		}

		return hasDefaultDemo;
	}

	/**
	 * Both created lazily and shared; disableKeyguard and enableKeyguard must use the same
	 * KeyguardLock, because reenableKeyguard only undoes a disable made through that instance.
	 */
	private KeyguardManager mKeyguardManager = null;
	private KeyguardManager.KeyguardLock mKeyguardLock = null;

	private synchronized void disableKeyguard(Context context) {
		if (mKeyguardManager == null) {
			mKeyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
		}

		if (mKeyguardLock == null) {
			mKeyguardLock = mKeyguardManager
					.newKeyguardLock(LockScreenManagerService.TAG);
		}

		Log.d(TAG, "LockScreenUtils.isOppoPlatform(mContext)="
				+ LockScreenUtils.isOppoPlatform(mContext));
		// The system keyguard is disabled only off the platform checked by LockScreenUtils, while
		// enableKeyguard re-enables it everywhere.
		if (!LockScreenUtils.isOppoPlatform(mContext))
			mKeyguardLock.disableKeyguard();

	}

	private synchronized void enableKeyguard(Context context) {
		if (mKeyguardManager == null) {
			mKeyguardManager = (KeyguardManager) context
					.getSystemService(Context.KEYGUARD_SERVICE);
		}

		if (mKeyguardLock == null) {
			mKeyguardLock = mKeyguardManager
					.newKeyguardLock(LockScreenManagerService.TAG);
		}
		mKeyguardLock.reenableKeyguard();
	}

	/**
	 * Returns true unless the call state is idle, i.e. while a call rings or is active.
	 */
	private boolean telephoneTime(Context context) {
		boolean dokeyguardLock = true;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (null != tm && tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
			dokeyguardLock = false;
		}

		Log.d(TAG, "tm = " + tm + " tm.getCallState() = " + tm.getCallState());
		Log.d(TAG, "dokeyguardLock = " + dokeyguardLock);
		return dokeyguardLock;
	}
	
	/**
	 * Ring events from CallManager reach mHandler under the two phone codes above.
	 */
	private void registerForPhoneStates() {
        mCM.registerForIncomingRing(mHandler, PHONE_INCOMING_RING, null);
        mCM.registerForNewRingingConnection(mHandler, PHONE_NEW_RINGING_CONNECTION, null);
    }
}
