/*
 * Adapts a view's ViewPropertyAnimator to the Animator API so it can be scheduled like any other
 * animator. Scale targets, duration, start delay and interpolator are only stored until start().
 * start() then takes the view's animator, applies each value that was set, and registers this
 * object as its listener. NaN scales and negative times mean "not set", which leaves the view
 * animator's own defaults in force. Callbacks from the view animator are passed on to this
 * Animator's listeners, with this object as the source.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * A view's ViewPropertyAnimator wrapped as an Animator, so that it can run inside an AnimatorSet.
 */
public class LauncherViewPropertyAnimator extends Animator implements Animator.AnimatorListener {
    private final View mTarget;
    private ViewPropertyAnimator mViewPropertyAnimator;
    /**
     * NaN means no scale was asked for on this axis; start and end both skip such an axis.
     */
    private float mScaleX = Float.NaN;
    private float mScaleY = Float.NaN;
    /**
     * -1 means unset: start then keeps the view animator's own duration, while getDuration returns
     * -1 as it is.
     */
    private long mDuration = -1;
    private long mStartDelay = -1;
    private TimeInterpolator mInterpolator;
    private boolean mRunning;

    public LauncherViewPropertyAnimator(View target) {
        mTarget = target;
    }

    public LauncherViewPropertyAnimator scaleX(float value) {
        mScaleX = value;
        return this;
    }

    public LauncherViewPropertyAnimator scaleY(float value) {
        mScaleY = value;
        return this;
    }

    @Override
    public long getStartDelay() {
        // An unset delay of -1 is reported as 0.
        return mStartDelay < 0 ? 0 : mStartDelay;
    }

    @Override
    public void setStartDelay(long startDelay) {
        mStartDelay = startDelay;
    }

    @Override
    public LauncherViewPropertyAnimator setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void setInterpolator(TimeInterpolator value) {
        mInterpolator = value;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void start() {
        // Values are read only here, so changes made after start do not reach an animation that is
        // already running.
        mViewPropertyAnimator = mTarget.animate();
        if (!Float.isNaN(mScaleX)) {
            mViewPropertyAnimator.scaleX(mScaleX);
        }
        if (!Float.isNaN(mScaleY)) {
            mViewPropertyAnimator.scaleY(mScaleY);
        }
        if (mDuration >= 0) {
            mViewPropertyAnimator.setDuration(mDuration);
        }
        if (mStartDelay >= 0) {
            mViewPropertyAnimator.setStartDelay(mStartDelay);
        }
        if (mInterpolator != null) {
            mViewPropertyAnimator.setInterpolator(mInterpolator);
        }
        // Sends the view animator's callbacks to onAnimationStart, End, Cancel and Repeat below,
        // which relay them.
        mViewPropertyAnimator.setListener(this);
        mViewPropertyAnimator.start();
    }

    @Override
    public void cancel() {
        // Before the first start there is no view animator, so cancel does nothing and sends no
        // callback.
        if (mViewPropertyAnimator != null) {
            mViewPropertyAnimator.cancel();
        }
    }

    @Override
    public void end() {
        // A view property animation cannot be fast-forwarded: jump to the end values instead.
        cancel();
        // Cancel leaves the view at a partial scale; these lines set the target scale on each
        // requested axis, and an axis never set stays where cancel left it.
        if (!Float.isNaN(mScaleX)) {
            mTarget.setScaleX(mScaleX);
        }
        if (!Float.isNaN(mScaleY)) {
            mTarget.setScaleY(mScaleY);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // mRunning follows the view animator's start and end callbacks, not the calls to start()
        // and cancel().
        mRunning = true;
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationStart(this);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mRunning = false;
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationEnd(this);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationCancel(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        for (AnimatorListener listener : copyListeners()) {
            listener.onAnimationRepeat(this);
        }
    }

    private ArrayList<AnimatorListener> copyListeners() {
        // A copy lets a listener remove itself during its callback without disturbing the loop;
        // getListeners returns null until a listener is added.
        ArrayList<AnimatorListener> listeners = getListeners();
        return listeners == null ? new ArrayList<AnimatorListener>() : new ArrayList<AnimatorListener>(listeners);
    }
}
