/*
 * Static helpers that decide which lock screen is in use and drive the lockscreen manager service.
 * Three methods read the same Settings.System key. Each reports true only when the key holds a
 * value other than null, the text "null" or the empty string. The platform checks combine system
 * features with a boolean system property, and the callers isInOppoEnv and isOppoPlatform turn any
 * exception into false. Start and stop requests are start-service intents carrying a code in the
 * "MSG" extra. A static partial wake lock is held between the acquire and release calls.
 */
package com.oppo.individuationsettings.unlocker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public final class LockScreenUtils {

    /**
     * Codes placed in the MSG extra: 1 by bindToLockscreenManager and 2 by
     * unBindToLockscreenManager.
     */
    public static final int START_NEAR_ME_LOCKSCREEN = 1;
    public static final int STOP_NEAR_ME_LOCKSCREEN = 2;

    /**
     * Shared by all callers; it is non-null exactly while this class holds the lock it created.
     */
    private static PowerManager.WakeLock mCpuWakeLockPartial;
    private static final String TAG = "LockScreenUtils";
    private static final boolean DEBUG = false;

    public final static String DEFAULT_UNLOCK_PROCESS = "com.nearme.launcher:OppoLockScreenGlassBoard";
    public final static String DEFAULT_UNLOCK_SERVICE = "com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard";
    public static final String OPPO_UNLOCK_CHANGE_PKG = "oppo_unlock_change_pkg";
    public static final String OPPO_UNLOCK_CHANGE_PROCESS = "oppo_unlock_change_process";

    private final static String[] mOldApkList = {
            "com.oppo.bubble.service.LockService",
            "com.oppo.card.service.LockService",
            "com.oppo.crystal.service.LockService",
            "com.oppo.multiwave.service.LockService",
            "com.oppo.multiwavehaveweather.service.LockService"
    };

    /**
     * Worked cases: a missing setting, "null" and "" all give false, while any other string, such
     * as a package name, gives true.
     */
    public static boolean isUseApkLock(Context context) {
        boolean isUseApkLock = false;
        String witch_pkg = Settings.System.getString(
                context.getContentResolver(), OPPO_UNLOCK_CHANGE_PKG);
        if (witch_pkg != null && !"null".equals(witch_pkg)
                && !"".equals(witch_pkg)) {
            isUseApkLock = true;
        }

        if (DEBUG) {
            Log.d(TAG, "isUseApkLock(): witchprc = " + witch_pkg
                    + ",isUseApkLock = " + isUseApkLock);
        }

        return isUseApkLock;
    }

    /**
     * The pkg argument is not read, so the result always matches the one-argument form.
     */
    public static boolean isUseApkLock(Context context, String pkg) {
        boolean isUseApkLock = false;
        String witch_pkg = Settings.System.getString(
                context.getContentResolver(), OPPO_UNLOCK_CHANGE_PKG);
        if (witch_pkg != null && !"null".equals(witch_pkg)
                && !"".equals(witch_pkg)) {
            isUseApkLock = true;
        }
        if (DEBUG) {
            Log.d(TAG, "isUseApkLock(): witchprc = " + witch_pkg
                    + ",isUseApkLock = " + isUseApkLock);
        }

        return isUseApkLock;
    }

    /**
     * The lock is created and acquired only when none is held, so repeated calls hold one lock and
     * a single release undoes them all.
     */
    static void acquireCpuWakeLockPartial(Context context) {
        if (mCpuWakeLockPartial == null) {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            mCpuWakeLockPartial = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "LockScreenWakeLockPartial");
            mCpuWakeLockPartial.acquire();
            if (DEBUG) {
                Log.d(TAG, "acquireCpuWakeLockPartial Lock = "
                        + mCpuWakeLockPartial);
            }
        }
    }

    /**
     * Does nothing when no lock is held; clearing the field lets the next acquire build a fresh
     * lock.
     */
    static void releaseCpuLockPartial() {
        if (DEBUG) {
            Log.d(TAG, "releaseCpuLockPartial Lock = " + mCpuWakeLockPartial);
        }
        if (mCpuWakeLockPartial != null) {
            mCpuWakeLockPartial.release();
            mCpuWakeLockPartial = null;
        }
    }

    /**
     * className is compared with each running process name, not with a service class. A null name
     * or no match gives false, and entries with a null pkgList are skipped.
     */
    public static boolean isServiceRunning(Context mCtx, String className) {
        boolean bRetVal = false;
        if (null != className) {
            final ActivityManager am = (ActivityManager) mCtx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> procList = am
                    .getRunningAppProcesses();
            for (final ActivityManager.RunningAppProcessInfo appProcInfo : procList) {
                if (appProcInfo != null) {
                    if (null != appProcInfo.pkgList) {
                        if (className.equals(appProcInfo.processName)) {
                            bRetVal = true;
                            break;
                        }
                    }
                }
            }
        }
        return bRetVal;
    }

    private static boolean isUseApkLockScreen(Context context) {
        boolean isUseApkLock = false;
        String witch_pkg = Settings.System.getString(
                context.getContentResolver(), OPPO_UNLOCK_CHANGE_PKG);
        if (witch_pkg != null && !"null".equals(witch_pkg)
                && !"".equals(witch_pkg)) {
            isUseApkLock = true;
        }

        if (DEBUG) {
            Log.d(TAG, "isUseApkLock(): witchprc = " + witch_pkg
                    + ",isUseApkLock = " + isUseApkLock);
        }

        return isUseApkLock;
    }

    private static final String PROPERTY_KEY_OPPO_DEV = "oppo.sw.solution.device";
    private static final String PROPERTY_KEY_OPPO_ROM = "oppo.sw.solution.rom";
    private static final String PROPERTY_KEY_OPPO_PLAT = "oppo.sw.solution.device";
    /**
     * Read as a boolean system property, not as a system feature.
     */
    private static final String PROPERTY_KEY_OPPO_PDT = "persist.oppo.opporom";

    /**
     * Checks the ROM system feature first, then falls back to the boolean property, which defaults
     * to false when unset; any exception gives false.
     */
    public static boolean isInOppoEnv(Context context) {
        boolean isOppoPlt = false;
        try {
            isOppoPlt = isOppoRomPlatform(context);
            if (isOppoPlt == false) {
                isOppoPlt = SystemProperties.getBoolean(PROPERTY_KEY_OPPO_PDT,
                        false);
            }

        } catch (Exception e) {
            isOppoPlt = false;
        }
        return isOppoPlt;
    }

    /**
     * Tries the ROM feature, then the device feature, then the product property, stopping at the
     * first true; the result is logged at info level on every call.
     */
    public static boolean isOppoPlatform(Context context) {
        boolean isOppoPlt = false;
        try {
            isOppoPlt = (isOppoRomPlatform(context) || isOppoDEV(context));

            if (isOppoPlt == false) {
                isOppoPlt = isOppoProductPlatform(context);
            }
        } catch (Exception e) {
            isOppoPlt = false;
        }
        Log.i(TAG, "isOppoPlatform , isOppoPlt = " + isOppoPlt);
        return isOppoPlt;

    }

    /**
     * No try block here; callers such as isOppoPlatform catch exceptions around it.
     */
    public static boolean isOppoProductPlatform(Context context) {
        boolean isOppoProductPlt = SystemProperties.getBoolean(
                PROPERTY_KEY_OPPO_PDT, false);
        return isOppoProductPlt;
    }

    /**
     * The property key string is passed to hasSystemFeature as the feature name.
     */
    public static boolean isOppoRomPlatform(Context context) {
        boolean isOppoRomPlt = false;
        try {
            isOppoRomPlt = context.getPackageManager().hasSystemFeature(
                    PROPERTY_KEY_OPPO_ROM);
        } catch (Exception e) {
            isOppoRomPlt = false;
        }
        return isOppoRomPlt;
    }

    public static boolean isOppoDEV(Context context) {
        boolean isOppoDev = false;
        try {
            isOppoDev = context.getPackageManager().hasSystemFeature(
                    PROPERTY_KEY_OPPO_PLAT);
        } catch (Exception e) {
            isOppoDev = false;
        }
        return isOppoDev;
    }

    public static final String OPPO_LOCKSCREEN_MGR_SERVICE_NAME = "com.oppo.keyguard.third.LockScreenManagerService";

    /**
     * Public entry point that only forwards to the private start request.
     */
    public static void handleShowApkLockscreen(Context mContext) {
        bindToLockscreenManager(mContext);
    }

    /**
     * Builds an action-only intent naming the manager service and carrying
     * START_NEAR_ME_LOCKSCREEN (1) as MSG.
     */
    private static void bindToLockscreenManager(Context context) {
        final Intent intent = new Intent(
                OPPO_LOCKSCREEN_MGR_SERVICE_NAME);
        intent.putExtra("MSG", START_NEAR_ME_LOCKSCREEN);
        context.startService(intent);
    }

    /**
     * Uses the same intent as the start request but with STOP_NEAR_ME_LOCKSCREEN (2);
     * LockControlService sends this before the start request.
     */
    public static void unBindToLockscreenManager(Context context) {
        final Intent intent = new Intent(
                OPPO_LOCKSCREEN_MGR_SERVICE_NAME);
        intent.putExtra("MSG", STOP_NEAR_ME_LOCKSCREEN);
        context.startService(intent);
    }
}
