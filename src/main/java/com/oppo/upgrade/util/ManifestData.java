package com.oppo.upgrade.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's manifest meta-data.
 */
public class ManifestData {

    /** The value of the meta-data key as text (a number written in the manifest is read as one), or
     *  null when it is missing. */
    public static String getString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // The key is looked up twice; a key that is present with a null value also gives null.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            // Any failure here ends in the same null as a missing key.
            e.printStackTrace();
        }
        return null;
    }
}
