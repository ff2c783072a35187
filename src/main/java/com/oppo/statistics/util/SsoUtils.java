package com.oppo.statistics.util;

import android.content.Context;

import com.oppo.statistics.database.ConfigPrefs;

/**
 * The signed-in user's ssoid as stored in the statistics settings ("0" when nobody is signed in).
 */
public class SsoUtils {

    public static String getSsoId(Context context) {
        // Read from the settings on every call; nothing is cached here.
        return ConfigPrefs.getSsoid(context);
    }
}
