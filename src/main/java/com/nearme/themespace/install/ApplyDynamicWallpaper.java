/*
 * Applies a live wallpaper by package name along one of two paths chosen by Constants.RomVersion.
 * With 0, a package that is not installed is installed from its locally recorded file. Otherwise
 * the system live-wallpaper picker is opened for the package's wallpaper service, falling back to
 * the general chooser. Any other RomVersion resolves the service class, retrying while it is
 * missing, and passes package and service name to a custom apply action. The method is
 * synchronized on the class, so concurrent calls run one at a time.
 */
package com.nearme.themespace.install;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.util.ApkUtil;
import com.nearme.themespace.util.ToastUtil;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ApplyDynamicWallpaper {
    public static synchronized void applyDynamicWallpaper(Context context, String packageName, String serviceName) {
        if (packageName == null || packageName.trim().equals("")) {
            return;
        }
        if (Constants.RomVersion == 0) {
            if (!ApkUtil.hasInstalled(context, packageName)) {
                // With no local record nothing happens; this branch only starts the install and
                // does not apply the wallpaper.
                LocalProductInfo productInfo = LocalThemeDao.getLocalProductInfo(context, packageName);
                if (productInfo != null) {
                    ApkUtil.installPackage(context, productInfo.localThemePath);
                }
            } else {
                // Both launches cast context to Activity; any exception from the first, including
                // a failed cast, falls back to the chooser, whose own failures are ignored. The
                // component extra may be null.
                try {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            getComponentNameByPackageName(context,
                                    packageName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) context).startActivity(intent);
                } catch (Exception e1) {
                    try {
                        Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ((Activity) context).startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        }else {
            Intent intent = new Intent("com.nearme.themespacelib.APPLY_LIVIPAPER");
            if(packageName.startsWith("com.android.wallpaper")){
                // Keeps the text before the first "-", e.g. "com.android.wallpaper-2" becomes
                // "com.android.wallpaper".
                packageName = packageName.split("-")[0];
            }
            
            if(serviceName == null || serviceName.trim().equals("")){
                // Up to four lookups, sleeping 1500 ms after each miss: time is 0, 1 and 2 without
                // breaking and the check at 3 stops, so a missing service blocks the calling
                // thread about 6 s before the failure toast.
                int time = 0;
                while(true){
                    serviceName = ApplyDynamicWallpaper.getServiceName(context, packageName);
                    if(serviceName == null){
                        SystemClock.sleep(1500);
                    }
                    if(serviceName !=  null ||  time++ >= 3){
                        break;
                    }
                }
            }
            if(serviceName == null){
                ToastUtil.showToast(context.getResources().getString(R.string.fail));
            }else{
                intent.putExtra("package_name", packageName);
                intent.putExtra("service_name", serviceName);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns the service the package manager resolves for the package, or null when none resolves
     * or the lookup throws.
     */
    private static ComponentName getComponentNameByPackageName(Context context, final String packageName) {
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
        intent.setPackage(packageName);
        String className;
        ComponentName componentName = null;
        try {
            ResolveInfo resolveInfo = context.getPackageManager().resolveService(intent, 0);
            className = resolveInfo.serviceInfo.name;
            componentName = new ComponentName(packageName, className);
        } catch (Exception e) {
        }
        return componentName;
    }

    /**
     * 获取动态壁纸类名
     * @param context
     * @param packageName 动态壁纸包名
     */
    public static String getServiceName(final Context context, final String packageName) {
        String serviceName = null;
        final List<ResolveInfo> wallpaperList = context.getPackageManager()
                .queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        // Walks every installed wallpaper service; entries whose metadata fails to parse are
        // skipped, the first from the requested package wins, and null means none matched.
        for ( ResolveInfo wallpaper : wallpaperList ) {
            try {
                final WallpaperInfo tmpWallpaperInfo = new WallpaperInfo(context, wallpaper);
                String tmpPackageName = tmpWallpaperInfo.getPackageName();
                if(!tmpPackageName.equals(packageName)){
                    continue;
                }
                serviceName = tmpWallpaperInfo.getServiceName();
                return serviceName;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return serviceName;
    }
}
