package com.oppo.launcher.effect.agent;

import android.view.View;

import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.EffectAgent;

import java.util.ArrayList;

/**
 * Tilts each visible page about its centre in proportion to how far the scroll has moved past it,
 * so the pages lean away from the one in the middle while they slide.
 */
public class SlantEffectAgent extends EffectAgent {
    private static final float MAX_SLANT_DEGREE = 15f;

    @Override
    public void applyMainMenuEffect(int screenCenter) {
        applySlantEffect(screenCenter);
    }

    @Override
    public void applyWorkspaceEffect(int screenCenter) {
        applySlantEffect(screenCenter);
    }

    private void applySlantEffect(int screenCenter) {
        // No transform while the pager switches state; the pages keep what they had.
        if (mPagedView.isSwitchingState()) {
            return;
        }
        if (mPagedView.isLoopingEnabled()) {
            ArrayList<PagedView.PageInfo> pages = mPagedView.getVisiblePages();
            for (PagedView.PageInfo pageInfo : pages) {
                slant(mPagedView.getChildAt(pageInfo.mIndex), mPagedView.getScrollProgress(pageInfo));
            }
        } else {
            mPagedView.getVisiblePages(mTempVisiblePagesRange);
            // A negative start (no visible page) ends the loop at once.
            for (int i = mTempVisiblePagesRange[0]; i >= 0 && i <= mTempVisiblePagesRange[1]; i++) {
                View page = mPagedView.getChildAt(i);
                if (page != null) {
                    slant(page, mPagedView.getScrollProgress(screenCenter, page, i));
                }
            }
        }
    }

    /**
     * A page a whole page width away leans by MAX_SLANT_DEGREE, the centred page stands upright.
     */
    private void slant(View page, float scrollProgress) {
        if (page == null) {
            return;
        }
        page.setPivotX(page.getWidth() / 2f);
        // Centre pivot: the page turns in place rather than around a hub below it.
        page.setPivotY(page.getHeight() / 2f);
        // Progress 0.5 gives -7.5 degrees; the sign follows the scroll direction.
        page.setRotation(-scrollProgress * MAX_SLANT_DEGREE);
        page.invalidate();
    }
}
