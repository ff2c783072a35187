package com.nearme.launcher.common;

import android.database.Cursor;

/**
 * Null-safe helpers for plain cursors; a null cursor counts as empty.
 */
public final class Cursors {
    private Cursors() {
    }

    public static void close(Cursor c) {
        // Checking isClosed keeps a second close from reaching the cursor.
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    public static boolean isNullOrEmpty(Cursor c) {
        return size(c) <= 0;
    }

    public static int size(Cursor c) {
        // Only counts rows; the cursor stays open and in place.
        return c != null ? c.getCount() : 0;
    }

    /**
     * Reads the column of the current row; throws if the column does not exist.
     */
    public static String getString(Cursor c, String column) {
        // The cursor must be on a row; call moveToNext or moveToFirst first.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }
}
