/*
 * Gives the wall-clock time in milliseconds and formats such a time as local date-time text.
 */
package com.oppo.statistics.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** For example 2013-05-20 18:30:00. */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
