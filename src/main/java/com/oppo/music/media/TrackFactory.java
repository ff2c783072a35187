package com.oppo.music.media;

import android.content.Context;

/**
 * Makes the track of a play queue entry by its kind.
 */
public class TrackFactory {

    /** A LocalTrack for type 0, a RemoteTrack for type 1, null for any other type. */
    public static Track createTrack(Context context, PlaylistItem item) {
        // item must not be null: getType is called on it before any check.
        if (item.getType() == 0) {
            return new LocalTrack(context, item);
        } else if (item.getType() == 1) {
            return new RemoteTrack(context, item);
        }
        // Callers get null for an unknown type and must handle it.
        return null;
    }
}
