/*
 * Applies a theme package, either by handing its path to a service when RomVersion is 0 or by
 * installing it into the system theme directories. On the system route,
 * applyRomThemeStyleWithCheck may stop on a warning dialog when the theme ships a lock apk and the
 * device lock is secure or disabled. Continuing calls applyRomThemeStyle, which runs applyRomTheme
 * on a worker thread behind a progress dialog. applyRomTheme clears the old theme data, then
 * either restores defaults or unzips the package, and finally bumps a configuration counter and
 * returns to the home screen. ThemeApplyService.isApplying is cleared when the file is missing,
 * when a warning dialog is shown and when the worker thread ends.
 */
package com.nearme.themespace.install;

import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.FileUtils;
import android.provider.Settings;

import com.android.internal.widget.LockPatternUtils;
import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.services.ThemeApplyService;
import com.nearme.themespace.ui.ApplyLockWarmDialog;
import com.nearme.themespace.ui.ConfigThemeProgressDialog;
import com.nearme.themespace.unlock.global.GlobalLockUtil;
import com.nearme.themespace.unlock.global.GlobalWidgetUtil;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.PathUtil;
import com.oppo.statistics.NearMeStatistics;

import java.io.File;
import java.io.IOException;

public class InstallTheme {

    /**
     * Synchronized on the class, so two calls never run this check at once. A missing file ends
     * the apply, except for the default path, which applyRomTheme handles without reading any
     * package.
     */
    public static synchronized void applyTheme(final Context context,
            final String themePath) {
        final File file = new File(themePath);
        if (!file.exists() && !themePath.equals(PathUtil.DEFAULT_THEME_PATH)) {
            ThemeApplyService.isApplying = false;
            return;
        }

        NearMeStatistics.onEvent(context, "apply_detail_type_click", 0);

        if(Constants.RomVersion == 0){
            applyThirdTheme(context, themePath);
        } else {
            applyRomThemeStyleWithCheck(context, themePath);
        }

    }

    /**
     * Continue goes straight to applyRomThemeStyle and skips the lock check, so the same warning
     * is not raised again; resId only chooses the message text.
     */
    private static void showApplyLockWarmDialog(final Context context, final String path, int resId){
        final ApplyLockWarmDialog applyLockWarmDialog = new ApplyLockWarmDialog(
                context);
        applyLockWarmDialog
                .setOnContinueClickedListener(new ApplyLockWarmDialog.OnContinueClickedListener() {
                    @Override
                    public void onContinueClicked() {
                        applyRomThemeStyle(context, path);
                    }
                });

        applyLockWarmDialog.setContentText(resId);
        applyLockWarmDialog.show();
    }

    private static void applyRomThemeStyleWithCheck(Context context, String themePath){
        File localThemeFile = new File(themePath);

        // The theme id names the bundled lock apk: for id 42 the path is the lock dir plus
        // "42_lock.apk". Without that file the lock state is never checked.
        long themeID = PathUtil.getThemeId(context, localThemeFile);
        String path = Constants.getLockDir() + themeID + "_lock.apk";
        File file = new File(path);
        if(file.exists()){
            LockPatternUtils lockPatternUtils = new LockPatternUtils(context);
            if(lockPatternUtils.isSecure(android.os.UserHandle.myUserId())){
                // The flag is cleared because the apply now waits on the user. A secure lock is
                // tested first, so it wins over a disabled lock screen.
                ThemeApplyService.isApplying = false;
                showApplyLockWarmDialog(context, themePath, R.string.unlockDialogAlarmMessage);
                return;
            }else if(lockPatternUtils.isLockScreenDisabled(android.os.UserHandle.myUserId())){
                ThemeApplyService.isApplying = false;
                showApplyLockWarmDialog(context, themePath, R.string.unUnlockDialogAlarmMessage);
                return;
            }
        }

        applyRomThemeStyle(context, themePath);
    }

    private static void applyRomThemeStyle(final Context context,
            final String themePath) {
        ApkUtil.setPermission(context);
        // The dialog is shown on the calling thread and handed to the worker, so applyRomTheme can
        // report progress and finishThemeProgress can report the result code.
        final ConfigThemeProgressDialog dialog = new ConfigThemeProgressDialog(
                context);
        dialog.show();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // If applyRomTheme throws, ret is set to a nonzero code. The finally block therefore
                // reports a failure, and the return in the catch cannot skip it.
                int ret = 0;
                try {
                    ret = applyRomTheme(context, themePath, dialog);
                } catch (Exception e) {
                    ret = -1;
                    return;
                } catch (Error e){
                    ret = -1;
                    return;
                } finally {
                    // This runs after success and after both catches, so the flag is released and
                    // the dialog gets one code: 0, the nonzero unzip result, or -1.
                    ThemeApplyService.isApplying = false;
                    dialog.finishThemeProgress(ret);
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    private static void applyThirdTheme(Context context, String themePath) {
        Intent intent = new Intent("com.oppo.thirdpartThemeChanged");
        intent.putExtra("path", themePath);
        intent.putExtra("isdefault", false);
        context.startService(intent);

    }

    /**
     * isOldVersion is true only when this older directory exists; applyRomTheme then clears it as
     * well as SYSTEM_THEME_PATH.
     */
    public static final String SYSTEM_OLD_THEME_PATH = "/data/system/theme/";
    public static final String SYSTEM_THEME_PATH = "/data/theme/";

    /**
     * Errors are only printed, so a partial clear does not stop the apply. The permission value
     * 493 is octal 0755.
     */
    private static void clearAllData(Context context, String path) {
        try {
            PathUtil.clearTheme(context, path);
            GlobalWidgetUtil.clearGlobalWidget(context);
            FileUtils.setPermissions(path, 493, -1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isOldVersion(Context context){
        File oldVersionFile = new File(SYSTEM_OLD_THEME_PATH);
        return oldVersionFile.exists();
    }

    private static int applyRomTheme(Context context, String themePath,
            ConfigThemeProgressDialog dialog) {

        // Old theme data is cleared before anything new is written. A failed clear is only logged,
        // and the apply goes on.
        clearAllData(context, SYSTEM_THEME_PATH);
        if(isOldVersion(context)){
            clearAllData(context, SYSTEM_OLD_THEME_PATH);
        }
        if (themePath.equals(PathUtil.DEFAULT_THEME_PATH)) {
            try {
                // Default theme: an IOException while clearing the wallpaper is ignored. The
                // ringtone is restored only when pref.is.apply.sound is 1, and a missing setting
                // reads as 0. The stored UUID becomes "-1".
                dialog.setProgress(80);
                WallpaperManager wm = WallpaperManager.getInstance(context);
                wm.clear();
            } catch (IOException e) {
            }
            int isApplySound = Settings.System.getInt(context.getContentResolver(), "pref.is.apply.sound", 0);
            if(isApplySound == 1){
                ApplyRomTheme.restoreRing(context);
            }

            GlobalLockUtil.applyGlobalLockWithCheck(context, PathUtil.DEFAULT_THEME_PATH, false);
            Settings.System.putString(context.getContentResolver(), PathUtil.KEY_UUID, "-1");
        } else {
            File themeFile = new File(themePath);
            PathUtil.unZipThumbAndPreview(context, themeFile, 0);

            int ret = ApplyRomTheme.unZipRomTheme(context, themePath, dialog);
            // A nonzero unzip result is returned unchanged and skips the configuration update and
            // the home launch below.
            if (ret != 0) {
                return ret;
            }
        }

        ThemeApp.isExitApp = true;
        sendSwitchSkinCmd(context);
        return 0;
    }

    public static void sendSwitchSkinCmd(Context context) {
        try {
            IActivityManager am = ActivityManagerNative.getDefault();
            Configuration config = am.getConfiguration();
            // The vendor ROM's theme counter (Configuration.mOppoExtraConfiguration.mThemeChanged) is not in the SDK.
            Object extra = Configuration.class.getField("mOppoExtraConfiguration").get(config);
            // Incrementing the counter, for example from 3 to 4, makes the configuration passed to
            // updateConfiguration differ from the current one. Any failure, such as a missing
            // field, is swallowed, and startHomeActivity is then skipped too.
            java.lang.reflect.Field themeChanged = extra.getClass().getField("mThemeChanged");
            themeChanged.setInt(extra, 1 + themeChanged.getInt(extra));// 通知系统主题变化
            am.updateConfiguration(config);
            startHomeActivity(context);
        } catch (Exception e) {
        }

    }

    private static void startHomeActivity(Context context) {
        Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
        // FLAG_ACTIVITY_NEW_TASK is required because the context may be an application or service
        // context, which cannot start an activity without it.
        mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mHomeIntent.addCategory(Intent.CATEGORY_HOME);

        context.startActivity(mHomeIntent);
    }

}
