/*
 * Defines the contract a content provider uses to give one table or view its URI codes and its
 * CRUD calls. Registration comes first, and the codes it returns are then passed back as match to
 * every other method.
 */
package com.nearme.launcher.provider.executor;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each data table or view is handled by its own executor.
 */
public interface ITableExecutor {

    /**
     * Implementations draw their codes from the shared counter, so codes stay unique across
     * executors.
     */
    List<Integer> registerUriMatcher(UriMatcher uriMatcher, AtomicInteger atomicInteger);

    public String getType(Uri uri, int match);

    public Cursor query(SQLiteDatabase db, int match, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder);
    

    public Uri insert(SQLiteDatabase db, int match, Uri uri, ContentValues values);

    public int delete(SQLiteDatabase db, int match, Uri uri, String selection, String[] selectionArgs);

    public int update(SQLiteDatabase db, int match, Uri uri, ContentValues values,
            String selection, String[] selectionArgs);

}
