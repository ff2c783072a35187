package com.oppo.music.media;

import android.content.Context;

/**
 * What the lock screen shows of a track: names, ids, file, lyric and thumbnail paths, and for a
 * track of a cue sheet its start and end in the file (milliseconds; -1 when not set).
 */
public abstract class Track {

    /**
     * Set by subclasses. RemoteTrack leaves it null for an item it does not read.
     */
    protected Context mContext;
    protected String mAbsolutePath;
    protected long mTrackID;
    protected String mTrackName;
    protected long mAlbumID;
    protected String mAlbumName;
    protected long mArtistID;
    protected String mArtistName;
    /**
     * There are no setters for these two paths here; only a subclass can fill them.
     */
    protected String mLyricPath;
    protected String mTrackThumbPath;
    /**
     * Stored as int milliseconds, so only positions up to about 24.8 days fit.
     */
    protected int mStartPos = -1;
    protected int mEndPos = -1;

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    public void setAbsolutePath(String path) {
        mAbsolutePath = path;
    }

    public void setTrackID(long id) {
        mTrackID = id;
    }

    public String getTrackName() {
        return mTrackName;
    }

    public void setTrackName(String name) {
        mTrackName = name;
    }

    public void setAlbumID(long id) {
        mAlbumID = id;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    public void setAlbumName(String name) {
        mAlbumName = name;
    }

    public void setArtistID(long id) {
        mArtistID = id;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public void setArtistName(String name) {
        mArtistName = name;
    }

    public int getStartPos() {
        return mStartPos;
    }

    public void setStartPos(int pos) {
        mStartPos = pos;
    }

    public void setEndPos(int pos) {
        mEndPos = pos;
    }

    public String getLyricPath() {
        return mLyricPath;
    }

    public String getTrackThumbPath() {
        return mTrackThumbPath;
    }
}
