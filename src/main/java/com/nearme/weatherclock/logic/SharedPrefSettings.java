/*
 * Reads and writes app settings in the shared preferences file "data", which is opened private and
 * multi-process on every call. When a key has not been stored, the read falls back to a
 * per-instance table of defaults. Each setter commits synchronously, and getUpdateGap builds the
 * auto-update time window from four stored int keys.
 */
package com.nearme.weatherclock.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.nearme.weatherclock.models.AutoUpdateGap;

import java.util.HashMap;

public class SharedPrefSettings {

    private Context mContext;

    /**
     * The boxed type of each default must match the getter used for its key: Integer for
     * getIntVaule, Long (written with an l suffix) for getLongValue, Boolean for getBooleanValue.
     * A key missing from the map yields null and unboxing throws, and a mismatched type throws
     * ClassCastException.
     */
    private HashMap<String, Object> mDefaultValue;


    public SharedPrefSettings(Context context) {
        mContext = context;
        initDefalutValue();
    }

    private void initDefalutValue(){
        mDefaultValue = new HashMap<String, Object>();
        mDefaultValue.put("startup_update", true);
        mDefaultValue.put("intelligent_remind", true);
        mDefaultValue.put("weekinfo_remind", true);
        mDefaultValue.put("weather_push", true);
        mDefaultValue.put("temperature_sign", true);
        mDefaultValue.put("show_wind", true);
        mDefaultValue.put("show_humidity", true);
        mDefaultValue.put("show_ultraviolet", true);
        mDefaultValue.put("show_calendar", true);

        // Default update window runs from 0:00 to 24:00, that is, the whole day.
        mDefaultValue.put("update_time_range", 0);
        mDefaultValue.put("range_begin_hour", 0);
        mDefaultValue.put("range_begin_minute", 0);
        mDefaultValue.put("range_end_hour", 24);
        mDefaultValue.put("range_end_minute", 0);

        mDefaultValue.put("update_gap", 6);

        mDefaultValue.put("current_city_weather", true);

        // -1 until the location logic stores a millisecond timestamp here.
        mDefaultValue.put("get_current_time", -1l);

        mDefaultValue.put("last_background", -1);
        mDefaultValue.put("show_video", true);

        mDefaultValue.put("auto_update", true);

        mDefaultValue.put("update_time", -1l);
    }

    public int getIntVaule(String key) {
        SharedPreferences settings = getWeatherSharedPreferences(mContext);
        // The default is looked up before preferences are read, so a key without a default throws
        // even when a value has been stored for it.
        return settings.getInt(key, getDefaultIntValue(key));
    }

    private int getDefaultIntValue(String key) {
        return (Integer)mDefaultValue.get(key);
    }

    public boolean getBooleanValue(String key) {
        SharedPreferences settings = getWeatherSharedPreferences(mContext);
        return settings.getBoolean(key, getDefaultBooleanValue(key));
    }

    private boolean getDefaultBooleanValue(String key) {
        return (Boolean)mDefaultValue.get(key);
    }

    private long getDefaultLongValue(String key) {
        return (Long)mDefaultValue.get(key);
    }

    public void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = getWeatherSharedPreferences(mContext).edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here and in the other setters.
        editor.commit();
    }

    public void setBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = getWeatherSharedPreferences(mContext).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setLongValue(String key, long value) {
        SharedPreferences.Editor editor = getWeatherSharedPreferences(mContext).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLongValue(String key) {
        SharedPreferences settings = getWeatherSharedPreferences(mContext);
        return settings.getLong(key, getDefaultLongValue(key));
    }

    /**
     * Returns null for a null context, so any getter or setter called on an instance built with a
     * null context throws.
     */
    private SharedPreferences getWeatherSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = null;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences("data",
                    Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        return sharedPreferences;
    }

    /**
     * With no stored values, this yields the default window of 0:00 to 24:00.
     */
    public AutoUpdateGap getUpdateGap() {
        int begin_hour = getIntVaule("range_begin_hour");
        int begin_minus= getIntVaule("range_begin_minute");
        int end_hour = getIntVaule("range_end_hour");
        int end_minus = getIntVaule("range_end_minute");

        AutoUpdateGap autoUpdateGap = new AutoUpdateGap();
        autoUpdateGap.setStartHour(begin_hour);
        autoUpdateGap.setStartMinus(begin_minus);
        autoUpdateGap.setEndHour(end_hour);
        autoUpdateGap.setEndMinus(end_minus);

        return autoUpdateGap;
    }

}
