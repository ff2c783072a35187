/*
 * Decides whether to show the guide screen: once per installed app version, and only when the
 * "guide" asset folder is non-empty. The version that last launched the guide is kept in default
 * shared preferences under NearMeLauncherVersionCode and compared with the package's current
 * versionCode.
 */
package com.nearme.themespace.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.IOException;

public class GuideUtil {
    
    public static final String NearMeLauncherVersionCode = "pref.nearme.launcher.versionCode";

    private static boolean isExistGuidePic(final Context context) {
        String[] list;
        try {
            list = context.getAssets().list("guide");
        } catch (IOException e) {
            return false;
        }
        if(list.length > 0){
            return true;
        }
        return false;
    }

    public static void startGuideActivity(Context context) {
        int versionCode = getVersionCode(context);
        // Example: stored 0 (nothing saved yet) and installed versionCode 35 launch GuideActivity
        // and store 35, so the next call compares 35 with 35 and skips. The version is saved right
        // after startActivity, not after the guide is seen.
        if (getLauncherVersionCode(context) != versionCode
                && isExistGuidePic(context)) {
            Intent intent = new Intent();
            intent.setClass(context, GuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
            setLauncherVersionCode(context, versionCode);
        }
    }

    /**
     * Same comparison without the asset check or saving, so it stays true until startGuideActivity
     * stores the new version.
     */
    public static boolean isVersionCodeChanged(Context context) {
        return getLauncherVersionCode(context) != getVersionCode(context);
    }

    private static int getLauncherVersionCode(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return  sp.getInt(NearMeLauncherVersionCode, 0);
    }

    private static void setLauncherVersionCode(Context context, int versionCode) {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(NearMeLauncherVersionCode, versionCode);
        ed.commit();
    }

    private static int getVersionCode(Context context) {
        // Stays 0 if the package lookup throws; with nothing stored, that equals the default and
        // the guide is not launched.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),0);
            versionCode =  info.versionCode; 
        } catch (Exception e){
        }
        return versionCode;
    }

}
