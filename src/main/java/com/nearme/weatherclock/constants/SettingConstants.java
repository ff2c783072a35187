/*
 * Holds the preference key strings of the settings store together with their default values, plus
 * the fixed option table for update frequency and the update-type codes. There are no methods and
 * no mutable state: code that reads a setting looks it up by one of these keys and falls back to
 * the matching default constant.
 */
package com.nearme.weatherclock.constants;

public class SettingConstants {
	
	/**
	 * 设置文件名
	 */
	public static final String PREFERENCE_SETTINGS_NAME = "data";
	
	/**
	 * 更新频率和范围设置值
	 */
    public static final String KEY_UPDATE_GAP = "update_gap";
    /**
     * The default of 6 equals UPDATE_GAP_EVERY_SIX_HOURS, so it is one of the values listed in
     * UPDATE_FREQUENCY_SETS.
     */
    public static final int UPDATE_GAP_DEFAULT = 6;
    public static final int UPDATE_GAP_EVERY_ONE_HOUR = 1;//1小时
    public static final int UPDATE_GAP_EVERY_TOW_HOURS = 2;//两小时
    public static final int UPDATE_GAP_EVERY_FOUR_HOURS = 4;//四小时
    public static final int UPDATE_GAP_EVERY_SIX_HOURS = 6;//6小时
    public static final int UPDATE_GAP_EVERY_TWELVE_HOURS = 12;//12小时
    /**
     * Gaps in hours in ascending order: 1, 2, 4, 6, 12. The default 6 sits at index 3, and
     * reordering the array changes which index holds which gap.
     */
    public static final int[] UPDATE_FREQUENCY_SETS = new int[]{
    	UPDATE_GAP_EVERY_ONE_HOUR, UPDATE_GAP_EVERY_TOW_HOURS,
    	UPDATE_GAP_EVERY_FOUR_HOURS, UPDATE_GAP_EVERY_SIX_HOURS, UPDATE_GAP_EVERY_TWELVE_HOURS
    };
    /**
     * 1000 * 60 * 60 is 3,600,000 milliseconds, or one hour. The product is computed as an int,
     * which it fits easily, and is then widened to long.
     */
    public static final long MIN_GET_CURRENT_GAP = 1000 * 60 * 60;// 1小时
    public static final boolean SHOW_WEATHER_VIDEO = true;//背景是否显示天气视频,默认显示
    
    /**
     * 起始和结束时间设置值
     */
    public static final String KEY_UPDATE_TIME_RANGE = "update_time_range";
    /**
     * The default 0 equals TYPE_UPDATE_ALL_DAY below.
     */
    public static final int UPDATE_TIME_RANGE_DEFAULT = 0;
    public static final String KEY_RANGE_BEGIN_HOUR = "range_begin_hour";
    public static final int RANGE_BEGIN_HOUR_DEFAULT = 0;
    public static final String KEY_RANGE_BEGIN_MINUTE = "range_begin_minute";
    public static final int RANGE_BEGIN_MIMNTE_DEFAULT = 0;
    public static final String KEY_RANGE_END_HOUR = "range_end_hour";
    /**
     * With begin 0:00 and end 24:00 as defaults, the default range covers the whole day. The 24
     * lies outside the 0-23 hour-of-day range, so it marks the end of the day rather than a clock
     * time.
     */
    public static final int RANGE_END_HOUR_DEFAULT = 24;
    public static final String KEY_RANGE_END_MIMUTE = "range_end_minute";
    public static final int RANGE_END_MINUTE_DEFAULT = 0;
    
    /**
     * 是否自动更新天气
     */
    public static final String KEY_AUTO_UPDATE = "auto_update";
    public static final boolean AUTO_UPDATE_DEFAULT = true;
    
    /**
     * 是否显示当前城市天气
     */
    public static final String KEY_CURRENT_CITY_WEATHER = "current_city_weather";
    /**
     * The key string is the same as StringConstants.PREFERENCE_KEY_LOCAL_WEATHER, and both classes
     * name the store "data", so a change to either key must be made in both.
     */
    public static final boolean CURRENT_CITY_WEATHER = true;
    
    /**
     * 是否显示风、湿度、紫外线、日历
     */
    public static final String KEY_SHOW_WIND = "show_wind";
    public static final boolean SHOW_WIND_DEFAULT = true;
    public static final String KEY_SHOW_HUMIDITY = "show_humidity";
    public static final boolean SHOW_HUMIDITY_DEFAULT = true;
    public static final String KEY_SHOW_ULTLAVIOLET = "show_ultraviolet";
    public static final boolean SHOW_ULTRAVIOLET_DEFAULT = true;
    public static final String KEY_SHOW_CALENDAR = "show_calendar";
    public static final boolean SHOW_CALENDAR_DEFAULT = true;
    
    public static final String KEY_SHOW_VIDEO = "show_video";
    
    /**
     * 上一次的背景
     */
    public static final String KEY_LAST_BACKGROUND = "last_background";
    public static final int DEFAULT_LAST_BACKGROUND = -1;
    
    /**
     * 更新类型（全天、白天和夜晚）
     */
    public static final int TYPE_UPDATE_ALL_DAY = 0;
    public static final int TYPE_UPDATE_DAYTIME = 1;
    public static final int TYPE_UPDATE_NIGHTTIME = 2;
    
    /**
     * 获取本地时间
     */
    public static final long DEFAULT_GET_LOCAL_TIME = -1; 
    public static final String KEY_GET_CURRENT_TIME = "get_current_time";
    
    /**
     * 是否推送天气
     */
    public static final String KEY_WEATHER_PUSH = "weather_push";
    public static final boolean WEATHER_PUSH_DEFAULT = true;
    
    /**
     * 是否智能提醒
     */
    public static final String KEY_INTELLIGENT_REMIND = "intelligent_remind";
    public static final boolean INTELLIGENT_REMIND_DEFAULT = true;
    
    /**
     * 是否周结信息提醒
     */
    public static final String KEY_WEEKINFO_REMIND = "weekinfo_remind";
    public static final boolean WEEKINFO_REMIND_DEFAULT = true;
    
    /**
     * 是否开机更新
     */
    public static final String KEY_STARTUP_UPDATE = "startup_update";
    public static final boolean STARTUP_UPDATE_DEFAULT = true;  
    
    /**
     * 摄氏度和华氏度标记的key
     */
    public static final String KEY_TEMPERATURE_SIGN = "temperature_sign";
    /**
     * True matches StringConstants.TEMP_SIGN_CENTIGRADE, so Celsius is the default unless the
     * stored value says otherwise.
     */
    public static final boolean TEMPERATURE_SIGN_DEFAULT = true;  
    
    public static final String KEY_WEATHER_UPDATE_TIME = "update_time";
    
}
