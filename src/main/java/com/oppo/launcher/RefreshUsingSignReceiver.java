/*
 * Reacts to system and theme broadcasts about wallpaper, shutdown and live weather, keeping a
 * shared-preferences file in step. A shutdown flag in that file links the branches. Shutdown sets
 * it, and the next custom-wallpaper broadcast then clears it instead of recording the wallpaper
 * path. A wallpaper change wipes the whole file only while the flag is unset. Live-weather
 * broadcasts match the named package against the configured weather components, then either apply
 * that weather through a preview item or reset all weather state.
 */
package com.oppo.launcher;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.nearme.commonlib.image.ImageBlurHelper;
import com.nearme.commonlib.image.WallpaperTools;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.weatherIcon.WeatherIconController;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RefreshUsingSignReceiver extends BroadcastReceiver {
    
    public static final String SHUTDOWN = "android.intent.action.ACTION_SHUTDOWN";
    public static final String IPO_ENABLE = "android.intent.action.ACTION_SHUTDOWN_IPO";
    public static final String IPO_DISABLE = "android.intent.action.ACTION_BOOT_IPO";
    private NotificationManager mNm;
    private String mPath;
    /**
     * Static, so the debounce spans receiver instances within a process; starting at 0, the first
     * wallpaper change in a process passes the check.
     */
    public static long WPTime = 0;
    private Context mContext;
    private  String FLAGSHUTDOWN = "flag_shutdown";
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Kept for refreshWeather, which builds its preview item from this context, so it relies
        // on onReceive having run first.
        mContext = context;
        mNm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String intentAction = intent.getAction();
        Log.i(TAG, "onReceive:action = " + intentAction);
        if (Intent.ACTION_MEDIA_SHARED.equals(intentAction)) {
            // nothing to do for shared media
        } else if (Intent.ACTION_WALLPAPER_CHANGED.equals(intentAction)) {
            // On a successful blur, a broadcast restricted to one package announces it.
            ImageBlurHelper.initWallpaperBlur(context, new ImageBlurHelper.IWallpaperBlurListener() {
                @Override
                public void onBlur(Bitmap bitmap) {
                    Intent intentBlur = new Intent("com.nearme.launcher.blur.success");
                    intentBlur.setPackage("com.nearme.launcher");
                    context.sendBroadcast(intentBlur);
                }}, 0, 1);
            WallpaperTools.saveWallpaperDesiredDimensions(context);
            long mTime = System.currentTimeMillis();
            // Debounce: preferences are touched only if more than 1000 ms passed since the
            // previous change; with changes at t, t+500 and t+1200 only the first acts, because
            // WPTime moves on every event.
            if(mTime-WPTime > 1000){
                SharedPreferences mPreferences = context.getSharedPreferences(
                    "individual_sharePreference", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor mEditor = mPreferences.edit();
                Boolean flag = mPreferences.getBoolean(FLAGSHUTDOWN, false);
                Log.i(TAG, flag + "");
                if (!flag) {
                    Log.i(TAG, "ACTION_WALLPAPER_CHANGED:clear preference");
                    // Once committed, clear() removes every key in the file, the shutdown flag
                    // included.
                    mEditor.clear();
                }
                mEditor.commit();
            }
            Log.i(TAG, "ACTION_WALLPAPER_CHANGED:clear:between time = " + (mTime - WPTime));
            WPTime = mTime;
        } else if ("com.oppo.individuation.setWallpaper".endsWith(intentAction)) {
            String path = intent.getStringExtra("wallpaper_path");
            Log.i(TAG, "CUSTOM_WALLPAPER_INTENT:path  = " + path);
            SharedPreferences mPreferences = context.getSharedPreferences(
                    "individual_sharePreference", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor mEditor = mPreferences.edit();
            Boolean flag = mPreferences.getBoolean(FLAGSHUTDOWN, false);
            Log.i(TAG, flag + "");
            if (!flag) {
                PreviewUtils.writeWallpaperId(context, path);
            }else {
                mEditor.putBoolean(FLAGSHUTDOWN, false);
                mEditor.commit();
            }
        } else if(IPO_ENABLE.equals(intentAction) || SHUTDOWN.endsWith(intentAction)){
            SharedPreferences mPreferences = context.getSharedPreferences(
                    "individual_sharePreference", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor mEditor = mPreferences.edit();
            Log.i(TAG, "IPO_ENABLE  SHUTDOWN  :clear preference");
            mEditor.putBoolean(FLAGSHUTDOWN, true);
            mEditor.commit();
        } else if("com.oppo.theme.setLiveWeather".endsWith(intentAction)) {
            refreshWeather(context, intent);
        }
    }
    
    /**
     * Returns the configured entry whose package equals type, or an empty string if none; type
     * must be non-null.
     */
    public String getWeatherType(String type) {
        ComponentName cName;
        String LIVE_WEATHER_SRING = "";
        for(int i =0; i < Setting.LIVE_WEATHER_STRINGS.length;i ++){
         String packageName = Setting.LIVE_WEATHER_STRINGS[i];
            cName = ComponentName.unflattenFromString(packageName);
            if(type.equals(cName.getPackageName())){
                return  Setting.LIVE_WEATHER_STRINGS[i];
            }
        }
        return LIVE_WEATHER_SRING;
    }
    
    /**
     * A null type or no match gives null; entries that fail to parse are skipped.
     */
    public ComponentName getWeatherComponentName(String type) {
        ComponentName cName = null;
        if(type != null) {
            for(int i =0; i < Setting.LIVE_WEATHER_STRINGS.length;i ++){
                cName = ComponentName.unflattenFromString(Setting.LIVE_WEATHER_STRINGS[i]);
                if(cName != null && type.equals(cName.getPackageName())){
                    return cName;
                }
            }
        }
        return null;
    }
    
    public void refreshWeather(Context context, Intent intent) {
        String weather_type = intent.getStringExtra("weather_type_package");
        ComponentName weatherComponent = getWeatherComponentName(weather_type);
        // No match, including a missing extra: the stored type is emptied and real weather turned
        // off; when a launcher instance exists, the weather widget is removed without animation
        // and the wallpaper id is cleared.
        if(weatherComponent == null){
            SharedPreferences settings = context.getSharedPreferences(
                    "launcher_liveWeather_preferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("liveWeather_type", "");
            editor.putBoolean("usingRealWeather", false);
            editor.commit();
            Setting.setWeatherTypeStr("");
            WeatherIconController.getInstance().setWeatherType(Setting.LIVE_WEATHER_TYPE_NONE);
            if (Launcher.sLauncher != null) {
                Launcher.sLauncher.removeWeatherWithAnim(false);
                PreviewUtils.writeWallpaperId(Launcher.sLauncher, "");
            }
        } else {
            // Applies the weather as a click on its preview item would, refreshes its in-use mark
            // and releases it; without a launcher instance nothing is applied, and failures are
            // only printed.
            try {
                LiveWeatherPreviewItem item = new LiveWeatherPreviewItem(mContext,
                        weatherComponent);
                if (Launcher.sLauncher != null) {
                    item.setLauncher(Launcher.sLauncher);
                    item.handleOnClick();
                    item.updateWeatherMark();
                    item.recycle();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
    }

}
