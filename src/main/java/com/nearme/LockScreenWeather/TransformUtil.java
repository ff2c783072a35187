/*
 * Parses a leading integer from a string, stopping at the first non-digit.
 */
package com.nearme.LockScreenWeather;

import android.util.Log;

class TransformUtil {
    private static final String TAG = "OPPO_LOCKSCREEN_WEATHER";
    private static final char ZERO_CH = '0';
    private static final char MINUS_CH = '-';

    /**
     * Requires a non-empty string, since the first char is read unchecked. Only '-' is recognized
     * as a sign: "-12abc" gives -12 and "+5" gives 0. Overflow is not checked, so the int
     * arithmetic wraps.
     */
    public static int string2int(String str) {
        int minus_mark = 1;
        int ret = 0;
        int cur_pos = 0;
        if (str.charAt(cur_pos) == MINUS_CH) {
            minus_mark = -1;
            cur_pos++;
        }
        int multiple = 1;
        while (cur_pos < str.length()) {
            int num = str.charAt(cur_pos) - ZERO_CH;
            if (num < 0 || num > 9) {
                break;
            }
            ret = ret * multiple + num;
            cur_pos++;
            multiple = 10;
        }
        ret = ret * minus_mark;
        Log.v(TAG, "string2int str = " + str + ",ret =  " + ret);
        return ret;
    }
}
