/*
 * Drives the lock screen service under Robolectric with fakes and bindings arranged around it.
 * Setup registers a content provider for missed calls and unread messages, posts a sticky battery
 * broadcast, writes the chosen lock to system settings, and binds the music playback service and
 * the lock manager. It then builds the board service and registers its binder for binding. Each
 * test sends a screen-off broadcast and idles the main looper so the board comes up, then checks
 * its views: clock, date, charge and missed counts, wallpaper background, drag-to-unlock and the
 * music controls.
 */
package com.nearme.LockScreenGlassBoard;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.individuationsettings.unlocker.LockScreenManagerService;
import com.oppo.individuationsettings.unlocker.LockScreenUtils;
import com.oppo.lockdateformat.LockDateFormat;
import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;
import com.oppo.music.service.IMediaPlaybackService;
import com.oppo.music.service.MediaPlaybackService;
import com.oppo.music.service.ServiceConst;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock manager shows the GlassBoard lock screen at screen off, with the clock, date,
 * charge level and missed events on it; dragging the board unlocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class OppoLockScreenGlassBoardTest {

    /**
     * Used twice: written to system settings as the chosen lock package, and as the action of the
     * intent the board service's binder is registered under.
     */
    private static final String GLASSBOARD = "com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoard";
    /**
     * Action of the intent under which the lock manager's binder is registered, so a bindService
     * call with this action receives it.
     */
    private static final String MANAGER = "com.oppo.keyguard.LockScreenManagerService";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow used to register binders returned by bindService and to pull the intent of the next
     * started service.
     */
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Set in setup; tests read the board's views through it.
     */
    public OppoLockScreenGlassBoard glassBoard;
    /**
     * Proxy over the music service's binder, used to queue and start tracks.
     */
    public IMediaPlaybackService music;

    /** The phone's call log and message store, holding two missed calls and three unread messages. */
    public static class PhoneRecords extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the row count matters here; each row carries just its index in a single _id
            // column, and projection, selection and order are ignored.
            MatrixCursor rows = new MatrixCursor(new String[] { "_id" });
            // Call-log queries get 2 rows and any other authority, here the "sms" one, gets 3; the
            // first test expects " 2" and " 3" on the board.
            int count = CallLog.AUTHORITY.equals(uri.getAuthority()) ? 2 : 3;
            for (int i = 0; i < count; i++) {
                rows.addRow(new Object[] { i });
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are unsupported, so any attempt fails loudly instead of silently doing
            // nothing.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs whatever became due,
        // standing in for real waiting on posted UI work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void screenOff() {
        // Screen-off is the trigger for showing the board; the second of idle lets its handlers
        // and posted view updates run before tests look.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(1000);
    }

    /** The GlassBoard is the chosen lock, the lock screen is on, the phone charges at 45%, the music app is there. */
    @Before
    public void chooseTheGlassBoard() {
        // One provider class serves both stores, telling them apart by the authority in the query
        // URI.
        Robolectric.buildContentProvider(PhoneRecords.class).create(CallLog.AUTHORITY);
        Robolectric.buildContentProvider(PhoneRecords.class).create("sms");
        // Sticky, so a receiver registered later still gets it at registration; level 45 over
        // scale 100 is the 45% charge.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Settings.System.putString(app.getContentResolver(), LockScreenUtils.OPPO_UNLOCK_CHANGE_PKG, GLASSBOARD);
        Settings.System.putString(app.getContentResolver(), LockScreenUtils.OPPO_UNLOCK_CHANGE_PROCESS,
                LockScreenUtils.DEFAULT_UNLOCK_PROCESS);
        // The music service's binder is taken from its onBind and registered for this action, so a
        // bindService with it gets the same binder the test drives.
        Intent command = new Intent(ServiceConst.ACTION_SERVICE_COMMAND);
        IBinder musicBinder = Robolectric.buildService(MediaPlaybackService.class).create().get().onBind(command);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(command,
                new ComponentName(app, MediaPlaybackService.class), musicBinder);
        music = IMediaPlaybackService.Stub.asInterface(musicBinder);

        // This call starts the lock manager service; its start intent is taken right after, so the
        // two lines must stay in this order, or getNextStartedService finds nothing.
        LockScreenUtils.handleShowApkLockscreen(app);
        // startCommand(0, 1) delivers the start with no flags and start id 1, as the system would
        // for a first start.
        LockScreenManagerService manager = Robolectric.buildService(LockScreenManagerService.class,
                shadowApp.getNextStartedService()).create().startCommand(0, 1).get();
        Intent bindManager = new Intent(MANAGER);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(bindManager,
                new ComponentName(app, LockScreenManagerService.class), manager.onBind(bindManager));
        // The board is built after the manager is bound; the short idle afterwards lets pending
        // binding callbacks run before any test starts.
        glassBoard = Robolectric.buildService(OppoLockScreenGlassBoard.class).create().get();
        Intent bindGlassBoard = new Intent(GLASSBOARD);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(bindGlassBoard,
                new ComponentName(app, OppoLockScreenGlassBoard.class), glassBoard.onBind(bindGlassBoard));
        idleFor(100);
    }

    private TextView text(int id) {
        // Cast assumes the id names a TextView in the board's layout.
        return (TextView) glassBoard.findViewById(id);
    }

    @Test
    public void screenOffShowsTheBoardWithClockDateChargeAndMissedEvents() {
        // The board must not be showing before the screen turns off.
        assertFalse(glassBoard.getIsShowing());
        screenOff();
        assertTrue(glassBoard.getIsShowing());
        View board = glassBoard.findViewById(R.id.lockscreen3d);
        assertTrue(board.isAttachedToWindow());
        assertEquals(View.VISIBLE, board.getVisibility());

        // Expected clock text follows the device's 24-hour setting: 9:05 renders as "09:05" with
        // "kk:mm" and as "9:05" with "h:mm".
        String pattern = DateFormat.is24HourFormat(app) ? "kk:mm" : "h:mm";
        assertEquals(DateFormat.format(pattern, System.currentTimeMillis()).toString(),
                text(R.id.locksreen_locktime).getText().toString());
        assertEquals(DateFormat.format(LockDateFormat.getDateFormatString(), new Date()).toString(),
                text(R.id.date).getText().toString());

        // The sticky broadcast reports charging, so the charge image must be visible and hold a
        // drawable.
        ImageView charge = (ImageView) glassBoard.findViewById(R.id.locksreenchargeview);
        assertEquals(View.VISIBLE, charge.getVisibility());
        assertNotNull(charge.getDrawable());

        assertEquals(View.VISIBLE, text(R.id.event).getVisibility());
        // Counts carry a leading space: two call-log rows give " 2", three message rows give " 3".
        assertEquals(" 2", text(R.id.event).getText().toString());
        assertEquals(View.VISIBLE, text(R.id.eventone).getVisibility());
        assertEquals(" 3", text(R.id.eventone).getText().toString());
    }

    /** A lock that asks for a plain background colour still shows the wallpaper chosen in the lock manager. */
    @Test
    public void theChosenWallpaperShowsOverAPlainBackgroundColour() throws Exception {
        // A package is faked as installed so createPackageContext resolves it; its data directory
        // is a private directory of the test app.
        PackageInfo lockManager = new PackageInfo();
        lockManager.applicationInfo = new ApplicationInfo();
        lockManager.packageName = lockManager.applicationInfo.packageName = "com.oppo.lockmanager";
        lockManager.applicationInfo.dataDir = app.getDir("lockmanager", 0).getPath();
        shadowOf(app.getPackageManager()).installPackage(lockManager);
        // A 4x4 all-red PNG, written under the package's files directory with the fixed name the
        // test uses.
        Bitmap chosen = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        chosen.eraseColor(Color.RED);
        File file = new File(app.createPackageContext("com.oppo.lockmanager", 0).getFilesDir(), "keyguardwallpaper.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            chosen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Black is set first so a red centre pixel can only come from the image, not the plain
        // colour.
        glassBoard.setBackgroundColor(Color.BLACK);
        glassBoard.setKeyguardWallpaper();
        screenOff();

        // The root view's background is drawn into a 4x4 bitmap; pixel (2, 2) must be red.
        Drawable background = glassBoard.findViewById(R.id.root).getRootView().getBackground();
        Bitmap shown = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 4, 4);
        background.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(2, 2));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time 0, event time now and meta state 0; dispatching through the view passes the
        // event down its children like a real touch.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void draggingTheBoardUnlocksAndTheNextScreenOffLocksAgain() throws InterruptedException {
        screenOff();
        // The parent of the root view receives the touches so the drag reaches the whole lock
        // screen.
        View lockScreen = (View) glassBoard.findViewById(R.id.root).getParent();
        View board = glassBoard.findViewById(R.id.lockscreen3d);
        touch(lockScreen, MotionEvent.ACTION_DOWN, 100, 400);
        // Down at x=100, then moves at 130, 210, 290 and 370: four steps, 270 px right in all,
        // with no up event sent.
        for (float x = 130; x <= 370; x += 80) {
            touch(lockScreen, MotionEvent.ACTION_MOVE, x, 400);
        }
        // the board turns over on its own thread, then unlocks
        for (int wait = 0; wait < 250 && glassBoard.getIsShowing(); wait++) {
            Thread.sleep(20);
            idleFor(20);
        }
        assertFalse(glassBoard.getIsShowing());
        assertEquals(View.GONE, board.getVisibility());

        // A second screen-off after unlocking must bring the board back visible.
        screenOff();
        assertTrue(glassBoard.getIsShowing());
        assertEquals(View.VISIBLE, board.getVisibility());
    }

    /** The music app plays a queue of three of its tracks: the board shows the song, a tap on next the next one. */
    @Test
    public void theBoardShowsTheSongAndNextShowsTheNextOne() throws Exception {
        Playlist queue = new Playlist();
        // Queue of ids 101, 102 and 103, each built with second argument 1, opened at position 0
        // and played before the screen turns off.
        for (long id = 101; id <= 103; id++) {
            queue.add(new PlaylistItem(id, 1));
        }
        music.openPlaylist(queue, 0);
        music.play();
        screenOff();
        assertEquals("Morning Tide", text(R.id.lockscreen_song_name).getText().toString());
        assertEquals("Mira Sol", text(R.id.lockscreen_singer).getText().toString());

        View lockScreen = (View) glassBoard.findViewById(R.id.root).getParent();
        // The next button's top-left in window coordinates; down and up 5 px inside it make a tap.
        int[] next = new int[2];
        glassBoard.findViewById(R.id.lockscreen_next).getLocationInWindow(next);
        touch(lockScreen, MotionEvent.ACTION_DOWN, next[0] + 5, next[1] + 5);
        touch(lockScreen, MotionEvent.ACTION_UP, next[0] + 5, next[1] + 5);
        // Idles so the track change reaches the board's labels before they are read.
        idleFor(100);
        assertEquals("Paper Lanterns", text(R.id.lockscreen_song_name).getText().toString());
        assertEquals("The Lamplighters", text(R.id.lockscreen_singer).getText().toString());
    }
}
