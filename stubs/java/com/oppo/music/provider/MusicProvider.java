/*
 * Stand-in for the music app's content provider (outside this app, authority "oppomedia", see
 * MediaUtil). It holds the music app's online track cache: the tracks of its small library
 * (library.txt beside this class), whose names, artists and albums the lock screen's music client
 * reads by track id for the remote tracks in the playback service's queue. It answers queries of
 * that table; the music app's other tables are not held.
 */
package com.oppo.music.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.oppo.music.provider.MediaUtil.OnlineTrackCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MusicProvider extends ContentProvider {

    /** The fields of a library line, in order. */
    private static final String[] FIELDS = { OnlineTrackCache.Columns.TRACK_ID, OnlineTrackCache.Columns.TRACK_NAME,
            OnlineTrackCache.Columns.ARTIST_ID, OnlineTrackCache.Columns.ARTIST_NAME,
            OnlineTrackCache.Columns.ALBUM_ID, OnlineTrackCache.Columns.ALBUM_NAME,
            OnlineTrackCache.Columns.DURATION };

    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE " + OnlineTrackCache.TABLE_NAME + " (_id INTEGER PRIMARY KEY, track_id INTEGER,"
                + " track_name TEXT, artist_id INTEGER, artist_name TEXT, album_id INTEGER, album_name TEXT,"
                + " thumb_url TEXT, lyric_url TEXT, duration INTEGER)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                MusicProvider.class.getResourceAsStream("library.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] fields = line.split("\t");
                ContentValues row = new ContentValues();
                for (int i = 0; i < FIELDS.length; i++) {
                    row.put(FIELDS[i], fields[i]);
                }
                mDb.insert(OnlineTrackCache.TABLE_NAME, null, row);
            }
        } catch (IOException e) {
            throw new IllegalStateException("music library unreadable", e);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!OnlineTrackCache.CONTENT_URI.equals(uri)) {
            return null;
        }
        return mDb.query(OnlineTrackCache.TABLE_NAME, projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the library is read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException("the library is read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("the library is read only");
    }
}
