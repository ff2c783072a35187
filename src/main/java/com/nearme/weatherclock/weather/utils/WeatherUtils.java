/*
 * Static helpers for a weather clock: they tell day from night by the wall clock, trim a forecast
 * list to start at today, and read the weather app's shared "data" preferences for the local-city
 * and temperature switches and the last locate time. They also convert Celsius to Fahrenheit and
 * fire service intents that start weather downloads or city location. Each preference reader opens
 * a package context for the weather app and keeps the caller's own context if that package is
 * missing. isNeedToAutoGetLocalCity combines the local-weather switch with a 15-minute throttle,
 * as a gate for startGetLocalCity.
 */
package com.nearme.weatherclock.weather.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.nearme.weatherclock.models.WeatherInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeatherUtils {
    /** Language : Simplified Chinese */
    public static final int LOCALE_MODE_SIMPLIFIED  = 0;
    /** Language : Traditional Chinese */
    public static final int LOCALE_MODE_TRADITIONAL = 1;
    /** Language : English */
    public static final int LOCALE_MODE_ENGLISH     = 3;
    /** AutoGetLocalCity min gap*/
    public static final long MIN_GET_CURRENT_GAP = 15*60*1000;
    
    private Context mContext;
    
    public WeatherUtils(Context context) {
        mContext = context;
    }
    
    /**
     * Compares the "kk:mm" text lexically, which orders correctly because both sides are
     * zero-padded five-character strings. With kk the hour runs 01 to 24, so the midnight hour
     * reads "24:mm" and is caught by the ">= 18:00" test; "03:15" is night through the second
     * clause, and "12:30" is day.
     */
    public static boolean isNight() {
        boolean isNight = false;
        String currentTime = getCurrentTime();
        if(currentTime.compareTo("18:00") >= 0 || ( currentTime.compareTo("00:00") >= 0 && currentTime.compareTo("05:59") <= 0)) {
            isNight = true;
        }
        return isNight;
    }
    
    /**
     * The kk pattern gives hours 01 to 24, not 00 to 23, in the default time zone.
     */
    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("kk:mm");
        java.util.Date nowDate = new java.util.Date();
        String nowTime = format.format(nowDate);
        return nowTime;
    }
    
    /**
     * Pass a list of weatherinfo, filter them and get the weatherinfo from
     * today
     * 
     * @param list
     */
    public static List<WeatherInfo> getWeatherInfoFromToday(Context context, List<WeatherInfo> list) {
        List<WeatherInfo> newList = new ArrayList<WeatherInfo>();
        // Returns the first entry dated today plus every entry after it, keeping input order;
        // entries after today are not checked. Null, empty or no-today input gives an empty list.
        if (list != null && list.size() != 0) {
            int count = list.size();
            int todayIndex = -1;
            for (int i = 0; i < count; i++) {
                long date = list.get(i).getDate();
                boolean isCurrentDay = isCurrentDay(context, date);
                if (isCurrentDay) {
                    todayIndex = i;
                    break;
                }
            }
            if (todayIndex > -1) {
                for (int i = todayIndex; i < count; i++) {
                    WeatherInfo info = new WeatherInfo();
                    info = list.get(i);
                    newList.add(info);
                }
            }
        }
        return newList;
    }
    
    /**
     * Two instants count as the same day when their formatted dates in the user's date format
     * match, so the device's time zone decides. Non-positive times never count as today.
     */
    public static boolean isCurrentDay(Context context, long datemillion) {
        boolean isCurrentDay = false;
        if (datemillion > 0) {
            long now = System.currentTimeMillis();
            String strNow = getDateString(context, now);
            String date = getDateString(context, datemillion);
            if (strNow.equals(date)) {
                isCurrentDay = true;
            }
        }
        return isCurrentDay;
    }
    
    /**
     * Uses the user's date format setting, so the text varies by device; isCurrentDay only
     * compares two such strings made with the same context.
     */
    public static String getDateString(Context context, long millions) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millions);
        DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return df.format(calendar.getTime());
    }
    
    public static final int getLocalLanguageMode(Context context){
        Resources r = context.getResources();
        Configuration c = r.getConfiguration();
        Locale l = c.locale;

        if (Locale.SIMPLIFIED_CHINESE.equals(l)) {
            return LOCALE_MODE_SIMPLIFIED;
        } else if (Locale.TRADITIONAL_CHINESE.equals(l)) {
            return LOCALE_MODE_SIMPLIFIED;
        } else {
            return LOCALE_MODE_SIMPLIFIED;
        }
    }
    
    
    /**
     * Reads current_city_weather from the "data" preferences, defaulting to true when the key is
     * absent; MODE_MULTI_PROCESS makes the file reload when another process changed it.
     */
    public static boolean isEnableLocalWeather(Context context) {
        try {
            context = context.createPackageContext("com.nearme.weatherclock",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean weatherInfoFlag = context.getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS + Context.MODE_WORLD_READABLE)
                .getBoolean("current_city_weather", true);
        return weatherInfoFlag;
    }
    
    /**
     * Same lookup as isEnableLocalWeather, for temperature_sign with default true.
     */
    public static boolean isCentigrade(Context context) {
        try {
            context = context.createPackageContext("com.nearme.weatherclock",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean isCentigrade = context.getSharedPreferences("data",
                Context.MODE_MULTI_PROCESS + Context.MODE_WORLD_READABLE).getBoolean(
                "temperature_sign", true);
        return isCentigrade;
    }

    @SuppressLint("NewApi")
    public static boolean isInfoNone(String infor) {
        boolean isNone = (infor == null || infor.isEmpty() || "None" == infor || "None"
                .equals(infor));
        return isNone;
    }
    
    /**
     * F = C × 1.8 + 32 rounded to nearest: 21 gives 69.8, so 70; 25 gives 77; -40 stays -40; -18
     * gives -0.4, so 0.
     */
    public static int transDataFromCelsiusToF(int temperature) {
        double fdata = (double)temperature*1.8+32;
        return (int) Math.round(fdata);
    }
    
    /**
     * The city id and the update-all flag travel as city_id and update_all extras on an implicit
     * action; start failures are caught and printed, so callers get no signal.
     */
    public static void updateWeatherStart(Context context, long currentCityId, boolean isUpdateAll){
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("update_all", isUpdateAll);
        bundle.putLong("city_id", currentCityId);
        intent = new Intent("com.nearme.weatherclock.download_weatherinfo");
        intent.putExtras(bundle);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void updateLocalCity(Context context) {
        Intent intent = null;
        intent = new Intent("com.nearme.weatherclock.action.change_location");
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * True only when the switch is on and get_current_time is at least 900000 ms away from now: a
     * stored 0 gives true, a stamp 10 minutes old (600000 ms) gives false. abs makes a stamp up to
     * 15 minutes in the future block too.
     */
    public static boolean isNeedToAutoGetLocalCity(Context context){
        boolean isNeedGetLocal = true;
        if(!isEnableLocalWeather(context)){
            isNeedGetLocal = false;
        }else{
            try {
                context = context.createPackageContext("com.nearme.weatherclock",
                        Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            long oldTime = context.getSharedPreferences("data",
                    Context.MODE_MULTI_PROCESS + Context.MODE_WORLD_READABLE).getLong("get_current_time", 0);
            
            if (Math.abs(System.currentTimeMillis() - oldTime) < MIN_GET_CURRENT_GAP) {
                isNeedGetLocal = false;
            }
        }
        return isNeedGetLocal;
    }
    
    public static void startGetLocalCity(Context context){
        Intent intent = new Intent();
        intent.setAction("com.nearme.weatherclock.auto_getlocalcity");
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Same action as above, with the city carried in the cityName extra.
     */
    public static void startGetLocalCity(Context context, String city){
        Intent intent = new Intent();
        intent.setAction("com.nearme.weatherclock.auto_getlocalcity");
        intent.putExtra("cityName", city);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取屏幕像素密度比
     * 
     * @param res
     * @return
     */
    public static float getScreenDensity(Resources res) {
        // 1.5 is returned when Resources is null.
        float density = 1.5f;
        if (res != null) {
            DisplayMetrics dm = res.getDisplayMetrics();
            density =  dm.density;
        }
        return density;
    }
    
    /**
     * 获取屏幕像素
     * 
     * @param res
     * @return [0]宽 [1]高
     */
    public static int[] getScreenPixels(Resources res) {
        // Null Resources yields {0, 0}.
        int[] pixels = new int[2];
        if (res != null) {
            DisplayMetrics dm = res.getDisplayMetrics();
            pixels[0] = dm.widthPixels;
            pixels[1] = dm.heightPixels;
        }
        return pixels;
    }
}
