/*
 * Static holder for the default display's density and pixel size, filled by initDensity and read
 * by dpTpPx and by views that size themselves from the screen. Until initDensity runs, the density
 * stays 1.5 and both sizes are 0.
 */
package com.nearme.onekeyclean;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Displaymanager {
	public static int screenWidth;
    public static int screenHeight;
	private static float mDensity = 1.5f;
	public static void initDensity(Context context) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager mWindowManage = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManage.getDefaultDisplay().getMetrics(outMetrics);
		mDensity = outMetrics.density;

		screenWidth = mWindowManage.getDefaultDisplay().getWidth();
		screenHeight = mWindowManage.getDefaultDisplay().getHeight();
	}

	public static int dpTpPx(int dpValue) {
		// The result is truncated toward zero: at density 2.75, dpTpPx(6) gives 16.5, which
		// becomes 16.
		return (int) (dpValue * mDensity);
	}

}
