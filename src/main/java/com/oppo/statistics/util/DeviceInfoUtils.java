package com.oppo.statistics.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * What the statistics reports say about the device.
 */
public class DeviceInfoUtils {

    /** The ROM build shown to the user. */
    public static String getOsVersion() {
        return Build.DISPLAY;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The IMEI, or "0" when the device does not give it. */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            Logger.exception("NearMeStatistics", e);
        }
        // A null or empty id, or a call that throws (for example without the phone-state
        // permission), all end as "0".
        return TextUtils.isEmpty(imei) ? "0" : imei;
    }

    /** The name of the registered operator, or "" without one. */
    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm.getNetworkOperatorName();
            // Null becomes "" so the report field is never null.
            return name == null ? "" : name;
        } catch (Exception e) {
            Logger.exception("NearMeStatistics", e);
            return "";
        }
    }

    /**
     * The build's device name, the same on every device of the model.
     */
    public static String getDeviceName(Context context) {
        return Build.DEVICE;
    }
}
