package com.oppo.statistics.util;

import android.util.Log;

import com.oppo.common.EnvConstants;

/**
 * Log output of the statistics SDK: errors and exceptions always go to the log, debug and info
 * messages only when EnvConstants.DEBUG is on.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        if (EnvConstants.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (EnvConstants.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void error(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    /**
     * Exceptions are logged at warning level, while error() logs at error level.
     */
    public static void exception(String tag, Throwable e) {
        Log.w(tag, String.valueOf(e), e);
    }

    public static void logException(String tag, Throwable e) {
        exception(tag, e);
    }
}
