package com.oppo.liveweather;

import com.dutils.math.RandomUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * A falling rain streak. setRainDropAlgorithm places it at random on a surface of the given size;
 * each frame drawn moves it down at the speed of its depth layer (near drops fall fastest) and,
 * once it has passed the bottom, brings it back at the top at a new x. Scrolling the home screen
 * shifts it sideways, near layers more than far ones.
 */
public class GLRaindrop extends GLMesh {

    private static final int TEXTURE_TYPES = 2;

    /** For depth 0 (near), 1 and 2 (far): share of the surface height fallen per frame. */
    private static final float[] DEPTH_SPEED = { 0.045f, 0.035f, 0.025f };
    /**
     * Indexed by depth like the other two tables, so a depth must be 0, 1 or 2.
     */
    private static final float[] DEPTH_ALPHA = { 1.0f, 0.7f, 0.45f };
    /** Share of the home screen's scroll that moves the layer. */
    private static final float[] DEPTH_PARALLAX = { 1.0f, 0.6f, 0.3f };

    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mDepth = 0;
    /** The streak's height as it falls, which decides when it has left the surface. */
    private float mAdaptRotateHeight;
    private float mScreenOffsetX = 0;

    public void setRainDropAlgorithm(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        // A random start anywhere on the surface, so the first frames don't show one band falling
        // from the top.
        mPosition.set(RandomUtil.floatRange(-width / 2f, width / 2f), RandomUtil.floatRange(-height / 2f, height / 2f), 0);
    }

    public void setTagRainDropDepth(int depth) {
        mDepth = depth;
        // Sets the alpha from the depth, replacing any setAlpha made before.
        mSrcAlpha = DEPTH_ALPHA[depth];
    }

    public void setAdaptRotateHeight(float height) {
        mAdaptRotateHeight = height;
    }

    public int randomTextureValue() {
        return RandomUtil.intRange(0, TEXTURE_TYPES);
    }

    /** Adds the home screen's scroll of this frame. */
    public void setScreenOffsetX(float offset) {
        // Adds up across frames until resetScreenOffsetX. E.g. a scroll of 20 px moves a depth 1
        // streak 12 px.
        mScreenOffsetX += offset * DEPTH_PARALLAX[mDepth];
    }

    public void resetScreenOffsetX() {
        mScreenOffsetX = 0;
    }

    @Override
    public void onDraw(GL10 gl, float alpha) {
        // E.g. on a surface 1920 high a near streak falls 0.045 × 1920 = 86.4 px per frame.
        mPosition.y -= DEPTH_SPEED[mDepth] * mSurfaceHeight;
        // The renderer draws (and so moves) only streaks it finds on the surface, so a streak is
        // brought back before its top end leaves the bottom, with its lower end a pixel inside
        // the top.
        int halfHeight = mSurfaceHeight / 2;
        // E.g. halfHeight 960 and a streak 100 high: it comes back once y < -1009, at y = 960 + 50
        // - 1 = 1009.
        if (mPosition.y + mAdaptRotateHeight / 2 < 1 - halfHeight) {
            mPosition.y = halfHeight + mAdaptRotateHeight / 2 - 1;
            mPosition.x = RandomUtil.floatRange(-mSurfaceWidth / 2f, mSurfaceWidth / 2f);
        }
        // The shifted streak wraps around, so scrolling never empties a side of the screen.
        float x = mPosition.x + mScreenOffsetX;
        // Skipped until the surface size is known; a float % 0 would give NaN.
        if (mSurfaceWidth > 0) {
            float halfWidth = mSurfaceWidth / 2f;
            // The double % keeps the result in range for negative x, since Java's % keeps the
            // dividend's sign. E.g. width 1080: x = 600 becomes -480, x = -600 becomes 480.
            x = ((x + halfWidth) % mSurfaceWidth + mSurfaceWidth) % mSurfaceWidth - halfWidth;
        }
        drawAt(gl, x, alpha);
    }
}
