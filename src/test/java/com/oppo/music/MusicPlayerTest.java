/*
 * Binds the music client to an in-process MediaPlaybackService, then drives playback through the
 * client and PlayServiceUtils while recording each listener callback by name. After every command
 * the main looper is idled so broadcasts and bind callbacks arrive before the asserts. idleFor
 * moves the virtual clock forward, which the position and the delayed queue notice depend on.
 */
package com.oppo.music;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;
import com.oppo.music.service.MediaPlaybackService;
import com.oppo.music.service.ServiceConst;
import com.oppo.music.utils.PlayServiceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock screen's music client drives the music service and hears its broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names in arrival order; tests clear it before a step so they can assert the exact
     * list.
     */
    private final List<String> heard = new ArrayList<String>();
    private final List<Boolean> bindResults = new ArrayList<Boolean>();
    private MusicPlayer player;

    private final MusicPlayer.IMusicStateChangeListener listener = new MusicPlayer.IMusicStateChangeListener() {
        public void onMusicServiceConnected() {
            heard.add("connected");
        }

        public void onMusicServiceDisconnected() {
            heard.add("disconnected");
        }

        public void onPlayStatechanged() {
            heard.add("playstate");
        }

        public void onMetaChanged() {
            heard.add("meta");
        }

        public void OnMusicQueueChanged() {
            heard.add("queue");
        }

        public void OnMusicPlaybackCompleted() {
            heard.add("complete");
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void bindTheMusicService() {
        MediaPlaybackService music = Robolectric.buildService(MediaPlaybackService.class).create().get();
        Intent command = new Intent(ServiceConst.ACTION_SERVICE_COMMAND);
        // The shadow answers a bind for this intent with the service's own binder, so the client
        // connects in process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(command,
                new ComponentName(app, MediaPlaybackService.class), music.onBind(command));
        player = MusicPlayer.getMusicPlayer(app);
        player.setIMusicStateChangeListener(listener);
        player.setIMusicBindResultListener(result -> bindResults.add(result));
        // Without this idle the connection callback stays queued, and bindResults would still be
        // empty at the first assert.
        idle();
    }

    private static Playlist playlist(long... ids) {
        Playlist list = new Playlist();
        for (long id : ids) {
            list.add(new PlaylistItem(id, 0));
        }
        return list;
    }

    @Test
    public void playsPausesSkipsSeeksAndReadsThePlaylist() {
        assertEquals(List.of(true), bindResults);
        // A start index of 1 plays the second track, id 12.
        PlayServiceUtils.playAll(playlist(11, 12, 13), 1);
        idle();
        assertTrue(player.isPlaying());
        assertEquals(3, player.getQueueLength());
        assertEquals(1, player.getQueuePosition());
        assertEquals(new PlaylistItem(12, 0), player.getCurrentPlaylistItem());
        assertEquals(playlist(11, 12, 13), player.getPlaylist());
        assertTrue(heard.contains("meta"));
        assertTrue(heard.contains("playstate"));

        heard.clear();
        assertTrue(player.pause());
        idle();
        assertFalse(player.isPlaying());
        assertEquals(List.of("playstate"), heard);

        heard.clear();
        assertTrue(player.next());
        idle();
        assertEquals(2, player.getQueuePosition());
        assertEquals(List.of("meta"), heard);

        // Two virtual seconds after play, the position moves from 7000 to 9000 ms.
        player.seekTo(7000);
        assertEquals(7000, player.position());
        assertTrue(player.play());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(9000, player.position());

        // back within the first five seconds goes to the previous track, later it restarts this one
        assertTrue(player.prev());
        idle();
        // At 9000 ms, past five seconds, prev restarts track 2 at 0. The next prev, at 0 ms, goes
        // back to track 1.
        assertEquals(2, player.getQueuePosition());
        assertEquals(0, player.position());
        assertTrue(player.prev());
        idle();
        assertEquals(1, player.getQueuePosition());
    }

    @Test
    public void queueChangesReachTheListenerOnceAfterTheyStop() {
        PlayServiceUtils.playAll(playlist(11), 0);
        idle();
        heard.clear();
        PlayServiceUtils.addTracks(new PlaylistItem[] { new PlaylistItem(21, 0) }, ServiceConst.ADD_TRACKS_ACTION_LAST);
        // The first add is at t=0 and the second at t=300. At t=799 nothing has been heard, so the
        // first change's notice did not fire at t=500. One queue notice comes 500 ms after the
        // last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PlayServiceUtils.addTracks(new PlaylistItem[] { new PlaylistItem(22, 0) }, ServiceConst.ADD_TRACKS_ACTION_LAST);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(List.of(), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("queue"), heard);
        // Appending at the end gives 11, 21, 22, so index 2 holds 22.
        assertEquals(3, player.getQueueLength());
        assertEquals(new PlaylistItem(22, 0), player.getPlaylistItem(2));
    }
}
