package com.oppo.statistics.util;

import java.security.MessageDigest;

public class Md5Util {

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits, or "" for null. */
    public static String getMd5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder buf = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned, so -1 prints as "ff" and every byte gives
                // exactly two digits.
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (Exception e) {
            Logger.exception("NearMeStatistics", e);
            // A failure returns "", the same as null text.
            return "";
        }
    }
}
