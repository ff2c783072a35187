/*
 * Converts between dp and pixels using the display density, reads integers, colors, strings and
 * dimensions from resources, and measures how wide a string renders with a plain Paint. Every
 * method is static and reads resources through the passed Context on each call.
 */
package com.nearme.LockScreenWeather;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.Log;

public class ResUtil {
    private final static String TAG = "OPPO_LOCKSCREEN_WEATHER";

    /**
     * Rounds to nearest by adding 0.5 before the int cast: 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        Log.d(TAG, "scale = " + scale);
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * getDimension already returns the value scaled to pixels, so this only truncates it: 27.9 px
     * becomes 27.
     */
    public static int dip2px(Context context, int dp_res_id) {
        Resources res = context.getResources();
        float dp = res.getDimension(dp_res_id);
        return (int) dp;
    }

    public static int getInteger(Context context, int res_id) {
        Resources res = context.getResources();
        int ret = res.getInteger(res_id);
        return ret;
    }

    /**
     * Inverse of the float dip2px with the same half-up rounding: 28 px at density 2.75 is 10.18 +
     * 0.5, cast to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * get specific color from the resources by specific resource id
     * 
     * @param context
     * @param res_id
     * @return int
     */
    public static int getColor(Context context, int res_id) {
        Resources res = context.getResources();
        int color = res.getColor(res_id);
        return color;
    }

    public static int getTextWidth(Context context, String str, int size_id) {
        int txtSize = dip2px(context, R.dimen.data_size);
        int width = getTextWidth(context, str, (float) txtSize);
        return width;
    }

    /**
     * txt_size is taken as pixels; a fresh default Paint means no typeface or style carries over,
     * and the fractional width is truncated.
     */
    public static int getTextWidth(Context context, String str, float txt_size) {
        Paint pFont = new Paint();
        pFont.setTextSize(txt_size);
        int width = (int) pFont.measureText(str);
        return width;
    }

    public static String getString(Context context, int str_res_id) {
        Resources res = context.getResources();
        String str = res.getString(str_res_id);
        return str;
    }

}
