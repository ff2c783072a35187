/*
 * Static helpers for push scheduling: default shared preferences hold the last push day and
 * per-item shown flags, the time helpers pick a random moment in a later window, and an MD5 helper
 * builds disk cache keys. Days are formatted as yyyyMMdd and compared as integers, so a later day
 * gives a larger number.
 */
package com.nearme.themespace.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nearme.themespace.activities.BaseActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PushUtil {
    public static final String P_PUSH_REQUEST_TIME = "pref.push.request.time";
    public static final String P_PUSH_ITEM_ID = "pref.push.item.id";
    /**
     * Same string as the literal the date methods use.
     */
    public static final String P_PUSH_SUCCESS_LASTDATE = "pref.push.lastdate";

    public static void setPushDate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String date = sdf.format(Calendar.getInstance().getTime());
        editor.putString("pref.push.lastdate", date);
        editor.commit();
    }

    public static void setItemShown(Context context, int itemId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        // Flags share the last-date key as a prefix: item 42 is stored under
        // pref.push.lastdate.42.
        editor.putBoolean("pref.push.lastdate." + itemId, true);
        editor.commit();
    }

    public static boolean isItemShown(Context context, int itemId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        boolean isExist = prefs.getBoolean("pref.push.lastdate." + itemId, false);
        return isExist;
    }

    /**
     * True when no day is stored, the stored text is null, or today's number exceeds the stored
     * one; a non-numeric stored value throws NumberFormatException.
     */
    public static boolean isNextDay(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String lastDate = prefs.getString("pref.push.lastdate", "");
        if (!lastDate.equals("") && lastDate != null && !lastDate.equals("null")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String currentDate = sdf.format(Calendar.getInstance().getTime());
            return Integer.parseInt(currentDate) <= Integer.parseInt(lastDate) ? false : true;
        } else {
            return true;
        }
    }

    /**
     * Bounds may come in either order; for 6 and 11 a random value in [0,1) times 6 truncates to
     * 0..5, plus 6.
     */
    public static int getRandom(int iStart, int iEnd) {
        int start = iStart;
        int end = iEnd;
        if (iStart > iEnd) {
            start = iEnd;
            end = iStart;
        }

        return (int) (Math.random() * (double) (end - start + 1)) + start;
    }

    /**
     * Moves to the next window with a random minute: hours 6 to 11 go to 12 to 17, 12 to 17 to 18
     * to 23, evening to 6 to 11 tomorrow, before 6 to 6 to 11 today. Seconds keep their current
     * value.
     */
    public static long getNextGetPushTime() {
        int addHour = 0;
        int addMinute = 0;
        Calendar ca = Calendar.getInstance();
        int cuHour = ca.get(Calendar.HOUR_OF_DAY);
        addMinute = getRandom(0, 59);
        if (cuHour >= 6 && cuHour < 12) {
            addHour = getRandom(12, 17);
        } else if (cuHour >= 12 && cuHour < 18) {
            addHour = getRandom(18, 23);
        } else if (cuHour >= 18 && cuHour < 24) {
            // The default lenient calendar rolls day 32 into the next month.
            ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + 1);
            addHour = getRandom(6, 11);
        } else {
            addHour = getRandom(6, 11);
        }

        ca.set(Calendar.HOUR_OF_DAY, addHour);
        ca.set(Calendar.MINUTE, addMinute);
        return ca.getTimeInMillis();
    }

    public static long getNextDayGetPushTime() {
        int addMinute = 0;
        int addHour = 0;
        Calendar ca = Calendar.getInstance();
        // Always tomorrow, between 8:00 and 11:59 local time.
        ca.set(Calendar.DAY_OF_MONTH, ca.get(Calendar.DAY_OF_MONTH) + 1);
        addHour = getRandom(8, 11);
        addMinute = getRandom(0, 59);
        ca.set(Calendar.HOUR_OF_DAY, addHour);
        ca.set(Calendar.MINUTE, addMinute);
        return ca.getTimeInMillis();
    }

    /**
     * Gives the 32-character lowercase hex MD5 of the default-charset bytes, or the decimal
     * hashCode if MD5 is unavailable.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;

        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }

        return cacheKey;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; ++i) {
            // Masking makes the byte unsigned: -1 becomes ff, 10 becomes a, padded to 0a.
            String hex = Integer.toHexString(255 & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }

            sb.append(hex);
        }

        return sb.toString();
    }

    public final static boolean isForeground(Context context) {
        // The context is ignored; true only when listA exists and is non-empty.
        return BaseActivity.listA != null && BaseActivity.listA.size() > 0;
    }
}
