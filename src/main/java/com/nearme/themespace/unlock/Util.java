/*
 * Holds the built-in lock-screen package list, fixed once at class load from RomVersion, plus
 * setting keys and action names used by the unlock code. Only versions other than 1 include the
 * launcher package in the list.
 */
package com.nearme.themespace.unlock;

import com.nearme.themespace.Constants;

public class Util {

    public static String[] SYSTEM_LOCK = null;

    public static final String OPPO_UNLOCK_CHANGE_PKG = "oppo_unlock_change_pkg";

    public static final String OPPO_UNLOCK_PKG_BACK = "oppo_unlock_pkg_back";

    public static final String OPPO_UNLOCK_CHANGE_PROCESS = "oppo_unlock_change_process";

    public static final String WALLPAPER_PATH = "wallpaper_path";

    public static final String CUSTOM_WALLPAPER_INTENT = "com.oppo.individuation.setWallpaper";

    public static final String INSTALL_OBSERVER_ACTION = "android.intent.action.INSTALL_OBSERVER";

    public static final String INSTALL_STATUS = "install status";

    public static final String EXTRA_INFO = "extra info";

    static {
        if (Constants.RomVersion == 1) {
            SYSTEM_LOCK = new String[] { "com.oppo.card",
                    "com.oppo.LockScreenGlassBoard", "com.oppo.travel",
                    "com.oppo.LockScreenWeather", "com.oppo.orignalunlock.jbtwo"};
        } else {
            SYSTEM_LOCK = new String[] { "com.nearme.launcher", "com.oppo.card",
                    "com.oppo.LockScreenGlassBoard", "com.oppo.travel",
                    "com.oppo.LockScreenWeather", "com.oppo.orignalunlock.jbtwo"};
        }
    }

    /**
     * Exact, case-sensitive match against SYSTEM_LOCK; a null pkgName matches nothing and returns
     * false.
     */
    public static boolean isSystemLock(String pkgName) {
        for (String unlock : SYSTEM_LOCK) {
            if (unlock.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

}
