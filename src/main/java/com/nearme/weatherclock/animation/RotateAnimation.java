package com.nearme.weatherclock.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about the vertical axis through centerX/centerY over DURATION ms, pushing it away
 * in depth up to DEPTH_Z at the midpoint and back to zero at the end; the Y-axis twin of
 * RotateAnimationX.
 */
public class RotateAnimation extends Animation {
    public static final float DEPTH_Z = 1200;
    public static final boolean ROTATE_DECREASE = true;
    public static final boolean ROTATE_INCREASE = false;
    public static final long DURATION = 600;

    private final float centerX;
    private final float centerY;
    /**
     * true (ROTATE_DECREASE) turns from 0 to 180 degrees. false turns from 360 down to 180.
     */
    private final boolean type;
    private InterpolatedTimeListener listener;
    private Camera camera;

    public RotateAnimation(float centerX, float centerY, boolean type) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.type = type;
        setDuration(DURATION);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation needs this camera, and initialize runs before the first frame.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Called every frame with the raw interpolated time, before the matrix is built.
        if (listener != null) listener.interpolatedTime(interpolatedTime);
        float from = 0;
        float to = 180;
        if (type == ROTATE_INCREASE) {
            from = 360;
            to = 180;
        }
        // For example, ROTATE_DECREASE at t = 0.75 gives 135, which becomes -45 after the
        // turn-back below.
        float rotateY = from + ((to - from) * interpolatedTime);
        // In the second half the view is turned back by 180 degrees so it does not appear mirrored
        if (interpolatedTime > 0.5f) rotateY -= 180;
        // This is 0 at both ends, 300 at t = 0.25 and 600 at the midpoint.
        float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * DEPTH_Z;
        final Matrix matrix = transformation.getMatrix();
        // save and restore keep camera state from building up across frames.
        camera.save();
        camera.translate(0, 0, depthZ);
        camera.rotateY(rotateY);
        camera.getMatrix(matrix);
        camera.restore();
        // Makes centerX and centerY the pivot: the view is shifted there, rotated, then shifted
        // back.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public void setInterpolatedTimeListener(final InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }
}
