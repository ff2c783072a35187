/*
 * Column names, content URI and cursor MIME types for the weather_type table of the same content
 * provider.
 */
package com.nearme.weatherclock.columns;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

public class WeatherTypeColumns implements BaseColumns {
    public static final String ID = "_id";
    public static final String WEATHER_NAME = "weather_name";
    public static final String WEATHER_DESC = "weather_desc";
    /**
     * Column that holds a background file name for each weather type.
     */
    public static final String WEATHER_BG_FILE = "weather_bg_file";

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "weather_type");

    /**
     * The dir type is for a set of rows and the item type for a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.oppo.weather_type";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.oppo.weather_type";
}
