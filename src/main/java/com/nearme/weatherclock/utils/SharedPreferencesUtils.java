/*
 * A process-wide singleton that gives typed getters for the app's settings keys. Each getter maps
 * one fixed key to a call on a single SharedPrefSettings instance, which is built from the Context
 * passed to the first getInstance call. getInstance is synchronized, so concurrent first calls
 * still create only one instance, and every later call returns it whatever Context it is given.
 * What an absent key returns is decided by SharedPrefSettings.
 */
package com.nearme.weatherclock.utils;

import android.content.Context;

import com.nearme.weatherclock.logic.SharedPrefSettings;

public class SharedPreferencesUtils {
	private static SharedPreferencesUtils mSharedPreferencesUtils = null;
	private SharedPrefSettings mSharedPreferencesSetting = null;
	
	private SharedPreferencesUtils(Context context) {
		mSharedPreferencesSetting = new SharedPrefSettings(context);
	}
	
	/**
	 * Only the first caller's Context is used; the Context passed on later calls is ignored.
	 */
	public static synchronized SharedPreferencesUtils getInstance(Context context) {
		if(mSharedPreferencesUtils == null) {
			mSharedPreferencesUtils = new SharedPreferencesUtils(context);
		}
		
		return mSharedPreferencesUtils;
	}
	
	public boolean isTempShowAsCelsius() {
		// The "temperature_sign" setting is read directly as true meaning Celsius.
		return mSharedPreferencesSetting.getBooleanValue("temperature_sign");
	}
	
	public long getLastUpdateTime() {
		return mSharedPreferencesSetting.getLongValue("update_time");
	}
	
	public boolean isUpdateWeatherWhenStart() {
		return mSharedPreferencesSetting.getBooleanValue("startup_update");
	}

	
	/**
	 * isShowVideo reads the same "show_video" key, so the two methods always return the same
	 * value.
	 */
	public boolean isShowWeatherVideo() {
		return mSharedPreferencesSetting.getBooleanValue("show_video");
	}
	
	public boolean isShowWindInfo() {
		return mSharedPreferencesSetting.getBooleanValue("show_wind");
	}
	
	public boolean isShowDateInfo() {
		return mSharedPreferencesSetting.getBooleanValue("show_calendar");
	}
	
	public boolean isShowLocalCity() {
		return mSharedPreferencesSetting.getBooleanValue("current_city_weather");
	}
	
	public long getLastGetLocalCityTime() {
		return mSharedPreferencesSetting.getLongValue("get_current_time");
	}
	
	public boolean isWeatherPushEnable() {
		return mSharedPreferencesSetting.getBooleanValue("weather_push");
	}
	
	public int getAutoUpdateGap() {
		return mSharedPreferencesSetting.getIntVaule("update_gap");
	}
	
	/**
	 * Reads "update_time_range"; the range's bounds are kept as separate hour and minute keys,
	 * read by the four getters below.
	 */
	public int getAutoUpdageRange() {
		return mSharedPreferencesSetting.getIntVaule("update_time_range");
	}
	
	public int getAutoUpdateRangeStartHour() {
		return mSharedPreferencesSetting.getIntVaule("range_begin_hour");
	}
	
	public int getAutoUpdateRangeEndHour() {
		return mSharedPreferencesSetting.getIntVaule("range_end_hour");
	}
	
	public int getAutoUpdateRangeStartMinus() {
		return mSharedPreferencesSetting.getIntVaule("range_begin_minute");
	}
	
	public int getAutoUpdateRangeEndMinus() {
		return mSharedPreferencesSetting.getIntVaule("range_end_minute");
	}
	
	public boolean isAutoUpdateOn() {
		return mSharedPreferencesSetting.getBooleanValue("auto_update");
	}
	
	public boolean isShowVideo() {
		return mSharedPreferencesSetting.getBooleanValue("show_video");
	}
	
	public int getLastBackground() {
		return mSharedPreferencesSetting.getIntVaule("last_background");
	}
}
