/*
 * Static helpers that read app resources. They map a digit to its drawable and a weekday number to
 * its localized name, and check whether the default locale's language is Chinese. The only shared
 * state is the fixed digit table.
 */
package com.nearme.weatherclock.clock.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nearme.weatherclock.R;

import java.util.Locale;

public class Utils {
    public static final String TAG = Utils.class.getSimpleName();
    /**
     * Index i holds the drawable for digit i, so the array length of 10 bounds valid input.
     */
    private static final int[] sDigitDrawableResourceArray = {R.drawable.decade_0,
            R.drawable.decade_1, R.drawable.decade_2, R.drawable.decade_3, R.drawable.decade_4,
            R.drawable.decade_5, R.drawable.decade_6, R.drawable.decade_7, R.drawable.decade_8, R.drawable.decade_9};

    public static Drawable getHourBitmap(Context context, int numberIndex) {
        Drawable result;
        Resources r = context.getResources();
        // Only the upper bound is checked; an index from -9 to -1 picks the digit of its absolute
        // value, and 10 or more logs an error and falls back to digit 0.
        if (numberIndex < sDigitDrawableResourceArray.length) {
            result = r.getDrawable(sDigitDrawableResourceArray[Math.abs(numberIndex)]);
        } else {
            Log.e(TAG, "getHourBitmap: parameter error:" + numberIndex);
            result = r.getDrawable(R.drawable.decade_0);
        }
        return result;
    }

    /**
     * Returns the localized weekday name; 1 is Sunday, values above 7 wrap around once.
     */
    public static String getWeekday(Context context, int d) {
        // A single wrap, so 9 becomes 2 (Monday); 15 becomes 8 and, like 0 or any negative value,
        // falls to the default case and returns null.
        if (d > 7) {
            d -= 7;
        }
        String weekday = null;
        switch (d) {
            case 1:
                weekday = context.getResources().getString(R.string.sunday);
                break;
            case 2:
                weekday = context.getResources().getString(R.string.monday);
                break;
            case 3:
                weekday = context.getResources().getString(R.string.tuesday);
                break;
            case 4:
                weekday = context.getResources().getString(R.string.wednesday);
                break;
            case 5:
                weekday = context.getResources().getString(R.string.thursday);
                break;
            case 6:
                weekday = context.getResources().getString(R.string.friday);
                break;
            case 7:
                weekday = context.getResources().getString(R.string.saturday);
                break;
            default:
                break;
        }
        return weekday;
    }

    /**
     * Compares only the language code, so every Chinese region variant returns true.
     */
    public static boolean isChinese() {
        String lang = Locale.getDefault().getLanguage();
        return lang.equals("zh");
    }
}
