/*
 * Moves the lock screen's Y angle from a start angle toward an end angle on a worker thread, by a
 * fixed step every 10 ms. mSinkAngle counts the distance covered. The loop runs until that
 * distance reaches mTotalSinkAngle or endAnimation is called, and then marks the animation
 * finished. setEndAngle can retarget a running animation, and getSinkAngle and isFinish report
 * progress.
 */
package com.nearme.LockScreenGlassBoard;

import android.util.Log;

/**
 * Turns the lock screen from a start angle towards an end angle.
 */
public class SinkAnimation implements Runnable {
	private final static String TAG = "SinkAnimation";
	private final static boolean DEBUG = false;

	private Thread mSinkThread;

	private float mStartAngle;

	private float mEndAngle;

	private float mSinkAngle;
	/**
	 * Distance to cover, in degrees; setEndAngle recomputes it.
	 */
	private float mTotalSinkAngle;
	private boolean mIsFinished;
	private float mIncreaseAngle = 1.0f;
	private MsSurfaceView mLockScreen;

	public SinkAnimation(MsSurfaceView lockScreen) {
		myDebugLog("SinkAnimation");
		mLockScreen = lockScreen;
	}

	private void myDebugLog(String info) {
		if (DEBUG) {
			Log.i(TAG, info);
		}
	}

	/**
	 * increase is the step in degrees. Going from 0 to 10 with a step of 3 renders 3, 6, 9 and 12,
	 * and stops once mSinkAngle (12) is no longer below 10.
	 */
	public void startAnimation(float sa, float ea, float increase) {
		myDebugLog("startAnimation");
		mStartAngle = sa;
		mEndAngle = ea;
		mTotalSinkAngle = Math.abs(mEndAngle - mStartAngle);
		mSinkAngle = 0;
		mIsFinished = false;
		mIncreaseAngle = increase;
		mSinkThread = new Thread(this);
		mSinkThread.start();
	}

	public void endAnimation() {
		myDebugLog("endAnimation");
		mIsFinished = true;
	}

	/**
	 * Returns the current angle, because mStartAngle is advanced in place.
	 */
	public float getSinkAngle() {
		myDebugLog("getSinkAngle");
		return mStartAngle;
	}

	public boolean isFinish() {
		myDebugLog("isFinish");
		return mIsFinished;
	}

	/**
	 * The new end angle is stored first; the total is the distance covered so far plus the
	 * remaining distance from the current angle to the new end angle.
	 */
	public void setEndAngle(float ea) {
		myDebugLog("setEndAngle");
		mEndAngle = ea;
		// After 5 degrees from 0 toward 10, retargeting to 2 gives a total of 5 + 3 = 8, and the
		// next steps head downward.
		mTotalSinkAngle = mSinkAngle + Math.abs(mEndAngle - mStartAngle);
	}

	@Override
	public void run() {

		myDebugLog("run mIsFinished = " + mIsFinished);
		while (mTotalSinkAngle > mSinkAngle && !mIsFinished) {
			myDebugLog("run mTotalSinkAngle =" + mTotalSinkAngle
					+ "mSinkAngle= " + mSinkAngle);
			mLockScreen.setAngleY(mStartAngle);

			myDebugLog("run requestRender begin1 ");
	
			mLockScreen.requestRender();
		
			myDebugLog("run requestRender end1 ");
		
			// Direction is checked again on every step, so a retarget to the other side of the
			// current angle reverses the motion.
			if (mEndAngle - mStartAngle < 0) {
				mStartAngle -= mIncreaseAngle;
			} else {
				mStartAngle += mIncreaseAngle;
			}
			mSinkAngle += mIncreaseAngle;
			mLockScreen.setAngleY(mStartAngle);
			myDebugLog("run requestRender begin2 ");
			
			mLockScreen.requestRender();
			myDebugLog("run requestRender end2 ");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		// Also set when the loop ends by itself, so isFinish is true however the animation
		// stopped.
		mIsFinished = true;
	}

}
