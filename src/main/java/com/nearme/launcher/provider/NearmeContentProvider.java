/*
 * Routes content URIs to per-table executors. In onCreate each executor registers its URI patterns
 * into one shared UriMatcher, drawing codes from a shared counter, and every returned code is
 * mapped to that executor. Each query, insert, update and delete matches the URI, finds the
 * executor and hands it the lazily opened writable database. An unmatched URI returns null or 0
 * instead of throwing.
 */
package com.nearme.launcher.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.nearme.launcher.provider.executor.AppInstanceTableExecutor;
import com.nearme.launcher.provider.executor.ApplicationTableExecutor;
import com.nearme.launcher.provider.executor.ApplicationViewExecutor;
import com.nearme.launcher.provider.executor.HistoryTableExecutor;
import com.nearme.launcher.provider.executor.ITableExecutor;
import com.nearme.launcher.provider.executor.SmartGroupTableExecutor;
import com.nearme.launcher.provider.executor.SmartGroupViewExecutor;
import com.nearme.launcher.provider.executor.SmartRegularTableExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NearmeContentProvider extends ContentProvider {

    public static final String TAG = NearmeContentProvider.class
            .getSimpleName();

    private final UriMatcher mUriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    /**
     * Starts at 1 and is shared by all executors, so their match codes stay distinct.
     * UriMatcher.NO_MATCH is -1 and never appears in mTableMap.
     */
    private final AtomicInteger mGenerator = new AtomicInteger(1);

    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, ITableExecutor> mTableMap = new HashMap<Integer, ITableExecutor>();

    /**
     * Opened on first use by getDatabase and kept for the provider's lifetime.
     */
    private SQLiteDatabase mDatabase;

    private NearmeOpenHelper getNearmeOpenHelper() {
        NearmeOpenHelper nearmeOpenHelper = null;
        Context context = getContext();
        // getContext is null before the provider is attached, and that case throws
        // IllegalStateException.
        if (context != null) {
            nearmeOpenHelper = NearmeOpenHelper.getInstance(getContext());
        } else {
            throw new IllegalStateException();
        }
        return nearmeOpenHelper;
    }

    /**
     * Opened once under a lock on this; later calls return the same instance without locking.
     */
    private SQLiteDatabase getDatabase() {
        if (mDatabase == null) {
            synchronized (this) {
                if (mDatabase == null) {
                    NearmeOpenHelper nearmeOpenHelper = getNearmeOpenHelper();
                    mDatabase = nearmeOpenHelper.getWritableDatabase();
                }
            }
        }
        return mDatabase;
    }

    /**
     * Null executors are skipped, and a null code list is treated as a setup error. If a code is
     * registered twice, the later executor replaces the earlier.
     */
    private void addTableExecutor(final ITableExecutor table) {
        if (table != null) {
            List<Integer> list = table.registerUriMatcher(mUriMatcher,
                    mGenerator);
            if (list != null) {
                for (Integer iter : list) {
                    mTableMap.put(iter, table);
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * The call order sets which codes each executor receives, because all draw from the same
     * counter.
     */
    public boolean onCreate() {
        addTableExecutor(new SmartGroupTableExecutor());
        addTableExecutor(new SmartGroupViewExecutor());
        addTableExecutor(new ApplicationTableExecutor());
        addTableExecutor(new ApplicationViewExecutor());
        addTableExecutor(new HistoryTableExecutor());
        addTableExecutor(new AppInstanceTableExecutor());
        addTableExecutor(new SmartRegularTableExecutor());
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // An unmatched URI gives NO_MATCH, the lookup gives null, and the method returns a null
        // cursor.
        int type = mUriMatcher.match(uri);
        ITableExecutor table = mTableMap.get(type);
        Cursor cursor = null;
        if (table != null) {
            cursor = table.query(getDatabase(), type, uri, projection,
                    selection, selectionArgs, sortOrder);
        }
        return cursor;
    }

    /**
     * Resolves the MIME type through the executor without opening the database.
     */
    public String getType(Uri uri) {
        int type = mUriMatcher.match(uri);
        ITableExecutor table = mTableMap.get(type);
        String cursor = null;
        if (table != null) {
            cursor = table.getType(uri, type);
        }
        return cursor;
    }

    public Uri insert(Uri uri, ContentValues values) {
        int type = mUriMatcher.match(uri);
        ITableExecutor table = mTableMap.get(type);
        Uri cursor = null;
        if (table != null) {
            cursor = table.insert(getDatabase(), type, uri, values);
        }
        return cursor;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int type = mUriMatcher.match(uri);
        ITableExecutor table = mTableMap.get(type);
        // Returns 0 rows affected when no executor handles the URI; update does the same.
        int cursor = 0;
        if (table != null) {
            cursor = table.delete(getDatabase(), type, uri, selection,
                    selectionArgs);
        }
        return cursor;
    }

    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int type = mUriMatcher.match(uri);
        ITableExecutor table = mTableMap.get(type);
        int cursor = 0;
        if (table != null) {
            cursor = table.update(getDatabase(), type, uri, values,
                    selection, selectionArgs);
        }
        return cursor;
    }
}
