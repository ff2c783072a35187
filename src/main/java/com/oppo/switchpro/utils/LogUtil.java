package com.oppo.switchpro.utils;

import android.util.Log;

/**
 * Log wrapper of the switch widget.
 */
public class LogUtil {

    /**
     * Passes tag and message to the platform log as they are, with no prefix or debug switch.
     */
    public static void Logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void Loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
