package com.nearme.feedback.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the replies the user was told of but has not read yet (they are read in FeedbackActivity).
 */
public class NewReplyUtil {

    private static final String PREFS = "feedback";
    private static final String KEY_COUNT = "new_reply_count";

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getCount(Context c) {
        return prefs(c).getInt(KEY_COUNT, 0);
    }

    public static void addCount(Context c, int count) {
        // Adds to the stored total; commit returns only once the write is done.
        prefs(c).edit().putInt(KEY_COUNT, getCount(c) + count).commit();
    }

    public static void clear(Context c) {
        // With the key removed, getCount falls back to 0.
        prefs(c).edit().remove(KEY_COUNT).commit();
    }
}
