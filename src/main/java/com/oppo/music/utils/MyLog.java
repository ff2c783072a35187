/*
 * Forwards each call to android.util.Log at the same level, with PREFIX put before the tag, so
 * every entry of the client shares one tag prefix.
 */
package com.oppo.music.utils;

import android.util.Log;

/**
 * The music client's log, under one prefix.
 */
public class MyLog {

    private static final String PREFIX = "OppoMusic.";

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, msg, tr);
    }
}
