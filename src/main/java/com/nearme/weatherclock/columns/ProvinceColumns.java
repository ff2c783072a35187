/*
 * Column names, content URI and list MIME type for the province table of the same content
 * provider.
 */
package com.nearme.weatherclock.columns;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

public class ProvinceColumns implements BaseColumns {
    /**
     * Aliases BaseColumns._ID, the "_id" column.
     */
    public static final String PROVINCE_ID = _ID;
    public static final String PROVINCE_NAME = "province_name";
    public static final String PROVINCE_CODE = "province_code";
    /**
     * Uses the same string as RegionColumns.REGION_CODE.
     */
    public static final String PROVINCE_RESION_CODE = "region_code";

    public static final Uri PROVINCE_CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "province");

    public static final String PROVINCE_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.oppo.province";
}
