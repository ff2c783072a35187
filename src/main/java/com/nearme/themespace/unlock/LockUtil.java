/*
 * Applies a chosen lock-screen package. It finds the installed service that answers the keyguard
 * action for that package, checks device state, and writes the service and process names into
 * system settings. applyUnlock is the entry point: it builds a LockInfo through getLockInfo
 * (getPackageName, then getResolveInfo). It then either hands off to QigameLockUtil for packages
 * with the qigame prefix or calls setUnlockType. unBindUnlockService runs before every switch, so
 * the lock named in the settings gets an unbind broadcast first. The settings keys
 * "oppo_unlock_change_pkg" and "oppo_unlock_change_process" hold the active lock between calls.
 */
package com.nearme.themespace.unlock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.android.internal.widget.LockPatternUtils;
import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.ConfirmDialog;
import com.nearme.themespace.util.Prefutil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each instance targets one package. applyUnlock fills mUnlockServiceName and mProcessName before
 * setUnlockType reads them, so setUnlockType is only meaningful after a successful lookup.
 */
public class LockUtil {

    private Context mContext;

    private LockPatternUtils mLockPatternUtils;

    /**
     * May hold either a package name or an .apk path; getPackageName turns both into a package
     * name.
     */
    private String mPackageName;

    /**
     * When non-null, applyUnlock retries a failed lookup with 2-second pauses instead of giving up
     * at once.
     */
    private String mPath;

    /**
     * Set as the intent flags whenever the keyguard manager service is started.
     */
    public static final int BINDER_LOCKSCREEN_APK_FLAG = 0x1111;

    public static final String VISTOR_MODE_STATE = "oppo_vistor_mode_state";

    /**
     * Picked once at class load from RomVersion and used as the action for starting and stopping
     * the keyguard manager service.
     */
    private static String UNLOCK_SERVICE_ACTION = null;

    /**
     * Action a lock package's service must declare for getResolveInfo to find it.
     */
    public static final String UNLOCK_SERVICE_LOGO = "oppo.intent.action.keyguard";

    public static final String SERVICE_NAME = "SERVICE_NAME";

    public static final String ACTION_UNBIND_SERVICE = "ACTION_UNBIND_SERVICE";

    public static final String ACTION_STOP_UNLOCK_SERVICE = "com.oppo.ACTION_STOP_UNLOCK_SERVICE";

    private String mCurrentUnlock = null;

    static {
        if (Constants.RomVersion == 1) {
            UNLOCK_SERVICE_ACTION = "com.oppo.keyguard.LockScreenManagerService";
        } else {
            UNLOCK_SERVICE_ACTION = "com.oppo.keyguard.third.LockScreenManagerService";
        }
    }

    private String mUnlockServiceName = null;
    /**
     * Starts as the text "null" rather than a null reference; applyUnlock overwrites it from the
     * found service's processName.
     */
    private String mProcessName = "null";

    public LockUtil(Context context, String pkgName) {
        mContext = context;
        mLockPatternUtils = new LockPatternUtils(mContext);
        mPackageName = pkgName;
    }

    public LockUtil(Context context, String pkgName, String srcPath) {
        mContext = context;
        mLockPatternUtils = new LockPatternUtils(mContext);
        mPackageName = pkgName;
        mPath = srcPath;
    }

    /**
     * Queries every service answering the keyguard action, with metadata, and returns the first
     * one whose owning package equals packageName. A null packageName or no match gives null.
     */
    public static ResolveInfo getResolveInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent dIntent = new Intent(UNLOCK_SERVICE_LOGO);
        ArrayList<ResolveInfo> resInfos = (ArrayList<ResolveInfo>) pm.queryIntentServices(dIntent,
                PackageManager.GET_META_DATA);
        Iterator<ResolveInfo> itInfo = resInfos.iterator();
        while (itInfo.hasNext()) {
            ResolveInfo resInfo = itInfo.next();
            ServiceInfo serviceInfo = resInfo.serviceInfo;
            // Entries with no service information cannot be matched by package, so they are
            // skipped.
            if (serviceInfo == null) {
                continue;
            }

            String pkgName = serviceInfo.packageName; // package name
            if (packageName != null && packageName.equals(pkgName)) {
                return resInfo;
            }
        }
        return null;
    }

    /**
     * A value not ending in ".apk" is returned unchanged as a package name, e.g. "com.oppo.card".
     * An .apk path is parsed with getPackageArchiveInfo and yields the package declared inside it,
     * or null when the archive cannot be read.
     */
    public static String getPackageName(Context context, String path) {
        String packageName = path;
        if (path == null) {
            packageName = null;
        } else {
            if (packageName != null && !packageName.endsWith(".apk")) {
                return packageName;
            }
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pInfo = packageManager.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES);
            if (pInfo != null) {
                packageName = pInfo.applicationInfo.packageName;
            } else {
                packageName = null;
            }
        }
        return packageName;
    }

    /**
     * Any exception during the lookup is printed, and null is returned, because lockInfo is
     * assigned only as the last step.
     */
    public static LockInfo getLockInfo(Context context, String path) {
        LockInfo lockInfo = null;
        try {
            String packageName = getPackageName(context, path);
            ResolveInfo resolve = getResolveInfo(context, packageName);
            if (resolve == null) {
                return null;
            }
            lockInfo = new LockInfo(context, resolve);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lockInfo;
    }

    
    /**
     * Reads the launcher's "is_on" lock preference, defaulting to true when absent; applyUnlock
     * consults it only when RomVersion is 0.
     */
    public boolean isShowLockSetting(Context context) {
       SharedPreferences prefs = context.getSharedPreferences(
               "NEAR_ME_LAUNCHER_LOCK_SCREEN", Context.MODE_WORLD_READABLE
               | Context.MODE_MULTI_PROCESS);
       return prefs.getBoolean("is_on", true);
    }

    /**
     * Confirming opens the system screen for setting a new password; any Exception or Error while
     * building or showing the dialog is printed and swallowed.
     */
    public static void showAlertDialog(final Context context, int textId) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitleText(R.string.hintTitle);
            dialog.setContentText(textId);
            dialog.setOnConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it = new Intent("android.app.action.SET_NEW_PASSWORD");
                    context.startActivity(it);
                }
            });
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        } catch (Error e){
            e.printStackTrace();
        }
    }
    
    /**
     * Same dialog as showAlertDialog, but confirming sends the launcher lock-settings action.
     */
    public static void showSettingAlertDialog(final Context context, int textId) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitleText(R.string.hintTitle);
            dialog.setContentText(textId);
            dialog.setOnConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent it = new Intent("com.android.launcher.action.SETTING_LOCK");
                    context.startActivity(it);
                }
            });
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
        } catch (Error e){
            e.printStackTrace();
        }
    }
    
    /**
     * Returns 0 when the lock was applied, -1 when it was already current, -2 when no service was
     * found or visitor mode is on, -3 for a secure lock, -4 when the lock screen is disabled, and
     * -5 when the launcher lock setting is off. It is synchronized so calls on one instance don't
     * interleave writes to the service and process fields.
     */
    public synchronized int applyUnlock() {
        int retryCount = 0;
        LockInfo lockInfo = null;
        // With mPath null there is one lookup. With mPath set and no match, lookups run with
        // retryCount 0, 1, 2, 3 and break on the fourth, each preceded by a 2000 ms sleep, so
        // about 8 s pass before returning -2.
        while (true) {
            lockInfo = getLockInfo(mContext, mPackageName);
            if (lockInfo == null && mPath != null) {
                SystemClock.sleep(2000);
            }
            if (lockInfo != null || retryCount++ >= 3 || mPath == null) {
                break;
            }
        }
        if (lockInfo != null) {
            ServiceInfo serviceInfo = lockInfo.getServiceInfo();
            String service = serviceInfo.name;
            String currentLock = Settings.System.getString(mContext.getContentResolver(),
                    "oppo_unlock_change_pkg");
            String currentPkg = Prefutil.getCurrentLockPackageName(mContext);
            // Already active: the stored package matches and the settings already name this
            // service. Only the stored package name is refreshed and the status message sent;
            // nothing is rebound.
            if (currentPkg.equals(mPackageName) && service != null && service.equals(currentLock)) {
                Prefutil.setCurrentLockPackageName(mContext,
                        LockUtil.getPackageName(mContext, mPackageName));
                StatusCache.sendMessage(mContext, 2, 0);
                return -1;
            } else if (currentPkg.equals(mPackageName)
                    && QigameLockUtil.isQigameLock(mPackageName)) {
                Prefutil.setCurrentLockPackageName(mContext,
                        LockUtil.getPackageName(mContext, mPackageName));
                StatusCache.sendMessage(mContext, 2, 0);
                return -1;
            }
            // Saved for setUnlockType, which writes them into the system settings.
            mUnlockServiceName = service;
            mProcessName = serviceInfo.processName;
            // On RomVersion 1 the checks run in order: visitor mode, then a secure lock for the
            // current user, then a disabled lock screen. The first that applies decides the code.
            if (Constants.RomVersion == 1) {
                if (getVistorMode(mContext) == 1) {
                    return -2;
                }
                boolean isSecure = mLockPatternUtils.isSecure(android.os.UserHandle.myUserId());
                if (isSecure) {
                    return -3;
                }
                boolean disabled = mLockPatternUtils.isLockScreenDisabled(android.os.UserHandle.myUserId());
                if (disabled) {
                    return -4;
                }
            }
            if(Constants.RomVersion == 0){
                boolean ret = isShowLockSetting(mContext);
                if(!ret){
                    return -5;
                }
            }
            // Resolved again because mPackageName may be an .apk path rather than a package name.
            String packageName = LockUtil.getPackageName(mContext, mPackageName);
            // Qigame locks are started through their own service and recorded, but the settings
            // keys are left untouched.
            if (QigameLockUtil.isQigameLock(packageName)) {
                LockUtil.unBindUnlockService(mContext);
                QigameLockUtil.openLock(mContext, packageName);
                Prefutil.setCurrentLockPackageName(mContext,
                        LockUtil.getPackageName(mContext, mPackageName));
                StatusCache.sendMessage(mContext, 2, 0);
            } else {
                setUnlockType();
            }
            return 0;
        } else {
            return -2;
        }
    }

    /**
     * Unbinds the old lock first. A blank service name (null, "null" or empty) falls back to the
     * default lock from string resources and records LockScreenGlassBoard; otherwise the found
     * service and process are written and the target package recorded. In both branches the
     * manager service is stopped or started depending on whether the APK lock is in use.
     */
    private void setUnlockType() {
        LockUtil.unBindUnlockService(mContext);
        if (mUnlockServiceName == null || "null".equals(mUnlockServiceName)
                || "".equals(mUnlockServiceName)) {
            if (LockScreenUtils.isUseApkLock(mContext)) {
                Intent mIntent = new Intent(UNLOCK_SERVICE_ACTION);
                mIntent.putExtra("stop_daemon_service", true);
                mContext.stopService(mIntent);
            }
            Settings.System.putString(mContext.getContentResolver(),
                    "oppo_unlock_change_pkg", mContext.getString(R.string.defalult_unlock_pkg));
            Settings.System.putString(mContext.getContentResolver(),
                    "oppo_unlock_change_process", mContext.getString(R.string.defalult_unlock_progress));
            Prefutil.setCurrentLockPackageName(mContext, "com.oppo.LockScreenGlassBoard");
            StatusCache.sendMessage(mContext, 2, 0);
        } else {
            Settings.System.putString(mContext.getContentResolver(),
                    "oppo_unlock_change_pkg", mUnlockServiceName);
            Settings.System.putString(mContext.getContentResolver(),
                    "oppo_unlock_change_process", mProcessName);
            Prefutil.setCurrentLockPackageName(mContext,
                    LockUtil.getPackageName(mContext, mPackageName));
            StatusCache.sendMessage(mContext, 2, 0);
            if (LockScreenUtils.isUseApkLock(mContext)) {
                Intent intent = new Intent(UNLOCK_SERVICE_ACTION);
                intent.setFlags(BINDER_LOCKSCREEN_APK_FLAG);
                mContext.startService(intent);
            } else if (LockScreenUtils.isUseApkLock(mContext, mCurrentUnlock)) {
                Intent mIntent = new Intent(UNLOCK_SERVICE_ACTION);
                mIntent.putExtra("stop_daemon_service", true);
                mContext.stopService(mIntent);
            }
        }
    }

    /**
     * Closes any qigame lock first, then broadcasts an unbind for the service named in
     * "oppo_unlock_change_pkg". When that is null, "null" or empty, it uses "oppo_unlock_pkg_back"
     * instead, sent as read even if that is null.
     */
    public static void unBindUnlockService(Context context) {
        QigameLockUtil.closeLock(context);
        String currentUnlock = Settings.System.getString(context.getContentResolver(),
                "oppo_unlock_change_pkg");
        if (currentUnlock != null && !"null".equals(currentUnlock)
                && !"".equals(currentUnlock)) {
            Intent unbindService = new Intent(ACTION_UNBIND_SERVICE);
            unbindService.putExtra(SERVICE_NAME, currentUnlock);
            context.sendBroadcast(unbindService);
        } else {
            String currentUnlockTemp = Settings.System.getString(context.getContentResolver(),
                    "oppo_unlock_pkg_back");
            Intent unbindService = new Intent(ACTION_UNBIND_SERVICE);
            unbindService.putExtra(SERVICE_NAME, currentUnlockTemp);
            context.sendBroadcast(unbindService);
        }
    }

    /**
     * Starts the keyguard manager service with the same flag setUnlockType uses.
     */
    public static void startUnlockService(Context context) {
        Intent intent = new Intent(UNLOCK_SERVICE_ACTION);
        intent.setFlags(BINDER_LOCKSCREEN_APK_FLAG);
        context.startService(intent);
    }

    /**
     * Reads 0 when the setting is missing; applyUnlock treats 1 as visitor mode on RomVersion 1.
     */
    public static int getVistorMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), VISTOR_MODE_STATE, 0);
    }
}
