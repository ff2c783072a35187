/*
 * Maps one SQLite table or view onto a directory URI and a single-row URI under a fixed authority,
 * and runs queries and writes against it. getType and the selection builder compare each match
 * against the two codes that registerUriMatcher stored, so registration must happen before
 * requests arrive.
 */
package com.nearme.launcher.provider.executor;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class BaseTableExecutor implements ITableExecutor {

    private final String mTableName;

    /**
     * These are zero until registerUriMatcher runs; after that they hold the directory and
     * single-row codes for this table.
     */
    private int mDirsMatchCode, mItemMatchCode;

    public BaseTableExecutor(String tableName) {
        mTableName = tableName;
    }

    @Override
    public List<Integer> registerUriMatcher(UriMatcher uriMatcher, AtomicInteger atomicInteger) {
        final List<Integer> codes = new ArrayList<Integer>();

        // Codes come from the counter shared by all executors, so with the counter at 4 the
        // directory URI gets 5 and the row URI gets 6.
        mDirsMatchCode = atomicInteger.incrementAndGet();
        uriMatcher.addURI("com.nearme.launcher.assist", mTableName, mDirsMatchCode);
        codes.add(mDirsMatchCode);      //0
        mItemMatchCode = atomicInteger.incrementAndGet();
        uriMatcher.addURI("com.nearme.launcher.assist", mTableName + "/#", mItemMatchCode);
        codes.add(mItemMatchCode);      //1
        return codes;
    }

    @Override
    public String getType(Uri uri, int match) {
        if (mItemMatchCode == match ) {
            return "vnd.android.cursor.item/" + mTableName;
        } else if (mDirsMatchCode == match) {
            return "vnd.android.cursor.dir/" + mTableName;
        }

        return null;
    }

    @Override
    public Cursor query(SQLiteDatabase db, int match, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        final String where = wrapSelection(match, uri, selection);

        return db.query(mTableName, projection, where, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(SQLiteDatabase db, int match, Uri uri, ContentValues values) {
        Uri res = null;
        // SQLiteDatabase.insert returns -1 on failure, which is reported as a null Uri; otherwise
        // the new row id is appended to the request URI.
        long rowId = db.insert(mTableName, null, values);
        if (rowId != -1) {
            res = ContentUris.withAppendedId(uri, rowId);
        }
        return res;
    }

    @Override
    public int delete(SQLiteDatabase db, int match, Uri uri, String selection,
            String[] selectionArgs) {
        final String where = wrapSelection(match, uri, selection);

        return db.delete(mTableName, where, selectionArgs);
    }

    @Override
    public int update(SQLiteDatabase db, int match, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {
        final String where = wrapSelection(match, uri, selection);

        return db.update(mTableName, values, where, selectionArgs);
    }

    /**
     * Only the single-row code narrows the selection, using the id parsed from the URI's last
     * segment. For a row URI ending in 7 and the selection a=?, the result is (a=?) AND (_id=7);
     * with no selection it is just _id=7.
     */
    protected String wrapSelection(int match, Uri uri, String selection) {
        String where = selection;
        if (mItemMatchCode == match) {
            final long id = ContentUris.parseId(uri);
            if (selection == null) {
                where = "_id=" + id;
            } else {
                where = String.format(Locale.US,
                        "(%s) AND (%s=%d)", selection, "_id", id);
            }
        }

        return where;
    }

}
