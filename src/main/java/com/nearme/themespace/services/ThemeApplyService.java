/*
 * Applies a theme file whose path arrives in the start intent, using the static isApplying flag to
 * ignore further starts while one apply is under way. onCreate resets that flag and, when
 * RomVersion is 1, installs a library and sets permissions.
 */
package com.nearme.themespace.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nearme.themespace.Constants;
import com.nearme.themespace.install.InstallTheme;
import com.nearme.themespace.util.ApkUtil;

public class ThemeApplyService extends Service {

    public static String THEME_PATH = "THEME_PATH";
    public static boolean isApplying = false;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    public void onCreate() {
        super.onCreate();
        isApplying = false;
        if (Constants.RomVersion == 1) {
            ApkUtil.installThemeSpaceLib(getApplicationContext());
            ApkUtil.setPermission(getApplicationContext());
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && isApplying == false) {
            isApplying = true;
            String themeFilePath = intent.getStringExtra(THEME_PATH);
            InstallTheme.applyTheme(this, themeFilePath);
        }
        // A sticky service may be restarted with a null intent, which the check above skips.
        return Service.START_STICKY;
    }

}
