/*
 * Stand-in for the music app's playback service (outside this app), bound by the action
 * com.oppo.music.service.command. It plays no sound, but keeps a real play queue, queue position,
 * play state, play mode and playback position (the time played, up to the track's duration from
 * the media store), and sends the music app's state broadcasts (meta_changed, playstate_changed,
 * queue_changed) that the lock screen's music client hears.
 */
package com.oppo.music.service;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;
import com.oppo.music.media.Track;
import com.oppo.music.media.TrackFactory;

import java.util.Arrays;
import java.util.Random;

public class MediaPlaybackService extends Service {

    private final Playlist mPlaylist = new Playlist();
    private final Random mRandom = new Random();
    private int mPlayPos = -1;
    private boolean mPlaying = false;
    private int mPlayMode = ServiceConst.PLAY_MODE_LIST_NORMAL;
    private int mCueInnerPosition = 0;
    private boolean mShakeOn = false;
    /** Time played of the current track when play last started or the position last changed. */
    private long mPlayedBefore = 0;
    /** elapsedRealtime when play last started. */
    private long mStartedAt = 0;

    private final IMediaPlaybackService.Stub mBinder = new IMediaPlaybackService.Stub() {

        @Override
        public void play() {
            synchronized (mPlaylist) {
                if (!mPlaying && mPlayPos >= 0) {
                    mPlaying = true;
                    mStartedAt = SystemClock.elapsedRealtime();
                    notifyChange(ServiceConst.PLAYSTATE_CHANGED);
                }
            }
        }

        @Override
        public void pause() {
            synchronized (mPlaylist) {
                if (mPlaying) {
                    mPlayedBefore = position();
                    mPlaying = false;
                    notifyChange(ServiceConst.PLAYSTATE_CHANGED);
                }
            }
        }

        @Override
        public void stop() {
            synchronized (mPlaylist) {
                boolean wasPlaying = mPlaying;
                mPlaying = false;
                mPlayedBefore = 0;
                if (wasPlaying) {
                    notifyChange(ServiceConst.PLAYSTATE_CHANGED);
                }
            }
        }

        @Override
        public void next() {
            synchronized (mPlaylist) {
                int size = mPlaylist.size();
                if (size > 0) {
                    moveTo(mPlayMode == ServiceConst.PLAY_MODE_LIST_SHUFFLE ? mRandom.nextInt(size) : (mPlayPos + 1) % size);
                }
            }
        }

        @Override
        public void previous() {
            synchronized (mPlaylist) {
                int size = mPlaylist.size();
                if (size > 0) {
                    moveTo((mPlayPos - 1 + size) % size);
                }
            }
        }

        @Override
        public void seekTo(long position) {
            synchronized (mPlaylist) {
                long duration = duration();
                mPlayedBefore = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
                mStartedAt = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public boolean isPlaying() {
            return mPlaying;
        }

        @Override
        public long getDuration() {
            synchronized (mPlaylist) {
                return duration();
            }
        }

        @Override
        public long getCurrentPosition() {
            synchronized (mPlaylist) {
                return position();
            }
        }

        @Override
        public Playlist getPlaylist() {
            synchronized (mPlaylist) {
                Playlist copy = new Playlist();
                copy.addAll(mPlaylist);
                return copy;
            }
        }

        @Override
        public void openPlaylist(Playlist list, int position) {
            synchronized (mPlaylist) {
                mPlaylist.clear();
                if (list != null) {
                    mPlaylist.addAll(list);
                }
                notifyChange(ServiceConst.QUEUE_CHANGED);
                moveTo(mPlaylist.isEmpty() ? -1 : Math.max(0, Math.min(position, mPlaylist.size() - 1)));
            }
        }

        @Override
        public void openPlaylistItem(PlaylistItem item) {
            Playlist list = new Playlist();
            list.add(item);
            openPlaylist(list, 0);
        }

        @Override
        public int addTracks(PlaylistItem[] items, int action) {
            synchronized (mPlaylist) {
                if (items == null || items.length == 0) {
                    return 0;
                }
                int at = action == ServiceConst.ADD_TRACKS_ACTION_NOW || action == ServiceConst.ADD_TRACKS_ACTION_NEXT
                        ? mPlayPos + 1 : mPlaylist.size();
                if (action == ServiceConst.ADD_TRACKS_ACTION_UPDATE) {
                    mPlaylist.clear();
                    at = 0;
                }
                mPlaylist.addAll(at, Arrays.asList(items));
                notifyChange(ServiceConst.QUEUE_CHANGED);
                if (action == ServiceConst.ADD_TRACKS_ACTION_NOW || action == ServiceConst.ADD_TRACKS_ACTION_UPDATE
                        || mPlayPos < 0) {
                    moveTo(at);
                }
                return items.length;
            }
        }

        @Override
        public int removeTracks(long[] positions) {
            synchronized (mPlaylist) {
                int removed = 0;
                boolean currentRemoved = false;
                long[] sorted = positions.clone();
                Arrays.sort(sorted);
                for (int i = sorted.length - 1; i >= 0; i--) {
                    int pos = (int) sorted[i];
                    if (pos >= 0 && pos < mPlaylist.size() && (i == sorted.length - 1 || sorted[i + 1] != pos)) {
                        mPlaylist.remove(pos);
                        removed++;
                        if (pos < mPlayPos) {
                            mPlayPos--;
                        } else if (pos == mPlayPos) {
                            currentRemoved = true;
                        }
                    }
                }
                if (removed > 0) {
                    notifyChange(ServiceConst.QUEUE_CHANGED);
                    if (mPlaylist.isEmpty()) {
                        mPlaying = false;
                        moveTo(-1);
                    } else if (currentRemoved) {
                        moveTo(Math.min(mPlayPos, mPlaylist.size() - 1));
                    }
                }
                return removed;
            }
        }

        @Override
        public int getPlayMode() {
            return mPlayMode;
        }

        @Override
        public void setPlayMode(int mode) {
            mPlayMode = mode;
        }

        @Override
        public PlaylistItem getPlaylistItem(int position) {
            synchronized (mPlaylist) {
                return position >= 0 && position < mPlaylist.size() ? mPlaylist.get(position) : null;
            }
        }

        @Override
        public int getPlaylistCurrentPosition() {
            return mPlayPos;
        }

        @Override
        public void setPlaylistCurrentPosition(int position) {
            synchronized (mPlaylist) {
                if (position >= 0 && position < mPlaylist.size()) {
                    moveTo(position);
                }
            }
        }

        @Override
        public int getPlaylistLength() {
            return mPlaylist.size();
        }

        @Override
        public PlaylistItem getCurrentPlaylistItem() {
            return getPlaylistItem(mPlayPos);
        }

        @Override
        public String getTrackThumbPath(PlaylistItem item) {
            Track track = item == null ? null : TrackFactory.createTrack(MediaPlaybackService.this, item);
            return track == null ? null : track.getTrackThumbPath();
        }

        @Override
        public String getLyricPath(PlaylistItem item) {
            Track track = item == null ? null : TrackFactory.createTrack(MediaPlaybackService.this, item);
            return track == null ? null : track.getLyricPath();
        }

        @Override
        public int getCueInnerPosition() {
            return mCueInnerPosition;
        }

        @Override
        public void setCueInnerPosition(int position) {
            mCueInnerPosition = position;
        }

        /** Nothing is streamed, so every track is fully there. */
        @Override
        public int getBufferingPercent() {
            return 100;
        }

        @Override
        public boolean isBufferingBlocked() {
            return false;
        }

        @Override
        public int getMediaMountedCount() {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? 1 : 0;
        }

        @Override
        public void shakeSwitch(boolean on) {
            mShakeOn = on;
        }

        @Override
        public String getArtistUnknownString() {
            return "Unknown artist";
        }

        @Override
        public String getAlbumUnknownString() {
            return "Unknown album";
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** Makes the queue position current, from the track's start, and tells the listeners. */
    private void moveTo(int position) {
        mPlayPos = position;
        mPlayedBefore = 0;
        mStartedAt = SystemClock.elapsedRealtime();
        mCueInnerPosition = 0;
        notifyChange(ServiceConst.META_CHANGED);
    }

    private long position() {
        long position = mPlayedBefore + (mPlaying ? SystemClock.elapsedRealtime() - mStartedAt : 0);
        long duration = duration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /** The current track's duration from the media store; 0 when not known there. */
    private long duration() {
        PlaylistItem item = mPlayPos >= 0 && mPlayPos < mPlaylist.size() ? mPlaylist.get(mPlayPos) : null;
        if (item == null || item.getType() != 0) {
            return 0;
        }
        Cursor cursor = getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, item.getID()),
                new String[] { MediaStore.Audio.Media.DURATION }, null, null, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void notifyChange(String what) {
        sendBroadcast(new Intent(what));
    }
}
