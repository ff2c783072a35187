package com.oppo.launcher.effect.agent;

import android.view.View;

import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.EffectAgent;

import java.util.ArrayList;

/**
 * Stacks the pages like cards: the page that leaves to the left stays where it is, shrinks and
 * fades, while the next page slides in over it.
 */
public class StackEffectAgent extends EffectAgent {
    private static final float MIN_SCALE = 0.7f;

    @Override
    public void applyMainMenuEffect(int screenCenter) {
        applyStackEffect(screenCenter);
    }

    @Override
    public void applyWorkspaceEffect(int screenCenter) {
        applyStackEffect(screenCenter);
    }

    private void applyStackEffect(int screenCenter) {
        if (mPagedView.isSwitchingState()) {
            return;
        }
        if (mPagedView.isLoopingEnabled()) {
            ArrayList<PagedView.PageInfo> pages = mPagedView.getVisiblePages();
            for (PagedView.PageInfo pageInfo : pages) {
                View page = mPagedView.getChildAt(pageInfo.mIndex);
                if (page != null) {
                    // A looping page is drawn from its PageInfo: the shift and the fade go there.
                    stack(page, mPagedView.getScrollProgress(pageInfo));
                    pageInfo.mTranslationX = page.getTranslationX();
                    pageInfo.mAlpha = page.getAlpha();
                }
            }
        } else {
            mPagedView.getVisiblePages(mTempVisiblePagesRange);
            for (int i = mTempVisiblePagesRange[0]; i >= 0 && i <= mTempVisiblePagesRange[1]; i++) {
                View page = mPagedView.getChildAt(i);
                if (page != null) {
                    stack(page, mPagedView.getScrollProgress(screenCenter, page, i));
                }
            }
        }
    }

    /**
     * scrollProgress > 0: the page is leaving to the left; it is held under the screen, scaled
     * down and faded. Otherwise it slides in normally, on top.
     */
    private void stack(View page, float scrollProgress) {
        if (scrollProgress > 0f) {
            // At progress 0.5: scale 0.85, alpha 0.5, and a shift of half a width that cancels
            // half the scroll, so the page seems to stay put. At progress 1: scale 0.7, alpha 0.
            float scale = 1f - (1f - MIN_SCALE) * scrollProgress;
            page.setTranslationX(scrollProgress * page.getWidth());
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - scrollProgress);
            // Sunk below its siblings, so the entering page is drawn over it.
            page.setTranslationZ(-1f);
        } else {
            // Both branches set every value, so a page crossing progress 0 drops its leaving
            // transform at once.
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setAlpha(1f);
            page.setTranslationZ(0f);
        }
        page.invalidate();
    }

    @Override
    protected void restoreParameters() {
        super.restoreParameters();
        // The base leaves scale and depth alone; without this, a page stopped mid-leave would stay
        // small and sunk.
        for (int i = 0; i < mPagedView.getChildCount(); i++) {
            View page = mPagedView.getChildAt(i);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setTranslationZ(0f);
        }
    }
}
