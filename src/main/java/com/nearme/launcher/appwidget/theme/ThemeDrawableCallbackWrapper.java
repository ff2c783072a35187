/*
 * Forwards view clicks to the wrapped drawable when it implements View.OnClickListener, and
 * reports whether it did.
 */
package com.nearme.launcher.appwidget.theme;

import android.view.View;

import com.oppo.launcher.FastBitmapDrawable;

public class ThemeDrawableCallbackWrapper implements IThemeDrawableCallback {
	private final FastBitmapDrawable mTopDrawable;

	public ThemeDrawableCallbackWrapper(FastBitmapDrawable topDrawable) {
		mTopDrawable = topDrawable;
	}

	@Override
	public boolean checkPerformClick(View v) {
		// Returns false without calling anything when the drawable is not a click listener, which
		// includes null.
		boolean flag = mTopDrawable instanceof View.OnClickListener;
		if (flag) {
			View.OnClickListener listener = (View.OnClickListener) mTopDrawable;
			listener.onClick(v);
		}
		return flag;
	}
}
