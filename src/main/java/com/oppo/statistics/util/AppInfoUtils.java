package com.oppo.statistics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.oppo.statistics.database.ConfigPrefs;

/**
 * What the statistics reports say about the app: its id (manifest meta-data "AppCode"), package,
 * version and channel.
 */
public class AppInfoUtils {

    private static final String META_APP_CODE = "AppCode";

    /**
     * The manifest's integer meta-data AppCode. Returns 0 when it is absent, not an int, or the
     * package cannot be read.
     */
    public static int getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                return meta.getInt(META_APP_CODE, 0);
            }
        } catch (Exception e) {
            Logger.exception("NearMeStatistics", e);
        }
        return 0;
    }

    /**
     * The channel comes from the statistics settings, not from the manifest.
     */
    public static String getChannel(Context context) {
        return ConfigPrefs.getChannel(context);
    }

    /** The version name, for example "1.0". */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // "0" stands for an unknown version, so reports never carry null.
        return info != null && info.versionName != null ? info.versionName : "0";
    }

    /** The version code as text. */
    public static String getPackageVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The version code as decimal text, or "0" when the package cannot be read.
        return info != null ? String.valueOf(info.versionCode) : "0";
    }

    /** The key the servers know the app by: its package name. */
    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    /**
     * Null when the package manager fails; both callers then fall back to "0".
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            Logger.exception("NearMeStatistics", e);
            return null;
        }
    }
}
