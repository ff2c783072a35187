package com.nearme.themespace.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息: the device id and model sent with requests and comments.
 */
public class SystemInfoHelper {

    /**
     * The phone's IMEI; where the phone gives none (no permission, no modem), the device's
     * ANDROID_ID, else "".
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Throws without the phone-state permission; the exception is caught so that
            // ANDROID_ID is used instead.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            imei = null;
        }
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null, so callers can send the value as it is.
        return imei == null ? "" : imei;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
