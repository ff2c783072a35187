/*
 * Plays a damped swing of the lock screen's Y angle on a worker thread, starting from the angle
 * where the unlock animation ended. Each 10 ms step moves the angle by a speed chosen from the
 * current swing range. At each turning point the range shrinks by an attenuation rate until it is
 * 1 degree or less. The thread then posts to mHandler, which resets the angle to zero and, if
 * charging was flagged, shows and starts the charge animation.
 */
package com.nearme.LockScreenGlassBoard;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

/**
 * Shake animation of the 3D lock screen, followed by the charge animation
 * when charging.
 */
public class Shake3dAnimation implements Runnable {
	private final static String TAG = "Shake3dAnimation";
	private final static boolean DEBUG = false;
	private Thread mShakeThread;
	/**
	 * Current angle; it is changed in place every step and sent to the surface view.
	 */
	private float mStartAngle;
	private float mAngleRange; // shake angle range
	private boolean mIsFinished = false;
	private MsSurfaceView mLockScreen3D;
	/**
	 * True while the angle is moving downward.
	 */
	private boolean mIsDeasil; // is the mStartAngle decrease.
	private boolean mIsCharging = false;
	private LockSreenChargeAnimation mChargeAinmation;
	private static final int MSG_ENDANIM = 888;

	public Shake3dAnimation(MsSurfaceView lockScreen3D,
			LockSreenChargeAnimation chargeainmation) {
		myDebugLog("Shake3dAnimation");
		mLockScreen3D = lockScreen3D;
		mChargeAinmation = chargeainmation;
	}

	private void myDebugLog(String info) {
		if (DEBUG) {
			Log.i(TAG, info);
		}
	}

	/**
	 * Each call resets mIsFinished and starts a new thread; an earlier thread keeps running until
	 * its own loop ends.
	 */
	public void startAnimation(float lockStartAngle) {
		myDebugLog("startAnimation");
		mIsFinished = false;
		mStartAngle = lockStartAngle;
		mShakeThread = new Thread(this);
		mShakeThread.start();
	}

	public void endAnimation() {
		myDebugLog("endAnimation");
		mIsFinished = true;
	}

	/**
	 * Step size in degrees per 10 ms tick, larger for wider swings: a range of 25 moves 5 degrees
	 * per tick, and a range of 1 or less moves 0.25.
	 */
	private float getShakeSpeed() {
		myDebugLog("getShakeSpeed");
		float speed = 0.25f;
		if (mAngleRange > 30)
			speed = 6.5f;
		else if (mAngleRange > 20)
			speed = 5f;
		else if (mAngleRange > 7)
			speed = 4f;
		else if (mAngleRange > 5)
			speed = 3f;
		else if (mAngleRange > 2)
			speed = 1f;
		else if (mAngleRange > 1)
			speed = 1f;
		return speed;
	}
	
	private float getAttenuationRate(float angleRange) {
		myDebugLog("getAttenuationRate");
		float rate;
		
		if (angleRange > 30)
			rate = 7f;
		else if (angleRange > 20)
			rate = 6f;
		else if (angleRange > 10)
			rate = 5f;
		else if (angleRange > 5)
			rate = 3f;
		else if (angleRange > 2)
			rate = 2f;
		else if (angleRange > 1)
			rate = 1f;
		else
			rate = 0.f;
		return rate;
	}

	private void addDegree() {
		mStartAngle = mStartAngle + getShakeSpeed();
	}

	private void minusDegree() {
		mStartAngle = mStartAngle - getShakeSpeed();
	}

	/**
	 * Runs at each turning point. From a 25 degree start the range goes 25, 19, 14, 9, 6, 3, 1; at
	 * 1 the angle is zeroed and the swing stops. Taking the absolute value keeps the range
	 * non-negative.
	 */
	private boolean isStopShake() {
		mAngleRange = mAngleRange - getAttenuationRate(mAngleRange);
		mAngleRange = mAngleRange > 0 ? mAngleRange : -mAngleRange;
		if (mAngleRange <= 1) {
			mStartAngle = 0;
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		myDebugLog("run");
		mAngleRange = Math.abs(mStartAngle); // init vibration angle, according
												// to the open lock animation
												// end angle.
		if (mStartAngle > 0) {
			// A positive start makes the first swing go downward.
			mIsDeasil = true;

		}
		while (!mIsFinished) {
			if (mIsDeasil) {
				minusDegree();
				// Overshoot is clamped to the edge of the range; that edge is the turning point,
				// where direction flips and the range is damped.
				if (mStartAngle < -mAngleRange) {
					mStartAngle = -mAngleRange;
					mIsDeasil = false;
					if (isStopShake()) {
						break;
					}
				}
			} else {
				addDegree();
				if (mStartAngle > mAngleRange) {
					mStartAngle = mAngleRange;
					mIsDeasil = true;

					if (isStopShake()) {
						break;
					}
				}
			}
			mLockScreen3D.setAngleY(mStartAngle);
			mLockScreen3D.requestRender();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Sent whether the loop ended by damping or by endAnimation; the handler decides what to
		// do.
		mHandler.sendEmptyMessage(MSG_ENDANIM);
	}

	public void setIsCharging(boolean ischaring) {
		myDebugLog("setIsCharging");
		mIsCharging = ischaring;
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that created
	 * this object, not on the worker thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			myDebugLog("mHandler handleMessage");
			// Skipped after endAnimation, so an ended animation neither resets the angle nor
			// starts the charge animation.
			if (msg.what == MSG_ENDANIM && !mIsFinished) {
				mLockScreen3D.setAngleY(0);
				mLockScreen3D.requestRender();
				if (mIsCharging) {
					mChargeAinmation.setVisibility(View.VISIBLE);
					mChargeAinmation.startChargeAnim();
				}
			}
		}
	};
}
