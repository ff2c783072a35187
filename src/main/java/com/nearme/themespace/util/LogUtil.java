package com.nearme.themespace.util;

import android.util.Log;

/**
 * 调试输出, under one tag, only when that tag is loggable at DEBUG.
 */
public class LogUtil {
    private static final String TAG = "ThemeSpace";

    public static void dout(String msg) {
        // Silent unless the tag is made loggable, e.g. with setprop log.tag.ThemeSpace DEBUG.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, msg);
        }
    }
}
