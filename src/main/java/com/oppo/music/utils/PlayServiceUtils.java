/*
 * Keeps one shared connection to the music playback service and forwards playback, playlist and
 * track queries to it through static methods. bindToService starts the service and binds to it
 * with an action intent. A private ServiceConnection then stores the binder proxy in the static
 * mService when the connection arrives and clears it on disconnect. Binders are kept in a map
 * keyed by context, so unbindService can release the right one and drop mService once no
 * registered context remains. The forwarding methods skip the call while mService is null, and
 * they turn any exception into a log entry and a fallback result, so callers must bind first and
 * treat those fallbacks as "unknown".
 */
package com.oppo.music.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oppo.music.media.LocalTrack;
import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;
import com.oppo.music.media.Track;
import com.oppo.music.media.TrackFactory;
import com.oppo.music.service.IMediaPlaybackService;

import java.util.HashMap;

/** PlayService 远程接口调用接口 */
public class PlayServiceUtils {
    
    /** This is tag of this class */
    private static final String TAG = "PlayServiceUtils";


    /**
     * connection map
     */
    private static HashMap<Context, ServiceBinder> sConnectionMap = new HashMap<Context, ServiceBinder>();

    /**
     * Playback service interface
     */
    public static IMediaPlaybackService mService = null;

    /**
     * service connection
     */
    private static class ServiceBinder implements ServiceConnection {
        /**
         * The caller's own connection, which may be null; it is notified after the shared proxy is
         * updated.
         */
        ServiceConnection mCallback;

        ServiceBinder(ServiceConnection callback) {
            mCallback = callback;
        }

        public void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface wraps the raw binder in the service proxy. It is assigned before the
            // callback runs, so a callback that calls these static methods already finds the
            // service available.
            mService = IMediaPlaybackService.Stub.asInterface(service);
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // The callback is told first, while mService still holds the old proxy; the shared
            // field is cleared only afterwards.
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
            mService = null;
        }
    }

    /**
     * Bind service with specified context
     * 
     * @param context
     *            context
     * @param callback
     *            ServiceConnection callback
     * @return true: if bind success; false: if bind fail.
     */
    public static boolean bindToService(Context context, ServiceConnection callback) {
        MyLog.d(TAG, String.format("bindToService() context=%s, callback=%s", context, callback));
        // The same action intent is used for both start and bind. Starting the service first keeps
        // it running as a started service, not only while some component is bound.
        Intent intent = new Intent("com.oppo.music.service.command");
        context.startService(intent);
        ServiceBinder binder = new ServiceBinder(callback);
        // A second bind from the same context replaces its map entry, so a later unbindService
        // releases only the most recent binder for that context.
        sConnectionMap.put(context, binder);
        // A true result only means the bind request was accepted. mService stays null until
        // onServiceConnected arrives, so forwarding calls made right after this return still fall
        // back.
        return context.bindService(intent, binder, Context.BIND_AUTO_CREATE);
    }
    
    /**
     * Bind service with specified context; an application context binds the
     * callback directly without registering it in the connection map.
     * 
     * @param context
     *            context
     * @param callback
     *            ServiceConnection callback
     * @return true: if bind success; false: if bind fail.
     */
    public static boolean bindToService(Context context, ServiceConnection callback, boolean isApplicationContext) {
        MyLog.d(TAG, String.format("bindToService() context=%s, callback=%s, isApplicationContext=%S", context,
                callback, isApplicationContext));

        boolean result = false;
        // The application-context path binds the caller's callback directly, without a
        // ServiceBinder and without a map entry. That connection never sets mService, and
        // unbindService(context) would not find it, so releasing it takes
        // context.unbindService(callback). Flag 0 does not auto-create the service, but the
        // startService call just before starts it.
        if (isApplicationContext) {
            Intent intent = new Intent("com.oppo.music.service.command");
            context.startService(intent);
            result = context.bindService(intent, callback, 0);
        } else {
            // The non-application path reuses the registering overload, so mService is set and the
            // binder can be released through unbindService.
            result = bindToService(context, callback);
        }
        return result;
    }

    /**
     * Undo the binding
     * 
     * @param context
     *            previously bind context.
     */
    public static void unbindService(Context context) {
        MyLog.d(TAG, String.format("unbindService() context=%s", context));
        // Removing the entry means a second unbind for the same context finds nothing and only
        // logs a warning.
        ServiceBinder binder = sConnectionMap.remove(context);
        if (binder == null) {
            MyLog.w(TAG, "unbindService() try to unbind from unknown context.");
        } else {
            context.unbindService(binder);
            // mService is dropped only when the last registered context unbinds. Bindings made
            // through the application-context path are not in the map and do not keep it alive.
            if (sConnectionMap.isEmpty()) {
                // presumably there is nobody interested in the service at this
                // point,
                // so don't hang on to the ServiceConnection
                mService = null;
            }
        }
    }

    /**
     * True from onServiceConnected until onServiceDisconnected, or until the last registered
     * context unbinds.
     */
    public static boolean checkServiceEnable() {
        return mService != null;
    }

    /**
     * 播放整个歌曲列表
     * 
     * @param list
     *            要播放的歌曲列表
     * @param position
     *            播放列表中的位置
     */
    public static void playAll(Playlist list, int position) {
        MyLog.d(TAG, String.format("playAll() list=%s, position=%s", list, position));
        // A null or empty list, or a missing service, does nothing at all, not even play.
        if (checkServiceEnable() && list != null && list.size() > 0) {
            try {
                Playlist serviceList = mService.getPlaylist();
                int servicePosition = mService.getPlaylistCurrentPosition();
                // This depends on Playlist.equals to recognise the list already loaded in the
                // service. For example, if the service holds an equal list at position 1 and
                // position is 3, only setPlaylistCurrentPosition(3) runs. If the list differs, it
                // is reopened at the given position.
                if (list.equals(serviceList)) {
                    if (position != servicePosition) {
                        mService.setPlaylistCurrentPosition(position);
                    }
                } else {
                    mService.openPlaylist(list, position);
                }

                // Playback starts in both branches, and also when the list and position already
                // match.
                mService.play();
            } catch (Exception e) {
                MyLog.e(TAG, "playAll() fail!", e);
            }
        }
    }

    public static void openPlaylistItem(PlaylistItem item) {
        if (checkServiceEnable()) {
            try {
                mService.openPlaylistItem(item);
            } catch (Exception e) {
                MyLog.e(TAG, "openPlaylistItem() fail!", e);
            }
        }
    }

    public static void openPlaylist(Playlist list) {
        if (checkServiceEnable()) {
            try {
                // The list always opens at position 0, and playback is not started here.
                mService.openPlaylist(list, 0);
            } catch (Exception e) {
                MyLog.e(TAG, "openPlaylist() fail!", e);
            }
        }
    }

    public static void setPlaylistCurrentPosition(int pos) {
        if (checkServiceEnable()) {
            try {
                mService.setPlaylistCurrentPosition(pos);
            } catch (Exception e) {
                MyLog.e(TAG, "setPlaylistCurrentPosition() fail!", e);
            }
        }
    }

    public static int getPlaylistCurrentPosition() {
        // -1 is returned when the service is unbound or the remote call fails, so it can be told
        // apart from any valid index.
        int result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getPlaylistCurrentPosition();
            } catch (Exception e) {
                MyLog.e(TAG, "getPlaylistCurrentPosition() fail!", e);
            }
        }
        return result;
    }

    public static int getPlaylistLength() {
        // -1 marks an unavailable length, so it differs from a real empty playlist of length 0.
        int result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getPlaylistLength();
            } catch (Exception e) {
                MyLog.e(TAG, "getPlaylistLength() fail!", e);
            }
        }
        return result;
    }

    public static Playlist getPlaylist() {
        // null covers both a missing service and a failed call.
        Playlist result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getPlaylist();
            } catch (Exception e) {
                MyLog.e(TAG, "getPlaylist() fail!", e);
            }
        }
        return result;
    }

    public static PlaylistItem getPlaylistItem(int position) {
        PlaylistItem result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getPlaylistItem(position);
            } catch (Exception e) {
                MyLog.e(TAG, "getPlaylistItem() fail!", e);
            }
        }
        return result;
    }

    public static PlaylistItem getCurrentPlaylistItem() {
        PlaylistItem result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getCurrentPlaylistItem();
            } catch (Exception e) {
                MyLog.e(TAG, "getCurrentPlaylistItem() fail!", e);
            }
        }
        return result;
    }

    public static int removeTracks(long[] positionList) {
        // 0 is the fallback when the service is unavailable, the same value as when nothing was
        // removed.
        int result = 0;
        if (checkServiceEnable()) {
            try {
                result = mService.removeTracks(positionList);
            } catch (Exception e) {
                MyLog.e(TAG, "removeTracks() fail!", e);
            }
        }
        return result;
    }

    public static int addTracks(PlaylistItem[] items, int action) {
        // 0 is the fallback when the service is unavailable, the same value as when nothing was
        // added.
        int result = 0;
        if (checkServiceEnable()) {
            try {
                result = mService.addTracks(items, action);
            } catch (Exception e) {
                MyLog.e(TAG, "addTracks() fail!", e);
            }
        }
        return result;
    }

    public static int getCueInnerPosition() {
        // The fallback here is 0, not -1, so an unavailable service looks the same as inner
        // position 0.
        int result = 0;
        if (checkServiceEnable()) {
            try {
                result = mService.getCueInnerPosition();
            } catch (Exception e) {
                MyLog.e(TAG, "getCueInnerPosition() fail!", e);
            }
        }
        return result;
    }

    public static void setCueInnerPosition(int position) {
        if (checkServiceEnable()) {
            try {
                mService.setCueInnerPosition(position);
            } catch (Exception e) {
                MyLog.e(TAG, "setCueInnerPosition() fail!", e);
            }
        }
    }

    public static boolean isPlaying() {
        // Reports false both when paused and when the service is unreachable.
        boolean result = false;
        if (checkServiceEnable()) {
            try {
                result = mService.isPlaying();
            } catch (Exception e) {
                MyLog.e(TAG, "isPlaying() fail!  e=", e);
            }
        }
        return result;
    }

    public static void stop() {
        if (checkServiceEnable()) {
            try {
                mService.stop();
            } catch (Exception e) {
                MyLog.e(TAG, "stop() fail!", e);
            }
        }
    }

    public static void pause() {
        if (checkServiceEnable()) {
            try {
                mService.pause();
            } catch (Exception e) {
                MyLog.e(TAG, "pause() fail!", e);
            }
        }
    }

    public static void play() {
        if (checkServiceEnable()) {
            try {
                mService.play();
            } catch (Exception e) {
                MyLog.e(TAG, "play() fail!", e);
            }
        }
    }

    public static void previous() {
        if (checkServiceEnable()) {
            try {
                mService.previous();
            } catch (Exception e) {
                MyLog.e(TAG, "previous() fail!", e);
            }
        }
    }

    public static void next() {
        if (checkServiceEnable()) {
            try {
                mService.next();
            } catch (Exception e) {
                MyLog.e(TAG, "next() fail!", e);
            }
        }
    }

    public static void seekTo(int position) {
        // The position is passed through unchanged; it uses the same unit the service reports from
        // getCurrentPosition.
        if (checkServiceEnable()) {
            try {
                mService.seekTo(position);
            } catch (Exception e) {
                MyLog.e(TAG, "seekTo() fail!", e);
            }
        }
    }

    public static long getDuration() {
        // -1 signals no service or a failed call, since a real duration is never negative.
        long result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getDuration();
            } catch (Exception e) {
                MyLog.e(TAG, "getDuration() fail!", e);
            }
        }
        return result;
    }

    public static long getCurrentPosition() {
        // -1 has the same meaning here as in getDuration: no service or a failed call.
        long result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getCurrentPosition();
            } catch (Exception e) {
                MyLog.e(TAG, "getCurrentPosition() fail!", e);
            }
        }
        return result;
    }

    public static void setPlayMode(int mode) {
        if (checkServiceEnable()) {
            try {
                mService.setPlayMode(mode);
            } catch (Exception e) {
                MyLog.e(TAG, "setPlayMode() fail!", e);
            }
        }
    }

    public static int getPlayMode() {
        // -1 is the fallback; it is not a mode the service itself reports through this path.
        int result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getPlayMode();
            } catch (Exception e) {
                MyLog.e(TAG, "getPlayMode() fail!", e);
            }
        }
        return result;
    }

    public static boolean isBufferingBlocked() {
        // false is also the answer when the service cannot be asked, so buffering is then assumed
        // not blocked.
        boolean result = false;
        if (checkServiceEnable()) {
            try {
                result = mService.isBufferingBlocked();
            } catch (Exception e) {
                MyLog.e(TAG, "isBufferingBlocked() fail!", e);
            }
        }
        return result;
    }

    public static int getBufferingPercent() {
        // -1 marks an unknown buffering level, distinct from a real 0 percent.
        int result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getBufferingPercent();
            } catch (Exception e) {
                MyLog.e(TAG, "getBufferingPercent() fail!", e);
            }
        }
        return result;
    }

    public static int getMediaMountedCount() {
        // -1 marks an unknown mount count.
        int result = -1;
        if (checkServiceEnable()) {
            try {
                result = mService.getMediaMountedCount();
            } catch (Exception e) {
                MyLog.e(TAG, "getMediaMountedCount() fail!", e);
            }
        }
        return result;
    }

    public static void shakeSwitch(boolean on) {
        if (checkServiceEnable()) {
            try {
                mService.shakeSwitch(on);
            } catch (Exception e) {
                MyLog.e(TAG, "shakeSwitch() fail!", e);
            }
        }
    }

    public static String getTrackThumbPath(PlaylistItem item) {
        // null covers both a missing service and a track for which the service returns no
        // thumbnail path.
        String result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getTrackThumbPath(item);
            } catch (Exception e) {
                MyLog.e(TAG, "getTrackThumbPath() fail!", e);
            }
        }
        return result;
    }

    public static String getLyricPath(PlaylistItem item) {
        String result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getLyricPath(item);
            } catch (Exception e) {
                MyLog.e(TAG, "getLyricPath() fail!", e);
            }
        }
        return result;
    }
    
    public static Track getCurrentTrack(Context context) {
        Track result = null;
        // The current item is fetched before the context check. A null context logs an error and
        // yields null even when an item is playing.
        PlaylistItem  item = PlayServiceUtils.getCurrentPlaylistItem();
        if (context == null) {
            MyLog.e(TAG, "getCurrentTrack()---context is null!");
        }
        if (item != null && context != null) {
            // Building the Track needs both a current item and a non-null context.
            result = TrackFactory.createTrack(context, item);
        }
        return result;
    }
    
    public static Track getCurrentCueTrack(Context context) {
        Track result = null;
        Track track = null;
        // The current item is fetched before the context check, the same way getCurrentTrack does
        // it.
        PlaylistItem  item = PlayServiceUtils.getCurrentPlaylistItem();
        if (context == null) {
            MyLog.e(TAG, "getCurrentCueTrack()---context is null!");
        }
        if (item != null && context != null) {
            track = TrackFactory.createTrack(context, item);
        }
        // Only a LocalTrack flagged as a cue track produces a result; every other track, including
        // a normal local file, gives null.
        if (track != null && track instanceof LocalTrack) {
            if (((LocalTrack)track).isCueTrack()) {
                // If the service became unavailable meanwhile, getCueInnerPosition falls back to
                // 0, so the first inner track of the cue sheet is picked.
                int innerPosition = PlayServiceUtils.getCueInnerPosition();
                result = ((LocalTrack)track).getCueTrack(innerPosition);
            }
        }
        return result;
    }
    
    public static long getCurrentTrackID() {
        // -1 is returned when there is no current item, whether because the service is unbound or
        // because the playlist is empty.
        long result = -1;
        PlaylistItem  item = PlayServiceUtils.getCurrentPlaylistItem();
        if (item != null) {
            result = item.getID();
        }
        return result;
    }
    
    public static String getArtistUnknownString() {
        // The service supplies the placeholder text for an unknown artist; without a service the
        // result is null, so callers need their own default.
        String result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getArtistUnknownString();
            } catch (Exception e) {
                MyLog.e(TAG, "getArtistUnknownString() fail!", e);
            }
        }
        return result;
    }
    
    public static String getAlbumUnknownString() {
        // The same rule as for artists applies here: without a service the unknown-album
        // placeholder is null.
        String result = null;
        if (checkServiceEnable()) {
            try {
                result = mService.getAlbumUnknownString();
            } catch (Exception e) {
                MyLog.e(TAG, "getAlbumUnknownString() fail!", e);
            }
        }
        return result;
    }
    
}
