/*
 * Column names, content URIs and cursor MIME types for the city and area tables served by the
 * com.nearme.weatherclock.provider.data authority. The nested Column subclass exposes the same
 * constants under a second name.
 */
package com.nearme.weatherclock.columns;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

public class CityColumns implements BaseColumns {

    /**
     * Same string as BaseColumns._ID.
     */
    public static final String ID = "_id";

    public static final String CITY_NAME = "city_name";

    public static final String CITY_SHORT = "city_short";

    public static final String CITY_CODE = "city_code";

    public static final String CITY_PINYIN = "city_pinyin";

    public static final String CITY_PROVINCE = "city_province";

    public static final String CITY_COUNTRY = "city_country";

    public static final String CITY_INCHINA = "city_inchina";

    public static final String CITY_PARENT_CODE = "city_parent_code";

    public static final String CITY_PREFECTURE = "city_prefecture";

    /**
     * Shares the name "time_zone" with AttentCityColumns.TIME_ZONE.
     */
    public static final String CITY_TIME_ZONE = "time_zone";

    public static final String PID = "pid";

    /**
     * Both URIs use the same authority and differ only in their last segment, area or city.
     */
    public static final Uri AREA_CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "area");

    public static final Uri CITY_CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "city");

    /**
     * The dir type is for a set of rows and the item type for a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.oppo.city_list";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.oppo.city_list";

    /**
     * The same column names, reached as CityColumns.Column.NAME.
     */
    public static final class Column extends CityColumns {
    }
}
