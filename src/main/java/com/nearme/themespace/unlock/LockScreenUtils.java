/*
 * Tells whether an APK lock package is selected, by reading a string from the system settings.
 */
package com.nearme.themespace.unlock;

import android.content.Context;
import android.provider.Settings;

public final class LockScreenUtils
{
    static final String OPPO_UNLOCK_CHANGE_PKG = "oppo_unlock_change_pkg";

    public static boolean isUseApkLock(Context context)
    {
        String witch_pkg = Settings.System.getString(context.getContentResolver(),
                OPPO_UNLOCK_CHANGE_PKG);
        // A null value, the text "null" or an empty value all mean no package is selected.
        return witch_pkg != null && !"null".equals(witch_pkg) && !"".equals(witch_pkg);
    }

    /**
     * name is not used; the result matches the one-argument call.
     */
    public static boolean isUseApkLock(Context context , String name)
    {
        if (isUseApkLock(context))
        {
            return true;
        }
        return false;
    }
}
