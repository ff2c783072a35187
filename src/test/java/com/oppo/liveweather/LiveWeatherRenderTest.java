package com.oppo.liveweather;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import stubs.gl.RecordingGL;
import stubs.gl.RecordingGL.Draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * GL cannot draw here, so the renderer runs against the GL stand-in that records the calls:
 * the fog is wiped where a finger stroked it. (The rain runs from the home screen: LiveWeatherSceneTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWeatherRenderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** One home screen page with a single icon at (100, 200)-(244, 344), at rest. */
    private static final LiveWeatherGLRender.IconCallBack HOME = new LiveWeatherGLRender.IconCallBack() {
        // A 144 px square icon.
        final Rect icon = new Rect(100, 200, 244, 344);

        public ArrayList<Rect> getIconRects() {
            ArrayList<Rect> rects = new ArrayList<Rect>();
            rects.add(icon);
            return rects;
        }

        // Distances from the point to the icon's left, top, right and bottom edges; null outside
        // the icon.
        public int[] getEdgeForPos(int x, int y) {
            return icon.contains(x, y) ? new int[] { x - icon.left, y - icon.top, icon.right - x, icon.bottom - y } : null;
        }

        public boolean isIconOnDrag() {
            return false;
        }

        public boolean isToggleBarOpen() {
            return false;
        }

        public boolean isSteadyState() {
            return true;
        }

        public boolean isInScrollState() {
            return false;
        }

        public boolean isCurrentPrivatePage() {
            return false;
        }

        public int getIconNum() {
            return 1;
        }
    };

    /**
     * A single-pointer event with a down time of 0 and no meta state.
     */
    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * A horizontal stroke at y = 200, from x 60 to 300 in 120 px steps.
     */
    private static void stroke(GLFogView view) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 180, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 200));
    }

    @Test
    public void fogIsWipedAlongAStrokeOnceItHasFadedIn() {
        GLFogView view = new GLFogView(context);
        GLFogRender render = view.render;
        render.mIconCallBack = HOME;
        RecordingGL rec = new RecordingGL();
        render.onSurfaceCreated(rec.gl, null);
        // A 360 x 640 surface: scene x is screen x - 180, scene y is 320 - screen y.
        render.onSurfaceChanged(rec.gl, 360, 640);

        // while the fog fades in, strokes wipe nothing
        render.onDrawFrame(rec.gl);
        stroke(view);
        // Only the draws of the next frame are recorded.
        rec.draws.clear();
        render.onDrawFrame(rec.gl);
        for (Draw draw : rec.draws) {
            assertEquals(GL10.GL_TRIANGLE_STRIP, draw.mode);
        }
        // Read-backs counted before any wipe, so each wipe's single read-back can be checked.
        int readBefore = rec.readPixels;

        // A hundred frames let the fog finish fading in.
        for (int frame = 0; frame < 100; frame++) {
            render.onDrawFrame(rec.gl);
        }
        stroke(view);
        rec.draws.clear();
        render.onDrawFrame(rec.gl);
        // the stroke, 10 px each side of the line from (60,200) to (300,200), i.e. y = 120 in the
        // scene, is cleared before the fog is drawn and the result read back as the new fog
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        int strokeDraws = 0;
        for (Draw draw : rec.draws) {
            if (draw.mode == GL10.GL_TRIANGLES || draw.mode == GL10.GL_TRIANGLE_FAN) {
                strokeDraws++;
                // Vertices are x, y, z triples, so x is at i and y at i + 1.
                for (int i = 0; i < draw.vertices.length; i += 3) {
                    assertEquals(120, draw.vertices[i + 1], 10.01f);
                    minX = Math.min(minX, draw.vertices[i]);
                    maxX = Math.max(maxX, draw.vertices[i]);
                }
            }
        }
        assertTrue(strokeDraws > 0);
        // Screen x 60 and 300 become scene -120 and 120; the 10 px half width makes the ends -130
        // and 130.
        assertEquals(60 - 180 - 10, minX, 0.5f);
        assertEquals(300 - 180 + 10, maxX, 0.5f);
        // The wipe reads the result back exactly once.
        assertEquals(readBefore + 1, rec.readPixels);

        // from then on the wiped fog is drawn as it is, with no stroke left to draw
        rec.draws.clear();
        render.onDrawFrame(rec.gl);
        for (Draw draw : rec.draws) {
            assertEquals(GL10.GL_TRIANGLE_STRIP, draw.mode);
        }
        // No further read-back: nothing is left to wipe.
        assertEquals(readBefore + 1, rec.readPixels);
    }

    @Test
    public void aStrokeEndingInACurveIsWipedUpToWhereTheFingerLifts() {
        GLFogView view = new GLFogView(context);
        GLFogRender render = view.render;
        render.mIconCallBack = HOME;
        RecordingGL rec = new RecordingGL();
        render.onSurfaceCreated(rec.gl, null);
        render.onSurfaceChanged(rec.gl, 360, 640);
        for (int frame = 0; frame < 102; frame++) {
            render.onDrawFrame(rec.gl);
        }
        // right from (60,200) to (180,200), then bending down to (260,280), where the finger lifts
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 180, 200));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 260, 280));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 260, 280));
        rec.draws.clear();
        render.onDrawFrame(rec.gl);
        // the lift point is (80, 40) in the scene; the stroke reaches it
        float nearest = Float.MAX_VALUE;
        for (Draw draw : rec.draws) {
            if (draw.mode == GL10.GL_TRIANGLES || draw.mode == GL10.GL_TRIANGLE_FAN) {
                for (int i = 0; i < draw.vertices.length; i += 3) {
                    nearest = Math.min(nearest, (float) Math.hypot(draw.vertices[i] - 80, draw.vertices[i + 1] - 40));
                }
            }
        }
        // 10.5 allows the 10 px half width plus rounding.
        assertTrue("nearest stroke vertex " + nearest, nearest <= 10.5f);
    }
}
