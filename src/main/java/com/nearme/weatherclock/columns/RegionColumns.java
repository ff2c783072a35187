/*
 * Column names and content URI for the region table of the same content provider.
 */
package com.nearme.weatherclock.columns;

import android.net.Uri;
import android.provider.BaseColumns;

import java.io.File;

public class RegionColumns implements BaseColumns {
    public static final String REGION_CODE = "region_code";
    public static final String REGION_NAME = "region_name";

    public static final Uri REGION_CONTENT_URI = Uri
            .parse("content://com.nearme.weatherclock.provider.data"
                    + File.separator + "region");
}
