package com.nearme.themespace.util;

import java.text.DecimalFormat;

/**
 * 字符串与数值显示工具
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String str) {
        // A string of only whitespace counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isNullOrEmpty(str);
    }

    /**
     * A size in bytes, shown in K below one megabyte and in M from there, e.g. 1,572,864 gives
     * "1.50M".
     */
    public static String formateSize(long size) {
        // Integer division drops the remainder: 1,535 bytes gives "1K", and anything under 1,024
        // bytes gives "0K".
        return formateSizeInKByte(size / 1024);
    }

    /**
     * A size in kilobytes, as the server gives it, e.g. 512 gives "512K" and 2048 gives "2.00M".
     */
    public static String formateSizeInKByte(long size) {
        if (size < 1024) {
            return size + "K";
        }
        // Two decimals always: 1,536 gives "1.50M".
        return new DecimalFormat("0.00").format(size / 1024.0) + "M";
    }

    /**
     * Praise and comment counts: exact below ten thousand, then in thousands with one decimal,
     * e.g. 12,345 gives "12.3k".
     */
    public static String formatePrasiseCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal: 12,345 gives 12.345, shown as "12.3k". Negative counts are shown exactly.
        return new DecimalFormat("0.0").format(count / 1000.0) + "k";
    }
}
