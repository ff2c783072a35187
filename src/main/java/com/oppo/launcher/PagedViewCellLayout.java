package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.ICheckRebind;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of the main menu (and the grid of a main menu folder): the children sit in reading order,
 * child i in cell (i % countX, i / countX), so inserting or removing one moves the ones after it.
 */
public class PagedViewCellLayout extends BaseCellLayout {
    /**
     * At most one reorder tracker per child. A new slide ends and replaces the running one.
     */
    private final HashMap<View, ValueAnimator> mReorderAnimators = new HashMap<View, ValueAnimator>();
    private final ArrayList<BaseFolderIcon.FolderRingAnimator> mFolderOuterRings =
            new ArrayList<BaseFolderIcon.FolderRingAnimator>();
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIsDragOverlapping = false;

    public PagedViewCellLayout(Context context) {
        this(context, null);
    }

    public PagedViewCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedViewCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the column count comes from the strategy. Without a strategy the counts set by the
        // superclass stay as they are.
        ILayoutStrategy strategy = Setting.getLayoutStrategy(false);
        if (strategy != null) {
            mCellCountX = strategy.getMainMenuCountX();
            mCellCountY = getMaxCellCountY();
        }
    }

    /**
     * The number of rows a page has.
     */
    public int getMaxCellCountY() {
        return mCellCountY;
    }

    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params) {
        return addViewToCellLayout(child, index, childId, params, true);
    }

    public int getPageChildCount() {
        return getChildCount();
    }

    public int getChildCountOnPage() {
        return getChildCount();
    }

    public View getChildOnPageAt(int i) {
        return getChildAt(i);
    }

    public boolean isNull() {
        return getChildCount() == 0;
    }

    /**
     * The paged id of this page (-1 when it is not a main menu page).
     */
    public int getPageId() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent instanceof MainMenu) {
            return ((MainMenu) parent).getPagedId(this);
        }
        return -1;
    }

    /**
     * Puts a child at a cell; with insert the child takes the reading-order place of that cell and
     * the children after it move on by one.
     */
    public void insertInScreen(View child, long container, int x, int y, int spanX, int spanY, boolean insert) {
        ViewGroup.LayoutParams genericLp = child.getLayoutParams();
        LayoutParams lp;
        if (!(genericLp instanceof LayoutParams)) {
            lp = new LayoutParams(x, y, spanX, spanY);
        } else {
            lp = (LayoutParams) genericLp;
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        }
        lp.isLockedToGrid = true;
        Object tag = child.getTag();
        if (tag instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) tag;
            info.container = container;
            info.cellX = x;
            info.cellY = y;
        }
        // The reading-order index of the cell is clamped so that a cell past the last child
        // appends. For example, with 4 columns, cell (1, 2) gives 9, but with 6 children it gives
        // 6.
        int index = insert ? Math.min(y * mCellCountX + x, getChildCount()) : -1;
        child.setVisibility(View.VISIBLE);
        addViewToCellLayout(child, index, child.getId(), lp, true);
    }

    /**
     * Slides the children between the empty cell and the target one cell back along reading order
     * (towards the empty cell); the empty cell ends at the target.
     */
    public void realTimeReorder(int[] empty, int[] target) {
        // A negative coordinate means there is no cell, so nothing moves.
        if (empty[0] < 0 || empty[1] < 0 || target[0] < 0 || target[1] < 0) {
            return;
        }
        int delay = 0;
        float delayAmount = 30;
        // When the target comes after the empty cell, walk forward from the cell after it. Each
        // child moves into the current empty cell, and its old cell becomes the empty one. The
        // caller sees the final empty cell in the array.
        if (readingOrderGreaterThan(target, empty)) {
            // If the empty cell is in the last column, the walk starts on the next row.
            boolean wrap = empty[0] >= mCellCountX - 1;
            int startY = wrap ? empty[1] + 1 : empty[1];
            for (int y = startY; y <= target[1]; y++) {
                int startX = y == empty[1] ? empty[0] + 1 : 0;
                int endX = y < target[1] ? mCellCountX - 1 : target[0];
                for (int x = startX; x <= endX; x++) {
                    View v = getChildAt(x, y);
                    if (animateChildToPosition(v, empty[0], empty[1], 230, delay)) {
                        empty[0] = x;
                        empty[1] = y;
                        // Each step waits 0.9 times as long as the one before. Delay is an int, so
                        // the sum is truncated: 0, 30, 57, 81.
                        delay += delayAmount;
                        delayAmount *= 0.9;
                    }
                }
            }
        } else {
            // Walking backward instead: if the empty cell is in column 0, the walk starts at the
            // end of the previous row.
            boolean wrap = empty[0] == 0;
            int startY = wrap ? empty[1] - 1 : empty[1];
            for (int y = startY; y >= target[1]; y--) {
                int startX = y == empty[1] ? empty[0] - 1 : mCellCountX - 1;
                int endX = y > target[1] ? 0 : target[0];
                for (int x = startX; x >= endX; x--) {
                    View v = getChildAt(x, y);
                    if (animateChildToPosition(v, empty[0], empty[1], 230, delay)) {
                        empty[0] = x;
                        empty[1] = y;
                        delay += delayAmount;
                        delayAmount *= 0.9;
                    }
                }
            }
        }
    }

    /**
     * After a view was inserted at the target: slides every child to the cell of its place in
     * reading order.
     */
    public void realTimeReorder(View inserted, int[] empty, int[] target) {
        int count = getChildCount();
        int delay = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            int x = i % mCellCountX;
            int y = i / mCellCountX;
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            // The inserted view is skipped, and only children off their reading-order cell slide.
            // Each one waits 20 ms more than the last.
            if (v != inserted && (lp.cellX != x || lp.cellY != y)) {
                animateChildToPosition(v, x, y, 230, delay);
                delay += 20;
            }
        }
        empty[0] = target[0];
        empty[1] = target[1];
    }

    @Override
    public boolean animateChildToPosition(final View child, int cellX, int cellY, int duration, int delay) {
        // Ending the old tracker runs its end listener, which locks the child to its cell before
        // the new slide starts.
        ValueAnimator old = mReorderAnimators.remove(child);
        if (old != null) {
            old.end();
        }
        boolean result = super.animateChildToPosition(child, cellX, cellY, duration, delay);
        if (result) {
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only a slide that leaves the child unlocked is tracked. When it ends, the child is
            // locked to the grid again and laid out at its cell.
            if (!lp.isLockedToGrid) {
                // Track the slide, so that cancleAnimation can end it at once.
                ValueAnimator tracker = ValueAnimator.ofFloat(0f, 1f);
                // The tracker spans the delay plus the slide, so it ends when the delayed slide
                // does.
                tracker.setDuration(duration + delay);
                tracker.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mReorderAnimators.remove(child);
                        lp.isLockedToGrid = true;
                        child.requestLayout();
                    }
                });
                mReorderAnimators.put(child, tracker);
                tracker.start();
            }
        }
        return result;
    }

    /**
     * Ends the running reorder slides: every child goes to its cell at once.
     */
    public void cancleAnimation() {
        // Copy the values and clear the map first. Ending an animator runs a listener that removes
        // from the map, and iterating the map directly would throw
        // ConcurrentModificationException.
        ArrayList<ValueAnimator> running = new ArrayList<ValueAnimator>(mReorderAnimators.values());
        mReorderAnimators.clear();
        for (ValueAnimator animator : running) {
            animator.end();
        }
        requestLayout();
    }

    /**
     * Highlights the page while a drag is over it.
     */
    public void setIsDragOverlapping(boolean isDragOverlapping) {
        if (mIsDragOverlapping != isDragOverlapping) {
            mIsDragOverlapping = isDragOverlapping;
            // Full background alpha while a drag is over the page, half otherwise. The call
            // happens only on a change.
            setBackgroundAlphaMultiplier(isDragOverlapping ? 1f : 0.5f);
        }
    }

    public void onDragEnter(DropTarget.DragObject d) {
        setIsDragOverlapping(true);
    }

    public void onDragOver(DropTarget.DragObject d) {
    }

    public void onDragExit(DropTarget.DragObject d) {
        setIsDragOverlapping(false);
    }

    public void preOnDrop(DropTarget.DragObject d) {
        // Finish all slides before the drop so the children sit at their final cells.
        cancleAnimation();
    }

    /**
     * Drops the dragged cell on this page: it takes the reading-order place nearest the drop point.
     */
    public void onDrop(DropTarget.DragObject d, BaseCellLayout.CellInfo cellInfo) {
        if (cellInfo == null || cellInfo.cell == null) {
            // With no dragged cell, the drag view's cleanup is not deferred.
            d.deferDragViewCleanupPostAnimation = false;
            return;
        }
        // Aim at the centre of the dragged view: its top-left corner is the touch point minus the
        // touch offset, then add half its size.
        int[] target = findNearestArea(d.x - d.xOffset + cellInfo.cell.getWidth() / 2,
                d.y - d.yOffset + cellInfo.cell.getHeight() / 2, 1, 1, null);
        // A drop past the last child is clamped so the view appends after it.
        int index = Math.min(target[1] * mCellCountX + target[0], getChildCount());
        insertInScreen(cellInfo.cell, LauncherSettings.AllApps.CONTAINER_MAINMENU,
                index % mCellCountX, index / mCellCountX, 1, 1, true);
        onDropChild(cellInfo.cell);
        d.deferDragViewCleanupPostAnimation = false;
    }

    /**
     * The dropped child is shown and takes its cells again.
     */
    public void onDropChild(View child) {
        if (child != null) {
            child.setVisibility(View.VISIBLE);
            markCellsAsOccupiedForView(child);
            requestLayout();
        }
    }

    /**
     * Puts a dragged cell back where it was picked up (a drop that failed).
     */
    public void restoreDragView(BaseCellLayout.CellInfo cellInfo) {
        if (cellInfo == null || cellInfo.cell == null) {
            return;
        }
        View cell = cellInfo.cell;
        // The cell is reinserted only if it was taken off this page. After that, every child is
        // renumbered in reading order, in both its layout params and its ItemInfo.
        if (cell.getParent() != this) {
            insertInScreen(cell, LauncherSettings.AllApps.CONTAINER_MAINMENU,
                    cellInfo.cellX, cellInfo.cellY, 1, 1, true);
        }
        onDropChild(cell);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.cellX = i % mCellCountX;
            lp.cellY = i / mCellCountX;
            if (v.getTag() instanceof ItemInfo) {
                ((ItemInfo) v.getTag()).cellX = lp.cellX;
                ((ItemInfo) v.getTag()).cellY = lp.cellY;
            }
        }
        requestLayout();
    }

    /**
     * The page index kept in the touched-cell info follows the page's place after pages were removed.
     */
    public void checkCellInfoScreen() {
        Object tag = getTag();
        // The page index is this page's position among the parent's children.
        if (tag instanceof CellInfo && getParent() instanceof ViewGroup) {
            ((CellInfo) tag).screen = ((ViewGroup) getParent()).indexOfChild(this);
        }
    }

    /**
     * Gives every wobbling child a fresh pivot and phase (tidy-up starts).
     */
    public void allChildrenInitMiddlexy() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof IShakeInterface) {
                ((IShakeInterface) child).initTransValue();
            }
        }
        invalidate();
    }

    public void clearAllChildrenDrawingCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setDrawingCacheEnabled(false);
        }
    }

    public void destroyAllChildrenDrawingCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).destroyDrawingCache();
        }
    }

    public void checkRebind() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ICheckRebind) {
                ((ICheckRebind) child).checkRebind();
            }
        }
    }

    /**
     * Shows an app's new icon and title on its icon here.
     *
     * @return whether an icon was updated
     */
    public boolean updateAppInfo(ApplicationInfo app, boolean inFolder) {
        boolean updated = false;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof PagedViewIcon && child.getTag() instanceof ApplicationInfo) {
                ApplicationInfo info = (ApplicationInfo) child.getTag();
                // Match by component name. The new info takes over the old icon's cell, screen and
                // container, so the icon keeps its place.
                if (info.componentName != null && info.componentName.equals(app.componentName)) {
                    app.cellX = info.cellX;
                    app.cellY = info.cellY;
                    app.screenId = info.screenId;
                    app.container = info.container;
                    ((PagedViewIcon) child).applyFromApplicationInfo(app, true, null);
                    updated = true;
                }
            } else if (!inFolder && child instanceof AppsFolderIcon && child.getTag() instanceof AppsFolderInfo) {
                updated |= ((AppsFolderInfo) child.getTag()).findInfoForPackage(app.componentName.getPackageName());
                child.invalidate();
            }
        }
        return updated;
    }

    /**
     * Takes an app's icon off the page.
     *
     * @return whether an icon was removed
     */
    public boolean removeAppInfo(ApplicationInfo app, boolean inFolder) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof ApplicationInfo) {
                ApplicationInfo info = (ApplicationInfo) child.getTag();
                // Only the first matching icon is removed, matched by the same info object or the
                // same component.
                if (info == app || (info.componentName != null && info.componentName.equals(app.componentName))) {
                    removeView(child);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes the children's places (reading order) of a folder's grid.
     */
    public void updateDatabases() {
        ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            Object tag = v.getTag();
            if (tag instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) tag;
                int x = i % mCellCountX;
                int y = i / mCellCountX;
                // Only items whose place changed are collected. When none moved, nothing is
                // written.
                if (info.cellX != x || info.cellY != y) {
                    info.cellX = x;
                    info.cellY = y;
                    items.add(info);
                }
            }
        }
        if (!items.isEmpty()) {
            LauncherModel.updateAppsDataInner(getContext(), items);
        }
    }

    /**
     * Draws the ring of a folder that the drop would create (see FolderRingAnimator).
     */
    public void showFolderAccept(BaseFolderIcon.FolderRingAnimator fra) {
        // Showing the same ring twice adds it only once.
        if (!mFolderOuterRings.contains(fra)) {
            mFolderOuterRings.add(fra);
        }
        invalidate();
    }

    public void hideFolderAccept(BaseFolderIcon.FolderRingAnimator fra) {
        mFolderOuterRings.remove(fra);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (BaseFolderIcon.FolderRingAnimator fra : mFolderOuterRings) {
            fra.draw(canvas, this, mRingPaint);
        }
    }
}
