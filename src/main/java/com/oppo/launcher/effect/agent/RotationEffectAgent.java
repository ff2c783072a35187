package com.oppo.launcher.effect.agent;

import android.view.View;

import com.oppo.launcher.PagedView;
import com.oppo.launcher.effect.EffectAgent;

import java.util.ArrayList;

/**
 * Turns the pages like the spokes of a wheel whose hub lies below the screen: each visible page
 * rotates about a point under its bottom edge in proportion to how far it has scrolled.
 */
public class RotationEffectAgent extends EffectAgent {
    private static final float MAX_ROTATION = 30f;
    /** The hub lies this many page heights below the top of the page. */
    private static final float PIVOT_Y_FACTOR = 1.5f;

    @Override
    public void applyMainMenuEffect(int screenCenter) {
        applyRotationEffect(screenCenter);
    }

    @Override
    public void applyWorkspaceEffect(int screenCenter) {
        applyRotationEffect(screenCenter);
    }

    private void applyRotationEffect(int screenCenter) {
        // No transform while the pager switches state; the pages keep what they had.
        if (mPagedView.isSwitchingState()) {
            return;
        }
        // Looping pages come as PageInfo with their own progress; otherwise the range of visible
        // indices is walked.
        if (mPagedView.isLoopingEnabled()) {
            ArrayList<PagedView.PageInfo> pages = mPagedView.getVisiblePages();
            for (PagedView.PageInfo pageInfo : pages) {
                rotate(mPagedView.getChildAt(pageInfo.mIndex), mPagedView.getScrollProgress(pageInfo));
            }
        } else {
            mPagedView.getVisiblePages(mTempVisiblePagesRange);
            // A negative start (no visible page) ends the loop at once.
            for (int i = mTempVisiblePagesRange[0]; i >= 0 && i <= mTempVisiblePagesRange[1]; i++) {
                View page = mPagedView.getChildAt(i);
                if (page != null) {
                    rotate(page, mPagedView.getScrollProgress(screenCenter, page, i));
                }
            }
        }
    }

    private void rotate(View page, float scrollProgress) {
        if (page == null) {
            return;
        }
        page.setPivotX(page.getWidth() / 2f);
        // For a 1000 px page the pivot is 1500 px below the top, so the hub lies 500 px under the
        // bottom edge.
        page.setPivotY(page.getHeight() * PIVOT_Y_FACTOR);
        // Progress 1 (a page width to one side) gives -30 degrees, and progress -1 gives +30.
        page.setRotation(-scrollProgress * MAX_ROTATION);
        page.invalidate();
    }

    @Override
    protected void restoreParameters() {
        super.restoreParameters();
        // The base resets rotation but not the pivot, so the pivot is moved back to the page
        // centre.
        for (int i = 0; i < mPagedView.getChildCount(); i++) {
            View page = mPagedView.getChildAt(i);
            page.setPivotX(page.getWidth() / 2f);
            page.setPivotY(page.getHeight() / 2f);
        }
    }
}
