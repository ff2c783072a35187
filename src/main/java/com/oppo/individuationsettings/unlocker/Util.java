/*
 * Holds request-type and icon-size constants, plus a check that the unlock package setting holds a
 * real value. The check logs the raw setting and its result on every call.
 */
package com.oppo.individuationsettings.unlocker;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Util {
	public static final String TAG="Util";
	public static final boolean LOGEV = true;
	/**
	 * Sequential request type codes running from 1 through 7.
	 */
	public static final int GET_UNLOCK = 1;
	public static final int GET_LIVEPAPER = 2;
	public static final int GET_WALLPAPER = 3;
	public static final int GET_THEME = 4;
	public static final int GET_THEME_CATEGORY = 5;
	public static final int GET_WALLPAPER_CATEGORY = 6;
    public static final int PREVIEW_PRODUCT = 7;  //预告

	public static final int ICON_WIDTH = 50;
	public static final int ICON_HEIGHT = 50;
	
	private static final String PROPERTY_KEY_OPPO_ROM = "persist.oppo.opporom";
	public static final String OPPO_UNLOCK_CHANGE_PKG = "oppo_unlock_change_pkg";
	public static final String OPPO_UNLOCK_CHANGE_PROCESS = "oppo_unlock_change_process";

	/**
	 * A missing setting, the literal text "null" or "" returns false, and any other value returns
	 * true. Unlike LockScreenUtils, this version logs on every call.
	 */
	public static boolean isUseApkLock(Context context) {
		boolean isUseApkLock = false;
			String witch_pkg = Settings.System.getString(
					context.getContentResolver(), OPPO_UNLOCK_CHANGE_PKG);
			Log.d(TAG, "witch_pkg = " + witch_pkg);
			if(witch_pkg != null && !"null".equals(witch_pkg) && !"".equals(witch_pkg)){
				isUseApkLock = true;
			} 
		Log.d(TAG, "isUseApkLock(): isUseApkLock = " + isUseApkLock);

		return isUseApkLock;
	}

	/**
	 * Ignores pkg and delegates to the one-argument check.
	 */
	public static boolean isUseApkLock(Context context, String pkg) {
		return isUseApkLock(context);
	}
}
