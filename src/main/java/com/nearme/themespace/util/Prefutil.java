/*
 * Keeps theme-app settings in two stores. The current lock screen package lives in system-wide
 * Settings.System, while the launcher-init flag, global-lock flag and version markers live in the
 * app's default SharedPreferences, each written with a synchronous commit. A version marker
 * compares a stored int with a constant to detect that bundled default theme or lock data changed.
 * Lock screen lookup falls back from the stored value to a system setting matched against a
 * service query, and finally to fixed package names.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.nearme.themespace.Constants;

import java.util.ArrayList;
import java.util.List;

public class Prefutil {

    private static final String p_Init_Launcher = "pref.init.launcher";
    private static final String p_Current_Lock_Index = "pref.current.lock.index";
    private static final String p_Default_Theme_Version = "pref.default.theme.version";
    /**
     * Raising this constant makes isDefaultThemeChanged report true once on its next call;
     * lock_info_version works the same way with isLockInfoChanged and setLockInfoVersion.
     */
    private static final int default_theme_version = 3;
    private static final String p_Lock_Info_Version = "pref.lock.info.version";
    private static final int lock_info_version = 1;

    private static final String p_Is_Global_LOCK_SETTING = "pref.is.global.lock.setting";
    private static final String p_Is_Update_DB = "pref.is.update.db";

    public synchronized static int getMasterIdIndexByPath(Context c,
                                                          String path) {
        // Negated hash of the path: a positive hash becomes negative and the reverse;
        // Integer.MIN_VALUE stays MIN_VALUE because negation overflows, and a null path throws a
        // NullPointerException.
        return 0 - path.hashCode();
    }

    // 设置当前锁屏包名
    public static void setCurrentLockPackageName(Context c, String key) {
        // Settings.System is a global store, not app-private; getCurrentLockPackageName reads the
        // same key back.
        Settings.System.putString(c.getContentResolver(),
                p_Current_Lock_Index, key);
    }

    // 获取默认锁屏
    public static String getDefaultLockPackageName(Context c) {
        // The setting holds a service class name; it is matched against every service answering
        // the keyguard action, and the matching service's package is returned.
        String tar = Settings.System
                .getString(c.getContentResolver(), "oppo_unlock_change_pkg");
        if (tar != null) {
            PackageManager mPackageManager = c.getPackageManager();
            Intent intent = new Intent("oppo.intent.action.keyguard");
            List<ResolveInfo> mInfoArray = (ArrayList<ResolveInfo>) mPackageManager
                    .queryIntentServices(intent,
                            PackageManager.GET_META_DATA);
            for (ResolveInfo i : mInfoArray) {
                if (i.serviceInfo != null && i.serviceInfo.name != null) {
                    if (tar.equals(i.serviceInfo.name)) {
                        return i.serviceInfo.packageName;
                    }
                }
            }
        }
        // Reached when the setting is null or no queried service has that exact class name.
        return "com.oppo.LockScreenGlassBoard";
    }

    public static String getCurrentLockPackageName(Context c) {
        String key = Settings.System.getString(c.getContentResolver(),
                p_Current_Lock_Index);
        // Null and empty both count as unset. The fallback chosen below is returned but never
        // written back, so the lookup repeats on each call.
        if (key == null || key.equals("")) {
            // RomVersion 1 resolves through getDefaultLockPackageName; any other value returns the
            // launcher package string.
            if (Constants.RomVersion == 1) {
                key = getDefaultLockPackageName(c);
            } else {
                key = "com.nearme.launcher";
            }
        }
        return key;
    }

    public static boolean getInitLauncher(Context c) {
        // Defaults to true, so it reads true until setInitLauncher stores false.
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(
                p_Init_Launcher, true);
    }

    public static void setInitLauncher(Context c, boolean f) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(c);
        Editor e = s.edit();
        e.putBoolean(p_Init_Launcher, f);
        e.commit();
    }

    public static boolean isDefaultThemeChanged(Context c) {
        boolean changed = false;
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(c);
        // A missing key reads as 0, which differs from 3, so a fresh install counts as changed.
        int v = s.getInt(p_Default_Theme_Version, 0);
        // Storing the new version here means a change is reported once: stored 2 gives true and
        // writes 3, and the next call reads 3 and gives false.
        if (v != default_theme_version) {
            changed = true;
            Editor e = s.edit();
            e.putInt(p_Default_Theme_Version, default_theme_version);
            e.commit();
        }
        return changed;
    }

    public static boolean isLockInfoChanged(Context c) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(c);
        int v = s.getInt(p_Lock_Info_Version, 0);
        // Read-only, unlike isDefaultThemeChanged: it keeps returning true until
        // setLockInfoVersion is called, so callers should call that after handling the change.
        return v != lock_info_version;
    }

    public static void setLockInfoVersion(Context c) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(c);
        Editor e = s.edit();
        e.putInt(p_Lock_Info_Version, lock_info_version);
        e.commit();
    }

    public static boolean getIsGlobalLockSetting(Context c) {
        // Defaults to true when the flag was never stored.
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean(
                p_Is_Global_LOCK_SETTING, true);
    }

    public static void setIsGlobalLockSetting(Context c, boolean f) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(c);
        Editor e = s.edit();
        e.putBoolean(p_Is_Global_LOCK_SETTING, f);
        e.commit();
    }

}
