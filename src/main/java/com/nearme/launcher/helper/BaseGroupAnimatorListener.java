/*
 * Drives one ValueAnimator from 0 to 1 and passes each frame on to a list of per-page
 * BasePageListener objects. start() asks the subclass, through onDispatchChild, for one listener
 * per BaseCellLayout page. It then starts the animator with this object as both update and end
 * listener. Each frame applies the current fraction to every listener. At the end each listener
 * gets fraction 1 and then finish, and the list is emptied.
 */
package com.nearme.launcher.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.oppo.launcher.BaseCellLayout;
import com.oppo.launcher.PagedView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates all pages of a paged view together; each subclass says, through onDispatchChild, where
 * each page starts and ends.
 */
public abstract class BaseGroupAnimatorListener extends AnimatorListenerAdapter
        implements ValueAnimator.AnimatorUpdateListener {
    protected final PagedView mPagedView;
    private final int mDuration;
    private final List<BasePageListener> mListeners = new ArrayList<BasePageListener>();
    private ValueAnimator mAnimator;

    public BaseGroupAnimatorListener(PagedView pagedView, int duration) {
        mPagedView = pagedView;
        mDuration = duration;
    }

    /**
     * The animation of one page; index is the page's, curr the current page's.
     */
    protected abstract BasePageListener onDispatchChild(BaseCellLayout child, int index, int curr);

    /**
     * Collects the pages' animations and starts them.
     */
    public ValueAnimator start() {
        // Starting again discards listeners left over from an earlier run before collecting new
        // ones.
        mListeners.clear();
        final int curr = mPagedView.getCurrentPage();
        final int count = mPagedView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = mPagedView.getChildAt(i);
            // A child that is not a BaseCellLayout gets no listener, and a null from
            // onDispatchChild leaves that page out of the animation.
            if (child instanceof BaseCellLayout) {
                final BasePageListener listener = onDispatchChild((BaseCellLayout) child, i, curr);
                if (listener != null) {
                    mListeners.add(listener);
                }
            }
        }
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(this);
        mAnimator.addListener(this);
        mAnimator.start();
        return mAnimator;
    }

    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator runs from 0 to 1 in float, so its value equals the interpolated fraction
        // and can be passed straight to each page.
        final float fraction = (Float) animation.getAnimatedValue();
        for (BasePageListener iter : mListeners) {
            iter.apply(fraction);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        for (BasePageListener iter : mListeners) {
            // Applying 1 explicitly puts every page in its end state even when the animation was
            // cancelled partway, before finish makes it visible again.
            iter.apply(1.0f);
            iter.finish();
        }
        mListeners.clear();
    }

    /**
     * Puts every page's pivot back to its centre.
     */
    protected void resetChildrenPivot() {
        final int count = mPagedView.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = mPagedView.getChildAt(i);
            // Integer division, so a width of 101 gives pivot 50.
            child.setPivotX(child.getWidth() / 2);
            child.setPivotY(child.getHeight() / 2);
        }
    }
}
