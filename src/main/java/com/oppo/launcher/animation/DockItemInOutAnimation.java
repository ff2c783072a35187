/*
 * Translates a view vertically by the total length times the interpolated time. With
 * DockItemInOutInterpolator that time rises from 0 to 1 and falls back, so the view moves out to
 * the full length and returns. An optional listener is told once, on the way out, when the offset
 * reaches RATE of the length.
 */
package com.oppo.launcher.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class DockItemInOutAnimation extends Animation {
    private static final String TAG = "DockItemInOutAnimation";
    private static final boolean DEBUG = false;


    public interface DockItemInOutAnimationListener {
        void onAnimationHalfDone();
    }

    private int mTotalLength = 0;
    private float RATE = 0.8f;
    /**
     * Set once the listener has fired and cleared only in the constructor, so each instance calls
     * the listener at most once.
     */
    private boolean mIsDockItemInOutAnimationListenerCalled = false;
    private DockItemInOutAnimationListener mDockItemInOutAnimationListener;

    public DockItemInOutAnimation(int totalLength) {
        mTotalLength = totalLength;
        setInterpolator(new DockItemInOutInterpolator());
        mIsDockItemInOutAnimationListenerCalled = false;
    }

    public void setTotalLength(int totalLength) {
        mTotalLength = totalLength;
    }

    public void setDockItemInOutAnimationListener(DockItemInOutAnimationListener listener) {
        mDockItemInOutAnimationListener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dy = mTotalLength * interpolatedTime;
        // Notify the listener once, when the offset first reaches RATE of the total length
        if (mDockItemInOutAnimationListener != null && !mIsDockItemInOutAnimationListenerCalled && dy >= RATE * mTotalLength) {
            mDockItemInOutAnimationListener.onAnimationHalfDone();
            mIsDockItemInOutAnimationListenerCalled = true;
        }
        t.getMatrix().setTranslate(0, dy);
    }
}
