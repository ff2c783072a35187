package com.nearme.ucplugin.util;

import android.util.Log;

public class LogUtil {

	/** Logs only when Constants.DEBUG is on. */
	public static void i(String tag, String msg) {
		// No tag check: with DEBUG on, every message is written at INFO.
		if (Constants.DEBUG) {
			Log.i(tag, msg);
		}
	}
}
