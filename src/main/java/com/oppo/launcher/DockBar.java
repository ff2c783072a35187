package com.oppo.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * The dock at the bottom of the home screen: one row of up to MAX_COUNT icons and folders (items
 * with container -101 and screen 999, cellX their place). Items are dragged out of it and dropped
 * in; the others slide aside to make room, and a drop on an icon of a full dock swaps the two.
 */
public class DockBar extends ViewGroup implements DropTarget, DragSource {
    /**
     * An item counts as in the dock when it has this container and SCREEN_ID.
     */
    public static final int CONTAINER = LauncherSettings.Favorites.CONTAINER_HOTSEAT;
    public static final int SCREEN_ID = LauncherSettings.IWorkspaceScreens.HOTSEAT_SCREEN_ID;
    /** The most items the dock holds. */
    public static final int MAX_COUNT = 5;
    /**
     * Slide time in ms. Both the scroller slides and the plain view slides use it.
     */
    private static final int MOVE_DURATION = 200;

    /** A dock icon that can be slid to a new place (see MovingHelper). */
    public interface CallBacks {
        void startMove(int dx, int dy, boolean horizontal);

        void endMove();

        boolean isMoving();
    }

    /** Slides one dock icon by a distance: the icon lays itself out at getCurrX/Y while it moves. */
    public static class MovingHelper {
        private final Scroller mScroller;
        private boolean mMoving;

        private MovingHelper(Context context) {
            mScroller = new Scroller(context, new DecelerateInterpolator());
        }

        public static MovingHelper getInstance(BubbleTextView view, Context context) {
            // Each call makes a new helper.
            return new MovingHelper(context);
        }

        public void startMove(int left, int top, int dx, int dy, boolean horizontal) {
            // Any slide in progress is stopped, so the new one starts from the given origin. Only
            // one axis moves: startMove(100, 0, 40, 0, true) slides x from 100 to 140 over 200 ms.
            mScroller.abortAnimation();
            mScroller.startScroll(left, top, horizontal ? dx : 0, horizontal ? 0 : dy, MOVE_DURATION);
            mMoving = true;
        }

        public boolean computeScrollOffset() {
            return mScroller.computeScrollOffset();
        }

        public int getCurrX() {
            return mScroller.getCurrX();
        }

        public int getCurrY() {
            return mScroller.getCurrY();
        }

        public void endMove() {
            // Aborting jumps the scroller to its final position.
            mScroller.abortAnimation();
            mMoving = false;
        }

        public boolean isMoving() {
            return mMoving;
        }
    }

    private Launcher mLauncher;
    /** The dock's items in order; the dragged item is out of it while it is dragged. */
    private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private View mDragView;
    private ItemInfo mDragInfo;
    private int mDragIndex = -1;
    /** Where a drop would put the dragged item (the gap shown), -1 none. */
    private int mGapIndex = -1;
    private boolean mChangeViewFlag = false;
    private ItemInfo mSwitchInfo;
    private final Rect mTmpRect = new Rect();

    public DockBar(Context context) {
        this(context, null);
    }

    public DockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only one pointer is handled at a time, so two items cannot be dragged at once.
        setMotionEventSplittingEnabled(false);
    }

    public void setup(Launcher launcher) {
        mLauncher = launcher;
    }

    // ---------------------------------------------------------------- items

    /**
     * Shows the given items (the loaded dock) in their cellX order.
     */
    public void bindItems(ArrayList<ItemInfo> items, ArrayList<View> views) {
        removeAllViews();
        mItems.clear();
        // Items beyond MAX_COUNT are not shown. Items and views are paired by index, so views must
        // have at least as many entries as the items used.
        for (int i = 0; i < items.size() && i < MAX_COUNT; i++) {
            mItems.add(items.get(i));
            addView(views.get(i));
        }
        requestLayout();
    }

    public boolean isFull() {
        return mItems.size() >= MAX_COUNT;
    }

    /**
     * The item of a folder in the dock went away (the folder was replaced or deleted).
     */
    public void removeFolderInfo(FolderInfo info) {
        if (mItems.remove(info)) {
            saveItemPositions();
            requestLayout();
        }
    }

    /**
     * An item of the dock went away (its app was removed): the others close up.
     */
    public void removeItemView(View view) {
        // The view is removed even when its tag was not in the list.
        mItems.remove(view.getTag());
        removeView(view);
        saveItemPositions();
        requestLayout();
    }

    /**
     * Writes the dock's items' places (cellX = index).
     */
    private void saveItemPositions() {
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo info = mItems.get(i);
            // Only items whose place differs are written, so an unchanged dock costs no database
            // writes.
            if (info.container != CONTAINER || info.cellX != i || info.screenId != SCREEN_ID) {
                info.cellX = i;
                info.cellY = 0;
                LauncherModel.addOrMoveItemInDatabase(mLauncher, info, CONTAINER, SCREEN_ID, i, 0);
            }
        }
    }

    /**
     * Whether the last drop swapped an item out of the dock (it is then getSwitchInfo, to be put
     * where the dragged item came from).
     */
    public boolean getChangeViewFlag() {
        return mChangeViewFlag;
    }

    public ItemInfo getSwitchInfo() {
        return mSwitchInfo;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets one MAX_COUNT-th of the inner width whatever the count, so icons keep
        // their size as items come and go. A 1000 px inner width gives 200 px slots.
        int slot = (width - getPaddingLeft() - getPaddingRight()) / MAX_COUNT;
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, slot), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The left of slot index when count slots are centred in the dock.
     */
    private int slotLeft(int index, int count) {
        int slot = getSlotWidth();
        int used = slot * count;
        // The used slots are centred. Inner width 1000 and count 3 give slot 200, used 600, start
        // 200, so the slots begin at 200, 400 and 600.
        int start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - used) / 2;
        return start + index * slot;
    }

    private int getSlotWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / MAX_COUNT;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // The gap counts as a slot, so the centring leaves room for it.
        int slots = count + (mGapIndex >= 0 ? 1 : 0);
        int slot = 0;
        for (int i = 0; i < count; i++) {
            // The gap's slot is skipped before the next child is placed.
            if (slot == mGapIndex) {
                slot++;
            }
            View child = getChildAt(i);
            // A sliding child places itself while it moves but still takes up its slot.
            if (child instanceof CallBacks && ((CallBacks) child).isMoving()) {
                slot++;
                continue;
            }
            int left = slotLeft(slot, slots);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            slot++;
        }
    }

    /**
     * Slides the icons so that a gap opens at gapIndex (-1: closes the gap).
     */
    private void moveToGap(int gapIndex) {
        // The same gap again means nothing moves.
        if (gapIndex == mGapIndex) {
            return;
        }
        int count = getChildCount();
        int oldSlots = count + (mGapIndex >= 0 ? 1 : 0);
        int newSlots = count + (gapIndex >= 0 ? 1 : 0);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children at or after a gap sit one slot further right.
            int oldSlot = (mGapIndex >= 0 && i >= mGapIndex) ? i + 1 : i;
            int newSlot = (gapIndex >= 0 && i >= gapIndex) ? i + 1 : i;
            // With 3 children and 200 px slots in 1000 px, opening a gap at 1 moves the lefts from
            // 200/400/600 to 100/500/700, so dx is -100, +100 and +100.
            int dx = slotLeft(newSlot, newSlots) - slotLeft(oldSlot, oldSlots);
            if (dx == 0) {
                continue;
            }
            if (child instanceof CallBacks) {
                ((CallBacks) child).startMove(dx, 0, true);
            } else {
                // The view is shifted back to where it was, then animated to 0, so it appears to
                // slide once the relayout puts it in its new slot.
                child.setTranslationX(child.getTranslationX() - dx);
                child.animate().translationX(0).setDuration(MOVE_DURATION).start();
            }
        }
        mGapIndex = gapIndex;
        // A relayout is needed so that onLayout uses the new gap.
        requestLayout();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        boolean moving = false;
        // The dock is relaid out only once no child is sliding, so final positions come from
        // onLayout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CallBacks && ((CallBacks) child).isMoving()) {
                moving = true;
            }
        }
        if (!moving) {
            requestLayout();
        }
    }

    /**
     * The place in the dock for a drag at x (dock coordinates).
     */
    private int getIndexForX(int x, int count) {
        // An empty dock still counts as one slot. An x past every slot's midpoint gives slots,
        // which is the end.
        int slots = Math.max(1, count);
        for (int i = 0; i < slots; i++) {
            if (x < slotLeft(i, slots) + getSlotWidth() / 2) {
                return i;
            }
        }
        return slots;
    }

    /**
     * The dock item under x, or -1.
     */
    private int getChildIndexAt(int x) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(mTmpRect);
            // Only x is compared, because the dock is a single row.
            if (x >= mTmpRect.left && x < mTmpRect.right) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- drag source

    /**
     * Picks up a dock item: it leaves the dock while it is dragged.
     */
    public void startDrag(View child) {
        // Ignored before setup, or when the view is not a dock child.
        if (mLauncher == null || indexOfChild(child) < 0) {
            return;
        }
        mDragView = child;
        mDragIndex = indexOfChild(child);
        mDragInfo = (ItemInfo) child.getTag();
        mChangeViewFlag = false;
        mSwitchInfo = null;
        mLauncher.getDragController().startDrag(child, this, mDragInfo,
                DragController.DRAG_ACTION_MOVE, null, false, 1.0f);
        removeView(child);
        mItems.remove(mDragInfo);
        // A gap stays where the item was, so the other icons do not jump when it is picked up.
        mGapIndex = mDragIndex;
        requestLayout();
    }

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public void onFlingToDeleteCompleted() {
        mDragView = null;
        mDragInfo = null;
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (mDragView == null) {
            return;
        }
        if (!success || target == null) {
            // The item goes back to its place.
            moveToGap(-1);
            // The old index is clamped because the dock may have shrunk during the drag.
            int index = Math.min(mDragIndex, mItems.size());
            // The view is put back only if nothing else has taken it.
            if (mDragView.getParent() == null) {
                mItems.add(index, mDragInfo);
                mDragView.setVisibility(View.VISIBLE);
                addView(mDragView, index);
            }
            // The drag view flies back only when the drag ended with no target and it has been
            // drawn. Otherwise it is cleaned up at once.
            if (d.dragView != null && d.dragView.hasDrawn() && mLauncher != null && target == null) {
                mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, mDragView, null);
            } else {
                d.deferDragViewCleanupPostAnimation = false;
            }
        } else if (target != this) {
            moveToGap(-1);
            saveItemPositions();
        }
        // The drag state is cleared whatever the outcome.
        mDragView = null;
        mDragInfo = null;
        mDragIndex = -1;
    }

    @Override
    public void removeDragViewApp(Object dragInfo) {
        // Compared by reference; a different object leaves the drag state alone.
        if (mDragInfo == dragInfo) {
            mDragView = null;
            mDragInfo = null;
        }
    }

    @Override
    public void restoreDragInfo(DragObject dragObject) {
        mDragView = null;
        mDragInfo = null;
    }

    // ---------------------------------------------------------------- drop target

    @Override
    public boolean isDropEnabled(DragObject d) {
        // Only shortcuts, apps and folders can go in the dock.
        return d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof ApplicationInfo
                || d.dragInfo instanceof FolderInfo;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        if (!isDropEnabled(d)) {
            return false;
        }
        // A dock that is not full takes a drop anywhere.
        if (!isFull()) {
            return true;
        }
        // A full dock takes an item only onto one of its icons: into a folder, or swapped with it
        // when the dragged item has a place to give back (a workspace cell or a folder).
        int index = getChildIndexAt(d.x);
        if (index < 0) {
            return false;
        }
        // On a full dock, a shortcut dropped on a folder goes into the folder.
        if (getChildAt(index) instanceof FolderIcon && d.dragInfo instanceof ShortcutInfo) {
            return true;
        }
        // A swap needs a source that can take back the swapped-out item.
        return d.dragSource instanceof Workspace || d.dragSource instanceof Folder;
    }

    @Override
    public void onDragEnter(DragObject d) {
        // Reset on each entry, so a swap from an earlier drag is not reported again.
        mChangeViewFlag = false;
        mSwitchInfo = null;
    }

    @Override
    public void onDragOver(DragObject d) {
        if (!isFull()) {
            // The count is one more than the children, since the dragged item adds one. The index
            // is clamped so the gap is at most at the end; with 3 icons, an x before the first
            // midpoint gives 0.
            moveToGap(Math.min(getIndexForX(d.x, getChildCount() + 1), getChildCount()));
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        moveToGap(-1);
    }

    @Override
    public void preOnDrop(DragObject d) {
    }

    @Override
    public void onDrop(DragObject d) {
        // An app from the app list becomes a new shortcut; any other item is moved as it is.
        ItemInfo item = d.dragInfo instanceof ApplicationInfo
                ? ((ApplicationInfo) d.dragInfo).makeShortcut() : (ItemInfo) d.dragInfo;
        // The gap is read before it is reset below.
        int gap = mGapIndex;
        if (isFull()) {
            int index = getChildIndexAt(d.x);
            View under = getChildAt(index);
            if (under instanceof FolderIcon && item instanceof ShortcutInfo) {
                ((FolderIcon) under).onDrop(d);
                return;
            }
            // Swap: the item under the drop leaves the dock for where the dragged item came from.
            mSwitchInfo = (ItemInfo) under.getTag();
            mChangeViewFlag = true;
            // Swap: the item under the drop is removed, and its slot becomes the place for the
            // dropped item.
            removeViewAt(index);
            mItems.remove(mSwitchInfo);
            gap = index;
        }
        mGapIndex = -1;
        // With no gap the item is added at the end; otherwise the gap is clamped to the child
        // count.
        gap = gap < 0 ? getChildCount() : Math.min(gap, getChildCount());
        // Dock items are always 1x1 in row 0.
        item.spanX = 1;
        item.spanY = 1;
        item.container = CONTAINER;
        item.screenId = SCREEN_ID;
        item.cellX = gap;
        item.cellY = 0;
        View view = mLauncher.createDockView(item);
        mItems.add(gap, item);
        addView(view, gap);
        // The dropped item is written first; saveItemPositions then writes the items whose index
        // shifted.
        LauncherModel.addOrMoveItemInDatabase(mLauncher, item, CONTAINER, SCREEN_ID, gap, 0);
        saveItemPositions();
        if (d.dragView != null && d.dragView.hasDrawn()) {
            mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, view, null);
        } else {
            d.deferDragViewCleanupPostAnimation = false;
        }
    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
        // Nothing is animated, so the drag view is cleaned up at once.
        d.deferDragViewCleanupPostAnimation = false;
    }

    @Override
    public DropTarget getDropTargetDelegate(DragObject d) {
        return null;
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        mLauncher.getDragLayer().getLocationInDragLayer(this, loc);
    }
}
