package com.oppo.liveweather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the live weather renderers. Scene coordinates have their origin at the surface centre,
 * y up, one unit a pixel at z = 0. The renderer fades the scene in, requests its own next frames
 * and learns from the home screen (through the icon callback and the offset) where the icons are
 * and how fast the pages scroll.
 */
public abstract class LiveWeatherGLRender implements GLSurfaceView.Renderer {

    private static final String TAG = "LiveWeatherGLRender";

    /**
     * At 0.05 per frame, the scene reaches full alpha after 20 frames.
     */
    private static final float FADE_IN_STEP = 0.05f;

    /** What a scene asks the home screen. */
    public interface IconCallBack {
        /** The icons of the current page, in view coordinates. */
        ArrayList<Rect> getIconRects();

        /**
         * The distances from (x, y), in view coordinates, to the left, top, right and bottom edge
         * of the icon there, or null when no icon is there.
         */
        int[] getEdgeForPos(int x, int y);

        boolean isIconOnDrag();

        boolean isToggleBarOpen();

        boolean isSteadyState();

        boolean isInScrollState();

        boolean isCurrentPrivatePage();

        int getIconNum();
    }

    protected Context mContext;
    protected LiveWeatherGLView mGLView;
    protected int mWidth = 0;
    protected int mHeight = 0;
    /** The scene's overall alpha, faded in from 0 over the first frames. */
    protected float mGLAlpha = 0.0f;
    protected IconCallBack mIconCallBack;
    protected long mLastDrawTime = 0;
    /** Guards mOffset and mIsUpdatedOffset, written by the UI thread and read by the GL thread. */
    protected final Object mLock = new Object();
    /** The home screen's scroll since the last frame, in pixels. */
    protected float mOffset = 0;
    /** Set once a frame has read mOffset. */
    protected boolean mIsUpdatedOffset = false;

    /**
     * Renders are requested from the main thread, through this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRequestRender = new Runnable() {
        @Override
        public void run() {
            mGLView.requestRender();
        }
    };

    public LiveWeatherGLRender(Context context, LiveWeatherGLView glView) {
        mContext = context;
        mGLView = glView;
    }

    /** Fades the scene in and drops a scroll offset that an earlier frame has already used. */
    @Override
    public void onDrawFrame(GL10 gl) {
        if (mGLAlpha < 1.0f) {
            // Capped at 1 so a long run of frames never pushes the alpha past full.
            mGLAlpha = Math.min(1.0f, mGLAlpha + FADE_IN_STEP);
        }
        synchronized (mLock) {
            // Once a frame has read the offset, the next frame zeroes it. It stays 0 until
            // setOffset writes again, so one scroll counts in one frame only.
            if (mIsUpdatedOffset) {
                mOffset = 0;
            }
        }
    }

    public void setOffset(float offset) {
        synchronized (mLock) {
            // A new offset replaces, rather than adds to, one no frame has read yet, and marks it
            // unread.
            mOffset = offset;
            mIsUpdatedOffset = false;
        }
    }

    public float getOffset() {
        synchronized (mLock) {
            return mOffset;
        }
    }

    /** A scene that reacts to strokes overrides this; the others ignore touches. */
    public void updateMovtionEvent(float x, float y, int motionEvent) {
    }

    /** Loads an image of the assets as a texture, scaled up to power-of-two sides if needed. */
    protected TextureInfo loadTexture(GL10 gl, String asset) {
        TextureInfo info = new TextureInfo();
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = mContext.getAssets().open(asset);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "loadTexture: cannot open " + asset, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "loadTexture: close " + asset, e);
                }
            }
        }
        if (bitmap == null) {
            // No image: an info with Id 0 (a name glGenTextures never gives) and size 0.
            return info;
        }
        // Width and Height keep the image's own size, not the scaled one. E.g. a 300×200 image is
        // uploaded as 512×256 but reported as 300×200.
        info.Width = bitmap.getWidth();
        info.Height = bitmap.getHeight();
        // OpenGL ES 1.x texture sides must be powers of two.
        if (!isPowerOf2(info.Width) || !isPowerOf2(info.Height)) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, nextPowerOf2(info.Width), nextPowerOf2(info.Height), true);
            // The original is recycled at once; only the scaled copy goes on.
            bitmap.recycle();
            bitmap = scaled;
        }
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        info.Id = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, info.Id);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        // Clamped so that linear filtering at a border doesn't pull in the opposite edge.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        checkGlError(gl, "loadTexture " + asset);
        // The pixels are in GL after texImage2D, so the bitmap is no longer needed.
        bitmap.recycle();
        return info;
    }

    /** Asks for the next frame after the given milliseconds. */
    protected void requestRenderDelayed(int delay) {
        // A pending request is dropped first, so only the latest delay stands and requests never
        // pile up.
        mHandler.removeCallbacks(mRequestRender);
        mHandler.postDelayed(mRequestRender, delay);
    }

    /** Milliseconds since the last frame (the given time for the first one); starts the next. */
    protected long updateDrawTime(int firstFrameTime) {
        long now = SystemClock.uptimeMillis();
        // The first frame has nothing to measure from, so it gets the given time. E.g. frames
        // drawn at 1000 and 1016 ms give 16.
        long frameTime = mLastDrawTime == 0 ? firstFrameTime : now - mLastDrawTime;
        mLastDrawTime = now;
        return frameTime;
    }

    /** A point in view coordinates (origin top left, y down) in scene coordinates. */
    protected int[] changeXYReverse(int x, int y) {
        // E.g. on a 1080×1920 surface the view point (0, 0) becomes (-540, 960) and (540, 960)
        // becomes (0, 0).
        return new int[] { x - mWidth / 2, mHeight / 2 - y };
    }

    /** Whether any part of the mesh lies on the surface. */
    protected boolean checkInViewport(GLMesh mesh, float halfWidth, float halfHeight) {
        // A mesh counts while any part overlaps. E.g. a mesh 40 wide at x = 550, with half width
        // 540, counts because 550 - 20 = 530.
        return Math.abs(mesh.mPosition.x) - mesh.mWidth / 2 <= halfWidth
                && Math.abs(mesh.mPosition.y) - mesh.mHeight / 2 <= halfHeight;
    }

    protected void checkGlError(GL10 gl, String op) {
        int error;
        // Loops because GL may hold several errors, and each glGetError returns and clears one.
        while ((error = gl.glGetError()) != GL10.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    protected boolean isPowerOf2(int n) {
        // n & (n - 1) clears the lowest set bit, so it is 0 only when one bit is set. n > 0 rules
        // out 0 and negatives.
        return n > 0 && (n & (n - 1)) == 0;
    }

    protected int nextPowerOf2(int n) {
        int power = 1;
        // E.g. 300 gives 512 and 256 stays 256; 0 or less gives 1.
        while (power < n) {
            power <<= 1;
        }
        return power;
    }
}
