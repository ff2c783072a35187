/*
 * Splits animator progress into a pair, the remaining share of the old value and the progress of
 * the new one.
 */
package com.oppo.launcher;

import android.animation.ValueAnimator;

public abstract class LauncherAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public void onAnimationUpdate(ValueAnimator animation) {
        // Needs a Float animated value; for example 0.25 gives oldValue 0.75 and newValue 0.25.
        final float animProgress = ((Float)animation.getAnimatedValue()).floatValue();
        onAnimationUpdate(1.0f - animProgress, animProgress);
    }

    public abstract void onAnimationUpdate(float oldValue, float newValue);
}
