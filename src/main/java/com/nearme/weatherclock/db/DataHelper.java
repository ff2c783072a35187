/*
 * Keeps a context and its content resolver so that subclasses can query the weather provider with
 * short overloads and close the cursors they get back.
 */
package com.nearme.weatherclock.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Base of the weather helpers: reads the weather provider through the content resolver.
 */
public class DataHelper
{
    protected Context mContext;
    protected ContentResolver mContentResolver;

    public DataHelper(Context context)
    {
        mContext = context;
        mContentResolver = context.getContentResolver();
    }

    /**
     * Each shorter overload fills the missing projection, selection and sort order with null and
     * ends in the four-argument form; a null projection asks for every column.
     */
    protected Cursor getCursorWidthCondition(Uri uri)
    {
        return getCursorWidthCondition(uri, null, null, null);
    }

    protected Cursor getCursorWidthCondition(Uri uri, String[] projection)
    {
        return getCursorWidthCondition(uri, projection, null, null);
    }

    protected Cursor getCursorWidthCondition(Uri uri, String[] projection, String selection)
    {
        return getCursorWidthCondition(uri, projection, selection, null);
    }

    /**
     * Returns null when the provider gives no cursor.
     */
    protected Cursor getCursorWidthCondition(Uri uri, String[] projection, String selection, String sortOrder)
    {
        // Selection arguments are always passed as null, so any value to match must be written
        // into the selection string itself.
        return mContentResolver.query(uri, projection, selection, null, sortOrder);
    }

    protected void closeCursor(Cursor cursor)
    {
        // Accepts null and already-closed cursors, so a caller can call this once after any query
        // whether or not a cursor came back.
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
    }
}
