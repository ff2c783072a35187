/*
 * Reports whether the device declares a given hardware-platform system feature, returning false if
 * the lookup throws.
 */
package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.util.Log;

public class Utils {

    private static final String TAG = "Utils";
    private static final boolean DEBUG = true;

    public static boolean isQcomPlt(Context context) {
        boolean isQcomPlt = false;
        try {
            isQcomPlt = context.getPackageManager().hasSystemFeature("oppo.hw.manufacturer.qualcomm");
            if (DEBUG) Log.d(TAG, "isQcomPlt : isQcomPlt = " + isQcomPlt);
        } catch (Exception e) {}
        return isQcomPlt;
    }

}
