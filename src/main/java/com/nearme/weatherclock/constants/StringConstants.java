/*
 * Gathers the intent action strings, extra keys, preference names and remote data addresses the
 * app uses, all as constants. Two static methods build per-city feed addresses. Each takes a base
 * address from a system property, falls back to a built-in base when the property is unset, then
 * appends the city id and a file suffix. Nothing here keeps state, so the methods can be called in
 * any order.
 */
package com.nearme.weatherclock.constants;

public class StringConstants {
	
	/** 存放数据库的包名 */
	public static final String PREFERENCE_PACKAGE = "com.nearme.weatherclock";
	/**
	 * These three values repeat SettingConstants.PREFERENCE_SETTINGS_NAME,
	 * KEY_CURRENT_CITY_WEATHER and KEY_TEMPERATURE_SIGN, so both classes point at the same stored
	 * entries and must be kept in step.
	 */
	public static final String PREFERENCE_NAME = "data";
	public static final String PREFERENCE_KEY_LOCAL_WEATHER = "current_city_weather";
	public static final boolean PREFERENCE_KEY_LOCAL_WEATHER_DEFAULT = true;
	public static final String PREFERENCE_KEY_TEMP_SIGN = "temperature_sign";
	public static final boolean PREFERENCE_KEY_TEMP_SIGN_DEFAULT = true;
	/**
	 * Named boolean values for comparing against the two stored flags above: true means local
	 * weather is enabled and the temperature is shown in Celsius.
	 */
	public static final boolean ENABLE_LOCAL_WEATHER = true;
	public static final boolean DISABLE_LOCAL_WEATHER = false;
	public static final boolean TEMP_SIGN_CENTIGRADE = true;//默认显示摄氏度
	public static final boolean TEMP_SIGN_FAHRENHEIT = false;
	
	public static final String ACTION_WEAHTER_PUSH_SHOW = "com.nearme.weatherclock.weather_push_show";
	public static final String ACTION_WEATHER_PUSH_SERVICE = "com.nearme.weatherclock.weather_push_service";
	public static final String ACTION_SHOW_WEATHER_TYPE_CHANGED = "com.nearme.weatherclock.action.show_weather_type_changed";
	public static final String ACTION_AUTO_UPDATE_SETTINT_CHANGED = "com.nearme.weatherclock.action.auto_update_setting_changed";
	
	public static final String BUNDLE_UPDATE_ALL = "update_all";
	public static final String ACTION_DOWNLOAD_WEATHERINFO = "com.nearme.weatherclock.download_weatherinfo";
	public static final String ACTION_AUTO_UPDATE_RECEIVER = "com.nearme.weatherclock.action_auto_update_receiver";
	public static final String ACTION_UPGRADE_WEATHER = "com.nearme.weatherclock.upgrade";
	
	public static final String ACTION_UPDATE_COMPLETE = "com.nearme.weatherclock.action.updatecomplete";
	public static final String ACTION_UPDATE_CURRENT_COMPLETE = "com.nearme.weatherclock.action.updatecurrentcomplete";
	public static final String BUNDLE_AUTO_UPDATE = "auto_update";
	public static final String BUNDLE_CITY_ID = "city_id";
	public static final String ACTION_ADD_CITY_COMPLETE = "com.nearme.weatherclock.action.addcity";
	public static final String ACTION_AUTO_GET_LOCAL_CITY_COMPLETE = "com.nearme.weatherclock.action.auto_get_location";
	public static final String ACTION_AUTO_GET_LOCAL_CITY = "com.nearme.weatherclock.auto_getlocalcity";
	public static final String ACTION_AUTO_REFRESHWEATHER = "com.nearme.weatherclock.auto_download_weatherinfor";
	
	public static final String ACTION_WANR_WEATHER = "com.nearme.weatherclock.warn_weather";
	/**
	 * 桌面部件更新
	 */
	public static final String ACTION_UPDATE_WEATHER_WIDGET = "com.nearme.weatherclock.UPDATE_WEATHER_WIDGET";
	/**
	 * 是否主城市改变时发送此广播
	 */
	public static final String ACTION_CHANGE_LOCATION = "com.nearme.weatherclock.action.change_location";
	
	public static final String ACTION_GET_LOCATION_COMPLETE = "com.nearme.weatherclock.action.get_location";
	public static final String ACTION_DEAL_LOCATION_COMPLETE = "com.nearme.weatherclock.action.deal_location";
	/**
	 * Unlike the other actions, this one sits in the android.intent namespace rather than under
	 * the app's own prefix.
	 */
	public static final String ACTION_SHOW_LOCK = "android.intent.action.ACTION_SHOW_LOCK";
	/**
	 * Same string as PREFERENCE_PACKAGE.
	 */
	public static final String ACTION_MAIN = "com.nearme.weatherclock";

	public static final String ACTION_WEATHER_DISPLAY_SET = "com.nearme.weatherclock.display_set";
	public static final String ACTION_WEATHER_UPDATE_SET = "com.nearme.weatherclock.update_set";
	public static final String ACTION_WEATHER_SET = "com.nearme.weatherclock.weather_set";
	public static final String ACTION_CITY_MANAGER = "com.nearme.weatherclock.city_manager";
	public static final String ACTION_CITY_ADD = "com.nearme.weatherclock.add_city";
	public static final String ACTION_CITY_VIEW = "com.nearme.weatherclock.view_city";
	public static final String ACTION_LIFE_INFO = "com.nearme.weatherclock.life_info";
	
	/**
	 * The methods below carry their own copies of these bases as fallbacks and do not read these
	 * fields, so editing a field alone leaves the built addresses unchanged.
	 */
	public static final String CHINA_CITY_URL = "http://weather-cn.vendor.example/chinaWeather/gz/";
	public static final String WORLD_CITY_URL = "http://weather-world.vendor.example/weather_world/";

	/**
	 * No separator is inserted, so the base must end with a slash. For city id 123 and no property
	 * set, the result is the default base followed by 123.xml.gz. Setting the
	 * weatherclock.china_url system property replaces the base. A null id is appended as the text
	 * null by string concatenation.
	 */
	public static final String CHINA_CITY_URL(String city_id) {
		return System.getProperty("weatherclock.china_url", "http://weather-cn.vendor.example/chinaWeather/gz/")+city_id+".xml.gz";
	}
	/**
	 * Works like CHINA_CITY_URL but reads the weatherclock.world_url property and appends a plain
	 * .xml suffix with no .gz, so id 123 ends in 123.xml.
	 */
	public static final String WORLD_CITY_UTL(String city_id) {
		return System.getProperty("weatherclock.world_url", "http://weather-world.vendor.example/weather_world/")+city_id+".xml";
	}
	

    public static final String CHINA_WEATHER_URL = "http://www.weather.com.cn/";
    
    public static final String ACTION_TO_MAIN = "com.oppo.action.oppoWeather";
    public static final String CHINA_WEATHER_URL_END = ".shtml?from=cn";
    
    /**
	 * 从服务器获取北京时间
	 */
    public static final String OPPO_BEIJING_TIME_URL = "http://time.vendor.example/autotime/dateandtime.xml";
    public static final String OPPO_WEATHER_DATA_SOURCE = "http://wap.weather.gov.cn";
}
