/*
 * Builds the content URIs for this app's own provider authority, one factory per table or
 * operation, by joining segments with File.separator ("/" on Android). The methods only format
 * strings. Several URIs share a table segment and differ only in segment count or a literal
 * keyword segment.
 */
package com.nearme.weatherclock.provider;

import android.net.Uri;

import java.io.File;

/**
 * @Description: 定义content uri接口;
 * 
 * 
 */
public class WeatherData {

	public static final String AUTHORITY = "com.nearme.weatherclock.provider.data";
	public static final String CONTENT = "content://";

	//weather_type表对应的uri
	public static final Uri WEATHER_TYPE_CONTENT_URI(String code){
		// The code is inserted as given, so a null code becomes the text null in the path.
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "weather_type" + File.separator + code);
	}
	
	//更改城市排序
	public static final Uri CHANGE_SORT_URI(long cityId, int oldSort, int newSort) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "attent_city" + 
				File.separator + cityId + File.separator + oldSort + File.separator + newSort);
	}
	
	//更改current city
	public static final Uri CHANGE_CURRENT_CITY(long cityId) {
		// The literal current_city sits where CHANGE_SORT_URI puts the city id, and only one
		// number follows it.
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "attent_city" + 
				File.separator + "current_city" + File.separator + cityId);
	}
	
	//更改是否已更新天气
	public static final Uri CHANGE_CITY_UPDATE(long cityId, int is_updated) {
		// Has the same number of segments as CHANGE_SORT_URI; only the literal is_updated in place
		// of the city id tells them apart.
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "attent_city" + 
				File.separator + "is_updated" + File.separator + cityId + File.separator + is_updated);
	}
	
	//attent_city表对应的uri
	public static final Uri ATTENT_CITY_CONTENT_URI(String tag){
		String uriString = CONTENT + AUTHORITY + File.separator + "attent_city"
				+ File.separator + tag;
		return Uri.parse(uriString);
	};

	//weather_info表对应的uri
	public static final Uri WEATHER_INFO_CONTENT_URI(String tag) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "weather_info" + File.separator + tag);
	}
	
	//area表对应的uri
	public static final Uri AREA_CONTENT_URI(String cityCode) {
		// The area table has three shapes: area/{cityCode} here, and area/{pid}/pid and
		// area/{cityCode}/city_code below. They differ only by the trailing literal segment.
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "area" + File.separator + cityCode);
	}
	
	
	//city对应的uri，按pid
	public static final Uri CITY_CONTENT_URI(String pid) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "city" + File.separator + pid);
	}
	
	//area表按pid对应的uri
	public static final Uri ARER_PID_CONTENT_URI(String pid) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "area" + File.separator + pid + File.separator + "pid");
	}
	
	//area表按city_code对应的uri
	public static final Uri ARER_CITY_CODE_CONTENT_URI(String cityCode) {
		return Uri.parse(CONTENT + AUTHORITY + File.separator + "area" + File.separator + cityCode + File.separator + "city_code");
	}
}
