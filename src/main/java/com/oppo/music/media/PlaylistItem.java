/*
 * Pairs a track id with a type as a fixed queue entry whose equality and hash use both fields, so
 * one id under two types makes two distinct entries. The long is written before the int, and
 * CREATOR reads them back in that order.
 */
package com.oppo.music.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the play queue: a track id and its kind (0 a local track in the media store, 1 a
 * remote track of the music app's online cache).
 */
public class PlaylistItem implements Parcelable {

    private final long mID;
    private final int mType;

    public PlaylistItem(long id, int type) {
        mID = id;
        mType = type;
    }

    public long getID() {
        return mID;
    }

    public int getType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlaylistItem)) {
            return false;
        }
        PlaylistItem other = (PlaylistItem) o;
        return mID == other.mID && mType == other.mType;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its two halves, then mixes in the type; for
        // id 5 and type 1 this gives 5 * 31 + 1 = 156.
        return (int) (mID ^ (mID >>> 32)) * 31 + mType;
    }

    @Override
    public String toString() {
        return "PlaylistItem[id=" + mID + ", type=" + mType + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mID);
        dest.writeInt(mType);
    }

    public static final Parcelable.Creator<PlaylistItem> CREATOR = new Parcelable.Creator<PlaylistItem>() {
        @Override
        public PlaylistItem createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so readLong runs before readInt,
            // matching the order writeToParcel used.
            return new PlaylistItem(source.readLong(), source.readInt());
        }

        @Override
        public PlaylistItem[] newArray(int size) {
            return new PlaylistItem[size];
        }
    };
}
