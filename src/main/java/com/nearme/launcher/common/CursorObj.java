package com.nearme.launcher.common;

import android.database.Cursor;
import android.provider.BaseColumns;

/**
 * Wraps a cursor, which may be null, and reads columns by name. A null cursor is empty and never
 * moves.
 */
public class CursorObj {
    /**
     * May be null; every getter below then throws NullPointerException.
     */
    private final Cursor mCursor;

    public CursorObj(Cursor cursor) {
        mCursor = cursor;
    }

    public boolean isNullOrEmpty() {
        return Cursors.isNullOrEmpty(mCursor);
    }

    /**
     * Puts the cursor before the first row, so the next moveToNext reads the first one; false only
     * without a cursor (moveToPosition(-1) itself reports false, as no row is under it).
     */
    public boolean moveBeforeFirst() {
        if (mCursor == null) {
            return false;
        }
        // Position -1 is the slot before the first row, valid even for an empty cursor.
        mCursor.moveToPosition(-1);
        return mCursor.getPosition() == -1;
    }

    public boolean moveToFirst() {
        return mCursor != null && mCursor.moveToFirst();
    }

    public boolean moveToNext() {
        return mCursor != null && mCursor.moveToNext();
    }

    public long getId() {
        // Reads the "_id" column; throws IllegalArgumentException when the query did not select
        // it.
        return getLong(BaseColumns._ID);
    }

    public int getInt(String column) {
        // Needs a current row; a missing column throws IllegalArgumentException.
        return mCursor.getInt(mCursor.getColumnIndexOrThrow(column));
    }

    public long getLong(String column) {
        return mCursor.getLong(mCursor.getColumnIndexOrThrow(column));
    }

    public String getString(String column) {
        return mCursor.getString(mCursor.getColumnIndexOrThrow(column));
    }

    public byte[] getBlob(String column) {
        return mCursor.getBlob(mCursor.getColumnIndexOrThrow(column));
    }

    public void close() {
        // Does nothing for a null or already closed cursor, so closing twice is harmless.
        Cursors.close(mCursor);
    }
}
