/*
 * Animates a view flipping about its horizontal axis around the point (centerX, centerY) over
 * DURATION milliseconds. The view also moves away from the viewer and back, furthest at the
 * midpoint. On each frame, applyTransformation first reports the progress to the optional
 * listener, then works out the angle and depth and loads a Camera-built matrix into the
 * transformation. The Camera is created in initialize, which the Animation framework calls before
 * any frame.
 */
package com.nearme.weatherclock.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateAnimationX extends Animation {

    /**
     * Peak z translation, reached when interpolatedTime is 0.5.
     */
    public static final float DEPTH_Z = 1200;
    public static final boolean DEBUG = false;
    /**
     * Values for the type flag; DECREASE sweeps 0 to 180 degrees, INCREASE sweeps 360 to 180.
     */
    public static final boolean ROTATE_DECREASE = true;
    public static final boolean ROTATE_INCREASE = false;
    public static final long DURATION = 600;

    private final float centerX;
    private final float centerY;
    private final boolean type;
    private XInterpolatedTimeListener listener;
    private Camera camera;

    public RotateAnimationX(float centerX, float centerY, boolean type) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.type = type;
        setDuration(DURATION);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (listener != null) listener.interpolatedTime(interpolatedTime);

        float from = 0;
        float to = 0;
        if (type == ROTATE_DECREASE) {
            from = 0;
            to = 180;
        } else if (type == ROTATE_INCREASE) {
            from = 360;
            to = 180;
        }
        // Linear sweep; at t=0.25, DECREASE gives 45 and INCREASE gives 360-90=270.
        float rotateX = from + ((to - from) * interpolatedTime);
        // In the second half the view is flipped back so it does not appear mirrored
        boolean secondHalf = interpolatedTime > 0.5f;
        // At t=0.75 under DECREASE, 135 becomes -45, so the angle returns toward zero by the end.
        if (secondHalf) rotateX -= 180;
        // Tent curve: 0 at t=0 and t=1, 300 at t=0.25, 600 at t=0.5.
        float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * DEPTH_Z;
        final Matrix matrix = transformation.getMatrix();
        camera.save();
        camera.translate(0, 0, depthZ);
        camera.rotateX(rotateX);
        camera.getMatrix(matrix);
        camera.restore();
        // Moves the pivot to the origin before the camera transform and back after it, so the
        // rotation happens about the given centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public void setInterpolatedTimeListener(final XInterpolatedTimeListener listener) {
        this.listener = listener;
    }

    public interface XInterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }
}
