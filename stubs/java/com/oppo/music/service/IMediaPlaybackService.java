/*
 * Stand-in for the music app's AIDL interface com.oppo.music.service.IMediaPlaybackService (outside
 * this app): the Java that aidl makes, for the 31 calls that PlayServiceUtils makes. The music
 * service stand-in, MediaPlaybackService beside it, implements the Stub.
 */
package com.oppo.music.service;

import android.os.Parcel;

import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;

public interface IMediaPlaybackService extends android.os.IInterface {

    public static abstract class Stub extends android.os.Binder implements IMediaPlaybackService {
        private static final String DESCRIPTOR = "com.oppo.music.service.IMediaPlaybackService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMediaPlaybackService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMediaPlaybackService) {
                return (IMediaPlaybackService) iin;
            }
            return new IMediaPlaybackService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Replies from getPlaylist, getPlaylistItem and getCurrentPlaylistItem are also written
         * through here with flags 0, whereas Java generated by aidl passes
         * Parcelable.PARCELABLE_WRITE_RETURN_VALUE when it writes a returned Parcelable, so a
         * writeToParcel that acts on that flag sees it unset in this stub.
         */
        static void writeParcelable(Parcel p, android.os.Parcelable value) {
            if (value != null) {
                p.writeInt(1);
                value.writeToParcel(p, 0);
            } else {
                p.writeInt(0);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 30) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: play(); break;
                case 1: pause(); break;
                case 2: stop(); break;
                case 3: next(); break;
                case 4: previous(); break;
                case 5: seekTo(data.readLong()); break;
                case 6: { boolean r = isPlaying(); reply.writeNoException(); reply.writeInt(r ? 1 : 0); return true; }
                case 7: { long r = getDuration(); reply.writeNoException(); reply.writeLong(r); return true; }
                case 8: { long r = getCurrentPosition(); reply.writeNoException(); reply.writeLong(r); return true; }
                case 9: { Playlist r = getPlaylist(); reply.writeNoException(); writeParcelable(reply, r); return true; }
                case 10: openPlaylist((data.readInt() != 0 ? Playlist.CREATOR.createFromParcel(data) : null), data.readInt()); break;
                case 11: openPlaylistItem((data.readInt() != 0 ? PlaylistItem.CREATOR.createFromParcel(data) : null)); break;
                case 12: { int r = addTracks(data.createTypedArray(PlaylistItem.CREATOR), data.readInt()); reply.writeNoException(); reply.writeInt(r); return true; }
                case 13: { int r = removeTracks(data.createLongArray()); reply.writeNoException(); reply.writeInt(r); return true; }
                case 14: { int r = getPlayMode(); reply.writeNoException(); reply.writeInt(r); return true; }
                case 15: setPlayMode(data.readInt()); break;
                case 16: { PlaylistItem r = getPlaylistItem(data.readInt()); reply.writeNoException(); writeParcelable(reply, r); return true; }
                case 17: { int r = getPlaylistCurrentPosition(); reply.writeNoException(); reply.writeInt(r); return true; }
                case 18: setPlaylistCurrentPosition(data.readInt()); break;
                case 19: { int r = getPlaylistLength(); reply.writeNoException(); reply.writeInt(r); return true; }
                case 20: { PlaylistItem r = getCurrentPlaylistItem(); reply.writeNoException(); writeParcelable(reply, r); return true; }
                case 21: { String r = getTrackThumbPath((data.readInt() != 0 ? PlaylistItem.CREATOR.createFromParcel(data) : null)); reply.writeNoException(); reply.writeString(r); return true; }
                case 22: { String r = getLyricPath((data.readInt() != 0 ? PlaylistItem.CREATOR.createFromParcel(data) : null)); reply.writeNoException(); reply.writeString(r); return true; }
                case 23: { int r = getCueInnerPosition(); reply.writeNoException(); reply.writeInt(r); return true; }
                case 24: setCueInnerPosition(data.readInt()); break;
                case 25: { int r = getBufferingPercent(); reply.writeNoException(); reply.writeInt(r); return true; }
                case 26: { boolean r = isBufferingBlocked(); reply.writeNoException(); reply.writeInt(r ? 1 : 0); return true; }
                case 27: { int r = getMediaMountedCount(); reply.writeNoException(); reply.writeInt(r); return true; }
                case 28: shakeSwitch(data.readInt() != 0); break;
                case 29: { String r = getArtistUnknownString(); reply.writeNoException(); reply.writeString(r); return true; }
                case 30: { String r = getAlbumUnknownString(); reply.writeNoException(); reply.writeString(r); return true; }
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements IMediaPlaybackService {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            private static Parcel begin() {
                Parcel d = Parcel.obtain();
                d.writeInterfaceToken(DESCRIPTOR);
                return d;
            }

            /** Sends call number index with the data, which it recycles; the caller recycles the reply. */
            private Parcel transact(int index, Parcel d) throws android.os.RemoteException {
                Parcel r = Parcel.obtain();
                try {
                    mRemote.transact(FIRST_CALL_TRANSACTION + index, d, r, 0);
                    r.readException();
                    return r;
                } catch (RuntimeException | android.os.RemoteException e) {
                    r.recycle();
                    throw e;
                } finally {
                    d.recycle();
                }
            }

            @Override
            public void play() throws android.os.RemoteException {
                transact(0, begin()).recycle();
            }

            @Override
            public void pause() throws android.os.RemoteException {
                transact(1, begin()).recycle();
            }

            @Override
            public void stop() throws android.os.RemoteException {
                transact(2, begin()).recycle();
            }

            @Override
            public void next() throws android.os.RemoteException {
                transact(3, begin()).recycle();
            }

            @Override
            public void previous() throws android.os.RemoteException {
                transact(4, begin()).recycle();
            }

            @Override
            public void seekTo(long position) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeLong(position);
                transact(5, d).recycle();
            }

            @Override
            public boolean isPlaying() throws android.os.RemoteException {
                Parcel r = transact(6, begin());
                try {
                    return r.readInt() != 0;
                } finally {
                    r.recycle();
                }
            }

            @Override
            public long getDuration() throws android.os.RemoteException {
                Parcel r = transact(7, begin());
                try {
                    return r.readLong();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public long getCurrentPosition() throws android.os.RemoteException {
                Parcel r = transact(8, begin());
                try {
                    return r.readLong();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public Playlist getPlaylist() throws android.os.RemoteException {
                Parcel r = transact(9, begin());
                try {
                    return r.readInt() != 0 ? Playlist.CREATOR.createFromParcel(r) : null;
                } finally {
                    r.recycle();
                }
            }

            @Override
            public void openPlaylist(Playlist list, int position) throws android.os.RemoteException {
                Parcel d = begin();
                writeParcelable(d, list);
                d.writeInt(position);
                transact(10, d).recycle();
            }

            @Override
            public void openPlaylistItem(PlaylistItem item) throws android.os.RemoteException {
                Parcel d = begin();
                writeParcelable(d, item);
                transact(11, d).recycle();
            }

            @Override
            public int addTracks(PlaylistItem[] items, int action) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeTypedArray(items, 0);
                d.writeInt(action);
                Parcel r = transact(12, d);
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public int removeTracks(long[] positions) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeLongArray(positions);
                Parcel r = transact(13, d);
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public int getPlayMode() throws android.os.RemoteException {
                Parcel r = transact(14, begin());
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public void setPlayMode(int mode) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeInt(mode);
                transact(15, d).recycle();
            }

            @Override
            public PlaylistItem getPlaylistItem(int position) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeInt(position);
                Parcel r = transact(16, d);
                try {
                    return r.readInt() != 0 ? PlaylistItem.CREATOR.createFromParcel(r) : null;
                } finally {
                    r.recycle();
                }
            }

            @Override
            public int getPlaylistCurrentPosition() throws android.os.RemoteException {
                Parcel r = transact(17, begin());
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public void setPlaylistCurrentPosition(int position) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeInt(position);
                transact(18, d).recycle();
            }

            @Override
            public int getPlaylistLength() throws android.os.RemoteException {
                Parcel r = transact(19, begin());
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public PlaylistItem getCurrentPlaylistItem() throws android.os.RemoteException {
                Parcel r = transact(20, begin());
                try {
                    return r.readInt() != 0 ? PlaylistItem.CREATOR.createFromParcel(r) : null;
                } finally {
                    r.recycle();
                }
            }

            @Override
            public String getTrackThumbPath(PlaylistItem item) throws android.os.RemoteException {
                Parcel d = begin();
                writeParcelable(d, item);
                Parcel r = transact(21, d);
                try {
                    return r.readString();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public String getLyricPath(PlaylistItem item) throws android.os.RemoteException {
                Parcel d = begin();
                writeParcelable(d, item);
                Parcel r = transact(22, d);
                try {
                    return r.readString();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public int getCueInnerPosition() throws android.os.RemoteException {
                Parcel r = transact(23, begin());
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public void setCueInnerPosition(int position) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeInt(position);
                transact(24, d).recycle();
            }

            @Override
            public int getBufferingPercent() throws android.os.RemoteException {
                Parcel r = transact(25, begin());
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public boolean isBufferingBlocked() throws android.os.RemoteException {
                Parcel r = transact(26, begin());
                try {
                    return r.readInt() != 0;
                } finally {
                    r.recycle();
                }
            }

            @Override
            public int getMediaMountedCount() throws android.os.RemoteException {
                Parcel r = transact(27, begin());
                try {
                    return r.readInt();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public void shakeSwitch(boolean on) throws android.os.RemoteException {
                Parcel d = begin();
                d.writeInt(on ? 1 : 0);
                transact(28, d).recycle();
            }

            @Override
            public String getArtistUnknownString() throws android.os.RemoteException {
                Parcel r = transact(29, begin());
                try {
                    return r.readString();
                } finally {
                    r.recycle();
                }
            }

            @Override
            public String getAlbumUnknownString() throws android.os.RemoteException {
                Parcel r = transact(30, begin());
                try {
                    return r.readString();
                } finally {
                    r.recycle();
                }
            }
        }
    }

    public void play() throws android.os.RemoteException;
    public void pause() throws android.os.RemoteException;
    public void stop() throws android.os.RemoteException;
    public void next() throws android.os.RemoteException;
    public void previous() throws android.os.RemoteException;
    public void seekTo(long position) throws android.os.RemoteException;
    public boolean isPlaying() throws android.os.RemoteException;
    public long getDuration() throws android.os.RemoteException;
    public long getCurrentPosition() throws android.os.RemoteException;
    public Playlist getPlaylist() throws android.os.RemoteException;
    public void openPlaylist(Playlist list, int position) throws android.os.RemoteException;
    public void openPlaylistItem(PlaylistItem item) throws android.os.RemoteException;
    public int addTracks(PlaylistItem[] items, int action) throws android.os.RemoteException;
    public int removeTracks(long[] positions) throws android.os.RemoteException;
    public int getPlayMode() throws android.os.RemoteException;
    public void setPlayMode(int mode) throws android.os.RemoteException;
    public PlaylistItem getPlaylistItem(int position) throws android.os.RemoteException;
    public int getPlaylistCurrentPosition() throws android.os.RemoteException;
    public void setPlaylistCurrentPosition(int position) throws android.os.RemoteException;
    public int getPlaylistLength() throws android.os.RemoteException;
    public PlaylistItem getCurrentPlaylistItem() throws android.os.RemoteException;
    public String getTrackThumbPath(PlaylistItem item) throws android.os.RemoteException;
    public String getLyricPath(PlaylistItem item) throws android.os.RemoteException;
    public int getCueInnerPosition() throws android.os.RemoteException;
    public void setCueInnerPosition(int position) throws android.os.RemoteException;
    public int getBufferingPercent() throws android.os.RemoteException;
    public boolean isBufferingBlocked() throws android.os.RemoteException;
    public int getMediaMountedCount() throws android.os.RemoteException;
    public void shakeSwitch(boolean on) throws android.os.RemoteException;
    public String getArtistUnknownString() throws android.os.RemoteException;
    public String getAlbumUnknownString() throws android.os.RemoteException;
}
