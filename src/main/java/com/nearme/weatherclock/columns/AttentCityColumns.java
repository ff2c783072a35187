/*
 * Column names, content URIs and cursor MIME types for the attent_city tables served under the
 * com.nearme.weatherclock.provider.data authority. The two URIs differ only in their final path
 * segment.
 */
package com.nearme.weatherclock.columns;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

public class AttentCityColumns implements BaseColumns {

    /**
     * The LOCATION column stores these text flags, "1" for the local city and "0" for the default
     * city.
     */
    public static final String FLAGE_LOCAL_CITY = "1";
    public static final String FLAGE_DEFAULT_CITY = "0";
    public static final String ID = "_id";
    public static final String CITY_NAME = "city_name";
    public static final String CITY_CODE = "city_code";
    public static final String TIME_ZONE = "time_zone";
    public static final String ISUPDATED = "is_updated";
    public static final String UPDATE_TIME = "update_time";
    public static final String LOCATION = "location";
    /**
     * Ready-made selection strings, "location=0" here and "location=1" below, with the value
     * unquoted.
     */
    public static final String CONDITION_WITHOUT_LOCATION = LOCATION + '='
            + FLAGE_DEFAULT_CITY;
    public static final String CONDITION_WITH_LOCATION = LOCATION + '='
            + FLAGE_LOCAL_CITY;
    public static final String CITY_ID = "city_id";
    public static final String SORT = "sort";
    public static final String CURRENT = "current";

    /**
     * File.separator is "/" on Android, so the path ends in /attent_city.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "attent_city");

    public static final Uri EXTERNAL_CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "external_attent_city");

    /**
     * The dir type describes a set of rows and the item type a single row, following Android's
     * cursor MIME convention.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.oppo.city";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.oppo.city";

}
