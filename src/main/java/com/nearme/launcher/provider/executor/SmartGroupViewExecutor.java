/*
 * Exposes view_smart_group as read-only. URI registration, MIME types and queries come from the
 * base executor, and writes are refused.
 */
package com.nearme.launcher.provider.executor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SmartGroupViewExecutor extends BaseTableExecutor {

    public SmartGroupViewExecutor() {
        super("view_smart_group");
    }

    /**
     * Any insert, delete or update on this view fails with IllegalStateException and never reaches
     * SQLite.
     */
    @Override
    public Uri insert(SQLiteDatabase db, int match, Uri uri, ContentValues values) {
        throw new IllegalStateException();
    }

    @Override
    public int delete(SQLiteDatabase db, int match, Uri uri, String selection,
            String[] selectionArgs) {
        throw new IllegalStateException();
    }

    @Override
    public int update(SQLiteDatabase db, int match, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {
        throw new IllegalStateException();
    }

}
