package com.oppo.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * The connection state the uploads depend on.
 */
public class NetworkUtils {

    private static NetworkInfo getActiveInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service or any exception counts as no network.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Logger.exception("NearMeStatistics", e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // An active network that is not yet connected does not count.
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE" ... the type of the active connection, or "UNKNOWN" without one. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info == null ? "UNKNOWN" : info.getTypeName();
    }

    /** How the device reaches the internet: "WIFI", or the access point name on mobile data. */
    public static String getAccessType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null) {
            return "UNKNOWN";
        }
        // On mobile data the extra info is the access point name, lower-cased ("CMWAP" gives
        // "cmwap"). Without one, the type name is used.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && !TextUtils.isEmpty(info.getExtraInfo())) {
            return info.getExtraInfo().toLowerCase();
        }
        return info.getTypeName();
    }

    /** A WAP access point (cmwap, uniwap, 3gwap) only reaches the internet through its gateway proxy. */
    public static boolean needsProxy(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        String apn = info.getExtraInfo();
        // Matches by suffix, so "cmwap" and "3gwap" need the proxy and "cmnet" does not. Wi-Fi and
        // other types never do.
        return apn != null && apn.toLowerCase().endsWith("wap");
    }
}
