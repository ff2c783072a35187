/*
 * Builds a 300 ms entrance into a shrunken page view for a PagedView. For each child page it first
 * clears every transform, then returns a BasePageListener that scales the page from 1 to
 * mTargetScale about its top centre and fades the background alpha from 0 to mTargetBkgndAlpha.
 * Neighbouring pages are placed beside the current scroll position and slide back to zero
 * horizontal translation.
 */
package com.nearme.launcher.helper;

import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.BaseCellLayout;
import com.oppo.launcher.PagedView;

public class TopMiniEnterAnimator extends BaseGroupAnimatorListener {
    
    private final float mTargetScale;
    private final float mTargetBkgndAlpha;
    
    /**
     * Camera distance read once from Utils and applied to each page so that rotations render with
     * the same perspective.
     */
    private final float mViewDistance;

    public TopMiniEnterAnimator(PagedView pagedView, float toScale, float toBkgndAlpha) {
        super(pagedView, 300);
        
        this.mTargetScale = toScale;
        this.mTargetBkgndAlpha = toBkgndAlpha;
        
        mViewDistance = Utils.getViewCameraDistance(pagedView.getContext());
    }
    
    @Override
    protected BasePageListener onDispatchChild(BaseCellLayout child, int index, int curr) {
        // Every transform is reset to identity first, so the start values computed below do not
        // depend on what an earlier animation left behind.
        final int parentW = mPagedView.getWidth();
        final int w = child.getWidth();
        final int h = child.getHeight();
        child.setPivotX(w / 2);
        child.setPivotY(h / 2);
        child.setScaleX(1.0f);
        child.setScaleY(1.0f);
        child.setTranslationX(0.0f);
        child.setTranslationY(0.0f);
        child.setRotation(0);
        child.setRotationX(0);
        child.setRotationY(0);
        child.setCameraDistance(mViewDistance);
        child.setAlpha(255);

        // Only the current page and its two direct neighbours are flagged visible; for example,
        // with curr 3, pages 2, 3 and 4 are visible.
        final boolean visibleFlag = (Math.abs(index - curr) < 2);
        BasePageListener item = new BasePageListener(child, visibleFlag);
        item.setPivot(w / 2, 0);
        item.setScale(1.0f, 1.0f, mTargetScale, mTargetScale);
        float fmTransX = 0.0f;
        // The left neighbour is placed one page width left of the scroll position, so scrollX 1080
        // and w 1080 put it at x 0. Because translation was reset, setX stores the offset in
        // translationX, which becomes the start value and animates to 0.
        if (index + 1 == curr) {
            child.setX(mPagedView.getScrollX() - w);
            fmTransX = child.getTranslationX();
        } else if (curr == index - 1) {
            // The right neighbour is placed just past the visible width, at scrollX + parentW.
            child.setX(mPagedView.getScrollX() + parentW);
            fmTransX = child.getTranslationX();
        }
        float fmTransY = child.getTranslationY();
        // The end value equals the start value, so no vertical movement is animated.
        float toTransY = fmTransY;
        item.setTranslate(fmTransX, fmTransY, 0.0f, toTransY);
        item.setBkgndAlpha(0.0f, mTargetBkgndAlpha);
        item.setBkgndAlphaFactor(1.0f, 1.0f);
        
        return item;
    }
    

}
