package com.oppo.launcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolled grid of an open folder: it shows at most MAX_SHOW_LINE rows, scrolls to a row, and
 * scrolls by itself while a drag hangs at its top or bottom edge.
 */
public class FolderScroller extends ScrollView {
    /** The most rows an open folder shows at once. */
    public static int MAX_SHOW_LINE = 3;
    /** ms between two automatic scroll steps while a drag hangs at an edge. */
    private static final int DRAG_SCROLL_DELAY = 400;

    private ObjectAnimator mSmoothScroll;
    /** 0 still, 1 up, 2 down. */
    private int mDragScrollDirection = 0;

    private final Runnable mDragScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDragScrollDirection == 0) {
                return;
            }
            int step = getContentCellHeight();
            int max = Math.max(0, getFolderContent().getMeasuredHeight() - getHeight()
                    + getPaddingTop() + getPaddingBottom());
            int target = getScrollY() + (mDragScrollDirection == 1 ? -step : step);
            target = Math.max(0, Math.min(target, max));
            if (target != getScrollY()) {
                smoothScroll(target, BaseFolder.SCROLL_ANIMATION_DURATION);
                postDelayed(this, DRAG_SCROLL_DELAY);
            } else {
                mDragScrollDirection = 0;
            }
        }
    };

    public FolderScroller(Context context) {
        super(context);
    }

    public FolderScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The grid takes its cell size at once, so the folder knows its size before it is first
     * measured (centerAboutIcon places it by that size).
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContentCellDimension();
        }
    }

    /**
     * The folder's grid (the scroller's only child).
     */
    public BaseCellLayout getFolderContent() {
        return (BaseCellLayout) getChildAt(0);
    }

    /**
     * The folder's cells take the size of a home screen cell.
     */
    public void setContentCellDimension() {
        getFolderContent().setCellDimensions(Launcher.getCellWidth(), Launcher.getCellHeight());
    }

    public int getContentCellHeight() {
        return getFolderContent().getCellHeight();
    }

    public int getDesiredWidth() {
        return getFolderContent().getDesiredWidth() + getPaddingLeft() + getPaddingRight();
    }

    /**
     * The height of the grid's rows, MAX_SHOW_LINE at most.
     */
    public int getDesiredHeight() {
        BaseCellLayout content = getFolderContent();
        int rows = Math.min(content.getCellCountY(), MAX_SHOW_LINE);
        return content.getPaddingTop() + content.getPaddingBottom() + rows * content.getCellHeight()
                + getPaddingTop() + getPaddingBottom();
    }

    /**
     * Scrolls so that y is at the top, in duration ms.
     */
    public void smoothScroll(int y, int duration) {
        cancelSmoothScroll();
        mSmoothScroll = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), Math.max(0, y));
        mSmoothScroll.setDuration(duration);
        mSmoothScroll.start();
    }

    public void cancelSmoothScroll() {
        if (mSmoothScroll != null) {
            mSmoothScroll.cancel();
            mSmoothScroll = null;
        }
    }

    /**
     * Starts (1 up, 2 down) or stops (0) scrolling by itself while a drag hangs at an edge.
     */
    public void checkFolderScrollDirection(int direction) {
        if (direction == mDragScrollDirection) {
            return;
        }
        removeCallbacks(mDragScrollRunnable);
        mDragScrollDirection = direction;
        if (direction != 0) {
            postDelayed(mDragScrollRunnable, DRAG_SCROLL_DELAY);
        }
    }

    public void cancelDragScroll() {
        mDragScrollDirection = 0;
        removeCallbacks(mDragScrollRunnable);
    }
}
