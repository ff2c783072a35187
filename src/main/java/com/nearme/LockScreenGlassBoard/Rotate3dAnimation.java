/*
 * Spins a surface view's Y angle from a start angle out to 180 degrees on a background thread,
 * flipping the glass board away. startAnimation computes the span and starts a thread whose run
 * loop sets the angle, requests a render and sleeps 12 ms per step. Step size comes from
 * getUnlockRate. Direction comes from the start angle's sign unless setDirectStart fixed it first.
 * Once the angle passes 180 or endAnimation sets the flag, the angle is pinned at 180, an up touch
 * is injected and the listener fires.
 */
package com.nearme.LockScreenGlassBoard;

import android.app.Instrumentation;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

/*
 * A 3d rotation animation for the Glass Board effect.
 * 
 */
public class Rotate3dAnimation implements Runnable {
	private static final String TAG="Rotate3dAnimation";
	private static final boolean DEBUG=false;
	private static final float ENDANGLE=180.0f;

	private float mStartAngle;
	private float mTotalRotateAngle;
	private float mFinalRotate;
	private MsSurfaceView mLockScreen3D;
	private Thread mRotateThread;
	private boolean mIsFinished=false;
	private boolean mIsJugebyAngle = true;
	private boolean mIsTurnLeft;
	private OnTriggerListener mTriggerListener;
	private float mRotatedAngle=0.0f;
	private boolean mNeedSpeed=false;

	public interface OnTriggerListener{
		void onTrigger();
	}
	
	public Rotate3dAnimation(Context context, MsSurfaceView surfaceView) {
		myDebugLog("Rotate3dAnimation");
		this.mLockScreen3D = surfaceView;
	}
	
	private void myDebugLog(String str) {
		if (DEBUG)
			Log.d(TAG, str);
	}
	
	public void startAnimation(float startAngle, boolean needSpeed) {
		myDebugLog("startAnimation");
		mIsFinished=false;
		mNeedSpeed=needSpeed;
		this.mStartAngle = startAngle;
		// For example, a start angle of -30 gives a 150-degree span, and mFinalRotate of 18.75
		// marks its last eighth.
		mTotalRotateAngle = ENDANGLE - Math.abs(mStartAngle);
		mFinalRotate = mTotalRotateAngle/8.0f;
		mRotateThread=new Thread(this);
		mRotateThread.start();
	}

	/************************************************************
	 * Set direction directly, no need to get direction by angle
	 * @param isTurnLeft
	 * The direction to rotate, left or right.
	 *************************************************************/
	public void setDirectStart(boolean isTurnLeft) {
		myDebugLog("setDirectStart");
		this.mIsJugebyAngle=false;
		mIsTurnLeft = isTurnLeft;
	}
	
	public void endAnimation(){
		myDebugLog("endAnimation");
		mIsFinished=true;
	}
	
	private float getUnlockRate(){
		float mUnLockRate=4.0f;
		// Steps are 6 degrees (with needSpeed) or 5 until the rotated total reaches the span minus
		// its last eighth, then 4; for a 150-degree span the slowdown begins at 131.25.
		if (mRotatedAngle<mTotalRotateAngle-mFinalRotate) {
			if(mNeedSpeed){
				mUnLockRate=6.0f;
			}else{
				mUnLockRate=5.0f;
			}
		}
		return mUnLockRate;		
	}
	
	@Override
	public void run() {
		myDebugLog("mIsJugebyAngle ="+mIsJugebyAngle+"  mIsTurnLeft ="+mIsTurnLeft);
		// endAnimation only takes effect here, at the next check after the current step's sleep.
		while (Math.abs(mStartAngle) < ENDANGLE&&!mIsFinished) {
			mLockScreen3D.setAngleY(mStartAngle);
			mLockScreen3D.requestRender();
			if (mIsJugebyAngle) {
				if (mStartAngle < 0) {
					mStartAngle-=getUnlockRate();
				} else {
					mStartAngle+=getUnlockRate();
				}
			} else {
				if (mIsTurnLeft) {
					mStartAngle-=getUnlockRate();
				} else {
					mStartAngle+=getUnlockRate();
				}
			}
			mRotatedAngle+=getUnlockRate();
			try {
				Thread.sleep(12);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The angle is pinned at 180 even when endAnimation stopped the loop early, so the last
		// rendered frame is fully rotated.
		mLockScreen3D.setAngleY(ENDANGLE);
		mLockScreen3D.requestRender();
		imitateUpEvent();
		
		// The listener is optional and is called on the animation thread, not the thread that
		// started it.
		if (mTriggerListener != null) {
			mTriggerListener.onTrigger();
		}
	}
	
	private void imitateUpEvent() {
		Instrumentation inst = new Instrumentation();
		try {
			// The touch pos should be recorded before,here we set them as 240, 400.
			inst.sendPointerSync(MotionEvent.obtain(SystemClock.uptimeMillis(),
					SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 240, 400, 0));
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void setOnTriggerListener(OnTriggerListener listener) {
		myDebugLog("setOnTriggerListener");
		mTriggerListener = listener;
	}
}
