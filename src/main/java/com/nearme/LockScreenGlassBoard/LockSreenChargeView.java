/*
 * Renders the battery badge to an off-screen bitmap rather than being a View. setBatteryLevel
 * stores the level, percent text and charging/charged caption. drawChargeView then composes the
 * charge_bg background, a fill overlay chosen by level in steps of ten, and two centred text
 * lines, and returns a copy. getChargeIsFull is the flag LockSreenChargeAnimation reads to stop
 * its pulse. endChargeView recycles the cached bitmap and resets the stored previous level.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;

public class LockSreenChargeView {
	private static final String TAG = "LockSreenChargeView";
	private static final boolean DEBUG = false;
	private void myDebugLog(String mStr){
		if (DEBUG){
			Log.d(TAG, mStr);
		}
	}
	
	private Context mContext;
	private String mBatteryLevel = "0%";
	private String mChargeState;
	private int mChargelevel = 0;
	
	private Bitmap mChargeBitmap = null;	
	/**
	 * -1 means no level has been set since construction or since endChargeView.
	 */
	private int mFormalChargelevel = -1;
	private boolean mIsChargeFull = false;
	
	public LockSreenChargeView(Context context) {
		myDebugLog("LockSreenChargeView");
		mContext = context;
		mChargeState = mContext.getString(R.string.lockscreen_charging_hint);
	}

	public Bitmap drawChargeView() {
		myDebugLog("drawChargeView");
		Bitmap mChargeBg1;
	    Bitmap mChargeBg3;
		// The bitmap from the previous call is recycled before a new one is built.
		if (mChargeBitmap != null) {
		   mChargeBitmap.recycle();
	       mChargeBitmap = null;
		}
		mChargeBg1 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.charge_bg);
		Canvas mCanvas = new Canvas();
		// Output size is taken from the background image. Overlays and text are drawn at its
		// origin.
		mChargeBitmap = Bitmap.createBitmap(mChargeBg1.getWidth(),mChargeBg1.getHeight(),Bitmap.Config.ARGB_8888);
		mCanvas.setBitmap(mChargeBitmap);
		mCanvas.save() ;  
	    mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
		Paint mPaint = new Paint();
		mPaint.setColor(Color.WHITE);
		mCanvas.drawBitmap(mChargeBg1, 0, 0, mPaint);		

		// Bands close at each multiple of ten. A level of 10 or below uses red_charge, 35 falls to
		// the ≤40 branch (blue_charge_4), and anything above 90, including 100, uses
		// blue_charge_10.
		if (mChargelevel <= 10) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.red_charge);
		}else if (mChargelevel <= 20) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.red_charge2);
		}else if (mChargelevel <= 30) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_3);
		}else if (mChargelevel <= 40) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_4);
		}else if (mChargelevel <= 50) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_5);
		}else if (mChargelevel <= 60) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_6);
		}else if (mChargelevel <= 70) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_7);
		}else if (mChargelevel <= 80) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_8);
		}else if (mChargelevel <= 90) {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_9);
		}else {
			mChargeBg3 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blue_charge_10);
		}
			
		mCanvas.drawBitmap(mChargeBg3, 0, 0, mPaint);

		// drawText uses y as the baseline, so the percent sits on the vertical centre and the
		// caption baseline is 20 dp lower, both centred horizontally.
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(ScreenUtils.dip2px(mContext, 30));
		mCanvas.drawText(mBatteryLevel, mChargeBg1.getWidth()/2, mChargeBg1.getHeight()/2, mPaint);
        mPaint.setTextSize(ScreenUtils.dip2px(mContext, 20));
	    mCanvas.drawText(mChargeState, mChargeBg1.getWidth()/2, mChargeBg1.getHeight()/2 + ScreenUtils.dip2px(mContext, 20), mPaint);
		
		mCanvas.restore();

		// The decoded sources are only needed while composing, so they are recycled once drawn.
		if (mChargeBg1 != null) {
			mChargeBg1.recycle();
		}
		if (mChargeBg3 != null) {
			mChargeBg3.recycle();
		}
		// Returns a copy, so the caller's bitmap stays usable when mChargeBitmap is recycled by
		// the next call or by endChargeView.
		return mChargeBitmap.copy(mChargeBitmap.getConfig(), mChargeBitmap.isMutable());
	}

	public void setBatteryLevel(int batteryLevel, boolean isFull) {
		myDebugLog("setBatteryLevel");
		mChargelevel = batteryLevel;
		// For example, 57 becomes "57%". The value is not clamped.
		mBatteryLevel = batteryLevel+"%";
		if (isFull) {
			mIsChargeFull = true;
			mChargeState = mContext.getString(R.string.lockscreen_charged);
		}else {
			mIsChargeFull = false;
			mChargeState = mContext.getString(R.string.lockscreen_charging_hint);
		}
		// Equals the level just set until endChargeView resets it to -1.
		mFormalChargelevel = mChargelevel;
	}
	
	public boolean getChargeIsFull() {
		return mIsChargeFull;
	}
	
	public int getBatteryLevel() {
		myDebugLog("getBatteryLevel");
		return mChargelevel;
	}
	
	public int getFormalChargelevel() {
		myDebugLog("getFormalChargelevel");
		return mFormalChargelevel;
	}
	
	public void endChargeView() {
		myDebugLog("endChargeView");
		mFormalChargelevel = -1;
		if (mChargeBitmap != null) {
		   mChargeBitmap.recycle();
	       mChargeBitmap = null;
		}
	}
}
