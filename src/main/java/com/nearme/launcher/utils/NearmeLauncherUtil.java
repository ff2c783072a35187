/*
 * Static device and launcher helpers: detecting a navigation bar, checking the SDK level, renaming
 * a folder from the smart-group table by the package of the source app, and judging whether the
 * screen is large enough.
 */
package com.nearme.launcher.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.ServiceManager;
import android.util.DisplayMetrics;
import android.view.IWindowManager;
import android.view.ViewConfiguration;

import com.nearme.launcher.provider.dao.SmartGroupTableDao;
import com.oppo.launcher.ItemInfo;

public class NearmeLauncherUtil {

    
    
    private static final int ICE_CREAM_SANDWICH_MR1 = 15;
    private static final int JELLY_BEAN = 16;
    
    
    public static boolean hasNavigationBar(Context context) {

        boolean hasNavigationBar = false;
        // These defaults stay if the window manager or configuration calls throw; with no
        // navigation bar and a menu key, the method then returns false.
        boolean hasPermanentMenuKey = true;

        try {
            //android/view/IWindowManager.aidl
            IWindowManager mWindowManager = IWindowManager.Stub.asInterface(ServiceManager
                    .getService(Context.WINDOW_SERVICE));
            // Uses the hidden IWindowManager binder fetched from ServiceManager and asks about the
            // default display.
            hasNavigationBar = mWindowManager.hasNavigationBar(android.view.Display.DEFAULT_DISPLAY);

            ViewConfiguration configuration = ViewConfiguration.get(context);
            hasPermanentMenuKey = configuration.hasPermanentMenuKey();

        } catch (Exception e) {
            e.printStackTrace();

        }
        // 只有既没有导航栏又有实体菜单键时才返回 false
        if(hasNavigationBar != true && hasPermanentMenuKey){
            return false;
        }
        return true;
    }

    public static boolean versionUp15(){
        // Strictly greater than 15, so true from SDK 16 upward; versionUp16 likewise means 17 or
        // later.
        return Build.VERSION.SDK_INT > ICE_CREAM_SANDWICH_MR1;
    }

    public static boolean versionUp16() {
        return Build.VERSION.SDK_INT > JELLY_BEAN;
    }
    
    public static void changeFolderName(Intent sourceInfoIntent , Intent destInfoIntent , ItemInfo info , Context context) {
        SmartGroupTableDao dao = new SmartGroupTableDao(context);
        final PackageManager manager = context.getPackageManager();
        String SourcePkg = getPackageNameByIntent(sourceInfoIntent, manager);
        // The group name is looked up by the package of the activity the source intent resolves
        // to; a null package is passed through as it is.
        final String folderName = dao.querySmartGroupName(SourcePkg);
        // The title is overwritten only when a group name exists.
        if(null != folderName) {
            info.title = folderName;
        }
    }
    
    public static String getPackageNameByIntent(Intent sourceInfoIntent, PackageManager manager) {
        ResolveInfo resInfo = null;
        String pkgName = null;
        // Null when no activity resolves the intent or the result has no activityInfo.
        resInfo = manager.resolveActivity(sourceInfoIntent, 0);
        if(null != resInfo && null !=resInfo.activityInfo){
            pkgName = resInfo.activityInfo.packageName;
        }
        return pkgName;
    }
    
    public static boolean isScreenLargeEnough(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();   
        // Compares the shorter side so orientation does not matter: 720x1280 passes with 720,
        // 480x854 fails with 480.
        return Math.min(metrics.widthPixels, metrics.heightPixels) >= 540;
    }
   
}
