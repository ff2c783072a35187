package com.oppo.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nearme.launcher.R;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;

/**
 * What the open folders share (the workspace Folder, the main menu AppsFolder and the expand bar's
 * picker): the scrolled grid, the title that can be renamed, the drag state of the item taken out,
 * and the drop target and drag source behaviour.
 */
public abstract class BaseFolder extends LinearLayout implements View.OnClickListener,
        View.OnLongClickListener, DropTarget, DragSource {

    /** Told when the folder starts and ends opening and closing (the launcher dims behind it). */
    public interface FolderStateListener {
        void onFolderOpenStart();

        void onFolderOpenEnd();

        void onFolderCloseStart();

        void onFolderCloseEnd();
    }

    /** ms a row takes to scroll into view. */
    public static int SCROLL_ANIMATION_DURATION = 200;
    /** ms a drag must stay outside an open folder before it closes. */
    private static final int ON_EXIT_CLOSE_DELAY = 800;
    /** The name of a folder that has not been renamed. */
    protected static String sDefaultFolderName;

    protected Launcher mLauncher;
    protected LayoutInflater mInflater;
    protected IconCache mIconCache;
    protected DragController mDragController;
    protected FolderScroller mFolderScoll;
    protected FolderEditText mFolderName;
    protected int mFolderNameHeight;
    /** 0 closed, 1 animating, 2 open. */
    protected int mState = 0;
    /** 1: the folder is placed at once through its layout params (see centerAboutIcon). */
    protected int mMode = 1;
    /** True while apps are being added to the folder in a batch. */
    protected boolean m_bEditMode = false;
    public FolderStateListener m_listenerFolder;
    /** The view that zooms and fades behind the opening folder. */
    public View m_vewParent;
    protected int mMaxCountX;

    protected View mCurrentDragView;
    protected Drawable mIconDrawable;
    protected boolean mItemsInvalidated = false;
    protected final ArrayList<View> mItemsInReadingOrder = new ArrayList<View>();
    protected int[] mTargetCell = new int[2];
    protected int[] mPreviousTargetCell = new int[2];
    protected int[] mEmptyCell = new int[2];
    protected boolean mSuppressOnAdd = false;
    protected boolean mDragInProgress = false;
    protected boolean mRearrangeOnClose = false;
    protected boolean mDeleteFolderOnDropCompleted = false;
    protected boolean mItemAddedBackToSelfViaIcon = false;
    protected boolean mSuppressFolderDeletion = false;
    protected final Alarm mOnExitAlarm = new Alarm();
    protected final Alarm mReorderAlarm = new Alarm();
    protected final Rect mTempRect = new Rect();
    protected final Rect mTopRect = new Rect();
    protected final Rect mBottomRect = new Rect();
    protected final Rect mNewSize = new Rect();
    private boolean mIsEditingName = false;

    private final OnAlarmListener mOnExitAlarmListener = new OnAlarmListener() {
        public void onAlarm(Alarm alarm) {
            completeDragExit();
        }
    };

    public BaseFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlwaysDrawnWithCacheEnabled(false);
        mInflater = LayoutInflater.from(context);
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
            mDragController = mLauncher.getDragController();
            mIconCache = mLauncher.getIconCache();
        }
        if (sDefaultFolderName == null) {
            sDefaultFolderName = getResources().getString(R.string.folder_name);
        }
        mMaxCountX = Setting.getLayoutStrategy(false) != null
                ? Setting.getLayoutStrategy(false).getFolderSizeX() : 3;
        setFocusableInTouchMode(true);
    }

    /**
     * The folder's item; the expand bar's picker has none (null).
     */
    public ItemInfo getInfo() {
        return null;
    }

    /**
     * The icon the folder opened from; the expand bar's picker has none (null).
     */
    public BaseFolderIcon getFolderIcon() {
        return null;
    }

    // ---------------------------------------------------------------- grid

    /**
     * Sizes the grid for count items (mMaxCountX columns, rows rounded up, at least one row).
     */
    public void setupContentDimensions(int count) {
        BaseCellLayout content = mFolderScoll.getFolderContent();
        int countY = count % mMaxCountX != 0 ? count / mMaxCountX + 1 : Math.max(1, count / mMaxCountX);
        content.setGridSize(mMaxCountX, countY);
        mItemsInvalidated = true;
    }

    /**
     * Sizes the grid for count items and places the folder again (it may have grown).
     */
    protected void setupContentForNumItems(int count) {
        setupContentDimensions(count);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(0, 0);
            lp.customPosition = true;
            setLayoutParams(lp);
        }
        if (getParent() instanceof DragLayer) {
            centerAboutIcon();
        }
        requestLayout();
    }

    /**
     * Places the folder in the drag layer: centred, with its desired size.
     */
    public void centerAboutIcon() {
        if (!(getParent() instanceof DragLayer) || !(getLayoutParams() instanceof DragLayer.LayoutParams)) {
            return;
        }
        DragLayer parent = (DragLayer) getParent();
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        int width = getPaddingLeft() + getPaddingRight() + mFolderScoll.getDesiredWidth();
        int height = getPaddingTop() + getPaddingBottom() + mFolderScoll.getDesiredHeight() + mFolderNameHeight;
        int left = (parent.getWidth() - width) / 2;
        int top = (parent.getHeight() - height) / 2;
        if (mMode == 1) {
            lp.width = width;
            lp.height = height;
            lp.x = left;
            lp.y = top;
            lp.customPosition = true;
        } else {
            mNewSize.set(left, top, left + width, top + height);
        }
    }

    public ArrayList<View> getItemsInReadingOrder() {
        return getItemsInReadingOrder(true);
    }

    public ArrayList<View> getItemsInReadingOrder(boolean includeCurrentDragItem) {
        if (mItemsInvalidated) {
            mItemsInReadingOrder.clear();
            BaseCellLayout content = mFolderScoll.getFolderContent();
            for (int j = 0; j < content.getCellCountY(); j++) {
                for (int i = 0; i < content.getCellCountX(); i++) {
                    View v = content.getChildAt(i, j);
                    if (v != null && (includeCurrentDragItem || v != mCurrentDragView)) {
                        mItemsInReadingOrder.add(v);
                    }
                }
            }
            mItemsInvalidated = false;
        }
        return mItemsInReadingOrder;
    }

    public boolean readingOrderGreaterThan(int[] v, int[] u) {
        return v[1] > u[1] || (v[1] == u[1] && v[0] > u[0]);
    }

    /**
     * The icon views may be reached with the direction keys from the title and back.
     */
    public void updateTextViewFocus() {
        ArrayList<View> items = getItemsInReadingOrder();
        if (!items.isEmpty() && mFolderName != null) {
            View first = items.get(0);
            if (mFolderName.getId() == View.NO_ID) {
                mFolderName.setId(View.generateViewId());
            }
            if (first.getId() == View.NO_ID) {
                first.setId(View.generateViewId());
            }
            mFolderName.setNextFocusDownId(first.getId());
            first.setNextFocusUpId(mFolderName.getId());
        }
    }

    /**
     * The pivot (in the coordinates of the view behind the folder) about which that view zooms:
     * the centre of the folder icon's preview.
     */
    protected float[] computeParentAnimPivot(int[] iconLocation, int width, int height) {
        int[] parentLocation = new int[2];
        if (m_vewParent != null) {
            m_vewParent.getLocationOnScreen(parentLocation);
        }
        return new float[] {
                iconLocation[0] + width / 2f - parentLocation[0],
                iconLocation[1] + height / 2f - parentLocation[1]
        };
    }

    /**
     * The centre of the dragged icon (its drag region) for a drag point given in this folder's
     * coordinates.
     */
    public float[] getDragViewVisualCenter(int x, int y, int xOffset, int yOffset, DragView dragView,
            float[] recycle) {
        float[] res = recycle != null ? recycle : new float[2];
        int left = x - xOffset;
        int top = y - yOffset;
        Rect region = dragView.getDragRegion();
        res[0] = left + region.width() / 2f + region.left;
        res[1] = top + region.height() / 2f + region.top;
        return res;
    }

    /**
     * The folder is shown in the drag layer: it starts closed (and then opens).
     */
    public void positionAndSizeAsIcon() {
        if (getParent() instanceof DragLayer) {
            mState = 0;
        }
    }

    /**
     * The folder finished closing: it leaves the drag layer and takes no more drops.
     */
    public void onCloseComplete() {
        if (getParent() instanceof DragLayer) {
            ((DragLayer) getParent()).removeView(this);
        }
        if (mDragController != null) {
            mDragController.removeDropTarget(this);
        }
        clearFocus();
    }

    /**
     * The folder's title changed (a main menu folder's AppsFolderListener).
     */
    public void onTitleChanged(CharSequence title) {
        if (mFolderName != null && !mFolderName.isEditing()) {
            mFolderName.setText(title);
        }
    }

    /**
     * The folder's items changed: the focus order follows.
     */
    public void onItemsChanged() {
        mItemsInvalidated = true;
        updateTextViewFocus();
    }

    // ---------------------------------------------------------------- name

    public void startEditFolderName() {
        mIsEditingName = true;
    }

    public void doneEditFolderName(String name) {
        mIsEditingName = false;
        requestFocus();
    }

    /**
     * Ends a running rename (batch adding starts).
     */
    public void dismissEditingName() {
        if (mIsEditingName && mFolderName != null) {
            mFolderName.doneEdit();
        }
        mIsEditingName = false;
    }

    public boolean isInAddMode() {
        return m_bEditMode;
    }

    // ---------------------------------------------------------------- drop target

    @Override
    public boolean isDropEnabled(DragObject dragObject) {
        return mState != 0;
    }

    /**
     * Only apps and shortcuts go into a folder, and not while apps are being added in a batch.
     */
    @Override
    public boolean acceptDrop(DragObject d) {
        return !m_bEditMode && (d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof ApplicationInfo);
    }

    @Override
    public void onDragEnter(DragObject d) {
        mPreviousTargetCell[0] = -1;
        mPreviousTargetCell[1] = -1;
        mOnExitAlarm.cancelAlarm();
    }

    @Override
    public void onDragOver(DragObject d) {
        float[] r = getDragViewVisualCenter(d.x, d.y - mFolderNameHeight, d.xOffset, d.yOffset, d.dragView, null);
        Rect visible = new Rect();
        if (mFolderScoll.getLocalVisibleRect(visible)) {
            int half = mFolderScoll.getContentCellHeight() / 2;
            if (r[1] < visible.top + half) {
                mFolderScoll.checkFolderScrollDirection(1);
            } else if (r[1] > visible.bottom - half) {
                mFolderScoll.checkFolderScrollDirection(2);
            } else {
                mFolderScoll.checkFolderScrollDirection(0);
            }
        }
    }

    /**
     * A drag that leaves the folder (not by a drop) closes it after a short wait.
     */
    @Override
    public void onDragExit(DragObject d) {
        if (!d.dragComplete) {
            mOnExitAlarm.setOnAlarmListener(mOnExitAlarmListener);
            mOnExitAlarm.setAlarm(ON_EXIT_CLOSE_DELAY);
        }
        mReorderAlarm.cancelAlarm();
        mFolderScoll.cancelDragScroll();
    }

    @Override
    public void preOnDrop(DragObject d) {
        mOnExitAlarm.cancelAlarm();
        mReorderAlarm.cancelAlarm();
        mFolderScoll.cancelDragScroll();
    }

    @Override
    public void onDrop(DragObject d) {
        d.deferDragViewCleanupPostAnimation = false;
    }

    /**
     * A folder is no fling-to-delete target: nothing is flung onto it.
     */
    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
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

    /**
     * The drag left the folder for good: it is no longer scrolled, and it closes (subclasses).
     */
    public void completeDragExit() {
        mFolderScoll.cancelDragScroll();
        mFolderScoll.cancelSmoothScroll();
    }

    /**
     * An item was put into the folder from outside (the dock): its view must be made on add.
     */
    public void notifyDrop() {
        mSuppressOnAdd = false;
        mItemsInvalidated = true;
    }

    // ---------------------------------------------------------------- drag source

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onFlingToDeleteCompleted() {
        mDragInProgress = false;
        mCurrentDragView = null;
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        if (!success) {
            d.deferDragViewCleanupPostAnimation = false;
        }
        mDragInProgress = false;
    }

    @Override
    public void removeDragViewApp(Object dragInfo) {
        if (mCurrentDragView != null && mCurrentDragView.getTag() == dragInfo) {
            mCurrentDragView = null;
            mDragInProgress = false;
        }
    }

    /**
     * The dragged item left the folder for the workspace: nothing of it is kept here.
     */
    @Override
    public void restoreDragInfo(DragObject dragObject) {
        mCurrentDragView = null;
    }

    /**
     * The items of a plain folder can not be picked up (the expand bar's picker).
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
