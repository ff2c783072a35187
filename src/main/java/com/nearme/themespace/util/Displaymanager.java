/*
 * Converts dp to pixels with a display density kept in a static field. initDensity must run first,
 * or the default of 1.5 is used.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Displaymanager {
	private static float mDensity = 1.5f;

	public static void initDensity(Context context) {
		DisplayMetrics outMetrics = new DisplayMetrics();
		WindowManager mWindowManage = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mWindowManage.getDefaultDisplay().getMetrics(outMetrics);
		mDensity = outMetrics.density;
	}

	public static int dpTpPx(int dp) {
		// The cast truncates: 15 dp at density 1.5 gives 22.5, which becomes 22 px.
		return (int) (dp * mDensity);
	}
}
