/*
 * Applies a downloaded weather product, which it looks up by id in the local product table. The
 * default weather package is applied by broadcast with no extra and stored by package name. A
 * product whose package isn't installed gets its APK installed from the local path. An installed
 * one is broadcast with its package as an extra and stored by component name. Both apply paths
 * then send a status message and show a success notice.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.LiveWeatherService;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.ui.WarnCommon;
import com.oppo.statistics.NearMeStatistics;

import java.io.File;

public class FreeWeatherUtils {
    /**
     * 应用免费天气
     */
    public static void applyFreeWeather(Context context, long weatherProductId) {
    	// The event is logged before the lookup, so it is also recorded when the product is
    	// missing.
    	NearMeStatistics.onEvent(context, "apply_detail_type_click", 3);
        LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(context, weatherProductId);
        // Without a record or a non-blank local path, nothing further happens.
        if (localProductInfo != null && localProductInfo.localThemePath != null && !localProductInfo.localThemePath.trim().equals("")) {
            // The default package is matched before the install check, so it is applied even if
            // ApkUtil would not report it as installed.
            if (localProductInfo.packageName != null && localProductInfo.packageName.equals(LiveWeatherService.DEFAULT_WEATHER_PACKAGE_NAME)) {
                //发送广播
                Intent intent = new Intent("com.oppo.theme.setLiveWeather");
                context.getApplicationContext().sendBroadcast(intent);
                Settings.System.putString(context.getContentResolver(), "set_wallpaper_for_weather", LiveWeatherService.DEFAULT_WEATHER_PACKAGE_NAME);

                //发送应用消息
                StatusCache.sendMessage(context, 3, 0);
                new WarnCommon(context).showWarnMessage(R.string.success);
            } else if (!ApkUtil.hasInstalled(context, localProductInfo.packageName)) {
                // This branch only starts the install; it sends no broadcast, no status message
                // and no success notice.
                installFreeWeather(context, localProductInfo);
            } else {
                //发送广播
                Intent intent = new Intent("com.oppo.theme.setLiveWeather");
                intent.putExtra("weather_type_package", localProductInfo.packageName);
                LogUtils.logE("------", localProductInfo.packageName);
                context.getApplicationContext().sendBroadcast(intent);
                // Unlike the default branch, the stored value here comes from
                // LiveWeatherService.getComponentName, not the plain package name.
                Settings.System.putString(context.getContentResolver(), "set_wallpaper_for_weather",
                        LiveWeatherService.getComponentName(context, localProductInfo.packageName));

                //发送应用消息
                StatusCache.sendMessage(context, 3, 0);
                new WarnCommon(context).showWarnMessage(R.string.success);
            }

        }
    }

    /**
     * Returns true once the file at localThemePath exists and ApkUtil.installPackage has been
     * called for it; a blank path or missing file gives false.
     */
    private static boolean installFreeWeather(Context context, LocalProductInfo localProductInfo) {
        boolean result = false;
        if (localProductInfo != null && localProductInfo.localThemePath != null && !localProductInfo.localThemePath.trim().equals("")) {
            File file = new File(localProductInfo.localThemePath);
            if (file.exists()) {
                //安装apk
                ApkUtil.installPackage(context, localProductInfo.localThemePath);
                result = true;
            }
        }
        return result;
    }
}
