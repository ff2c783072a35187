/*
 * Holds the weather database file name and the names of its tables, as shared constants for code
 * that opens the database or builds its queries.
 */
package com.oppo.realweather;

public class DatabaseConstant{
	//database
	public static final String DATABASE_NAME="weather.db";
	//table
	public static final String CITY_LIST_TABLE="city_list";
	public static final String AREA_TABLE="area";
	public static final String ATTENT_CITY_TABLE="attent_city";
	public static final String WEATHER_INFO_TABLE="weather_info";
	public static final String LIFE_DATA_TABLE="life_data";
	public static final String WEATHER_TYPE_TABLE="weather_type";
}
