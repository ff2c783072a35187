package com.oppo.launcher;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;
import com.oppo.launcher.settings.Setting;
import com.oppo.liveweather.GLRainFallView;
import com.oppo.liveweather.LiveWeatherGLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import stubs.gl.RecordingGL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: the live weather chosen in the toggle bar's Lab is the home screen's scene. GL cannot draw here, so
 * the rain's renderer runs against the GL stand-in: its drops hang on the icons that the launcher shows and
 * follow an icon that is moved; "None" takes the scene away.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWeatherSceneTest {
    /** The texture of the drops on icons (the sixth that the rain loads). */
    private static final int ICON_DROP = 6;

    /** Long press on the empty cell (2, 0), Lab, Live weather, the weather; BACK closes the bar. */
    private static void choose(Launcher launcher, String weather) {
        // The page that is on screen.
        CellLayout page = launcher.getWorkspace().getCurrentDropLayout();
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // Centre of cell (2, 0): two and a half cell widths across, half a cell down. With
        // 100-pixel cells that is x 250.
        int x = at[0] + page.getCellWidth() * 5 / 2;
        int y = at[1] + page.getCellHeight() / 2;
        long down = SystemClock.uptimeMillis();
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_DOWN, x, y);
        // The long click fires without waiting for the timeout; the UP then ends the gesture.
        page.performLongClick();
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_UP, x, y);
        assertTrue(launcher.isToggleVisible());
        View bar = launcher.findViewById(R.id.toggle_bar);
        HomeTestSupport.find(bar, "Lab").performClick();
        // Each level of the Lab is idled in first so its list exists. The title's parent holds the
        // preview image that is clicked.
        for (String title : new String[] {"Live weather", weather}) {
            HomeTestSupport.idle();
            ((View) HomeTestSupport.find(bar, title).getParent()).findViewById(R.id.preview_image).performClick();
        }
        // BACK goes as a full press, down then up, and closes the bar; the idle lets the scene
        // attach.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            launcher.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        HomeTestSupport.idle();
    }

    /** The rain's renderer, set up on the GL stand-in at weather_view's size. */
    private static GLSurfaceView.Renderer renderer(ViewGroup weather, RecordingGL rec) throws Exception {
        LiveWeatherGLView scene = (LiveWeatherGLView) weather.getChildAt(0);
        assertTrue(scene instanceof GLRainFallView);
        // The renderer is private, so it is read by reflection.
        Field renderer = LiveWeatherGLView.class.getDeclaredField("mRenderer");
        renderer.setAccessible(true);
        GLSurfaceView.Renderer render = (GLSurfaceView.Renderer) renderer.get(scene);
        // Called in the order GLSurfaceView uses before the first frame, at weather_view's size,
        // so drop positions map to its pixels.
        render.onSurfaceCreated(rec.gl, null);
        render.onSurfaceChanged(rec.gl, weather.getWidth(), weather.getHeight());
        return render;
    }

    /** Draws frames until a drop hangs in the last rect; every drop on an icon stays in the columns of the rects. */
    private static void dropsOn(GLSurfaceView.Renderer render, RecordingGL rec, int width, int height, Rect... icons) {
        boolean onLast = false;
        // Drops take frames to fall; after 5000 frames without a drop on the last rect the test
        // fails.
        for (int frame = 0; frame < 5000 && !onLast; frame++) {
            rec.draws.clear();
            render.onDrawFrame(rec.gl);
            for (RecordingGL.Draw drop : rec.of(ICON_DROP)) {
                // GL has its origin at the centre with y up. With width 480 and height 800, a drop
                // at (-40, 100) is pixel (200, 300).
                int x = Math.round(drop.x + width / 2f);
                int y = Math.round(height / 2f - drop.y);
                boolean inColumn = false;
                for (Rect icon : icons) {
                    // Only the column, from left to right inclusive, is checked for every drop; y
                    // counts only for the last rect.
                    inColumn |= x >= icon.left && x <= icon.right;
                }
                assertTrue("a drop at x " + x, inColumn);
                // Rect.contains excludes the right and bottom edges.
                onLast |= icons[icons.length - 1].contains(x, y);
            }
        }
        assertTrue(onLast);
    }

    @Test
    public void rainChosenInTheLabHangsDropsOnTheIconsOfThePage() throws Exception {
        ModelTestSupport.installLiveWeather(Setting.LIVE_WEATHER_COMPONET_RAIN, "Rain");
        ActivityController<Launcher> home = HomeTestSupport.start();
        Launcher launcher = home.get();
        choose(launcher, "Rain");
        ViewGroup weather = (ViewGroup) launcher.findViewById(R.id.weather_view);
        assertEquals(View.VISIBLE, weather.getVisibility());
        RecordingGL rec = new RecordingGL();
        int width = weather.getWidth();
        int height = weather.getHeight();
        GLSurfaceView.Renderer render = renderer(weather, rec);

        // This relies on the default layout putting Settings and Camera on the first page.
        CellLayout page = launcher.getWorkspace().getCurrentDropLayout();
        View settings = HomeTestSupport.find(page, "Settings");
        Rect camera = new Rect();
        Rect before = new Rect();
        launcher.getDragLayer().getDescendantRectRelativeToSelf(HomeTestSupport.find(page, "Camera"), camera);
        launcher.getDragLayer().getDescendantRectRelativeToSelf(settings, before);
        dropsOn(render, rec, width, height, camera, before);

        // Settings is picked up (its drops and all others fall off) and put down in cell (1, 0).
        int[] from = HomeTestSupport.center(settings);
        int[] origin = new int[2];
        page.getLocationInWindow(origin);
        long down = HomeTestSupport.press(launcher, settings);
        settings.performLongClick();
        HomeTestSupport.idle();
        // A frame is drawn while Settings is lifted.
        render.onDrawFrame(rec.gl);
        // The finger first moves halfway toward the page's left edge, then to the centre of cell
        // (1, 0), one and a half cell widths across.
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_MOVE, (from[0] + origin[0]) / 2, from[1]);
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_MOVE, origin[0] + page.getCellWidth() * 3 / 2,
                origin[1] + page.getCellHeight() / 2);
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_UP, origin[0] + page.getCellWidth() * 3 / 2,
                origin[1] + page.getCellHeight() / 2);
        HomeTestSupport.idle();
        assertEquals(settings, page.getChildAt(1, 0));
        Rect after = new Rect();
        launcher.getDragLayer().getDescendantRectRelativeToSelf(settings, after);
        // The new place must not overlap the old one; only then do drops on "after" show that they
        // followed the icon.
        assertFalse(Rect.intersects(before, after));
        dropsOn(render, rec, width, height, camera, after);

        // The launcher starts over: the rain comes back and hangs its drops on the icons again.
        launcher = home.recreate().get();
        // The recreated activity binds again through the model's worker, so settle() runs before
        // idling.
        ModelTestSupport.settle();
        HomeTestSupport.idle();
        weather = (ViewGroup) launcher.findViewById(R.id.weather_view);
        assertEquals(View.VISIBLE, weather.getVisibility());
        // The new activity's scene has its own renderer. The width and height measured earlier are
        // reused, since the window size is unchanged.
        rec = new RecordingGL();
        render = renderer(weather, rec);
        dropsOn(render, rec, width, height, camera, after);

        // "None" must remove the scene view, not just hide it.
        choose(launcher, "None");
        assertEquals(View.GONE, weather.getVisibility());
        assertEquals(0, weather.getChildCount());
    }
}
