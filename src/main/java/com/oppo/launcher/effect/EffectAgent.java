package com.oppo.launcher.effect;

import android.view.View;

import com.oppo.launcher.PagedView;

/**
 * A page scroll effect: at each scroll position it transforms the visible pages of its pager
 * (rotation, translation, alpha ...). backUp / restore bracket a scroll so that the pages end flat.
 */
public abstract class EffectAgent {
    protected PagedView mPagedView;
    /**
     * Filled by getVisiblePages(int[]) with the first and last visible page index; one array is
     * reused on every call rather than allocated per frame.
     */
    protected final int[] mTempVisiblePagesRange = new int[2];

    public void setPagedView(PagedView pagedView) {
        mPagedView = pagedView;
    }

    public abstract void applyWorkspaceEffect(int screenCenter);

    public abstract void applyMainMenuEffect(int screenCenter);

    /**
     * Whether the effect still moves the pages though the scroll stands (they are drawn again); an
     * effect that only follows the scroll never does.
     */
    public boolean isAnimation() {
        return false;
    }

    /**
     * Before the effect runs (the pages start moving).
     */
    public void requestBackupParameters() {
        // Does nothing before a pager is set, or after recycle has cleared it.
        if (mPagedView != null) {
            backUpParameters();
        }
    }

    /**
     * The pages stopped: they are put back flat.
     */
    public void requestRestoreParameters() {
        if (mPagedView != null) {
            restoreParameters();
        }
    }

    /**
     * Subclasses save what they change; the base changes nothing before the effect.
     */
    protected void backUpParameters() {
        mPagedView.invalidate();
    }

    /**
     * Puts every page back to no rotation, no translation and full opacity (a looping page through
     * its PageInfo).
     */
    protected void restoreParameters() {
        // Every child, not only the visible ones, because a page that scrolled off mid-effect
        // keeps its last transform.
        for (int i = 0; i < mPagedView.getChildCount(); i++) {
            View page = mPagedView.getChildAt(i);
            page.setRotationY(0f);
            page.setRotation(0f);
            page.setTranslationX(0f);
            page.setAlpha(1f);
        }
        for (PagedView.PageInfo pageInfo : mPagedView.getVisiblePages()) {
            pageInfo.mRotateY = 0f;
            pageInfo.mTranslationX = 0f;
            pageInfo.mAlpha = 1f;
        }
    }

    public void recycle() {
        if (mPagedView != null) {
            restoreParameters();
        }
        // Cleared only after the restore, which needs the pager; later requests do nothing until
        // setPagedView is called again.
        mPagedView = null;
    }
}
