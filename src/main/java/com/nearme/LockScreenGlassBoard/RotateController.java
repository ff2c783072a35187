/*
 * Turns touches on the lock screen into motion of a 3D surface view: a tilt toward the finger, a
 * rotation that follows a horizontal drag, a flip animation that unlocks, or a shake that springs
 * back. It also handles taps on three music buttons and a double tap on the clock that toggles
 * sound mode. onTouch runs every event through a GestureDetector first, then a DOWN/MOVE/UP/CANCEL
 * switch whose branches share the start x, start angle and current angle fields. Once a flip
 * starts, mIsUnlock stays set and onTouch only logs events until setIsUnlock clears it. Views
 * whose look changes are re-captured into the surface's texture through updateView.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RotateController implements View.OnTouchListener {
    private static final boolean DEBUG = false;

    private static final String TAG = "RotateController";

    /**
     * Horizontal travel in pixels, measured from mStartX, past which a drag starts the flip at
     * once (see isStartRotateAnim).
     */
    private static final float ENABLE_TURNOVER_DISTANCE = 220.0f;

    /**
     * Rotation per pixel of drag: 100 px past the dead zone gives 100 * 0.44 = 44.
     */
    private static final float ROTATE_FACTOR = 0.44f;

    // 渐变动画效果因子
    private static final float SINK_FACTOR = 0.02f;

    /**
     * Click mode codes stored in mClickMode; 0 means no button is under the finger.
     */
    private static final int CLICK_PRE = 1;

    private static final int CLICK_NEXT = 3;

    private static final int CLICK_PLAY = 2;

    /**
     * Handler message codes: HANDLEDMUSIC allows music commands again, TIMEOUT hides the
     * sound-mode banner.
     */
    private static final int HANDLEDMUSIC = 1;

    private static final int TIMEOUT = 2;

    /**
     * Duration passed to Vibrator.vibrate, used only when a double tap switches to silent mode.
     */
    private static final long VIBRATE_LONG = 40;

    /**
     * Handles the double tap on the clock that toggles sound mode and shows a banner for the new
     * mode.
     */
    public class MyOnDoubleClickListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            myDebugLog("MyOnDoubleClickListener onDoubleTap");
            // Ignored while the gesture began on a music button; otherwise only taps inside the
            // clock's window bounds count. onDoubleTap runs during the second DOWN, before
            // onTouch's switch, so mIsDoubleClick is already set when MOVE and UP arrive for that
            // press.
            if (!IsTouchInMusic
                    && getIsOnDoubleClickZone(e.getX(), e.getY())) {
                mIsDoubleClick = true;
                mDevice.ChangeSoundMode();
                mSoundModeChangedView.setVisibility(View.VISIBLE);
                if (mDevice.isSilentMode()) {
                    mSoundModeChangedView.setBackgroundResource(R.drawable.lockscreen_sound_off);
                    mSoundModeChangedView.setText(mContext.getString(R.string.lockscreen_sound_off_label));
                    vibrate(VIBRATE_LONG);
                } else {
                    mSoundModeChangedView.setBackgroundResource(R.drawable.lockscreen_sound_on);
                    mSoundModeChangedView.setText(mContext.getString(R.string.lockscreen_sound_on_label));
                }
                // Re-captures mMusicHost into texture slot 1 so the rendered surface picks up the
                // changed views.
                updateView(mMusicHost, mTexture, 1);
                // One second later the TIMEOUT message hides the banner and re-captures the
                // texture again.
                mHandler.sendEmptyMessageDelayed(TIMEOUT, 1000);
            }
            // onTouch ignores gestureScanner's result, so this return value has no effect.
            return false;
        }
    }

    /**
     * Obtained lazily on the first event while locked; released on CANCEL or at the end of the
     * spring-back path of UP, after which the next event obtains a new one.
     */
    private VelocityTracker vTracker = null;
    
    // 画面模型
    private MsSurfaceView mLockScreen3D;

    private TextView mSoundModeChangedView;

    /**
     * Upper bound passed to computeCurrentVelocity, so reported velocities never exceed the
     * platform fling limit.
     */
    private int mMaximumVelocity;

    private Bitmap mTexture;

    // 是否解锁锁屏
    private boolean mIsUnlock = false;


    // 上下文
    private Context mContext = null;

    // x位置
    private float mStartX;

    // 模型旋转起始角度
    private float mStartAngle;

    // 移动距离
    private int mMoveDistance;

    // 渲染界面
    private LinearLayout mRoot;

    /**
     * Flip animation that performs the unlock; each start passes the angle currently shown and a
     * direction flag.
     */
    private Rotate3dAnimation mRotate3dAnimation;

    /**
     * Spring-back animation started on release or cancel when no flip is triggered.
     */
    private Shake3dAnimation mShake3dAnimation;

    /**
     * Short eased tilt toward the finger, started on DOWN and restarted after a large jump between
     * MOVE events.
     */
    private SinkAnimation mSinkAnimation;

    /**
     * Set by setMusicIsPlay; music-button hit testing runs only while it is true.
     */
    private boolean mIsMusicPlay = false;

    private LinearLayout mMusicScreen;

    private LinearLayout mMusicHost;

    private ImageView mPreButton;

    private ImageView mPlayButton;

    private ImageView mNextButton;

    private Vibrator mVibrator;

    /**
     * Button found under the finger at DOWN; cleared to 0 by handleModeChange, including when the
     * finger slides onto a different button.
     */
    private int mClickMode;

    /**
     * x of the previous DOWN or MOVE, used to detect jumps of more than 150 px between events.
     */
    private float mOldMovePoint;

    /**
     * True when DOWN landed inside the music screen while music plays; it routes MOVE and UP to
     * button handling instead of rotation.
     */
    private boolean IsTouchInMusic = false;

    /**
     * False for 500 ms after a music command is sent; while false, press highlights and further
     * commands are suppressed.
     */
    private boolean mIsFinishHandle = true;

    /**
     * Set when DOWN hits a button and consumed by onClickPre/Play/Next, so one press sends at most
     * one command.
     */
    private boolean mIsClickEffect = false;

    // 处理消息类，界面更新，的防抖
    private Handler mHandler = new Handler() {
        // HANDLEDMUSIC ends the music-command throttle; TIMEOUT hides the sound-mode banner and
        // refreshes the texture.
        public void handleMessage(Message msg) {
            myDebugLog("mHandler handleMessage");
            if (msg.what == HANDLEDMUSIC) {
                mIsFinishHandle = true;
            }
            if (msg.what == TIMEOUT) {
                mSoundModeChangedView.setVisibility(View.GONE);
                updateView(mMusicHost, mTexture, 1);

            }
        }
    };

    /**
     * Callback used to query and drive music playback and sound mode.
     */
    private LockScreenView.FinishCallBack mDevice = null;

    // 震荡、渐变标志
    private boolean mIsMoving = false;
    
    // 双击标志
    private boolean mIsDoubleClick = false;

    // 模型旋转当前角度
    private float mCurrentAngle = 0.0f;

    /**
     * Clock view whose window bounds form the double-tap zone.
     */
    private OppoDigitalLockSreenClock mTimeTxt;

    // 渐变动画起始角度
    private float mOldAngle;

    /**
     * Hidden once a drag starts; stopped on DOWN and restarted after a double tap, but only while
     * charging.
     */
    private LockSreenChargeAnimation mChargeAinmation;

    private boolean mIsCharging = false;

    // 检测手势，响应双击事件
    private GestureDetector gestureScanner;

    // 需要震动的方法
    private synchronized void vibrate(long duration) {
        // Fetches the system Vibrator on first use and keeps it for later calls.
        myDebugLog("vibrate");
        if (mVibrator == null) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        mVibrator.vibrate(duration);
    }

    /**
     * RotateController构造函数
     * 
     * @param context
     * @param device
     * @param root
     */
    public RotateController(Context context, LockScreenView.FinishCallBack device, LinearLayout root, LockSreenChargeAnimation chargeAinmation) {
        // The root must contain views with all ids looked up here and in init; fields are set
        // before init because it builds the animations from mLockScreen3D and mChargeAinmation.
        myDebugLog("RotateController");
        mContext = context;
        mRoot = root;
        mLockScreen3D = (MsSurfaceView) mRoot.findViewById(R.id.lockscreen3d);
        mSoundModeChangedView = (TextView) mRoot.findViewById(R.id.soundmode);
        mSoundModeChangedView.setTextColor(Color.WHITE);
        mMusicHost = (LinearLayout) mRoot.findViewById(R.id.musicHost);
        mDevice = device;
        mChargeAinmation = chargeAinmation;
        MyOnDoubleClickListener onDoubleClickListener = new MyOnDoubleClickListener();
        // The detector forwards double taps to the listener above.
        gestureScanner = new GestureDetector(onDoubleClickListener);
        init();
    }

    private void myDebugLog(String log) {
    }
    /**
     * 初始化锁屏
     */
    private void init() {
        myDebugLog("init");
        // Looks up the clock, music screen and buttons, builds the three animations on the 3D view
        // and reads the maximum fling velocity.
        mTimeTxt = (OppoDigitalLockSreenClock) mRoot.findViewById(R.id.locksreen_locktime);
        mMusicScreen = (LinearLayout) mRoot.findViewById(R.id.lockscreen_music);
        mPreButton = (ImageView) mRoot.findViewById(R.id.lockscreen_pre);
        mPlayButton = (ImageView) mRoot.findViewById(R.id.lockscreen_play);
        mNextButton = (ImageView) mRoot.findViewById(R.id.lockscreen_next);
        mRotate3dAnimation = new Rotate3dAnimation(mContext, mLockScreen3D);
        mShake3dAnimation = new Shake3dAnimation(mLockScreen3D, mChargeAinmation);
        mSinkAnimation = new SinkAnimation(mLockScreen3D);
        final ViewConfiguration configuration = ViewConfiguration.get(mContext);
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        myDebugLog("onTouch mIsUnlock =" + mIsUnlock + " event.getAction() =" + event.getAction()
                + " event.getPointerCount() = " + event.getPointerCount() + " event.getX()" + event.getX() + " event.getY() = " + event.getY());
        // Horizontal center of the 3D view; tilts and the slow-release rule are measured from it.
        float centerX = mLockScreen3D.getWidth() / 2.0f;
        // After a flip has started, events are only logged; setIsUnlock must clear the flag before
        // touches work again.
        if (mIsUnlock) {
        	Log.i(TAG, "onTouch , mIsUnlock = " + mIsUnlock);
        } else {

        	// Fed before the switch so double-tap detection can set mIsDoubleClick ahead of the
        	// DOWN handling below.
        	gestureScanner.onTouchEvent(event);
        	
            if (vTracker == null) {
                vTracker = VelocityTracker.obtain();
            }

            // getAction keeps pointer-index bits, so secondary-pointer events match none of these
            // cases and are ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new press starts from zero drag rotation.
                    mCurrentAngle = 0.0f;
                    Log.i(TAG, "onTouch , IsTouchInMusic = " + IsTouchInMusic);
                    
                    // Hit testing runs only while music plays; the test below also checks
                    // mIsMusicPlay, so an old IsTouchInMusic value cannot route a touch to the
                    // buttons.
                    if(mIsMusicPlay){
                    	Log.i(TAG, "onTouch , mIsMusicPlay = " + mIsMusicPlay);
                    	IsTouchInMusic = TouchInMusic(event.getX(), event.getY());
                    }
                   
                    if (!IsTouchInMusic || !mIsMusicPlay) {
                        mShake3dAnimation.endAnimation();
                        if (mIsCharging) {
                        	mChargeAinmation.stopChargeAnim();
                        }
                        vTracker.addMovement(event);

                        // 保存旧值
                        mOldMovePoint = event.getX();
                        // 按下时，认为是没有移动过的
                        mIsMoving = false;
                        // 保存初始值，x坐标和起始角度
                        mStartX = event.getX();
                        // Initial tilt from the finger's offset to the center: on a 720 px wide
                        // view, center 360, a touch at x = 60 gives (60 - 360) * 0.02 = -6, eased
                        // in from 0.
                        mStartAngle = (event.getX() - centerX) * SINK_FACTOR;
                        // 设置渐变函数
                        mSinkAnimation.startAnimation(0.0f, mStartAngle, 1.8f);
                        // 更新角度
                        mOldAngle = mStartAngle;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Sliding onto a different button, or off all buttons, clears the highlight
                    // and mClickMode, so the UP that follows sends no command.
                    if (IsTouchInMusic && mIsMusicPlay) {
                        if(getCurrentMode(event.getX(), event.getY()) != mClickMode ){
                            handleModeChange();
                        }
                    } else {
                    	
                    	// The rest of a double-tap press does not rotate the model.
                    	if(mIsDoubleClick) {
                    		break;
                    	}
                        vTracker.addMovement(event);
                        
                        // Hides the charge animation as soon as a non-music MOVE arrives.
                        mChargeAinmation.setVisibility(View.GONE);

                        // 阈值限制
                        if ((Math.abs(event.getX() - mStartX) > 20.0f) || mIsMoving) {
                            // 如果尚未移动，x坐标位置取当前值
                            if (!mIsMoving) {
                                // When the finger first leaves the 20 px dead zone, mStartX moves
                                // to that point so rotation starts at 0 instead of jumping by 20 *
                                // 0.44.
                                mStartX = event.getX();
                            }
                            // For example, 100 px past the crossing point gives 44.
                            mCurrentAngle = (event.getX() - mStartX) * ROTATE_FACTOR;
                            // 渐变结束后，更新渐变的结束角度
                            if (mSinkAnimation.isFinish()) {
                                // Once the tilt has finished, keeps the sink animation's end angle
                                // in step with the drag.
                                mSinkAnimation.setEndAngle(mCurrentAngle);
                            }
                            mIsMoving = true;

                        } else {
                            // 否则相当于静止不动，设置角度
                            mCurrentAngle = 0.0f;
                            // Inside the dead zone the tilt keeps following the finger's offset
                            // from center.
                            mStartAngle = (event.getX() - centerX) * SINK_FACTOR;

                        }
                        // 单次移动超过150像素时，重新启动渐变动画
                        if (Math.abs(event.getX() - mOldMovePoint) > 150.0f) {
                            // 修改标志位
                            mIsMoving = false;
                            // 保存初始值
                            mStartX = event.getX();
                            // A jump of more than 150 px is treated like a fresh press: dead zone
                            // and rotation reset, and a faster ease runs from the last shown angle
                            // to the new tilt.
                            mStartAngle = (event.getX() - centerX) * SINK_FACTOR;
                            mCurrentAngle = 0.0f;
                            // 设置渐变函数
                            mSinkAnimation.startAnimation(mOldAngle, mStartAngle, 4.0f);
                            // 更新角度
                            mOldAngle = mStartAngle;
                        }
                        // 只有在移动状态中，并且不在渐变过程中，才需要实时改变模型旋转角度
                        if (mIsMoving && mSinkAnimation.isFinish()) {
                            // The shown angle is drag rotation plus initial tilt, e.g. -6 + 44 =
                            // 38; it is kept in mOldAngle so a later ease starts from it.
                            mOldAngle = mCurrentAngle + mStartAngle;
                            mLockScreen3D.setAngleY(mCurrentAngle + mStartAngle);
                            mLockScreen3D.requestRender();
                        }
                        // 设置翻转动画
                        if (isStartRotateAnim(event)) {
                            // Finger left of mStartX flips with direction flag true, right of it
                            // with false. The break skips the mOldMovePoint update, and the
                            // mIsUnlock latch makes later events log-only.
                            if (!mIsUnlock) {
                                myDebugLog("mRotate3dAnimation 0000 event.getX() = "
                                        + event.getX() + "  mStartX =" + mStartX
                                        + " vTracker.getXVelocity() = " + vTracker.getXVelocity());
                                if (event.getX() < mStartX) {
                                    myDebugLog("mRotate3dAnimation 7777 setDirectStart(true)");
                                    mRotate3dAnimation.setDirectStart(true);
                                    mRotate3dAnimation.startAnimation(mCurrentAngle + mStartAngle,
                                            true);
                                    mIsUnlock = true;
                                    break;
                                } else if (event.getX() > mStartX) {
                                    myDebugLog("mRotate3dAnimation 8888 setDirectStart(true)");
                                    mRotate3dAnimation.setDirectStart(false);
                                    mRotate3dAnimation.startAnimation(mCurrentAngle + mStartAngle,
                                            true);
                                    mIsUnlock = true;
                                    break;
                                }
                            }

                        }
                        // 保存旧值
                        mOldMovePoint = event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Release cuts any tilt still easing in.
                    if (!mSinkAnimation.isFinish()) {
                        mSinkAnimation.endAnimation();
                    }
                    if (IsTouchInMusic && mIsMusicPlay) {
                        // Restores the normal button images first; mClickMode still holds the
                        // pressed button, so the checks below can act on it.
                        handleMusicChange();

                        // Each command is sent only if no other was sent in the last 500 ms;
                        // removeMessages keeps a single HANDLEDMUSIC pending.
                        if (mClickMode == CLICK_PRE && mIsFinishHandle) {
                            onClickPre();
                            mIsFinishHandle = false;
                            mHandler.removeMessages(HANDLEDMUSIC);
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(HANDLEDMUSIC), 500);
                        }
                        if (mClickMode == CLICK_PLAY && mIsFinishHandle) {
                            onClickPlay();
                            mIsFinishHandle = false;
                            mHandler.removeMessages(HANDLEDMUSIC);
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(HANDLEDMUSIC), 500);
                        }
                        if (mClickMode == CLICK_NEXT && mIsFinishHandle) {
                            onClickNext();
                            mIsFinishHandle = false;
                            mHandler.removeMessages(HANDLEDMUSIC);
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(HANDLEDMUSIC), 500);
                        }
                        // Clears mClickMode and re-renders the buttons in their normal state.
                        handleModeChange();
                    } else {
                        // 双击后直接复位角度，不需要回弹
                    	if(mIsDoubleClick) {
                    		// After a double tap the model snaps back to 0 with no spring-back,
                    		// and the charge animation resumes if charging.
                    		mIsDoubleClick = false;
                            if (mIsCharging) {
                                mChargeAinmation.setVisibility(View.VISIBLE);
                                mChargeAinmation.startChargeAnim();
                            }
                    		mLockScreen3D.setAngleY(0);
                            mLockScreen3D.requestRender();
                    		break;
                    	}
                        if (vTracker != null) {
                            // Velocity is in pixels per second, capped at mMaximumVelocity.
                            vTracker.addMovement(event);
                            // 1000 provides pixels per second
                            vTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                            // Fling rule: (|v| > 300 and travel > 12 px) or |v| > 1000, and the
                            // finger must have left the dead zone. Examples: v = 500 with 30 px
                            // travel flips; v = 1200 with 5 px travel flips; v = 250 does not.
                            if (((Math.abs(vTracker.getXVelocity()) > 300.0f)
                                    && (Math.abs(event.getX() - mStartX) > 12.0f) || (Math
                                    .abs(vTracker.getXVelocity()) > 1000.0f))
                                    && mIsMoving) {
                                mSinkAnimation.endAnimation();
                                // 记录下偏移的距离
                                mMoveDistance = (int) (event.getX() - mStartX);
                                mCurrentAngle = mMoveDistance * 0.5f;
                                // A rightward fling (positive velocity) uses direction flag false,
                                // as a rightward drag does in MOVE; leftward uses true.
                                if ((vTracker.getXVelocity() > 0.0f) && !mIsUnlock) {
                                    mIsUnlock = true;
                                    // x速度说明,手指从左向右滑动的
                                    myDebugLog("mRotate3dAnimation 1111");
                                    mRotate3dAnimation.setDirectStart(false);
                                    mRotate3dAnimation.startAnimation(mCurrentAngle + mStartAngle,
                                            true);
                                    break;
                                } else if ((vTracker.getXVelocity() < 0.0f) && !mIsUnlock) {
                                    mIsUnlock = true;
                                    // x速度说明,手指从右向左滑动的
                                    myDebugLog("mRotate3dAnimation 2222");
                                    mRotate3dAnimation.setDirectStart(true);
                                    mRotate3dAnimation.startAnimation(mCurrentAngle + mStartAngle,
                                            true);
                                    break;
                                }
                            }
                            // Slow-release rule: |v| > 100 and shown angle beyond ±70, flipping
                            // only when the finger ends on the side of center it is moving toward.
                            // Example: angle 75, v = 150, finger at x = 500 with center 360 flips
                            // rightward.
                            if ((Math.abs(vTracker.getXVelocity()) > 100.0f)
                                    && (Math.abs(mCurrentAngle + mStartAngle) > 70.0f) && mIsMoving) {
                                float offSide = event.getX() - centerX;
                                if ((vTracker.getXVelocity() > 0.0f) && (offSide > 0.0f)
                                        && !mIsUnlock) {
                                    mIsUnlock = true;
                                    myDebugLog("mRotate3dAnimation 3333");
                                    mRotate3dAnimation.setDirectStart(false);
                                    mRotate3dAnimation.startAnimation(mCurrentAngle + mStartAngle,
                                            true);
                                    break;
                                } else if ((vTracker.getXVelocity() < 0.0f) && (offSide < 0.0f)
                                        && !mIsUnlock) {
                                    mIsUnlock = true;
                                    myDebugLog("mRotate3dAnimation 4444");
                                    mRotate3dAnimation.setDirectStart(true);
                                    mRotate3dAnimation.startAnimation(mCurrentAngle + mStartAngle,
                                            true);
                                    break;
                                }
                            }
                            // 回收vtracker
                            if (vTracker != null) {
                                // Released here because this path ends the gesture without a flip.
                                vTracker.recycle();
                                vTracker = null;
                            }
                            // 开始震荡动画
                            if (mCurrentAngle + mStartAngle > 40) {
                                mShake3dAnimation.startAnimation((mCurrentAngle + mStartAngle) / 2.0f);
                            } else {
                                mShake3dAnimation.startAnimation((mCurrentAngle + mStartAngle));
                            }
                            // Clears the music routing so the next press is tested afresh.
                            IsTouchInMusic = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL: // 出现取消事件
                    // A cancelled gesture always springs back, with no velocity checks and no
                    // flip.
                    if (vTracker != null) {
                        vTracker.recycle();
                        vTracker = null;
                    }
                    IsTouchInMusic = false;
                    if (mCurrentAngle + mStartAngle > 40) {
                        mShake3dAnimation.startAnimation((mCurrentAngle + mStartAngle) / 2.0f);
                    } else {
                        mShake3dAnimation.startAnimation((mCurrentAngle + mStartAngle));
                    }
                    break;
            }
        }

        return true;
    }

    private boolean isStartRotateAnim(MotionEvent event) {
        // Travel is measured from mStartX, which moves to the dead-zone crossing point: a press at
        // 100 that crosses at 121 flips only beyond 341.
        float X = Math.abs(event.getX() - mStartX);
        return X > ENABLE_TURNOVER_DISTANCE;

    }

    /**
     * Hit-tests x, y against each button's getLocationInWindow rectangle, edges included. On a hit
     * it records the mode, sets mIsClickEffect and, unless commands are throttled, shows the
     * pressed image and re-captures the texture. If rectangles overlap, later checks overwrite
     * earlier ones.
     */
    public boolean TouchInMusic(float x, float y) {
    	
    	Log.i(TAG, "TouchInMusic x=" + x + " y =" + y);
    	
        int[] preLocation = new int[2];
        int[] playLocation = new int[2];
        int[] nextLocation = new int[2];
        
        mPreButton.getLocationInWindow(preLocation);
        mPlayButton.getLocationInWindow(playLocation);
        mNextButton.getLocationInWindow(nextLocation);

        // Starts at 0 so a touch that misses every button leaves no mode.
        mClickMode = 0;
        if ((x >= preLocation[0] && x <= preLocation[0] + mPreButton.getWidth() && y <= preLocation[1]
                + mPreButton.getHeight() && y >= preLocation[1])) {
            mClickMode = CLICK_PRE;
            mIsClickEffect = true;
            
            Log.i(TAG, "click pre");
            
            if (mIsFinishHandle) {

                mPreButton.setImageResource(R.drawable.lockscreen_click_pre);
                updateView(mMusicHost, mTexture, 1);
            }
        }
        if ((x >= playLocation[0] && x <= playLocation[0] + mPlayButton.getWidth() && y <= playLocation[1]
                + mPlayButton.getHeight() && y >= playLocation[1])) {
        	
            mClickMode = CLICK_PLAY;
            mIsClickEffect = true;
            
            Log.i(TAG, "click play");
            
            if (mIsFinishHandle) {
                if (mDevice.isPlaying()) {
                    mPlayButton.setImageResource(R.drawable.locksreen_click_pause);
                } else {
                    mPlayButton.setImageResource(R.drawable.lockscreen_click_play);
                }
                updateView(mMusicHost, mTexture, 1);
            }
        }
        if ((x >= nextLocation[0] && x <= nextLocation[0] + mNextButton.getWidth() && y <= nextLocation[1]
                + mNextButton.getHeight() && y >= nextLocation[1])) {
        	
            Log.i(TAG, "click next");
            
            mClickMode = CLICK_NEXT;
            if (mIsFinishHandle) {
                mIsClickEffect = true;
                mNextButton.setImageResource(R.drawable.lockscreen_click_next);
                updateView(mMusicHost, mTexture, 1);
            }
        }
        // The result ignores the buttons: any point from 0,0 to the music screen's width and
        // height counts, and only while music plays.
        return x >= 0 && x <= mMusicScreen.getWidth() && y >= 0 && y <= mMusicScreen.getHeight()
                && mIsMusicPlay;
    }

    private void updateView(View view, Bitmap viewBitmap, int TAG) {
        // Renders the view into a bitmap and hands it to the surface as texture slot TAG. The
        // bitmap is recycled right after setTexture, so setTexture must be done with its pixels by
        // then.
        Bitmap bitmap = ScreenUtils.getViewBitmap(view);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
            mLockScreen3D.setTexture(bitmap, TAG);
            mLockScreen3D.requestRender();
            bitmap.recycle();
        }
    }

    /**
     * Restores the three normal button images, with the play button showing pause while playing,
     * and keeps mClickMode so UP can still act on it.
     */
    public void handleMusicChange() {
        mPreButton.setImageResource(R.drawable.lockscreen_music_pre);
        if (mDevice.isPlaying()) {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
        } else {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_play);
        }
        mNextButton.setImageResource(R.drawable.lockscreen_music_next);
        updateView(mMusicHost, mTexture, 1);
    }

    /**
     * Same reset as handleMusicChange, but it also clears mClickMode so no command follows.
     */
    public void handleModeChange() {
        myDebugLog("handleModeChange");
        mPreButton.setImageResource(R.drawable.lockscreen_music_pre);
        if (mDevice.isPlaying()) {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
        } else {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_play);
        }
        mNextButton.setImageResource(R.drawable.lockscreen_music_next);
        updateView(mMusicHost, mTexture, 1);
        mClickMode = 0;
    }

    /**
     * Uses the same rectangles as TouchInMusic without side effects; the first match wins in pre,
     * play, next order, and 0 means no button.
     */
    public int getCurrentMode(float x, float y) {
        myDebugLog("getCurrentMode");
        int[] preLocation = new int[2];
        int[] playLocation = new int[2];
        int[] nextLocation = new int[2];
        mPreButton.getLocationInWindow(preLocation);
        mPlayButton.getLocationInWindow(playLocation);
        mNextButton.getLocationInWindow(nextLocation);
        if ((x >= preLocation[0] && x <= preLocation[0] + mPreButton.getWidth() && y <= preLocation[1]
                + mPreButton.getHeight() && y >= preLocation[1])) {
            return CLICK_PRE;
        }
        if ((x >= playLocation[0] && x <= playLocation[0] + mPlayButton.getWidth() && y <= playLocation[1]
                + mPlayButton.getHeight() && y >= playLocation[1])) {
            return CLICK_PLAY;
        }
        if ((x >= nextLocation[0] && x <= nextLocation[0] + mNextButton.getWidth() && y <= nextLocation[1]
                + mNextButton.getHeight() && y >= nextLocation[1])) {
            return CLICK_NEXT;
        }
        return 0;
    }

    /**
     * Changes only the play button image; the texture is not re-captured here.
     */
    public void updataMusicIsPlay(boolean isPlay) {
        if (isPlay) {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
        } else {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_play);
        }
    }

    /**
     * Also shows or hides the music screen; INVISIBLE keeps its layout space. The texture is not
     * re-captured here.
     */
    public void setMusicIsPlay(boolean isPlay) {
        myDebugLog("setMusicIsPlay");
        Log.i(TAG, "setMusicIsPlay , isPlay = " + isPlay);
        mIsMusicPlay = isPlay;

        if (isPlay) {
            mPlayButton.setImageResource(R.drawable.lockscreen_music_pause);
            if (mMusicScreen != null) {
                mMusicScreen.setVisibility(View.VISIBLE);
            }
        } else {
            if (mMusicScreen != null) {
                mMusicScreen.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Acts only after a DOWN that hit a button, and clears the flag so a second call does nothing.
     */
    public void onClickPre() {
        myDebugLog("onClickPre");
        if (mIsClickEffect) {
            mDevice.playPrevsMusic();
            mIsClickEffect = false;
        }
    }

    /**
     * Toggles between pause and play according to the current playback state.
     */
    public void onClickPlay() {
        myDebugLog("onClickPlay");
        if (mIsClickEffect) {
            if (mDevice.isPlaying()) {
                mDevice.pauseMusic();
            } else {
                mDevice.playMusic();
            }
            mIsClickEffect = false;
        }
    }

    public void onClickNext() {
        myDebugLog("onClickNext");
        if (mIsClickEffect) {
            mDevice.playNextMusic();
            mIsClickEffect = false;
        }
    }

    public boolean getIsUnlock() {
        myDebugLog("getIsUnlock");
        return mIsUnlock;
    }

    /**
     * Always clears the unlock latch, so onTouch handles touches again.
     */
    public void setIsUnlock() {
        myDebugLog("setIsUnlock");
        mIsUnlock = false;
    }

    /**
     * Passes the listener to the flip animation that unlocks.
     */
    public void setOnTriggerListener(Rotate3dAnimation.OnTriggerListener onTriggerListener) {
        myDebugLog("setOnTriggerListener");
        mRotate3dAnimation.setOnTriggerListener(onTriggerListener);
    }

    /**
     * Decides whether DOWN stops and double-tap UP restarts the charge animation; the shake
     * animation gets the same state.
     */
    public void setIsCharging(boolean isCharging) {
        myDebugLog("setIsCharging");
        mIsCharging = isCharging;
        mShake3dAnimation.setIsCharging(mIsCharging);
    }

    /**
     * True when x, y fall inside the clock's window rectangle, edges included.
     */
    public boolean getIsOnDoubleClickZone(float x, float y) {
        myDebugLog("getIsOnDoubleClickZone");
        Log.i(TAG, "getIsOnDoubleClickZone , getIsOnDoubleClickZone start ");
        int[] dataLocation = new int[2];
        boolean isinside = false;
        mTimeTxt.getLocationInWindow(dataLocation);
        if ((x >= dataLocation[0] && x <= (dataLocation[0]
                + mTimeTxt.getWidth()) && y >= dataLocation[1] && y <= (dataLocation[1]
                + mTimeTxt.getHeight()))) {
            isinside = true;
            Log.i(TAG, "getIsOnDoubleClickZone , return true.");
        }
        return isinside;
    }
}
