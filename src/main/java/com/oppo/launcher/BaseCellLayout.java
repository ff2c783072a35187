package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * A grid of cells holding icons, folders and widgets: the base of the workspace pages (CellLayout),
 * the main menu pages (PagedViewCellLayout) and the folders' contents.
 */
public class BaseCellLayout extends ViewGroup {
    protected int mCellCountX = 4;
    protected int mCellCountY = 4;
    protected int mCellWidth;
    protected int mCellHeight;
    /** Cell size set from outside (folders); 0: the cells share the layout's size. */
    private int mFixedCellWidth;
    private int mFixedCellHeight;

    private final CellInfo mCellInfo = new CellInfo();
    private final Rect mRect = new Rect();

    private float mBackgroundAlpha = 0f;
    private float mBackgroundAlphaMultiplier = 1f;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<BaseTextView.ApplicationRingAnimator> mApplicationChanges =
            new ArrayList<BaseTextView.ApplicationRingAnimator>();

    public BaseCellLayout(Context context) {
        this(context, null);
    }

    public BaseCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        setClipToPadding(false);
        mBackgroundPaint.setColor(0x40FFFFFF);
    }

    public int getCellCountX() {
        return mCellCountX;
    }

    public int getCellCountY() {
        return mCellCountY;
    }

    public void setGridSize(int x, int y) {
        mCellCountX = x;
        mCellCountY = y;
        requestLayout();
    }

    /**
     * Gives the cells a fixed size; the layout then wraps its grid.
     */
    public void setCellDimensions(int width, int height) {
        mFixedCellWidth = width;
        mFixedCellHeight = height;
        mCellWidth = width;
        mCellHeight = height;
        requestLayout();
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    /**
     * The width / height the grid wants with fixed cells.
     */
    public int getDesiredWidth() {
        return getPaddingLeft() + getPaddingRight() + mCellCountX * mCellWidth;
    }

    public int getDesiredHeight() {
        return getPaddingTop() + getPaddingBottom() + mCellCountY * mCellHeight;
    }

    /**
     * Whether the children are drawn from their drawing caches (while the pages move).
     */
    public void setChildrenCacheEnabled(boolean enabled) {
        setChildrenDrawnWithCacheEnabled(enabled);
        setChildrenDrawingCacheEnabled(enabled);
    }

    // ---------------------------------------------------------------- children

    /**
     * Adds a child at its cell. index -1 appends; childId becomes the view id; markCells makes the
     * child occupy its cells.
     *
     * @return false (nothing added) when the cell is outside the grid
     */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params,
            boolean markCells) {
        final LayoutParams lp = params;
        if (lp.cellX >= 0 && lp.cellX <= mCellCountX - 1 && lp.cellY >= 0 && lp.cellY <= mCellCountY - 1) {
            if (lp.cellHSpan < 0) {
                lp.cellHSpan = mCellCountX;
            }
            if (lp.cellVSpan < 0) {
                lp.cellVSpan = mCellCountY;
            }
            child.setId(childId);
            lp.isOccupying = markCells;
            if (child.getParent() != null) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            addView(child, Math.min(index, getChildCount()), lp);
            return true;
        }
        return false;
    }

    /**
     * The child covering cell (x, y), or null.
     */
    public View getChildAt(int x, int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) params;
            if ((lp.cellX <= x) && (x < lp.cellX + lp.cellHSpan)
                    && (lp.cellY <= y) && (y < lp.cellY + lp.cellVSpan)) {
                return child;
            }
        }
        return null;
    }

    protected boolean isOccupied(int x, int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (!(params instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) params;
            if (lp.isOccupying && (lp.cellX <= x) && (x < lp.cellX + lp.cellHSpan)
                    && (lp.cellY <= y) && (y < lp.cellY + lp.cellVSpan)) {
                return true;
            }
        }
        return false;
    }

    public void markCellsAsOccupiedForView(View view) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams && view.getParent() == this) {
            ((LayoutParams) view.getLayoutParams()).isOccupying = true;
        }
    }

    public void markCellsAsUnoccupiedForView(View view) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams && view.getParent() == this) {
            ((LayoutParams) view.getLayoutParams()).isOccupying = false;
        }
    }

    private boolean isRegionVacant(int x, int y, int spanX, int spanY) {
        if (x < 0 || y < 0 || x + spanX > mCellCountX || y + spanY > mCellCountY) {
            return false;
        }
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (isOccupied(i, j)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Finds the first free area of the span in reading order.
     *
     * @return true (cellXY holds its top-left cell) or false when the grid has no such area
     */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        for (int y = 0; y <= mCellCountY - spanY; y++) {
            for (int x = 0; x <= mCellCountX - spanX; x++) {
                if (isRegionVacant(x, y, spanX, spanY)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean getVacantCell(int[] vacant, int spanX, int spanY) {
        return findCellForSpan(vacant, spanX, spanY);
    }

    /**
     * The top-left cell of the span whose centre is nearest to the pixel, free or not.
     */
    public int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, result, false);
    }

    /**
     * The nearest vacant area of the span to the pixel, or null (result -1,-1) when there is none.
     */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, int[] result) {
        return findNearestArea(pixelX, pixelY, spanX, spanY, result, true);
    }

    private int[] findNearestArea(int pixelX, int pixelY, int spanX, int spanY, int[] result,
            boolean vacantOnly) {
        final int[] bestXY = result != null ? result : new int[2];
        double bestDistance = Double.MAX_VALUE;
        bestXY[0] = -1;
        bestXY[1] = -1;
        int cellWidth = Math.max(1, mCellWidth);
        int cellHeight = Math.max(1, mCellHeight);
        for (int y = 0; y <= mCellCountY - Math.min(spanY, mCellCountY); y++) {
            for (int x = 0; x <= mCellCountX - Math.min(spanX, mCellCountX); x++) {
                if (vacantOnly && !isRegionVacant(x, y, spanX, spanY)) {
                    continue;
                }
                float centerX = getPaddingLeft() + x * cellWidth + spanX * cellWidth / 2f;
                float centerY = getPaddingTop() + y * cellHeight + spanY * cellHeight / 2f;
                double distance = Math.hypot(centerX - pixelX, centerY - pixelY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestXY[0] = x;
                    bestXY[1] = y;
                }
            }
        }
        if (vacantOnly && bestXY[0] < 0) {
            return null;
        }
        return bestXY;
    }

    /**
     * Given a cell, the pixel of its top-left corner.
     */
    public void cellToPoint(int cellX, int cellY, int[] result) {
        result[0] = getPaddingLeft() + cellX * mCellWidth;
        result[1] = getPaddingTop() + cellY * mCellHeight;
    }

    public void cellToRect(int cellX, int cellY, int cellHSpan, int cellVSpan, RectF resultRect) {
        final int x = getPaddingLeft() + cellX * mCellWidth;
        final int y = getPaddingTop() + cellY * mCellHeight;
        resultRect.set(x, y, x + cellHSpan * mCellWidth, y + cellVSpan * mCellHeight);
    }

    /**
     * Whether cell v lies after cell u in reading order.
     */
    public boolean readingOrderGreaterThan(int[] v, int[] u) {
        return v[1] > u[1] || (v[1] == u[1] && v[0] > u[0]);
    }

    /**
     * The y of the top of the row that the index-th cell (reading order) is in.
     */
    public int getPositionYForIndex(int index) {
        return getPaddingTop() + (index / Math.max(1, mCellCountX)) * mCellHeight;
    }

    /**
     * Moves a child to another cell, sliding it there; its item moves with it.
     *
     * @return false when the view is not a child of this layout
     */
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay) {
        if (child == null || indexOfChild(child) == -1) {
            return false;
        }
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Object tag = child.getTag();
        if (tag instanceof ItemInfo) {
            ((ItemInfo) tag).cellX = cellX;
            ((ItemInfo) tag).cellY = cellY;
        }
        final int oldX = lp.x;
        final int oldY = lp.y;
        lp.cellX = cellX;
        lp.cellY = cellY;
        lp.setup(mCellWidth, mCellHeight, getPaddingLeft(), getPaddingTop());
        final int newX = lp.x;
        final int newY = lp.y;
        if (oldX == newX && oldY == newY) {
            requestLayout();
            return true;
        }
        lp.x = oldX;
        lp.y = oldY;
        lp.isLockedToGrid = false;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(duration);
        va.setStartDelay(delay);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float r = (Float) animation.getAnimatedValue();
                lp.x = (int) ((1 - r) * oldX + r * newX);
                lp.y = (int) ((1 - r) * oldY + r * newY);
                child.requestLayout();
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lp.isLockedToGrid = true;
                child.requestLayout();
            }
        });
        va.start();
        return true;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        if (mFixedCellWidth > 0 && mFixedCellHeight > 0) {
            mCellWidth = mFixedCellWidth;
            mCellHeight = mFixedCellHeight;
            widthSize = getDesiredWidth();
            heightSize = getDesiredHeight();
        } else {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int hSpace = widthSize - getPaddingLeft() - getPaddingRight();
            int vSpace = heightSize - getPaddingTop() - getPaddingBottom();
            mCellWidth = Math.max(0, hSpace / Math.max(1, mCellCountX));
            mCellHeight = Math.max(0, vSpace / Math.max(1, mCellCountY));
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Measures a child to the size of its cells.
     */
    public void measureChild(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) params;
        lp.setup(mCellWidth, mCellHeight, getPaddingLeft(), getPaddingTop());
        child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    // ---------------------------------------------------------------- touch

    /**
     * A touch down records the touched cell (and its child) as this layout's tag, for long press.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            setTagToCellInfoForPoint((int) ev.getX(), (int) ev.getY());
        }
        return false;
    }

    public void setTagToCellInfoForPoint(int touchX, int touchY) {
        final CellInfo cellInfo = mCellInfo;
        final Rect frame = mRect;
        final int x = touchX + getScrollX();
        final int y = touchY + getScrollY();
        boolean found = false;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == VISIBLE || child.getAnimation() != null) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    cellInfo.cell = child;
                    cellInfo.cellX = lp.cellX;
                    cellInfo.cellY = lp.cellY;
                    cellInfo.spanX = lp.cellHSpan;
                    cellInfo.spanY = lp.cellVSpan;
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            int cellX = mCellWidth > 0 ? (x - getPaddingLeft()) / mCellWidth : 0;
            int cellY = mCellHeight > 0 ? (y - getPaddingTop()) / mCellHeight : 0;
            cellInfo.cell = null;
            cellInfo.cellX = Math.max(0, Math.min(cellX, mCellCountX - 1));
            cellInfo.cellY = Math.max(0, Math.min(cellY, mCellCountY - 1));
            cellInfo.spanX = 1;
            cellInfo.spanY = 1;
        }
        ViewParent parent = getParent();
        cellInfo.screen = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(this) : -1;
        setTag(cellInfo);
    }

    // ---------------------------------------------------------------- drawing

    /**
     * The light backdrop of the page, shown while the pages are shrunk (0: none).
     */
    public void setBackgroundAlpha(float alpha) {
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    public void setBackgroundAlphaMultiplier(float multiplier) {
        if (mBackgroundAlphaMultiplier != multiplier) {
            mBackgroundAlphaMultiplier = multiplier;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float alpha = mBackgroundAlpha * mBackgroundAlphaMultiplier;
        if (alpha > 0f) {
            mBackgroundPaint.setAlpha((int) (0x40 * alpha));
            float radius = 8 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mBackgroundPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (BaseTextView.ApplicationRingAnimator ring : mApplicationChanges) {
            ring.draw(canvas, this);
        }
    }

    /**
     * Draws the shrinking stand-in of an icon (see ApplicationRingAnimator) over its cell.
     */
    public void showApplicationChange(BaseTextView.ApplicationRingAnimator animator) {
        if (!mApplicationChanges.contains(animator)) {
            mApplicationChanges.add(animator);
        }
        invalidate();
    }

    public void hideApplicationChange(BaseTextView.ApplicationRingAnimator animator) {
        if (mApplicationChanges.remove(animator)) {
            animator.onHidden();
        }
        invalidate();
    }

    // ---------------------------------------------------------------- nested types

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** Horizontal location of the item in the grid. */
        public int cellX;
        /** Vertical location of the item in the grid. */
        public int cellY;
        /** Number of cells spanned horizontally by the item. */
        public int cellHSpan;
        /** Number of cells spanned vertically by the item. */
        public int cellVSpan;
        /** False while an animation moves the child; x and y are then not taken from the cell. */
        public boolean isLockedToGrid = true;
        /** Whether the child takes its cells (a dragged child does not). */
        public boolean isOccupying = true;
        public int x;
        public int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(int cellX, int cellY) {
            this(cellX, cellY, 1, 1);
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        public void setup(int cellWidth, int cellHeight, int paddingLeft, int paddingTop) {
            if (isLockedToGrid) {
                width = cellHSpan * cellWidth - leftMargin - rightMargin;
                height = cellVSpan * cellHeight - topMargin - bottomMargin;
                x = paddingLeft + cellX * cellWidth + leftMargin;
                y = paddingTop + cellY * cellHeight + topMargin;
            }
        }

        public String toString() {
            return "(" + this.cellX + ", " + this.cellY + ")";
        }
    }

    /** What a touch down hit: the child (or null for an empty cell), its cell and the page index. */
    public static final class CellInfo {
        public View cell;
        public int cellX = -1;
        public int cellY = -1;
        public int spanX;
        public int spanY;
        public int screen;

        @Override
        public String toString() {
            return "Cell[view=" + (cell == null ? "null" : cell.getClass()) + ", x=" + cellX + ", y=" + cellY + "]";
        }
    }
}
