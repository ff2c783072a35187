/*
 * Fills a Track from the online track cache. The constructor looks up the row whose track id
 * matches the queue item's id and copies its name, album and artist columns into the inherited
 * fields. On a bad item, a missing row or a failed query it only logs, so those fields keep their
 * defaults (null names, zero ids).
 */
package com.oppo.music.media;

import android.content.Context;
import android.database.Cursor;

import com.oppo.music.provider.MediaUtil;
import com.oppo.music.utils.MyLog;

/**
 * A remote (online) track, read from the music app's online track cache by its track id.
 */
public class RemoteTrack extends Track {

    private static final String TAG = "RemoteTrack";

    /**
     * The column order here fixes the cursor indexes 0 to 4 read below, so a reorder must change
     * both.
     */
    private static final String[] PROJECTION = new String[] {
            MediaUtil.OnlineTrackCache.Columns.TRACK_NAME,
            MediaUtil.OnlineTrackCache.Columns.ALBUM_ID,
            MediaUtil.OnlineTrackCache.Columns.ALBUM_NAME,
            MediaUtil.OnlineTrackCache.Columns.ARTIST_ID,
            MediaUtil.OnlineTrackCache.Columns.ARTIST_NAME
    };

    public RemoteTrack(Context context, PlaylistItem item) {
        // Only items with type 1 are read; anything else leaves this track empty.
        if (item == null || item.getType() != 1) {
            MyLog.e(TAG, String.format("Parameter illegal! item=%s", item));
            return;
        }
        mContext = context;
        mTrackID = item.getID();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaUtil.OnlineTrackCache.CONTENT_URI, PROJECTION,
                    MediaUtil.OnlineTrackCache.Columns.TRACK_ID + " = ?", new String[] { String.valueOf(mTrackID) },
                    null);
            // Only the first matching row is used; moveToFirst is false for an empty result.
            if (cursor != null && cursor.moveToFirst()) {
                mTrackName = cursor.getString(0);
                mAlbumID = cursor.getLong(1);
                mAlbumName = cursor.getString(2);
                mArtistID = cursor.getLong(3);
                mArtistName = cursor.getString(4);
            } else {
                MyLog.e(TAG, "no cached online track " + mTrackID);
            }
        } catch (Exception e) {
            MyLog.e(TAG, "query online track cache failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
