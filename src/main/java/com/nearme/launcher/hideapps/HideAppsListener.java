/*
 * Callbacks from the password keypad to the dialog that hosts it.
 */
package com.nearme.launcher.hideapps;

public interface HideAppsListener {
	void onTypeChanged(int type,boolean isError);
	void dismissAppsDialog();
	boolean isFromSetting();
}
