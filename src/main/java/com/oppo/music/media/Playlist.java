/*
 * Holds the play queue as a list of PlaylistItem entries in play order, and carries it across a
 * Parcel by writing each entry through its own writeToParcel and reading it back through
 * PlaylistItem.CREATOR.
 */
package com.oppo.music.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A play queue, in play order.
 */
public class Playlist extends ArrayList<PlaylistItem> implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this);
    }

    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel source) {
            Playlist list = new Playlist();
            // Entries come back in the order writeTypedList wrote them, so the play order survives
            // the trip.
            source.readTypedList(list, PlaylistItem.CREATOR);
            return list;
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
