/*
 * Builds content URIs under a second provider authority for the external_attent_city and
 * external_weather_info paths. Each one joins the authority and path segments with File.separator,
 * which is "/" on Android.
 */
package com.nearme.weatherclock.provider;

import android.net.Uri;

import java.io.File;

/**
 * @Description: 定义外部天气信息content uri接口
 * 
 */
public class ExternalWeatherData {
	
	public static final String CONTENT = "content://";
	public static final String AUTHORITY = "com.oppo.weather.provider.data";  
	public static final Uri EXTERNAL_CHANGE_SORT_URI(long cityId, int oldSort, int newSort) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "external_attent_city" + 
				File.separator + cityId + File.separator + oldSort + File.separator + newSort);
	}

	public static final Uri EXTERNAL_CHANGE_CURRENT_CITY(long cityId) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "external_attent_city" + 
				File.separator + "current_city" + File.separator + cityId);
	}
	
	/**
	 * Has the same segment count as the sort URI; the literal is_updated in the second position is
	 * what sets it apart.
	 */
	public static final Uri EXTERNAL_CHANGE_CITY_UPDATE(long cityId, int is_updated) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "external_attent_city" + 
				File.separator + "is_updated" + File.separator + cityId + File.separator + is_updated);
	}
	//external_attent_city对应的uri
	public static final Uri EXTERNAL_ATTENT_CITY_CONTENT_URI(String tag){
		// The tag is appended as given, so a null tag becomes the text null in the path.
		String uriString = CONTENT + AUTHORITY + File.separator + "external_attent_city"
				+ File.separator + tag;
		return Uri.parse(uriString);
	};

	//external_weather_info对应的uri
	public static final Uri EXTERNAL_WEATHER_INFO_CONTENT_URI(String tag) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "external_weather_info" + File.separator + tag);
	}
	
	
}
