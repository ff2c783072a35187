/*
 * Builds the 300 ms reverse of the shrunken page view. Each page scales from mFmScale back to 1
 * about its top centre, its background alpha fades from mFmBkgndAlpha to 0, and its current
 * horizontal translation returns to 0. When the animation ends, the pivots are reset and the
 * optional end runnable is run.
 */
package com.nearme.launcher.helper;

import android.animation.Animator;

import com.oppo.launcher.BaseCellLayout;
import com.oppo.launcher.PagedView;

public class TopMiniLeaveAnimator extends BaseGroupAnimatorListener {
    
    private final Runnable mEndRunnable;
    
    private final float mFmScale;
    private final float mFmBkgndAlpha;

    public TopMiniLeaveAnimator(PagedView pagedView, float fmScale, float fmBkgndAlpha, Runnable endRunnable) {
        super(pagedView, 300);
        
        this.mFmScale = fmScale;
        this.mFmBkgndAlpha = fmBkgndAlpha;
        
        this.mEndRunnable = endRunnable;
    }
    
    /**
     * The superclass handles the end first, then the pivots are reset, so mEndRunnable runs with
     * pages already restored.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        
        resetChildrenPivot();
        
        if (mEndRunnable != null) {
            mEndRunnable.run();
        }
    }

    @Override
    protected BasePageListener onDispatchChild(BaseCellLayout child, int index, int curr) {
        // Same visibility rule as the entrance: only pages within one index of curr are flagged
        // visible.
        final boolean visibleFlag = (Math.abs(index - curr) < 2);
        BasePageListener item = new BasePageListener(child, visibleFlag);
        final int w = child.getWidth();
        item.setPivot(w / 2, 0);
        item.setScale(mFmScale, mFmScale, 1.0f, 1.0f);
        // Starts from whatever translation the page currently has, for example the offset left by
        // the entrance on a neighbour, and animates it to 0.
        float fmTransX = child.getTranslationX();
        float fmTransY = child.getTranslationY();
        float toTransY = fmTransY;
        item.setTranslate(fmTransX, fmTransY, 0.0f, toTransY);
        item.setBkgndAlpha(mFmBkgndAlpha, 0.0f);
        item.setBkgndAlphaFactor(1.0f, 1.0f);
        
        return item;
    }
}
