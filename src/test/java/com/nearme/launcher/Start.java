package com.nearme.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nearme.LockScreenGlassBoard.OppoLockScreenGlassBoardTest;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.music.media.Playlist;
import com.oppo.music.media.PlaylistItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the test run): starts the program under Robolectric as Android does, the
 * Application named in the manifest, then the HOME activity, or the activity given with -Dactivity=CLASS
 * (-Daction=ACTION, -Dextras=key=value,key=value), or with -Dlock=glassboard the glass-board lock screen at
 * screen off. It starts the stand-in servers, lets the main looper run,
 * saves a PNG of the window under target/start/ and prints the view tree with ids and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The servers start before any activity or lock screen, since those may connect during
        // setup.
        stubs.StubServers.startAll();
        // The glass-board branch draws the lock screen and returns, so -Dactivity, -Daction and
        // -Dextras have no effect on it.
        if ("glassboard".equals(System.getProperty("lock"))) {
            // the glass-board lock chosen in Settings as the test does; the music app plays three of its tracks
            OppoLockScreenGlassBoardTest phone = new OppoLockScreenGlassBoardTest();
            phone.chooseTheGlassBoard();
            Playlist queue = new Playlist();
            // Ids 101 to 103 make three queue items, and position 0 is opened first.
            for (long id = 101; id <= 103; id++) {
                queue.add(new PlaylistItem(id, 1));
            }
            phone.music.openPlaylist(queue, 0);
            phone.music.play();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // Two seconds of main looper time let the screen-off receivers and their delayed posts
            // run before the picture is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            draw(phone.glassBoard.getRootView(), phone.glassBoard.getClass(), " at screen off");
            return;
        }
        String name = System.getProperty("activity", "com.oppo.launcher.Launcher");
        Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
        // Home mode applies only when -Dactivity is absent. Naming the launcher explicitly skips
        // CATEGORY_HOME and the app installs.
        boolean home = System.getProperty("activity") == null;
        if (home) {
            intent.addCategory(Intent.CATEGORY_HOME);
            // a phone's own apps, so that the home screen has icons to show
            String[][] apps = {{"com.android.settings", "Settings", "Settings"}, {"com.android.camera", "Camera", "Camera"},
                    {"com.android.dialer", "Dialer", "Phone"}, {"com.android.mms", "Messages", "Messages"},
                    {"com.android.browser", "Browser", "Browser"}, {"com.android.gallery", "Gallery", "Gallery"}};
            for (String[] app : apps) {
                // Each app is installed as package plus class. For example,
                // "com.android.camera.Camera" is labelled "Camera".
                ModelTestSupport.install(app[0], app[0] + "." + app[1], app[2], true);
            }
            // the live weather apps whose scenes the toggle bar's Lab offers
            ModelTestSupport.installLiveWeather(com.oppo.launcher.settings.Setting.LIVE_WEATHER_COMPONET_RAIN, "Rain");
            ModelTestSupport.installLiveWeather(com.oppo.launcher.settings.Setting.LIVE_WEATHER_COMPONET_FOG, "Fog");
            ModelTestSupport.installMusicPage();
        }
        String extras = System.getProperty("extras", "");
        // An empty property splits into one empty string, which has no '=' and is skipped. A pair
        // starting with '=' (eq 0) is skipped as well. A value may contain further '=' but never a
        // comma.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // The package stays fixed as com.nearme.launcher, even when the class lives in another
        // Java package.
        intent.setClassName("com.nearme.launcher", name);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        try {
            // A failure during setup is reported, and the run still draws whatever the activity
            // built.
            controller.setup();
            if (home) {
                ModelTestSupport.settle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } catch (RuntimeException e) {
            // the picture and the views show what the activity had made before it stopped
            System.out.println(name + " stopped: " + e);
        }
        Activity activity = controller.get();
        // a screen that hands on to another and finishes (a splash) is followed, as the user would see it
        for (int hop = 0; hop < 3 && activity.isFinishing(); hop++) {
            // getNextStartedActivity removes the intent from the queue.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println(activity.getClass().getName() + " handed on to " + next.getComponent().getClassName());
            controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            try {
                controller.setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            } catch (RuntimeException e) {
                System.out.println(next.getComponent().getClassName() + " stopped: " + e);
            }
            activity = controller.get();
        }

        View decor = activity.getWindow().getDecorView();
        // No ViewRootImpl means the window was never attached. The content view is then laid out
        // at a fixed 480x800 so the picture has a size.
        if (decor.getViewRootImpl() == null) {
            // never shown: its content is measured and drawn on its own
            decor = activity.findViewById(android.R.id.content);
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        }
        draw(decor, activity.getClass(), activity.isFinishing() ? " (finishing)" : "");
    }

    private static void draw(View decor, Class<?> shown, String note) throws Exception {
        // A width or height of 0 makes createBitmap throw, so a view that was never laid out fails
        // here.
        int width = decor.getWidth();
        int height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY); // where a wallpaper shows through a transparent window
        decor.draw(canvas);
        // The file is named after the simple class name, so a second start of the same class
        // overwrites the earlier picture.
        File out = new File("target/start/" + shown.getSimpleName() + ".png");
        // The mkdirs result is ignored. If the folder cannot be made, FileOutputStream throws.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("started " + shown.getName() + note
                + "; picture: " + out.getAbsolutePath());
        print(decor, "");
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            String id = Integer.toHexString(view.getId());
            // Ids with a nonzero top byte, such as 0x7f0a0012, are looked up as resource entry
            // names. Other ids stay in hex.
            if ((view.getId() >>> 24) != 0) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    // an id made in code
                }
            }
            line.append(" #").append(id);
        }
        // Empty texts are left out of the line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // The note reflects the view's own visibility only. A visible child of a hidden parent
        // gets no note.
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        // Children are printed depth first, two more spaces per level.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
