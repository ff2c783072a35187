/*
 * Holds the content URIs for the weather provider's weather_info and external_weather_info tables,
 * and inherits the _ID and _COUNT column names from BaseColumns.
 */
package com.nearme.weatherclock.columns;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

/**
 * Weather info table: one row per followed city and day.
 */
public class WeatherInfoColumns implements BaseColumns {

    /**
     * File.separator supplies the slash between the authority and the table path, so on Android
     * this is the provider.data authority followed by /weather_info.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "weather_info");

    public static final Uri EXTERNAL_CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "external_weather_info");
}
