/*
 * Draws a lock screen whose 2D layouts (clock and date, missed-call and message counts, music
 * controls, charge indicator) are snapshotted into bitmaps and handed as textures to a 3D surface
 * that a touch-driven rotate controller spins to unlock. The constructor registers a music
 * broadcast receiver and inflates the layout, and the rest of initialization runs later, once the
 * message queue goes idle. Callers report changes through the public methods (time, battery,
 * missed counts, SIM, screen on/off, resume/pause). These methods update the 2D views and then
 * post delayed handler messages, each of which snapshots one host layout and passes it to the 3D
 * surface with a flag. When the rotate animation triggers, an UNLOCK message hides the 3D surface
 * and reports the finished unlock to the FinishCallBack.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LockScreenView extends FrameLayout {

	/**
	 * Broadcast actions the music receiver listens for; the constructor and onAttachedToWindow
	 * both use them in their filters.
	 */
	public static final String META_CHANGED = "com.oppo.music.service.meta_changed";
	public static final String PLAYSTATE_CHANGED = "com.oppo.music.service.playstate_changed";
	private static final String TAG = "LockScreenView";
	private static final boolean DEBUG = false;

	private Context mContext;

	private boolean mIsScreenOn = false;
	private PowerManager mPowerManager = null; // PowerManager instance.
	private boolean createFlag = false;
	private boolean mIsInited = false;

	private LinearLayout mRoot;
	private RelativeLayout mLockScreen2d;
	private RelativeLayout mChargeHost;
	private ImageView mChargeView;
	private LockSreenChargeAnimation mChargeAinmation;
	private LockSreenChargeView mLockSreenChargeView;
	private MsSurfaceView mLockScreen3d;
	private OppoDigitalLockSreenClock mDigitalClock;
	private TextView mDate;
	private ImageView mMissPhone;
	/**
	 * These view references are static, so every instance shares them and each inflation
	 * overwrites what the previous one stored.
	 */
	private static TextView mTextView = null;
	private ImageView mMissSms;
	private static TextView mTextViewEvent = null;
	private static TextView mTextViewEmail = null;
	private static final String TMPEMAIL = "temp_email";
	private static TextView mOwnerInfoText = null;
	private static LinearLayout mTextLinearLayout = null;
	private TextView mSimInfo = null;

	private Bitmap mMusicTexture;
	
	private RotateController mRotateController;
	private String mDateFormatString;

	ILockScreenInfo mInfoGetter;

	private LinearLayout mMusicHost;
	private LinearLayout mMusicScreen;
	private FrameLayout mNecessary;
	private ImageView mPreButton, mPlayButton, mNextButton;
	private TextView mSongname;
	private TextView mSinger;
	private String mMusicSinger;
	private String mMusicSong;
	private boolean mIsShowMusicView = false;

	/**
	 * Flags passed to setTexture to mark which snapshot a texture comes from: the music host, the
	 * charge host, or the 2D time layout.
	 */
	public static final int REFRESH_MUSIC = 1;
	public static final int REFRESH_CHATGE = 2;
	public static final int REFRESH_TIME = 3;
	private Bitmap mFront, mFrontMusic, mFrontCharge;
    private BroadcastReceiver mMusicListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(META_CHANGED)) {
				if (isMusicPlay()) {
					
				}
			}
		}

	};

	private boolean mIsCharging = false;
	private boolean mMusicListenerRegistered = false;

	/**
	 * Handler message codes; the notify methods and onResume/onPause remove pending messages with
	 * the same code before posting, so repeated requests collapse into one.
	 */
	private static final int UNLOCK = 8000;
	private static final int UPDATE = 8003;
	private static final int UPDATE_MUSICSCREEN = 8002;
	private static final int UPDATE_CHARGE = 8006;
	private static final int PAUSE = 8004;
	private static final int RESUME = 8005;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this view, so all
	 * snapshot and unlock work runs on that thread in posting order.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			myDebugLog("msg.what =" + msg.what);
			switch (msg.what) {
			case UNLOCK:
				// The 3D surface is hidden before the callback hears that unlocking has finished.
				if (mLockScreen3d != null) {
					mLockScreen3d.setVisibility(View.GONE);
				}
				mDevice.FinishedUnlock();
				break;
			case UPDATE:
				updateTimeView();
				break;
			case UPDATE_CHARGE:
				updateChargeView();
				break;
			case UPDATE_MUSICSCREEN:
				updateLockScreenMusicView();
				break;
			case PAUSE:
				updateWhenPause();
				break;
			case RESUME:
				updateWhenResume();
				break;
			}
		}

	};

	/**
	 * Runs once from the idle handler to finish setup; if the screen has gone off by then, the
	 * charge animation is stopped.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			myDebugLog("runnable run");
			initLockScreenView();
			if (null != mChargeAinmation && !isScreenOn(mContext)) {
				mChargeAinmation.endChargeAnim();
			}
		}
	};
	
	private void myDebugLog(String info) {
		if (DEBUG) {
			Log.i("GlassBoardLock", info);
		}
	}
	
	/**
	 * Host-side hooks. This view itself calls only isPlaying, getDate, getTrackName,
	 * getArtistName, updateMissCall, reSetKeyguardStatus and FinishedUnlock, and it passes the
	 * instance on to RotateController.
	 */
	interface FinishCallBack {
		boolean isSilentMode();

		void ChangeSoundMode();

		void startCamera();

		void startMessage();

		void startCallprocess();

		void startMusicPlayer();

		void updateMissCall();

		void FinishedUnlock();
		
		void reSetKeyguardStatus();

		boolean isPlaying();
		
		boolean playMusic();
		
		boolean pauseMusic();
		
		boolean playPrevsMusic();
		
		boolean playNextMusic();
		
		String getDate();
		
		String getTrackName();
		
		String getArtistName();
		
		Bitmap getAlbumCover();
	}

	/**
	 * Asks PowerManager on every call rather than caching the answer; the notify methods use it to
	 * skip snapshots while the screen is off.
	 */
	private boolean isScreenOn(Context context) {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return powerManager.isScreenOn();
	}

	private FinishCallBack mDevice = null;

	/**
	 * mDevice and mInfoGetter must be assigned before inflatLockLayout, because inflation already
	 * calls mDevice.getDate().
	 */
	public LockScreenView(Context context, FinishCallBack device, ILockScreenInfo stateGetter) {
		super(context);
		
		mContext = context;
		mDevice = device;

		createFlag = false;
		mInfoGetter = stateGetter;
		IntentFilter unlockReportFilter = new IntentFilter();
		unlockReportFilter.addAction(META_CHANGED);
		unlockReportFilter.addAction(PLAYSTATE_CHANGED);
		// The receiver is registered on construction and unregistered when detached from the window.
		mContext.registerReceiver(mMusicListener, unlockReportFilter);
		// The flag stops onAttachedToWindow from registering the same receiver a second time.
		mMusicListenerRegistered = true;

		inflatLockLayout();
	}

	public static class RunnerAfterMainUI {

		/**
		 * Adds a one-shot idle handler to the calling thread's queue (Looper.myQueue()), so the
		 * runnable runs after the messages already queued there have been handled.
		 */
		public static void runAfterMainUI(final Runnable runnable) {

			Looper mainLooper = Looper.getMainLooper();
			MessageQueue mainQueue = Looper.myQueue();

			MessageQueue.IdleHandler handler = new MessageQueue.IdleHandler() {

				@Override
				public boolean queueIdle() {
					if (null != runnable) {
						runnable.run();
					}
					// Returning false removes the idle handler after its first run, so the
					// runnable is not repeated on later idle periods.
					return false;
				}
			};
			mainQueue.addIdleHandler(handler);
		}
	}
	
	// 填装UI
	private void inflatLockLayout() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		myDebugLog("inflatLockLayout");
	    // Inflating with attachToRoot set to true makes this FrameLayout the parent, which is why
	    // the findViewById calls below can search this view.
	    inflater.inflate(R.layout.lockscreen_glassboard, this, true);
		
		mRoot = (LinearLayout) findViewById(R.id.root);
		mNecessary = (FrameLayout) findViewById(R.id.necessary);
		mLockScreen2d = (RelativeLayout) findViewById(R.id.lockscreen2d);
		mDigitalClock = (OppoDigitalLockSreenClock) findViewById(R.id.locksreen_locktime);
		mDigitalClock.setUpdateView(this);
		// The host layouts start INVISIBLE with drawing cache enabled; updateView snapshots them
		// for the 3D surface.
		mMusicHost = (LinearLayout) findViewById(R.id.musicHost);
		mMusicHost.setVisibility(View.INVISIBLE);
		mMusicHost.setDrawingCacheEnabled(true);
		mChargeHost = (RelativeLayout) findViewById(R.id.chargeHost);
        mChargeHost.setVisibility(View.INVISIBLE);
        mChargeHost.setDrawingCacheEnabled(true);
		mDate = (TextView) findViewById(R.id.date);
		myDebugLog("mDevice.getDate() = " + mDevice.getDate());
		mDate.setText(mDevice.getDate());
		mLockScreen2d.setVisibility(View.INVISIBLE);
		mLockScreen2d.setDrawingCacheEnabled(true);
		mChargeView = (ImageView) findViewById(R.id.locksreenchargeview);
		mLockSreenChargeView = new LockSreenChargeView(mContext);
		mChargeAinmation = (LockSreenChargeAnimation) findViewById(R.id.locksreenchargeanim);
		mChargeAinmation.setLockSreenChargeView(mLockSreenChargeView);
		mLockScreen3d = (MsSurfaceView) findViewById(R.id.lockscreen3d);

		// RotateController is also installed as this view's touch listener, so touches drive the
		// rotation; its trigger posts UNLOCK through the handler instead of unlocking directly.
		mRotateController = new RotateController(mContext, mDevice, mRoot, mChargeAinmation);

		Rotate3dAnimation.OnTriggerListener listener = new Rotate3dAnimation.OnTriggerListener() {

			@Override
			public void onTrigger() {
				Message msg = Message.obtain();
				msg.what = UNLOCK;
				mHandler.sendMessage(msg);
			}

		};
		
		mRotateController.setOnTriggerListener(listener);
		setOnTouchListener(mRotateController);
		
		mMissPhone = (ImageView) findViewById(R.id.lockscreen_msphone);
		mMissPhone.setVisibility(View.INVISIBLE);
		mTextView = (TextView) findViewById(R.id.event);
		mTextView.setVisibility(View.INVISIBLE);
		mMissSms = (ImageView) findViewById(R.id.lockscreen_mssms);
		mMissSms.setVisibility(View.INVISIBLE);
		mTextViewEvent = (TextView) findViewById(R.id.eventone);
		mTextViewEvent.setVisibility(View.INVISIBLE);
		mTextViewEmail = (TextView) findViewById(R.id.eventtwo);
		mTextViewEmail.setVisibility(View.INVISIBLE);
		mTextLinearLayout = (LinearLayout) findViewById(R.id.eventtail);
		mTextLinearLayout.setVisibility(View.INVISIBLE);

		updateMissCallView();
		mSimInfo = (TextView) findViewById(R.id.siminfo);

		mMusicScreen = (LinearLayout) findViewById(R.id.lockscreen_music); 
		mPreButton = (ImageView) findViewById(R.id.lockscreen_pre);
		mPlayButton = (ImageView) findViewById(R.id.lockscreen_play);
		mNextButton = (ImageView) findViewById(R.id.lockscreen_next);
		mSongname = (TextView) findViewById(R.id.lockscreen_song_name);
		mSinger = (TextView) findViewById(R.id.lockscreen_singer);
		mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
		mPreButton.setImageResource(R.drawable.lockscreen_music_pre);
		mNextButton.setImageResource(R.drawable.lockscreen_music_next);
		mMusicScreen.setVisibility(View.INVISIBLE);
		mMusicScreen.setDrawingCacheEnabled(true);

		// Finish initialization once the message queue is idle
		RunnerAfterMainUI.runAfterMainUI(runnable);
	}
	
	/**
	 * Called from the idle runnable: it sets up the charge indicator, asks the host to refresh
	 * missed-call counts and fills in the music controls when music is playing.
	 */
	public void initLockScreenView() {
		myDebugLog("initLockScreenView isMusicPlay() =" + isMusicPlay());

		initChargingScreen();

		mDevice.updateMissCall();

		if (isMusicPlay() == true) {
			mIsShowMusicView = true;
			mRotateController.setMusicIsPlay(true);
			if (isMusicPlay()) {
				mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
			} else {
				mPlayButton.setImageResource(R.drawable.lockscreen_music_play);
			}
			mPreButton.setImageResource(R.drawable.lockscreen_music_pre);
			mNextButton.setImageResource(R.drawable.lockscreen_music_next);
			

			mMusicSinger = mDevice.getArtistName();
			mMusicSong = mDevice.getTrackName();

			// An artist that is null or "<unknown>" is shown as an empty string; the song name is
			// passed to setText unchanged.
			if (mMusicSinger == null || "<unknown>".equals(mMusicSinger)) {
				mMusicSinger = "";
			}
			if (mMusicSong == null) {
			}
			mSinger.setText(mMusicSinger);
			mSongname.setText(mMusicSong);
			updateMusicScreen();
		}
		// force is true, so the first time-layout texture is scheduled 30 ms later even if the
		// screen reports off.
		this.notifyUpdateView(30, true);
	}

	public boolean isMusicPlay() {
	    if (null != mDevice) {
	        return mDevice.isPlaying();
	    } else {
	        return false;
	    }
	}
	
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// On returning to portrait, the 450 ms request is removed by the 600 ms one that follows,
		// so only one time snapshot arrives, 600 ms later.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (mLockScreen3d != null) {
				myDebugLog("onConfigurationChanged");
				mDevice.reSetKeyguardStatus();
				mLockScreen3d.setVisibility(View.VISIBLE); 
				notifyUpdateView(450, false);
				notifyUpdateView(600, false);
			}
		} else {
			// Any other orientation just hides the 3D surface.
			mLockScreen3d.setVisibility(View.GONE);
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		// Sizing waits for the first draw because getWidth() and getHeight() are still 0 before
		// layout, and the flag keeps it to one call.
		if (mIsInited == false) {
			initNecesscaryLayout();
			mIsInited = true;
		}
	}

	private void initNecesscaryLayout() {
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.getWidth(), this.getHeight());
	    if (null != mNecessary) {
	        mNecessary.setLayoutParams(layoutParams);
	    }
		
	}

	/**
	 * Unless force is set, nothing is posted while the screen is off. Otherwise any pending
	 * message of the same kind is replaced: a call with 300 followed by one with 450 leaves a
	 * single update 450 ms after the second call.
	 */
	private void notifyMusicView(int delay, boolean force) {
		if (isScreenOn(mContext) || force) {
			myDebugLog("notifyUpdateView");
			mHandler.removeMessages(UPDATE_MUSICSCREEN);
			Message msg = Message.obtain();
			msg.what = UPDATE_MUSICSCREEN;
			mHandler.sendMessageDelayed(msg, delay);
		}
	}
	
	public void notifyUpdateView(int delay, boolean force) {
		if (isScreenOn(mContext) || force) {
			myDebugLog("notifyUpdateView");
			mHandler.removeMessages(UPDATE);
			Message msg = Message.obtain();
			msg.what = UPDATE;
			mHandler.sendMessageDelayed(msg, delay);
		}
	}
	private void notifyChargeView(int delay, boolean force) {
		if (isScreenOn(mContext) || force) {
			myDebugLog("notifyUpdateView");
			mHandler.removeMessages(UPDATE_CHARGE);
			Message msg = Message.obtain();
			msg.what = UPDATE_CHARGE;
			mHandler.sendMessageDelayed(msg, delay);
		}
	}
	
	/**
	 * Snapshots the music host right away, on the calling thread, with the REFRESH_MUSIC flag.
	 */
	public void updateLockScreenMusicView() {
		updateView(mMusicHost, mFrontMusic, REFRESH_MUSIC);
	}

	private void updateChargeView() {
		updateView(mChargeHost, mFrontCharge, REFRESH_CHATGE);
	}

	private void updateTimeView() {
		updateView(mLockScreen2d, mFront, REFRESH_TIME);
	}
	
	// Snapshot the view and pass a copy to the 3D surface as a texture
	private void updateView(View view, Bitmap front, int flag) {
		Bitmap mBack = ScreenUtils.getViewBitmap(view);
		if (mBack != null && !mBack.isRecycled()) {
			Bitmap mRecycledBack = mBack.copy(mBack.getConfig(), mBack.isMutable());
			mLockScreen3d.setTexture(mRecycledBack, flag);
			mLockScreen3d.requestRender();
			mBack.recycle();
		}
	}

	public void timeChanged() {
		myDebugLog("onTimechanged");
		updateTimeScreen();
	}

	/**
	 * Refreshes the date and clock text first, then asks for a time snapshot in 30 ms, but only
	 * while the screen is on.
	 */
	public void updateTimeScreen() {
		mDate.setText(mDevice.getDate());
		mDigitalClock.updateTime();
		notifyUpdateView(30, false);
	}

	/**
	 * While music plays the button shows the pause icon and the controller is told music is
	 * playing. When it is not playing, the controller's flag is left as it was, so callers such as
	 * setMusicGone clear it themselves.
	 */
	public void updateMusicScreen() {
		myDebugLog("updateMusicScreen");
		if (isMusicPlay()) {
			mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
			mIsShowMusicView = true;
			mRotateController.setMusicIsPlay(true);
		} else {
			mPlayButton.setImageResource(R.drawable.lockscreen_music_play);
			mIsShowMusicView = false;
		}
		mPreButton.setImageResource(R.drawable.lockscreen_music_pre);
		mNextButton.setImageResource(R.drawable.lockscreen_music_next);
		mMusicSinger = mDevice.getArtistName();
		mMusicSong = mDevice.getTrackName();

		if (mMusicSinger == null || "<unknown>".equals(mMusicSinger)) {
			mMusicSinger = "";
		}
		mSinger.setText(mMusicSinger);
		mSongname.setText(mMusicSong);
		// The music snapshot is posted 150 ms later only while the screen is on, and it replaces
		// any one still pending.
		if (isScreenOn(mContext)) {
			Log.i("LockScreenMusic", "updateMusicScreen UPDATE_MUSICSCREEN");
			mHandler.removeMessages(UPDATE_MUSICSCREEN);
			Message msg = Message.obtain();
			msg.what = UPDATE_MUSICSCREEN;
			mHandler.sendMessageDelayed(msg, 150);
		}
	}

	// 电池充电状态初始化
	public void initChargingScreen() {
		myDebugLog("initChargingScreen mInfoGetter.getBatteryStatus() = " + mInfoGetter.getBatteryStatus());
		if (BatteryManager.BATTERY_STATUS_CHARGING == mInfoGetter.getBatteryStatus()) {
			mChargeView.setVisibility(View.VISIBLE);
			mLockSreenChargeView.setBatteryLevel(mInfoGetter.getBatteryLevel(), false);
			mChargeView.setImageBitmap(mLockSreenChargeView.drawChargeView());
		} else if (BatteryManager.BATTERY_STATUS_FULL == mInfoGetter.getBatteryStatus()) {
			mChargeView.setVisibility(View.VISIBLE);
			if (!mLockSreenChargeView.getChargeIsFull()) {
				mLockSreenChargeView.setBatteryLevel(100, true);
				mChargeView.setImageBitmap(mLockSreenChargeView.drawChargeView());
			}
		} else {
			mRotateController.setIsCharging(mIsCharging);
			mIsCharging = false;
		}
		updateChargeView();
	}

	/**
	 * Counts above 99 are capped, so a calltime of 150 shows " 99+" and a calltime of 7 shows "
	 * 7". The view update at the end is forced, 300 ms later, even with the screen off.
	 */
	public void onDisplayMissCall(int msmtime, int calltime, int emailtime) {
		myDebugLog("onDisplayMissCall");
		// When both counts are zero or negative, the icons and counts are hidden, but the
		// visibility of mTextLinearLayout is not changed here.
		if (msmtime <= 0 && calltime <= 0) {
			mMissPhone.setVisibility(View.INVISIBLE);
			mTextView.setVisibility(View.INVISIBLE);
			mMissSms.setVisibility(View.INVISIBLE);
			mTextViewEvent.setVisibility(View.INVISIBLE);
		} else {
			mTextLinearLayout.setVisibility(View.VISIBLE);
			if (calltime > 0) {
				myDebugLog("onDisplayMissCall calltime = " + calltime);
				mMissPhone.setVisibility(View.VISIBLE);
				mTextView.setVisibility(View.VISIBLE);
				if (calltime <= 99) {
					mTextView.setText(" " + calltime);
				} else {
					mTextView.setText(" " + "99+");
				}
			} else {
				mMissPhone.setVisibility(View.INVISIBLE);
				mTextView.setVisibility(View.INVISIBLE);
			}
			if (msmtime > 0) {
				myDebugLog("onDisplayMissCall msmtime = " + msmtime);
				mMissSms.setVisibility(View.VISIBLE);
				mTextViewEvent.setVisibility(View.VISIBLE);
				if (msmtime <= 99) {
					mTextViewEvent.setText(" " + msmtime);
				} else {
					mTextViewEvent.setText(" " + "99+");
				}
			} else {
				mMissSms.setVisibility(View.INVISIBLE);
				mTextViewEvent.setVisibility(View.INVISIBLE);
			}
		}
		notifyUpdateView(300, true);
	}

	private void updateMissCallView() {
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
	}

	private void updateWhenPause() {
		if (mLockScreen3d != null) {
		}
	}

	/**
	 * Runs from the RESUME message: it syncs the music flag, refreshes the music and charge views,
	 * asks for a time snapshot in 150 ms, and shows the 3D surface at angle 0.
	 */
	private void updateWhenResume() {
		if (isMusicPlay()) {
			mIsShowMusicView = true;
			mRotateController.setMusicIsPlay(true);
		} else {
			mIsShowMusicView = false;
			mRotateController.setMusicIsPlay(false);
			mMusicScreen.setVisibility(View.INVISIBLE);
		}
		updateMusicScreen();
		updateChargingScreen();
		notifyUpdateView(150, false);
		if (mLockScreen3d != null) {
			mLockScreen3d.setVisibility(View.VISIBLE);
			mLockScreen3d.setAngleY(0);
		}
	}

	/**
	 * Both pending codes are cleared before posting, so only the most recent of onPause/onResume
	 * is handled; onPause followed by onResume before the handler runs leaves just RESUME.
	 */
	public void onResume() {
		mHandler.removeMessages(PAUSE);
		mHandler.removeMessages(RESUME);
		mHandler.sendEmptyMessage(RESUME);
	}

	public void onPause() {
		mHandler.removeMessages(RESUME);
		mHandler.removeMessages(PAUSE);
		mHandler.sendEmptyMessage(PAUSE);
	}

	public void onScreenOffCall() {
	}

	/**
	 * Stops the charge animation. If music has stopped, it hides the music screen and snapshots
	 * the music host at once, then queues PAUSE.
	 */
	public void handleScreenOff() {
		if (null != mChargeAinmation) {
			mChargeAinmation.endChargeAnim();
		}
		if (isMusicPlay() == false) {
			mIsShowMusicView = false;
			mRotateController.setMusicIsPlay(false);
			mMusicScreen.setVisibility(View.INVISIBLE);
			updateLockScreenMusicView();
		}
		onPause();
	}

	/**
	 * updateTimeScreen runs before onResume; its snapshot request only goes out if the screen
	 * already reports on.
	 */
	public void handleScreenOn() {
		updateTimeScreen();
		onResume();
		mRotateController.setIsUnlock();
		Log.i(TAG, "onScreenOnCall , unlock = " + mRotateController.getIsUnlock());
	}

	/**
	 * The 450 ms request replaces the 300 ms one, so one time snapshot follows, 450 ms later.
	 */
	public void onScreenOnCall() {
        mRotateController.setIsUnlock();
        myDebugLog("onScreenOnCall");
        onResume();
        Log.i(TAG, "onScreenOnCall , unlock = " + mRotateController.getIsUnlock());
		notifyUpdateView(300, false);
		notifyUpdateView(450, false);
	}

	/**
	 * updateChargingScreen reads status and level again from mInfoGetter. Its 150 ms charge
	 * request is then replaced by the 300 ms one here, which gives one charge snapshot 300 ms
	 * later while the screen is on.
	 */
	public void onRefreshBatteryInfo(int mbatterystatus, int batteryLevel) {
		myDebugLog("onRefreshBatteryInfo");
		updateChargingScreen();
		notifyChargeView(300, false);
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (null == mPowerManager || mPowerManager.isScreenOn()) {
				// user actions.
			}
		}
		// Events are always passed to super, which is where the RotateController touch listener
		// receives them.
		return super.dispatchTouchEvent(ev);
	}

	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This pairs with the constructor's registration so that detaching and then reattaching
		// registers the receiver again exactly once.
		if (!mMusicListenerRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(META_CHANGED);
			filter.addAction(PLAYSTATE_CHANGED);
			mContext.registerReceiver(mMusicListener, filter);
			mMusicListenerRegistered = true;
		}
	}
	
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The flag guards unregisterReceiver, which throws IllegalArgumentException for a receiver
		// that is not registered.
		if (mMusicListenerRegistered) {
			mContext.unregisterReceiver(mMusicListener);
			mMusicListenerRegistered = false;
		}
	}
	/**
	 * Charging and full both set mIsCharging, show the indicator and start the animation; for
	 * full, the image is redrawn only if the charge view reports full after setBatteryLevel(100,
	 * true). Any other status ends the charge view, hides it and stops the animation. Each branch
	 * schedules a charge snapshot in 150 ms.
	 */
	public void updateChargingScreen() {
		if (BatteryManager.BATTERY_STATUS_CHARGING == mInfoGetter.getBatteryStatus()) {
			mIsCharging = true;
			mRotateController.setIsCharging(mIsCharging);
			mChargeView.setVisibility(View.VISIBLE);
			mLockSreenChargeView.setBatteryLevel(mInfoGetter.getBatteryLevel(), false);	
			mChargeView.setImageBitmap(mLockSreenChargeView.drawChargeView());
			notifyChargeView(150, false);
			mChargeAinmation.startChargeAnim();
		} else if (BatteryManager.BATTERY_STATUS_FULL == mInfoGetter.getBatteryStatus()) {
			mIsCharging = true;
			mRotateController.setIsCharging(mIsCharging);
			mChargeView.setVisibility(View.VISIBLE);
			mLockSreenChargeView.setBatteryLevel(100, true);
			if (mLockSreenChargeView.getChargeIsFull()) {
				mChargeView.setImageBitmap(mLockSreenChargeView.drawChargeView());
			}
			notifyChargeView(150, false);
			mChargeAinmation.startChargeAnim();
		} else {
			mIsCharging = false;
			mRotateController.setIsCharging(mIsCharging);
			mLockSreenChargeView.endChargeView();
			mChargeView.setVisibility(View.INVISIBLE);
			mChargeAinmation.endChargeAnim();
			notifyChargeView(150, false);
		}
	}

	/**
	 * Without a SIM, the text is only hidden and its last value is kept.
	 */
	public void onSimInfoChange(boolean hasSim, String info) {
		if (null != mSimInfo) {
			if (hasSim) {
				mSimInfo.setVisibility(View.VISIBLE);
				mSimInfo.setText(info);
			} else {
				mSimInfo.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * The battery status is compared with the BatteryManager.BATTERY_STATUS_* constants, and the
	 * level goes to the charge view's setBatteryLevel.
	 */
	public interface ILockScreenInfo {
		public int getBatteryStatus();
		public int getBatteryLevel();
	}

    public void setMusicGone() {
        // The controller flag is cleared first because updateMusicScreen only ever sets it to
        // true.
        if(null!=mRotateController){
            mRotateController.setMusicIsPlay(false);
        }
        updateMusicScreen();
    }
}
