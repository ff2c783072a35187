/*
 * Draws a charging effect as an ImageView: a full-size light layer that pulses in and out, with a
 * rotating ring centred on top. A Handler drives it. startChargeAnim posts a delayed show, each
 * onDraw posts the next frame tick 50 ms later, and each tick advances angle and alphas and then
 * invalidates again. The loop runs only while mDoAnimation is set and no call is flagged. The
 * pulse reads getChargeIsFull from the attached LockSreenChargeView and stops when the battery is
 * full. Bitmaps are recycled on detach and decoded again on the next start.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class LockSreenChargeAnimation extends ImageView{
	
	private static final String TAG = "LockSreenChargeAnimation";
	private static final boolean DEBUG = false;
	private void myDebugLog(String mStr){
		if (DEBUG){
			Log.d(TAG, mStr);
		}
	}
	
	/**
	 * Message codes: show after a delayed start, hide after a delayed end, and per-frame tick.
	 * Later sends use the literals 1, 2 and 3 for these.
	 */
	private static final int MSG_DOANIMATION = 1;
	private static final int MSG_ENDANIMATION = 2;
	private static final int MSG_UPDATEANIMATION = 3;
	private float mRotateAngle;
     private Bitmap mChargeBg3;
     private Bitmap mCharge_light;
     private Context mContext;
     private LockSreenChargeView mLockSreenChargeView;
     
     private boolean mDoAnimation = false;
     /**
      * Light-layer alpha in 0..255, which mIsReduceAplpha moves up or down. mNormalAlpha fades the
      * ring in and then stays at 255.
      */
     private int mLightAlpha = 0;
     private int mNormalAlpha = 0;
     private boolean mIsReduceAplpha = false;
     private boolean mIsMoving = false;
     private boolean mPhoneIsComing = false;

	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			myDebugLog("mHandler handleMessage");
			if (msg.what == MSG_DOANIMATION) {
				showChargeAnimation();
			}
			if (msg.what == MSG_ENDANIMATION) {
				hideChargeAnimation();
			}
			if (msg.what == MSG_UPDATEANIMATION) {
				
				boolean mIsInEngineerMode = false;
				if (mIsInEngineerMode) {
					mDoAnimation = false;
					hideChargeAnimation();
				}else {
					// A tick does nothing once the animation is stopped or a call is flagged, so
					// the 50 ms draw loop ends after the next frame.
					if (mDoAnimation && !mPhoneIsComing) {
						prepareOnDraw();
						invalidate();
					}
				}
			}
		};
	};

	public LockSreenChargeAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		myDebugLog("LockSreenChargeAnimation");
		initBitmap();
	}

	public LockSreenChargeAnimation(Context context) {
		super(context);
		mContext = context;
		myDebugLog("LockSreenChargeAnimation");
		initBitmap();
	}

	public void setLockSreenChargeView(LockSreenChargeView lockSreenChargeView) {
		myDebugLog("setLockSreenChargeView");
		mLockSreenChargeView = lockSreenChargeView;
    }

	public void initBitmap() {
		myDebugLog("initBitmap");
		// Decodes the ring (charge_bg2) and the light layer. onDraw needs both to be non-null.
		mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.charge_bg2);
		mCharge_light = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.charge_light);
	}
	
    public void showChargeAnimation() {
    	myDebugLog("showChargeAnimation");
    	// If stop was called during the 250 ms delay, mDoAnimation is false and the view stays as
    	// it is.
    	if (mPhoneIsComing) {
			setVisibility(View.GONE);
		}else {
			if (mDoAnimation) {
				setVisibility(View.VISIBLE);
				invalidate();
			}
		}
    }
    
    public void hideChargeAnimation() {
    	myDebugLog("hideChargeAnimation");
    	// Hides only if no start happened during the delay after endChargeAnim.
    	if (!mDoAnimation) {
			setVisibility(View.GONE);
		}
    }

	public void startChargeAnim() {
		boolean mIsInEngineerMode = false;
		// Returns early so a running animation is not restarted and its alphas are not reset.
		if (mDoAnimation || mPhoneIsComing || mIsInEngineerMode) {
			return;
		}
		// Reloads bitmaps that recycleBitmap set to null on an earlier detach.
		if (mCharge_light == null || mChargeBg3 == null) {
			initBitmap();
		}
	    if (!mIsMoving) {
	    	mDoAnimation = true;
			mLightAlpha = 0;
			mNormalAlpha = 0;
			mIsReduceAplpha = false;
			// Delayed MSG_DOANIMATION. The pulse and fade restart from 0.
			mHandler.sendEmptyMessageDelayed(1,250);
		}else {
			mDoAnimation = false;
			invalidate();
			setVisibility(View.GONE);
		}
	}

	public void endChargeAnim() {
		mDoAnimation = false;
		// Delayed MSG_ENDANIMATION. Unlike stopChargeAnim, the view stays visible until the
		// message is handled.
		mHandler.sendEmptyMessageDelayed(2,250);
	}
	
	public void stopChargeAnim() {
		mDoAnimation = false;
		mLightAlpha = 0;
		mNormalAlpha = 0;
		invalidate();
		setVisibility(View.GONE);
	}
	
	public void phoneIsComing() {
		// The flag also blocks startChargeAnim until phoneIsEnd clears it and restarts.
		mPhoneIsComing = true;
		stopChargeAnim();
	}
	
	public void phoneIsEnd() {
		mPhoneIsComing = false;
		startChargeAnim();
	}
    
    public boolean getIsDoChargeAnim() {
		myDebugLog("getIsDoChargeAnim");
		return mDoAnimation;
	}
	
	public void prepareOnDraw() {
		myDebugLog("prepareOnDraw");
		// 1.5 degrees per tick, so a full turn takes 240 ticks, roughly 12 s at the 50 ms tick.
		mRotateAngle = (mRotateAngle + 1.5f) % 360;
		
		if (mLockSreenChargeView != null && !mLockSreenChargeView.getChargeIsFull()) {
			// Triangle wave in steps of 3. From 0 it reaches 255 after 85 ticks. Tick 86 gives
			// 258, which is clamped to 255 and reverses. The way down mirrors it, about 4.3 s per
			// half.
			if (mIsReduceAplpha) {
				mLightAlpha -= 3;
				if (mLightAlpha < 0) {
					mLightAlpha = 0;
					mIsReduceAplpha = false;
				}
			}else {
				mLightAlpha += 3;
				if (mLightAlpha > 255) {
					mLightAlpha = 255;
					mIsReduceAplpha = true;
				}
			}
		}
		// When full, the light layer stays invisible. With no charge view attached the pulse does
		// not move.
		if (mLockSreenChargeView != null && mLockSreenChargeView.getChargeIsFull()) {
			mLightAlpha = 0;
		}
		
		// The ring fades in over 51 ticks (51 × 5 = 255) and then stays opaque.
		if (mNormalAlpha < 255) {
			mNormalAlpha += 5;
		}
		if (mNormalAlpha >= 255) {
			mNormalAlpha = 255;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	    myDebugLog("onDraw");
		canvas.save()  ;
	    canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
    	Paint mPaint = new Paint(); 
    	Rect mRect = new Rect(0, 0, getWidth(), getHeight());
    	mPaint.setColor(Color.WHITE);
    	// Light is stretched over the whole view at the pulse alpha. The ring then draws at
    	// mNormalAlpha.
    	mPaint.setAlpha(Math.abs(mLightAlpha));
    	canvas.drawBitmap(mCharge_light, null, mRect , mPaint);
    	mPaint.setAlpha(mNormalAlpha);
    	Matrix mMatrix = new Matrix();
    	// Translates the ring so its centre meets the view's centre, then rotates it about that
    	// centre.
    	mMatrix.preTranslate(getWidth()/2 - mChargeBg3.getWidth()/2, getHeight() /2 - mChargeBg3.getHeight()/2);
    	mMatrix.postRotate(mRotateAngle, getWidth()/2, getHeight()/2);
	    canvas.drawBitmap(mChargeBg3, mMatrix, mPaint);
	    mMatrix.reset();
    	canvas.restore();

	    // Removing any pending tick first keeps at most one frame message queued, even when other
	    // invalidations trigger extra draws.
	    mHandler.removeMessages(3);
	    mHandler.sendEmptyMessageDelayed(3, 50); 
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Recycling here means onDraw must not run again before startChargeAnim reloads the
		// bitmaps.
		recycleBitmap();
		super.onDetachedFromWindow();
	}
	
	public void recycleBitmap() {
	    if (null != mChargeBg3 ) {   
	    	mChargeBg3.recycle();
	    	mChargeBg3 = null;
	    }
	    if (null != mCharge_light) {
	    	mCharge_light.recycle();
	    	mCharge_light = null;
	    }
	    mDoAnimation = false;
		setVisibility(View.GONE);
	}
}
