package com.nearme.LockScreenGlassBoard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The glass board: draws the snapshots of the lock screen's layers (the time layer, the charge
 * layer and the music layer, by their LockScreenView.REFRESH_ flags) as one board turned about its
 * vertical axis by the angle that the touch controller and the animations set. setAngleY and
 * requestRender are also called from the animation threads.
 */
public class MsSurfaceView extends View {

    /** Drawing order, bottom first: time, charge, music. */
    private static final int[] LAYERS = {
            LockScreenView.REFRESH_TIME, LockScreenView.REFRESH_CHATGE, LockScreenView.REFRESH_MUSIC
    };

    /**
     * Indexed by the flag itself, so every flag in LAYERS must be at most REFRESH_TIME or onDraw
     * reads past the end.
     */
    private final Bitmap[] mTextures = new Bitmap[LockScreenView.REFRESH_TIME + 1];
    private final Camera mCamera = new Camera();
    private final Matrix mMatrix = new Matrix();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * volatile because animation threads write it while onDraw reads it on the UI thread.
     */
    private volatile float mAngleY = 0.0f;

    public MsSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngleY(float angleY) {
        mAngleY = angleY;
    }

    /**
     * Keeps a copy, because the callers recycle their bitmap right after this call. The copy that
     * the layer held before is released.
     */
    public void setTexture(Bitmap texture, int flag) {
        if (texture == null || texture.isRecycled() || flag < 0 || flag >= mTextures.length) {
            return;
        }
        Bitmap old = mTextures[flag];
        // The new copy is stored before the old one is recycled, so the slot never holds a
        // recycled bitmap.
        mTextures[flag] = texture.copy(Bitmap.Config.ARGB_8888, false);
        if (old != null) {
            old.recycle();
        }
    }

    /** Safe from any thread: the board is drawn again on the UI thread. */
    public void requestRender() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read once, so the back-face test and the rotation use the same angle even if an
        // animation changes it mid-draw.
        float angle = mAngleY;
        // Past a quarter turn the board shows its back, which is plain glass.
        if (Math.cos(Math.toRadians(angle)) <= 0) {
            return;
        }
        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        // save and restore keep the camera's state from piling up rotations from frame to frame.
        mCamera.save();
        mCamera.rotateY(angle);
        mCamera.getMatrix(mMatrix);
        mCamera.restore();
        // Moving the centre to the origin before the rotation and back after makes the board turn
        // about its vertical centre line, not its left edge.
        mMatrix.preTranslate(-centerX, -centerY);
        mMatrix.postTranslate(centerX, centerY);
        canvas.save();
        canvas.concat(mMatrix);
        for (int flag : LAYERS) {
            Bitmap texture = mTextures[flag];
            if (texture != null && !texture.isRecycled()) {
                canvas.drawBitmap(texture, 0, 0, mPaint);
            }
        }
        canvas.restore();
    }
}
