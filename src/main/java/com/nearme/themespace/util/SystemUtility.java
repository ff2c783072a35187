package com.nearme.themespace.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;

/**
 * 系统与网络信息: the values sent in the request headers and the network kind that picks the
 * connection route.
 */
public class SystemUtility {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package manager cannot find this app's own package.
            return 0;
        }
    }

    public static String getProductBrand(Context context) {
        return Build.BRAND;
    }

    public static String getThemeOsVersion(Context context) {
        // "" when the property is not set.
        return SystemProperties.get("ro.build.version.opporom", "");
    }

    public static String getThemeRegion(Context context) {
        // "CN" when the property is not set.
        return SystemProperties.get("persist.sys.oppo.region", "CN");
    }

    /**
     * True on a mobile network reached through the China Mobile WAP gateway (APN cmwap).
     */
    public static boolean isChinaMobileWap(Context context) {
        NetworkInfo info = NetworkHelper.getActiveNetworkInfo(context);
        // isMobile has already ruled out null. A null extra info does not match "cmwap".
        return isMobile(info) && "cmwap".equalsIgnoreCase(info.getExtraInfo());
    }

    /**
     * True on a mobile network that is not the China Mobile WAP gateway; such a network may name a
     * proxy.
     */
    public static boolean isMobileNotChinaUniocomWap(Context context) {
        NetworkInfo info = NetworkHelper.getActiveNetworkInfo(context);
        // The complement of isChinaMobileWap on a connected mobile network; a null extra info
        // counts as not cmwap.
        return isMobile(info) && !"cmwap".equalsIgnoreCase(info.getExtraInfo());
    }

    public static boolean isNetWorking(Context context) {
        return NetworkHelper.hasNetworkConnection(context);
    }

    public static boolean isWifiWorking(Context context) {
        return NetworkHelper.isWifiAvailable(context);
    }

    public static boolean isSdcardExist() {
        // Only MEDIA_MOUNTED counts, so read-only storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static boolean isMobile(NetworkInfo info) {
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
