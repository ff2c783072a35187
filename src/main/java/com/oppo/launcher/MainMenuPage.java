/*
 * Implements one page of the main app menu's icon grid and handles drag and drop onto it. On drag
 * enter, a full page hides its last child so one cell is free, and the first free cell is recorded
 * as the empty cell. On each drag-over, the cell nearest the drag view's center becomes the
 * target. Hovering mostly over a foldable item starts a chain of alarms that can arm folder
 * creation or shrink the icon. Otherwise a reorder is scheduled that moves the gap toward the
 * target. On drop, the page makes a new folder, adds to an existing folder or inserts the item,
 * renumbers cells row by row, writes changed positions through LauncherModel, and hands any hidden
 * overflow child to the next page.
 */
package com.oppo.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.utils.NearmeLauncherUtil;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.theme.ThemeColorsHelper;

import java.util.ArrayList;

/**
 * 该类作为View Group，其Child View均实现IShakeInterface
 */
public class MainMenuPage extends PagedViewCellLayout {
    public static final String TAG = "MainMenuPage";

    public static final int FIRST_GROUP = 0;
    public static final int SECOND_GROUP = 1;
    public static final int THIRD_GROUP = 2;

    static final boolean DEBUG_LOADER = false;
    static final boolean DEBUG_ADD_REMOVE_UPDATE_APP = false;
    static final boolean DEBUG_DRAG = false;
    static final boolean DEBUG_ENABLE = false;
    static final boolean DEBUG_EVENTS = false;
    static final boolean DEBUG_DROP = false;
    static final boolean DEBUG_NORMAL = false;

    /**
     * Scratch rectangles for getChildInTargetCell, reused so no Rect is allocated on every
     * drag-over event.
     */
    private Rect mTempIntersectRect = new Rect();
    private Rect mTempGroupingRect = new Rect();
    /**
     * Cell for which the hover-to-folder alarm is armed, or (-1, -1) for none; setWillFolderCell
     * passes this same array to the listener, so both see the same values.
     */
    private int[] mWillFolderCell = new int[2];

    /**
     * Cell nearest the drag view's visual center, as found by findNearestArea and then shifted one
     * column by checkTargetCell.
     */
    private int[] mTargetCell = new int[2];

    /**
     * Target cell for which a reorder alarm was last scheduled; dealMoving compares against it so
     * repeated drag-over events on one cell do not keep restarting the alarm.
     */
    private int[] mPreviousTargetCell = new int[2];
    private float[] mDragViewVisualCenter = new float[2];
    /**
     * Child under the drag at the previous event, kept so an AppsFolderIcon gets onDragExit once
     * the drag leaves it.
     */
    private View mLastDragOverView;
    /**
     * Created lazily by FolderCreationAlarmListener and reused across later hovers.
     */
    private BaseFolderIcon.FolderRingAnimator mDragFolderRingAnimator = null;
    /**
     * Second-stage alarm: armed by OverFolderAlarmListener and, when it fires, sets
     * mCreateFolderOnDrop.
     */
    private final Alarm mFolderCreationAlarm = new Alarm();
    /**
     * First-stage alarm, armed for 200 by handleDragOverView when the drag settles over an item
     * that can hold or join a folder.
     */
    private Alarm mOverFolderAlarm = new Alarm();
    private final OverFolderAlarmListener mOverFolderAlarmListener = new OverFolderAlarmListener();
    /**
     * Free cell the gap currently occupies: the first empty cell in row-major order, found on drag
     * enter and used as the source of every realTimeReorder call here.
     */
    private int[] mEmptyCell = new int[2];
    /**
     * Scratch values for getDragViewRect; the returned Rect is this field, so each call overwrites
     * the previous result.
     */
    Rect mTempDragViewRect = new Rect();
    int[] mTempLeftTop = new int[2];

    // 文字图标缩入Alarm
    private final Alarm mApplicationChangeAlarm = new Alarm();

    /**
     * Animator for the shrinking-icon effect; a new one is built each time
     * ApplicationChangeAlarmListener fires.
     */
    private BaseTextView.ApplicationRingAnimator mApplicationChangeRingAnimator = null;
    /**
     * True after the hovered icon has been shrunk and hidden; cancelApplicationToFolderCreation
     * uses it to decide whether to grow the icon back.
     */
    private boolean mApplicationChange = false;

    protected Launcher mLauncher;

    protected DragController mDragController;

    /**
     * Delay passed to Alarm.setAlarm for the second-stage folder and icon-shrink alarms.
     */
    private static final int FOLDER_CREATION_TIMEOUT = 100;

    /**
     * Divisor that turns the integer percentage resources into fractions; for example, a resource
     * of 60 becomes 0.6.
     */
    private static final float PERCENTAGE = 100f;

    /** 拖动过程中实时重排序的计时器 */
    private Alarm mReorderAlarm = new Alarm();

    /**
     * This constructor does not call the clear helpers, so the cell arrays start at (0, 0) until
     * onDragEnter runs clearCellParams.
     */
    public MainMenuPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainMenuPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Initialize the empty cell tracking.
        clearEmptyCells();
        clearTargetCells();
        clearWillFolderCells();
    }

    /**
     * Set the drag controller for the paged view
     *
     * @param dragController
     *            Controller of drag input.
     */
    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    /**
     * Update all children with a specified state.
     *
     * @param freezing
     *            whether the children should be frozen
     */
    public void freezeAllCells(boolean freezing) {
        // Every child must implement IShakeInterface; any other child type makes the cast throw
        // ClassCastException.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            IShakeInterface child = (IShakeInterface) getChildAt(i);
            child.setFreezing(freezing);
        }
    }

    @Override
    protected void setChildrenDrawnWithCacheEnabled(boolean enabled) {
        super.setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }

    /**
     * Clear all children drawing cache.
     */
    @Override
    public void clearAllChildrenDrawingCache() {
        super.clearAllChildrenDrawingCache();
    }

    @Override
    public void destroyAllChildrenDrawingCache() {
        super.destroyAllChildrenDrawingCache();
    }

    // 找到第一个空闲位置，优先第一行，其次第一列
    private void initEmptyCell() {
        // Leaves mEmptyCell unchanged when no cell is empty. Example: on a 4-column page whose row
        // 0 is full and whose (2,1) is empty, the scan stops with mEmptyCell = (2,1).
        boolean find;
        for (int y = 0; y < mCellCountY; y++) {
            find = false;
            for (int x = 0; x < mCellCountX; x++) {
                if (getChildAt(x, y) == null) {
                    mEmptyCell[0] = x;
                    mEmptyCell[1] = y;
                    find = true;
                    break;
                }
            }
            if (find) {
                break;
            }
        }
    }

    @Override
    public void onDragEnter(DropTarget.DragObject d) {
        super.onDragEnter(d);
        // Resets all cell trackers to -1 first, so nothing from an earlier drag carries over.
        clearCellParams();
        if (d != null) {
            if (d.dragSource != null) {
                // When the item was dragged out of an AppsFolder that now has zero items, that
                // folder's icon is removed for now.
                if (d.dragSource instanceof AppsFolder) {
                    AppsFolder appsFolder = (AppsFolder) d.dragSource;
                    if (appsFolder.getItemCount() == 0) {
                        appsFolder.tempRemoveFolderIcon();
                    }
                }
            }
        }
        // Order matters: on a full page, saveLastChild removes the last child first, and
        // initEmptyCell then finds that freed slot. Example: on a full 4x5 page the empty cell
        // becomes (3,4).
        saveLastChild();
        initEmptyCell();
    }

    // 先取屏幕坐标，再换算为本视图坐标
    protected Rect getDragViewRect(DropTarget.DragObject d) {
        // The result is the drag view's bounds in this view's coordinates, written into
        // mTempDragViewRect.
        int dragViewWidth = d.dragView.getWidth();
        int dragViewHeight = d.dragView.getHeight();
        int[] dragViewLeftTop = new int[2];
        d.dragView.getLocationOnScreen(dragViewLeftTop);
        int dragViewRight = dragViewLeftTop[0] + dragViewWidth;
        int dragViewBottom = dragViewLeftTop[1] + dragViewHeight;
        Rect dragViewRect = mTempDragViewRect;
        dragViewRect.set(dragViewLeftTop[0], dragViewLeftTop[1], dragViewRight, dragViewBottom);
        int[] leftTop = mTempLeftTop;
        getLocationOnScreen(leftTop);
        dragViewRect.offset(-leftTop[0], -leftTop[1]);
        return dragViewRect;
    }

    @Override
    public void onDragOver(DropTarget.DragObject d) {
        // Called on every drag-over; it removes a child only when the page is exactly full.
        saveLastChild();
        updateDragObjectLocation(d);
        // Non-null only when the drag view covers enough of the child in the target cell; see
        // getChildInTargetCell.
        View target = getChildInTargetCell(d, mTargetCell);
        boolean handle = false;
        if (null != target) {
            handle = handleDragOverView(d, target, mTargetCell[0], mTargetCell[1]);
        }
        // When the hover is not claimed as a folder hover, any pending folder or shrink state is
        // dropped and the drag is treated as a reorder.
        if (!handle) {
            View dragOverView = getChildAt(mTargetCell[0], mTargetCell[1]);
            // When the drag moves to a different child, the old one, if it is a folder icon, gets
            // onDragExit; the hover is then recorded as the new child.
            if (dragOverView != mLastDragOverView) {
                if (mLastDragOverView != null) {
                    if (mLastDragOverView instanceof AppsFolderIcon) {
                        AppsFolderIcon icon = (AppsFolderIcon) mLastDragOverView;
                        icon.onDragExit(d.dragInfo);
                    }
                }
                mLastDragOverView = dragOverView;
            }
            clearWillFolderCells();
            cancelOverFolderAlarm();
            cancelFolderCreation();
            cancelApplicationToFolderCreation(true);
            // Nudges the target before dealMoving so the scheduled reorder uses the adjusted cell.
            checkTargetCell();
            dealMoving();
        }
    }

    /**
     * Updates mDragViewVisualCenter and mTargetCell in place; findNearestArea is asked for a 1x1
     * area.
     */
    private void updateDragObjectLocation(DropTarget.DragObject d) {
        // 根据当前坐标获取对应的目标格子
        mDragViewVisualCenter = getDragViewVisualCenter(d.x, d.y, d.xOffset, d.yOffset, d.dragView,
                mDragViewVisualCenter);
        mTargetCell = findNearestArea((int) mDragViewVisualCenter[0],
                (int) mDragViewVisualCenter[1], 1, 1, mTargetCell);
    }

    /**
     * Returns true when the drag counts as hovering over a folder candidate. The dragged item must
     * allow folders, and the target must allow folders or be an AppsFolderInfo. A repeat hover
     * over the same view and cell is claimed without restarting the alarm. A new hover cancels all
     * pending alarms, stores the drag data in the listener and arms the 200 over-folder alarm.
     */
    private boolean handleDragOverView(DropTarget.DragObject d, View dstView, int dstX, int dstY) {
        boolean handled = false;
        Preconditions.checkNotNull(d);
        Preconditions.checkNotNull(dstView);
        ItemInfo srcInfo = (ItemInfo) d.dragInfo;
        if (srcInfo != null && srcInfo.mInstance != null
                && srcInfo.mInstance.canPutAtFolder()) {
            Object tag = dstView.getTag();
            if (tag instanceof ItemInfo) {
                ItemInfo dstInfo = (ItemInfo) tag;
                if (dstInfo != null && dstInfo.mInstance != null &&
                        dstInfo.mInstance.canPutAtFolder() || dstInfo instanceof AppsFolderInfo) {
                    // 不要重复操作
                    if (mLastDragOverView == dstView && dstX == mWillFolderCell[0]
                            && dstY == mWillFolderCell[1]) {
                        handled = true;
                    } else {
                        // Before switching to the new hover target, the folder being left gets
                        // onDragExit and every pending alarm, including the reorder alarm, is
                        // cancelled.
                        exitLastDragOverView(d);
                        cancelOverFolderAlarm();
                        cancelFolderCreation();
                        cancelApplicationToFolderCreation(true);
                        mReorderAlarm.cancelAlarm();
                        mLastDragOverView = dstView;
                        mOverFolderAlarmListener.setItemInfo(srcInfo);
                        mOverFolderAlarmListener.setDragObject(d);
                        mWillFolderCell[0] = dstX;
                        mWillFolderCell[1] = dstY;
                        mOverFolderAlarmListener.setWillFolderCell(mWillFolderCell);
                        mOverFolderAlarm.setOnAlarmListener(mOverFolderAlarmListener);
                        mOverFolderAlarm.setAlarm(200);
                        // Clearing the previous target means that, once the drag leaves the folder
                        // candidate, dealMoving schedules a reorder again even if the target cell
                        // is unchanged.
                        clearPreviousTargetCells();
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Only folder icons are notified and forgotten; a plain icon stays in mLastDragOverView.
     */
    private void exitLastDragOverView(DropTarget.DragObject d) {
        if (mLastDragOverView instanceof AppsFolderIcon) {
            AppsFolderIcon icon = (AppsFolderIcon) mLastDragOverView;
            icon.onDragExit(d.dragInfo);
            mLastDragOverView = null;
        }
    }

    /**
     * cleanupFolderCreation, unlike cancelFolderCreation, leaves mCreateFolderOnDrop set, so a
     * folder armed during the hover can still be created in onDrop.
     */
    @Override
    public void preOnDrop(DropTarget.DragObject d) {
        super.preOnDrop(d);
        cleanupFolderCreation(d);
        cancelApplicationToFolderCreation(true);
    }

    @Override
    public void onDrop(DropTarget.DragObject d,
            final BaseCellLayout.CellInfo cellInfo) {
        // A null cellInfo makes the drop a no-op.
        BaseCellLayout.CellInfo dragInfo = cellInfo;
        if (dragInfo != null) {
            removeApplicationAnimator();
            View cell = dragInfo.cell;
            ItemInfo info = (ItemInfo) d.dragInfo;
            long container = LauncherSettings.AllApps.CONTAINER_MAINMENU;
            MainMenu parent = (MainMenu) getParent();
            if (null != parent) {
                mOverFolderAlarm.cancelAlarm();
                mReorderAlarm.cancelAlarm();
                // Recomputes the target from the final drop point without checkTargetCell's nudge,
                // so the item lands in the cell nearest the drop center.
                mDragViewVisualCenter = getDragViewVisualCenter(d.x, d.y,
                        d.xOffset, d.yOffset, d.dragView,
                        mDragViewVisualCenter);
                mTargetCell = findNearestArea(
                        (int) mDragViewVisualCenter[0],
                        (int) mDragViewVisualCenter[1], 1, 1, mTargetCell);
                // Dragged folders never create or join folders and go straight to plain insertion.
                if (info.mItemType != LauncherSettings.AllApps.ITEM_TYPE_APPSFOLDER) {
                    View target = getChildInTargetCell(d, mTargetCell);
                    if (target != null) {
                        // Succeeds only if the folder-creation alarm fired earlier; otherwise it
                        // tries to add the item to a folder icon in the target cell.
                        if (createUserFolderIfNecessary(d, cell, container,
                                mTargetCell, false, d.dragView, null)) {
                            cancelFolderCreation();
                            cancelApplicationToFolderCreation(false);
                            // After a folder merge the dragged item does not take a cell, so the
                            // gap is moved to the last cell to close it. Example: on a 4x5 page
                            // the target becomes (3,4). The hidden last child is then restored to
                            // fill the end.
                            mTargetCell[0] = mCellCountX - 1;
                            mTargetCell[1] = mCellCountY - 1;
                            realTimeReorder(mEmptyCell, mTargetCell);
                            addLastHiddenChild();
                            updateDatabases(); // 排序绑定
                            clearTargetCells();
                            clearEmptyCells();
                            return;
                        }
                        if (addToExistingFolderIfNecessary(cell, mTargetCell, d, false)) {
                            cancelFolderCreation();
                            cancelApplicationToFolderCreation(false);
                            mTargetCell[0] = mCellCountX - 1;
                            mTargetCell[1] = mCellCountY - 1;
                            realTimeReorder(mEmptyCell, mTargetCell);
                            addLastHiddenChild();
                            updateDatabases(); // 排序绑定
                            clearTargetCells();
                            clearEmptyCells();
                            return;
                        }
                    }
                }

                cancelFolderCreation();
                cancelApplicationToFolderCreation(true);
                // Reached for folders, for drops that did not merge, and for drops with no hovered
                // child.
                if (mLastDragOverView != null) {
                    if (mLastDragOverView instanceof AppsFolderIcon) {
                        AppsFolderIcon icon = (AppsFolderIcon) mLastDragOverView;
                        icon.onDragExit(d.dragInfo);
                    }
                }
                mLastDragOverView = null;
                // A target still at -1 after clearTargetCells means no cell was found, so nothing
                // is inserted.
                if (mTargetCell[0] >= 0 && mTargetCell[1] >= 0) {
                    // An app dropped from outside this menu gets a new PagedViewIcon built for
                    // this page; a drag from inside the menu reinserts its own view.
                    if (d.dragSource != parent && d.dragInfo instanceof ApplicationInfo) {
                        ApplicationInfo apps = (ApplicationInfo) d.dragInfo;
                        PagedViewIcon icon = parent.creatPagedViewIcon(apps, this);
                        BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) icon
                                .getLayoutParams();
                        if (lp == null) {
                            lp = new BaseCellLayout.LayoutParams(
                                    mTargetCell[0], mTargetCell[1], 1, 1);
                        } else {
                            lp.cellX = mTargetCell[0];
                            lp.cellY = mTargetCell[1];
                            lp.cellHSpan = 1;
                            lp.cellVSpan = 1;
                        }
                        insertInScreen(icon, container, mTargetCell[0],
                                mTargetCell[1], dragInfo.spanX, dragInfo.spanY,
                                true);
                        measureChild(icon);
                        // The reorder is skipped when the icon was inserted straight into the gap.
                        if (mEmptyCell[0] != mTargetCell[0]
                                || mEmptyCell[1] != mTargetCell[1]) {
                            realTimeReorder(icon, mEmptyCell, mTargetCell);
                        }
                        // The MainMenu item list is kept in step using this page's index and the
                        // icon's child index after the reorder.
                        int page = parent.getIndexForView(this);
                        int iconPos = ((ViewGroup) icon.getParent()).indexOfChild(icon);
                        mLauncher.getMainMenu().insertItem(page, apps, iconPos);
                    } else {
                        insertInScreen(cell, container, mTargetCell[0],
                                mTargetCell[1], dragInfo.spanX, dragInfo.spanY,
                                true);
                        measureChild(cell);
                        realTimeReorder(cell, mEmptyCell, mTargetCell);
                        int page = parent.getIndexForView(this);
                        int iconPos = ((ViewGroup) cell.getParent()).indexOfChild(cell);
                        mLauncher.getMainMenu().
                                insertItem(page, (ItemInfo) cell.getTag(), iconPos);
                    }
                }

                // After insertion, positions are written out, and cells are renumbered from child
                // order. Any overflow child saved at drag start then moves to the next page.
                onDropChild(cell);
                updateDatabases();
                arrangeChildren();
                requestLayout();
                addLastChildToNextScreen();
                d.deferDragViewCleanupPostAnimation = false;
            }
        }
    }

    @Override
    public void updateDatabases() {
        ArrayList<ItemInfo> updateItemInfoList = new ArrayList<ItemInfo>();
        int pagedId = getPageId();
        if(-1 != pagedId){
            for (int i = 0; i < getChildCount(); i++) {
                int x = i % mCellCountX;
                int y = i / mCellCountX;
                View v = getChildAt(i);
                BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) v.getLayoutParams();
                ItemInfo itemInfo = (ItemInfo) v.getTag();
                if (itemInfo.screenId != pagedId
                        || itemInfo.container != LauncherSettings.AllApps.CONTAINER_MAINMENU
                        || itemInfo.cellX != x || itemInfo.cellY != y) {
                    itemInfo.container = LauncherSettings.AllApps.CONTAINER_MAINMENU;
                    itemInfo.cellX = x;
                    itemInfo.cellY = y;
                    lp.cellX = x;
                    lp.cellY = y;
                    if (itemInfo.screenId != pagedId) {
                        itemInfo.screenId = pagedId;
                        if (itemInfo.mItemType == LauncherSettings.AllApps.ITEM_TYPE_APPSFOLDER) {
                            AppsFolderInfo folderInfo = (AppsFolderInfo) itemInfo;
                            for (ApplicationInfo subItemInfo : folderInfo.mChildren) {
                                subItemInfo.screenId = pagedId;
                                updateItemInfoList.add(subItemInfo);
                            }
                        }
                    }
                    updateItemInfoList.add(itemInfo);
                }
            }
            LauncherModel.updateAppsDataInner(getContext(), updateItemInfoList);
        }
    }

    /**
     * Passes the saved overflow child to MainMenu, which places it on the following page. When the
     * model's getScreenOfAllApps reports 10 for it, its apps (a folder's children, or the single
     * app) are deleted from the apps data. The saved child is cleared in every case.
     */
    public void addLastChildToNextScreen() {
        if (mLastChild != null) {
            MainMenu mainMenu = (MainMenu) getParent();
            mainMenu.addLastChildToNextScreen(this, mLastChild);
            ItemInfo itemInfo = (ItemInfo) mLastChild.getTag();
            int screen = -1;
            LauncherModel model = null;
            if (mLauncher != null) {
                model = mLauncher.getModel();
            }
            if (model != null) {
                screen = model.getScreenOfAllApps(itemInfo.screenId);
            }
            if (10 == screen) {
                ArrayList<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
                ArrayList<ItemInfo> removeAppsList = new ArrayList<ItemInfo>();
                if (itemInfo instanceof ApplicationInfo) {
                    ApplicationInfo applicationInfo = (ApplicationInfo) itemInfo;
                    apps.add(applicationInfo);
                    removeAppsList.add(applicationInfo);
                } else if (itemInfo instanceof AppsFolderInfo) {
                    AppsFolderInfo appsFolderInfo = (AppsFolderInfo) itemInfo;
                    apps.addAll(appsFolderInfo.mChildren);
                    removeAppsList.addAll(appsFolderInfo.mChildren);
                }
                if (apps.size() > 0 && model != null && model.getAllAppsList() != null) {
                    LauncherModel.deleteAppsDataInner(mLauncher, removeAppsList);
                }
            }
            mLastChild = null;
        }
    }

    /**
     * Part of the overflow chain: if this page is full, its own last child is saved, the incoming
     * child takes cell (0,0), and the saved child moves on to the next page. Returns false only
     * for a null child.
     */
    public boolean addLastChildFromPreviousPageToFirst(View child) {
        boolean added = false;
        if (child == null) {
            Log.e(TAG, "addLastChildFromPreviousPageToFirst  child = null, return");
        } else {
            saveLastChild();
            insertInScreen(child, LauncherSettings.AllApps.CONTAINER_MAINMENU,
                    0, 0, 1, 1, true);
            if (child instanceof IShakeInterface) {
                ((IShakeInterface) child).setFreezing(false);
            }
            updateDatabases();
            requestLayout();
            addLastChildToNextScreen();
            added = true;
        }
        return added;
    }

    /**
     * True while at least one cell is free. Example: a 4x5 page with 19 children can accept one
     * more.
     */
    public boolean canAcceptItem() {
        final int childCount = getChildCount();
        final int maxChildCount = mCellCountX * mCellCountY;
        return (childCount < maxChildCount);
    }

    /**
     * A reorder is scheduled only when the target differs from the gap and from the target last
     * scheduled; moving to a new cell restarts the 200 delay.
     */
    private void dealMoving() {
        if (mEmptyCell[0] != mTargetCell[0] || mEmptyCell[1] != mTargetCell[1]) {
            if (mTargetCell[0] != mPreviousTargetCell[0]
                    || mTargetCell[1] != mPreviousTargetCell[1]) {
                mReorderAlarm.cancelAlarm();
                mReorderAlarm.setOnAlarmListener(mReorderAlarmListener);
                mReorderAlarm.setAlarm(200);
                mPreviousTargetCell[0] = mTargetCell[0];
                mPreviousTargetCell[1] = mTargetCell[1];
            }
        }
    }

    /**
     * Shifts the target by at most one column within the row, depending on which side of the
     * target cell's center the drag center lies. Example: with the gap at (0,0), a target of (2,0)
     * and the drag center left of cell 2's center, the target becomes (1,0). Nothing changes when
     * the target equals the gap.
     */
    private void checkTargetCell() {
        if (mEmptyCell[0] != mTargetCell[0] || mEmptyCell[1] != mTargetCell[1]) {
            RectF r = new RectF();
            cellToRect(mTargetCell[0], mTargetCell[1], 1, 1, r);
            // target在空位右边
            if (readingOrderGreaterThan(mTargetCell, mEmptyCell)) {
                // 拖动中心在目标格左半边时，目标前移一格
                if (mDragViewVisualCenter[0] < r.centerX() && mTargetCell[0] > 0) {
                    mTargetCell[0] = mTargetCell[0] - 1;
                }
            } else {
                if (mDragViewVisualCenter[0] > r.centerX() && mTargetCell[0] < mCellCountX - 1) {
                    mTargetCell[0] = mTargetCell[0] + 1;
                }
            }
        }
    }

    /**
     * 根据当前拖动view的区域和位置范围找到要操作的子view
     *
     * @param d
     *            : drag object
     * @param targetCell
     *            : specified target cell
     * @return a valid view (Maybe instance of FolderIcon or IconView). Or null
     */
    public View getChildInTargetCell(DropTarget.DragObject d, int[] targetCell) {
        // The overlap is measured against the child's hit rect on each axis. Example: a
        // 100-pixel-wide child overlapped by 60 pixels gives 0.6 and passes a width resource of
        // 50. Both width and height must reach their thresholds.
        View dragOverView = getChildAt(targetCell[0], targetCell[1]);
        if (dragOverView != null) {
            Rect childRect = mTempGroupingRect;
            dragOverView.getHitRect(childRect);
            Rect mTemp = mTempIntersectRect;
            boolean intersectant = mTemp.setIntersect(childRect, getDragViewRect(d));
            if (intersectant) {
                float widthPercent = ((float) mTemp.width()) / childRect.width();
                float heightPercent = ((float) mTemp.height()) / childRect.height();
                Resources res = getResources();
                float percentage_width = (float) res
                        .getInteger(R.integer.percentage_reach_group_width)
                        / PERCENTAGE;
                float percentage_height = (float) res
                        .getInteger(R.integer.percentage_reach_group_height)
                        / PERCENTAGE;
                if ((widthPercent >= percentage_width) && (heightPercent >= percentage_height)) {
                    return dragOverView;
                }
            }
        }
        return null;
    }


    /**
     *
     * @param d
     *            : drag object
     * @param newView
     *            : will become folder if possiable
     * @param container
     *            : the parrent container object
     * @param targetCell
     *            : specified target cell
     * @param external
     *            : whether from an external source (eg, workspace)
     * @param dragView
     * @param postAnimationRunnable
     *            : post animation after creating folder
     * @return : whether the folder has been created
     */
    private boolean createUserFolderIfNecessary(DropTarget.DragObject d, View newView,
            long container, int[] targetCell, boolean external, DragView dragView,
            Runnable postAnimationRunnable) {
        // Creates a folder only when the folder-creation alarm has fired and both the dragged view
        // and the target view hold ApplicationInfo. It clears mCreateFolderOnDrop before checking
        // the tags, so a failed check still disarms it. The target view is replaced by a folder
        // icon at the same cell. The target app goes to folder cell (0,0) and the dragged app to
        // (1,0).
        if (newView == null) {
            return false;
        }
        boolean hasCreatedFolder = false;
        View v = getChildAt(targetCell[0], targetCell[1]);
        if (v == null || !mCreateFolderOnDrop) {
            return hasCreatedFolder;
        }
        mCreateFolderOnDrop = false;
        MainMenu parent = (MainMenu) getParent();
        int pagedId = parent.getPagedId(this);
        boolean aboveApp = v.getTag() instanceof ApplicationInfo;
        boolean willBecomeApp = newView.getTag() instanceof ApplicationInfo;
        if (aboveApp && willBecomeApp) {
            ArrayList<ItemInfo> updateItemInfoList = new ArrayList<ItemInfo>();
            ArrayList<ItemInfo> addItemInfoList = new ArrayList<ItemInfo>();
            ApplicationInfo sourceInfo = (ApplicationInfo) newView.getTag();
            ApplicationInfo destInfo = (ApplicationInfo) v.getTag();
            // Create folder
            Rect folderLocation = new Rect();
            // The folder location and scale are read before the target view is removed, because
            // the create animation starts from it.
            float scale = mLauncher.getDragLayer().getDescendantRectRelativeToSelf(v, folderLocation);
            AppsFolderInfo folderInfo = new AppsFolderInfo();
            folderInfo.mId = LauncherProvider.generateIdForAllApps();
            folderInfo.title = getResources().getText(R.string.folder_name);
            folderInfo.screenId = pagedId;
            folderInfo.cellX = targetCell[0];
            folderInfo.cellY = targetCell[1];
            folderInfo.container = container;
            NearmeLauncherUtil.changeFolderName(sourceInfo.intent, destInfo.intent, folderInfo, mLauncher);
            AppsFolderIcon fi = addFolder(targetCell[0], targetCell[1], folderInfo, 0);
            removeView(v);
            // Place the two items inside the new folder
            destInfo.cellX = 0;
            destInfo.cellY = 0;
            sourceInfo.cellX = 1;
            sourceInfo.cellY = 0;
            boolean animate = dragView != null;
            // With a drag view, the two items are added through the folder's create animation;
            // without one they are added directly.
            if (animate) {
                fi.performCreateAnimation(destInfo, v, sourceInfo, dragView, folderLocation,
                        scale, postAnimationRunnable);
            } else {
                fi.addItem(destInfo);
                fi.addItem(sourceInfo);
            }
            updateItemInfoList.add(destInfo);
            updateItemInfoList.add(sourceInfo);
            sourceInfo.cellX = 1;
            sourceInfo.cellY = 0;
            addItemInfoList.add(folderInfo);
            // The folder row is inserted first, and then both apps are updated to point at the
            // folder's id and page.
            LauncherModel.insertAppsDataInner(mLauncher, addItemInfoList);
            destInfo.container = folderInfo.mId;
            sourceInfo.container = folderInfo.mId;
            destInfo.screenId = folderInfo.screenId;
            sourceInfo.screenId = folderInfo.screenId;
            LauncherModel.updateAppsDataInner(mLauncher, updateItemInfoList);
            hasCreatedFolder = true;
            // The MainMenu list replaces the target app with the folder at the folder icon's child
            // index.
            int index = parent.getIndexForView(this);
            parent.removeItem(index, destInfo);
            int folderIconPos = ((ViewGroup) fi.getParent()).indexOfChild(fi);
            parent.insertItem(index, folderInfo, folderIconPos);
        }
        return hasCreatedFolder;
    }

    /**
     * @param newView
     *            : will be added to an existing folder if possible
     * @param targetCell
     *            : specified target cell
     * @param d
     *            : drag object
     * @param external
     *            : whether from an external source (eg, workspace)
     * @return whether the item has been added to an existing folder.
     */
    private boolean addToExistingFolderIfNecessary(View newView, int[] targetCell, DropTarget.DragObject d,
            boolean external) {
        // Joins only when the target cell holds an AppsFolderIcon that accepts the item. The new
        // in-folder position comes from the folder's child count after onDrop and this page's
        // column count. Example: 5 children and 4 columns give (1,1).
        if (null == newView) {
            return false;
        }
        View dropOverView = getChildAt(targetCell[0], targetCell[1]);
        if (dropOverView instanceof AppsFolderIcon) {
            AppsFolderIcon fi = (AppsFolderIcon) dropOverView;
            if (fi.acceptDrop(d.dragInfo)) {
                ArrayList<ItemInfo> updateItemInfoList = new ArrayList<ItemInfo>();
                fi.onDrop(d);
                AppsFolderInfo folderInfo = (AppsFolderInfo) dropOverView
                        .getTag();
                ApplicationInfo sourceInfo = (ApplicationInfo) newView
                        .getTag();
                sourceInfo.container = folderInfo.mId;
                sourceInfo.screenId = folderInfo.screenId;
                int index = folderInfo.mChildren.size();
                int countX = getCellCountX();
                sourceInfo.cellX = (index % countX);
                sourceInfo.cellY = (index / countX);
                updateItemInfoList.add(sourceInfo);
                LauncherModel.updateAppsDataInner(mLauncher, updateItemInfoList);
                return true;
            }
        }
        return false;
    }


    /**
     * The child index is row-major plus indexAdjust and is capped at the current child count.
     * Example: with 4 columns, (1,2) gives 9, which becomes 7 if only 7 children exist. The icon
     * is measured only if addViewToCellLayout reports success.
     */
    AppsFolderIcon addFolder(int cellX, int cellY, AppsFolderInfo appsFolderInfo, int indexAdjust) {
        final AppsFolderIcon newAppsFolder = AppsFolderIcon.fromXml(R.layout.apps_folder_icon,
                mLauncher, this, appsFolderInfo, mLauncher.getIconCache());
        ThemeColorsHelper.getThemeColorsHelper().setViewTextColor(newAppsFolder.mFolderName,
                "oppo_launcher_mainmenu_default_text_color");
        BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams)
                newAppsFolder.getLayoutParams();
        if (lp == null) {
            lp = new BaseCellLayout.LayoutParams(cellX, cellY, 1, 1);
        } else {
            lp.cellX = cellX;
            lp.cellY = cellY;
            lp.cellHSpan = 1;
            lp.cellVSpan = 1;
        }
        int index = mCellCountX * cellY + cellX + indexAdjust;
        if (index >= getChildCount()) {
            index = getChildCount();
        }
        if (addViewToCellLayout(newAppsFolder, index, -1, lp)) {
            measureChild(newAppsFolder);
        }
        return newAppsFolder;
    }

    AppsFolderIcon addFolder(int cellX, int cellY, AppsFolderInfo appsFolderInfo) {
        return addFolder(cellX, cellY, appsFolderInfo, 0);
    }

    /**
     * Fills recycle when given, otherwise a new array. Example: x = 300, a dimension offset of 10,
     * xOffset = 40 and a drag region 80 wide give 300 + 10 - 40 + 40 = 310.
     */
    protected float[] getDragViewVisualCenter(int x, int y, int xOffset, int yOffset,
            DragView dragView, float[] recycle) {
        float res[];
        if (recycle == null) {
            res = new float[2];
        } else {
            res = recycle;
        }

        int dragX = x + getResources().getDimensionPixelSize(R.dimen.dragViewOffsetX);
        int dragY = y + getResources().getDimensionPixelSize(R.dimen.dragViewOffsetY);

        // This is the position in the dragView where the user touches.
        int touchX = dragX - xOffset;
        int touchY = dragY - yOffset;

        int dragDrawX = touchX;
        int dragDrawY = touchY;

        res[0] = dragDrawX + (dragView.getDragRegion().width() / 2);
        res[1] = dragDrawY + (dragView.getDragRegion().height() / 2);

        return res;
    }

    /**
     * Leaving the page cancels every alarm and restores the hidden last child. Children are then
     * renumbered so the page is full again without the dragged item.
     */
    @Override
    public void onDragExit(DropTarget.DragObject d) {
        super.onDragExit(d);
        cleanupFolderCreation(d);
        cancelApplicationToFolderCreation(true);
        mReorderAlarm.cancelAlarm();
        mOverFolderAlarm.cancelAlarm();
        addLastHiddenChild();
        arrangeChildren();
    }

    /**
     * -1 in both slots marks a tracker as unset; the drag code checks for that to tell a real
     * cell.
     */
    private void clearCellParams() {
        clearEmptyCells();
        clearWillFolderCells();
        clearTargetCells();
        clearPreviousTargetCells();
    }

    private void clearWillFolderCells() {
        mWillFolderCell[0] = -1;
        mWillFolderCell[1] = -1;
    }

    private void clearTargetCells() {
        mTargetCell[0] = -1;
        mTargetCell[1] = -1;
    }

    private void clearPreviousTargetCells() {
        mPreviousTargetCell[0]= -1;
        mPreviousTargetCell[1]= -1;
    }

    private void clearEmptyCells() {
        mEmptyCell[0] = -1;
        mEmptyCell[1] = -1;
    }

    /**
     *
     * Re-arrange all the children to keep the correct info in launcher
     */
    public void arrangeChildren() {
        // Child order is the source of truth: each child's layout params and ItemInfo are set to
        // the row-major cell of its index.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) v.getLayoutParams();
            lp.cellX = i % mCellCountX;
            lp.cellY = i / mCellCountX;
            ItemInfo info = (ItemInfo) v.getTag();
            info.cellX = lp.cellX;
            info.cellY = lp.cellY;
        }
        requestLayout();
    }

    private void dumpAllChildInfo() {
    }

    private View mLastChild;

    /**
     * Removes the last child only when every cell is filled, freeing one slot for the drag;
     * addLastHiddenChild or addLastChildToNextScreen later consumes mLastChild.
     */
    private boolean saveLastChild() {
        dumpAllChildInfo();
        boolean saved = false;
        if (getChildCount() == mCellCountX * mCellCountY) {
            mLastChild = getChildAt(getChildCount() - 1);
            removeView(mLastChild);
            saved = true;
        }
        return saved;
    }

    /**
     * Appends the saved child at the end with its stored layout params and unfreezes it, then
     * clears the reference so it is not added twice.
     */
    public void addLastHiddenChild() {
        if (mLastChild != null) {
            addViewToCellLayout(mLastChild, getChildCount(), -1,
                    (BaseCellLayout.LayoutParams) mLastChild.getLayoutParams(),
                    true);
            if (mLastChild instanceof IShakeInterface) {
                ((IShakeInterface) mLastChild).setFreezing(false);
            }
            mLastChild = null;
        }
    }

    /**
     * Stops the pending folder alarm and resets the ring animation if it was armed, but keeps
     * mCreateFolderOnDrop; a folder icon being left gets onDragExit when d is non-null.
     */
    private void cleanupFolderCreation(DropTarget.DragObject d) {
        mFolderCreationAlarm.cancelAlarm();
        if (mDragFolderRingAnimator != null
                && mCreateFolderOnDrop) {
            mDragFolderRingAnimator.animateToNaturalState();
        }
        if (mLastDragOverView != null) {
            if (mLastDragOverView instanceof AppsFolderIcon) {
                AppsFolderIcon icon = (AppsFolderIcon) mLastDragOverView;
                if (d != null) {
                    icon.onDragExit(d.dragInfo);
                }
            }
        }
    }

    /**
     * Dropping the listener's references means a stale alarm firing later sees no item or drag
     * object.
     */
    private void cancelOverFolderAlarm() {
        if (mOverFolderAlarm != null) {
            mOverFolderAlarm.cancelAlarm();
        }
        if (mOverFolderAlarmListener != null) {
            mOverFolderAlarmListener.setItemInfo(null);
            mOverFolderAlarmListener.setDragObject(null);
        }
    }

    /**
     * Fully disarms folder creation, including the flag onDrop checks.
     */
    private void cancelFolderCreation() {
        mFolderCreationAlarm.cancelAlarm();
        if (mDragFolderRingAnimator != null && mCreateFolderOnDrop) {
            mDragFolderRingAnimator.animateToNaturalState();
        }
        mCreateFolderOnDrop = false;
    }

    /**
     * With change true, a shrunken icon animates back to full size; the folder-merge paths in
     * onDrop pass false, so it stays shrunk.
     */
    private void cancelApplicationToFolderCreation(boolean change) {
        mApplicationChangeAlarm.cancelAlarm();
        if (change && mApplicationChangeRingAnimator != null && mApplicationChange) {
            mApplicationChangeRingAnimator.animateToBigState();
        }
        mApplicationChange = false;
    }

    /**
     * Hides the shrink effect before a drop, whatever the state of mApplicationChange.
     */
    private void removeApplicationAnimator() {
        mApplicationChangeAlarm.cancelAlarm();
        if (mApplicationChangeRingAnimator != null) {
            hideApplicationChange(mApplicationChangeRingAnimator);
        }
    }

    /**
     * Both items must allow folders; with considerTimeout true the folder-creation alarm must also
     * have fired. A null srcInfo would throw here when dstView is present.
     */
    private boolean checkCanBindToFolder(ItemInfo srcInfo, int[] viewLocation,
            boolean considerTimeout) {
        boolean bindable = false;
        View dstView = getChildAt(viewLocation[0], viewLocation[1]);
        if (dstView != null && (!considerTimeout || mCreateFolderOnDrop)
                && srcInfo.mInstance != null
                && srcInfo.mInstance.canPutAtFolder()) {
            Object tag = dstView.getTag();
            if (tag instanceof ItemInfo) {
                ItemInfo dstInfo = (ItemInfo) tag;
                if (dstInfo.mInstance != null && dstInfo.mInstance.canPutAtFolder()) {
                    bindable = true;
                }
            }
        }
        return bindable;
    }

    /**
     * Second stage of the folder hover: when it fires, it shows the accept ring at the stored cell
     * and sets mCreateFolderOnDrop, which createUserFolderIfNecessary requires.
     */
    private class FolderCreationAlarmListener implements OnAlarmListener {
        private PagedViewCellLayout layout;
        private int cellX;
        private int cellY;

        public FolderCreationAlarmListener(PagedViewCellLayout layout, int cellX, int cellY) {
            this.layout = layout;
            this.cellX = cellX;
            this.cellY = cellY;
        }

        public void onAlarm(Alarm alarm) {
            if (mDragFolderRingAnimator == null) {
                mDragFolderRingAnimator = new BaseFolderIcon.FolderRingAnimator(mLauncher, null);
            }
            mDragFolderRingAnimator.setCell(cellX, cellY);
            mDragFolderRingAnimator.setCellLayout(layout);
            mDragFolderRingAnimator.animateToAcceptState();
            layout.showFolderAccept(mDragFolderRingAnimator);
            mCreateFolderOnDrop = true;
        }
    }

    /**
     * First stage of the folder hover, fired 200 after handleDragOverView. It can arm the
     * folder-creation alarm, the icon-shrink alarm, or notify a hovered folder icon. Which happens
     * depends on the item in willFolderCell.
     */
    private class OverFolderAlarmListener implements OnAlarmListener {
        private ItemInfo mItemInfo;
        private DropTarget.DragObject mDragObject;

        int[] willFolderCell = new int[2];

        public OverFolderAlarmListener() {
        }

        /**
         * The timeout is ignored here because this check itself decides whether to start the
         * folder-creation alarm.
         */
        public void onAlarm(Alarm alarm) {
            boolean userFolderPending = checkCanBindToFolder(mItemInfo, willFolderCell, false);
            if (userFolderPending) {
                mFolderCreationAlarm
                        .setOnAlarmListener(new FolderCreationAlarmListener(
                                MainMenuPage.this, willFolderCell[0], willFolderCell[1]));
                mFolderCreationAlarm.setAlarm(FOLDER_CREATION_TIMEOUT);
            }
            View dragOverView = getChildAt(willFolderCell[0], willFolderCell[1]);
            boolean isPagedViewIcon = dragOverView instanceof PagedViewIcon;
            if (isPagedViewIcon) {
                mApplicationChangeAlarm.setOnAlarmListener(new ApplicationChangeAlarmListener(
                        MainMenuPage.this, (PagedViewIcon) dragOverView,
                        willFolderCell[0], willFolderCell[1]));
                mApplicationChangeAlarm.setAlarm(FOLDER_CREATION_TIMEOUT);
            }
            boolean isOverFolder = dragOverView instanceof AppsFolderIcon;
            if (isOverFolder) {
                AppsFolderIcon icon = (AppsFolderIcon) dragOverView;
                icon.onDragEnter(mDragObject.dragInfo);
            }
        }

        public void setItemInfo(ItemInfo itemInfo) {
            mItemInfo = itemInfo;
        }

        public void setDragObject(DropTarget.DragObject d) {
            mDragObject = d;
        }

        /**
         * Stores the caller's array itself, so later writes to mWillFolderCell are seen here.
         */
        public void setWillFolderCell(int[] cell) {
            willFolderCell = cell;
        }
    }

    /**
     * Shrinks and hides the hovered icon when it fires and records that state in
     * mApplicationChange.
     */
    class ApplicationChangeAlarmListener implements OnAlarmListener {
        BaseCellLayout layout;
        BaseTextView viewIcon;
        int cellX;
        int cellY;

        public ApplicationChangeAlarmListener(BaseCellLayout layout,
                BaseTextView viewIcon, int cellX, int cellY) {
            this.layout = layout;
            this.viewIcon = viewIcon;
            this.cellX = cellX;
            this.cellY = cellY;
        }

        public void onAlarm(Alarm alarm) {
            mApplicationChangeRingAnimator = new BaseTextView.ApplicationRingAnimator(
                    mLauncher, viewIcon);
            mApplicationChangeRingAnimator.setCell(cellX, cellY);
            mApplicationChangeRingAnimator.setCellLayout(layout);
            mApplicationChangeRingAnimator.animateToSmallState();
            // INVISIBLE keeps the icon's space in the layout while the ring animator draws in its
            // place.
            viewIcon.setVisibility(View.INVISIBLE);
            layout.showApplicationChange(mApplicationChangeRingAnimator);
            mApplicationChange = true;
        }
    }

    /**
     * Moves the gap from mEmptyCell toward mTargetCell when the reorder alarm scheduled by
     * dealMoving fires.
     */
    OnAlarmListener mReorderAlarmListener = new OnAlarmListener() {
        public void onAlarm(Alarm alarm) {
            realTimeReorder(mEmptyCell, mTargetCell);
        }
    };

    /**
     * Armed only by FolderCreationAlarmListener and disarmed by cancelFolderCreation or by
     * createUserFolderIfNecessary itself.
     */
    private boolean mCreateFolderOnDrop = false;

    /**
     * Set Launcher instance as controller
     *
     * @param launcher
     *            : the parent Launcher instance
     */
    public void setLauncher(Launcher launcher) {
        this.mLauncher = launcher;
    }

    /**
     * A null app is rejected; otherwise the answer depends only on free cells.
     */
    public boolean canAcceptItem(ApplicationInfo target) {
        if (target != null) {
            return canAcceptItem();
        }

        return false;
    }


    /**
     * Asks each folder icon on the page to recheck its smart-group size; other children are
     * skipped.
     */
    public void checkResetChildrenSmartGroupSize() {
        int size = getChildCount();
        for (int index = 0; index < size; index ++) {
            View child = getChildAt(index);
            if (child instanceof AppsFolderIcon) {
                ((AppsFolderIcon) child).checkResetSmartGroupSize();
            }
        }
    }

    /**
     * Row count comes from the current layout strategy in Setting, not from this page's own
     * fields.
     */
    @Override
    public int getMaxCellCountY() {
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        return strategy.getMainMenuCountY();
    }
}
