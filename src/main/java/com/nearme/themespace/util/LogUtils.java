package com.nearme.themespace.util;

import android.util.Log;

/**
 * 日志工具, written when the tag is loggable at ERROR.
 */
public class LogUtils {

    public static void logE(String tag, String msg) {
        // ERROR is above Android's default INFO level, so this writes unless the tag is set
        // higher.
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg);
        }
    }
}
