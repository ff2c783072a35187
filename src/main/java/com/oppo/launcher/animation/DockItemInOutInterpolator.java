package com.oppo.launcher.animation;

import android.view.animation.Interpolator;

/**
 * Maps 0 -> 0, 0.5 -> 1 and 1 -> 0, so the animation ends where it started.
 */
public class DockItemInOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // Goes out and back: 0 -> 1 -> 0 over the animation
        return (float) Math.sin(t * Math.PI);
    }
}
