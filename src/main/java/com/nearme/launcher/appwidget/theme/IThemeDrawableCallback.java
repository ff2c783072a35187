/*
 * Lets a host pass a view click to a theme drawable.
 */
package com.nearme.launcher.appwidget.theme;

import android.view.View;

public interface IThemeDrawableCallback {
	boolean checkPerformClick(View v);
}
