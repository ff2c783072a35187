package com.nearme.launcher.helper;

import android.view.View;

import com.oppo.launcher.BaseCellLayout;

/**
 * The start and end of one page's part in a group animation: pivot, scale, translation and
 * background alpha, set on the page for each animation fraction.
 */
public class BasePageListener {
    private final BaseCellLayout mChild;
    /**
     * False hides the page on every frame until finish shows it.
     */
    private final boolean mVisible;
    private int mPivotX;
    private int mPivotY;
    private float mFmScaleX = 1.0f;
    private float mFmScaleY = 1.0f;
    private float mToScaleX = 1.0f;
    private float mToScaleY = 1.0f;
    /**
     * Translation and background alpha start and end at 0 unless set; scale and alpha factor at 1.
     */
    private float mFmTransX;
    private float mFmTransY;
    private float mToTransX;
    private float mToTransY;
    private float mFmBkgndAlpha;
    private float mToBkgndAlpha;
    private float mFmBkgndAlphaFactor = 1.0f;
    private float mToBkgndAlphaFactor = 1.0f;

    /**
     * Pages that are not visible (away from the current one) are hidden while the group animates.
     */
    public BasePageListener(BaseCellLayout child, boolean visible) {
        mChild = child;
        mVisible = visible;
        // The pivot defaults to the centre at construction time; a page not yet laid out gets 0,
        // 0.
        mPivotX = child.getWidth() / 2;
        mPivotY = child.getHeight() / 2;
    }

    public void setPivot(int x, int y) {
        mPivotX = x;
        mPivotY = y;
    }

    public void setScale(float fmX, float fmY, float toX, float toY) {
        mFmScaleX = fmX;
        mFmScaleY = fmY;
        mToScaleX = toX;
        mToScaleY = toY;
    }

    public void setTranslate(float fmX, float fmY, float toX, float toY) {
        mFmTransX = fmX;
        mFmTransY = fmY;
        mToTransX = toX;
        mToTransY = toY;
    }

    public void setBkgndAlpha(float fm, float to) {
        mFmBkgndAlpha = fm;
        mToBkgndAlpha = to;
    }

    public void setBkgndAlphaFactor(float fm, float to) {
        mFmBkgndAlphaFactor = fm;
        mToBkgndAlphaFactor = to;
    }

    private static float lerp(float fm, float to, float fraction) {
        // For example, from 1.0 to 0.8 at a fraction of 0.5 gives 0.9.
        return fm + (to - fm) * fraction;
    }

    /**
     * Sets the page to the given fraction (0 start, 1 end) of its animation.
     */
    public void apply(float fraction) {
        // Visibility and pivot are set again on every frame.
        mChild.setVisibility(mVisible ? View.VISIBLE : View.INVISIBLE);
        mChild.setPivotX(mPivotX);
        mChild.setPivotY(mPivotY);
        mChild.setScaleX(lerp(mFmScaleX, mToScaleX, fraction));
        mChild.setScaleY(lerp(mFmScaleY, mToScaleY, fraction));
        mChild.setTranslationX(lerp(mFmTransX, mToTransX, fraction));
        mChild.setTranslationY(lerp(mFmTransY, mToTransY, fraction));
        mChild.setBackgroundAlpha(lerp(mFmBkgndAlpha, mToBkgndAlpha, fraction));
        mChild.setBackgroundAlphaMultiplier(lerp(mFmBkgndAlphaFactor, mToBkgndAlphaFactor, fraction));
    }

    /**
     * Shows the page again when the animation is over.
     */
    public void finish() {
        mChild.setVisibility(View.VISIBLE);
    }
}
