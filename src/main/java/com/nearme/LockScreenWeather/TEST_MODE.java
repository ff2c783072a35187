/*
 * Static switches and fixed values for substituting test data.
 */
package com.nearme.LockScreenWeather;

public class TEST_MODE {
    public static boolean IS_OPEN = false;
    /**
     * Each flag copies IS_OPEN once at class initialization; reassigning IS_OPEN later leaves them
     * unchanged.
     */
    public static boolean IS_UNREAD_SMS_OPEN = IS_OPEN;
    public static int UNREAD_SMS_NUM = 11111;
    public static boolean IS_MISS_CALL_OPEN = IS_OPEN;
    public static int MISS_CALL_NUM = 123;
    public static boolean IS_WEATHER_INFO_OPEN = IS_OPEN;
    public static int CURRENT_TEMP = -10;
    public static boolean IS_CHANGE_BY_UNLOCK = IS_OPEN;
}
