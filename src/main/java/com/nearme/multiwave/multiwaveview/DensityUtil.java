/*
 * Scales layout values from a 480 by 762 reference screen to the current device, caching ratios
 * and screen sizes in static fields that are filled on first use and reused afterwards.
 * referencePx2Px divides a reference pixel value by 1.5 to get dp, then converts that to device
 * pixels. getXRatio and getWidth share mWidth, and getYRatio and getHeight share mHeight, so
 * whichever runs first decides the stored size.
 */
package com.nearme.multiwave.multiwaveview;

import android.content.Context;

public class DensityUtil {

	private static final float mReferenceWidth = 480.0f;
	private static final float mReferenceHeight = 762.0f;
	public static final float mReferenceRatio = 1.5f;

	private static float mXRatio = -1.0f;
	private static float mYRatio = -1.0f;
	private static float mWidth = -1.0f;
	private static float mHeight = -1.0f;
	private static final int mStatusBarHeight = 25;

	public static float px2dipInReferenceRatio(Context context, float pxValue) {
		return pxValue / mReferenceRatio;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5
		// gives 11.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int referencePx2Px(Context context, float pxValue) {
		return dip2px(context, px2dipInReferenceRatio(context, pxValue));
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static void setXRatio(Context context) {
		float width_h = context.getResources().getDisplayMetrics().heightPixels;
		float width_w = context.getResources().getDisplayMetrics().widthPixels;
		// Uses the shorter side so the ratio is the same in either orientation; a 1080 by 1920
		// screen gives 1080 / 480 = 2.25.
		mWidth = (width_w < width_h) ? width_w : width_h;
		mXRatio = mWidth / mReferenceWidth;
	}

	public static void setYRatio(Context context) {
		float height_h = context.getResources().getDisplayMetrics().widthPixels;
		float height_w = context.getResources().getDisplayMetrics().heightPixels;
		mHeight = (height_w > height_h) ? height_w : height_h;
		final float scale = context.getResources().getDisplayMetrics().density;
		// Uses the longer side less a 25 dp status bar: 1920 - 25 * 3 = 1845 at density 3, so the
		// ratio is 1845 / 762, about 2.42.
		mHeight -= mStatusBarHeight * scale;
		mYRatio = mHeight / mReferenceHeight;
	}
	
	public static float getXRatio(Context context) {
		if (mXRatio <= 0) {
			setXRatio(context);
		}
		return mXRatio;
	}

	public static float getYRatio(Context context) {
		if (mYRatio <= 0) {
			setYRatio(context);
		}
		return mYRatio;
	}

	public static int getWidth(Context context) {
		if (mWidth < 0) {
			mWidth = context.getResources().getDisplayMetrics().widthPixels;
		}
		return (int) mWidth;
	}

	public static int getHeight(Context context) {
		if (mHeight < 0) {
			mHeight = context.getResources().getDisplayMetrics().heightPixels;
			final float scale = context.getResources().getDisplayMetrics().density;
			mHeight -= mStatusBarHeight * scale;
		}
		return (int) mHeight;
	}
}
