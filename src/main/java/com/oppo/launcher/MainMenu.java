/*
 * Shows the app menu as a set of swipeable pages, keeping mAllScreensList, one ScreenCellInfo
 * record per page, at the same index as its child page. Icons and folder icons are built from
 * those records, and adds, updates, removals and drags keep the records, the views and the
 * database in step. Tidy-up mode, flagged by DragLayer.sTidyUping, enables dropping, keeps an
 * empty last page and runs a handler loop that invalidates the visible pages every 35 ms; ending
 * it removes empty pages and renumbers the screens in the database. Sorting, smart grouping and
 * history restore replace the record list, rebind every page and write the result back. Its
 * drawing path draws the page nearest the centre last so that it sits on top while looping.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nearme.launcher.R;
import com.nearme.launcher.common.FindApp;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.common.ThreadUtils;
import com.nearme.launcher.common.ToastEx;
import com.nearme.launcher.helper.AppsFolderApplyHelper;
import com.nearme.launcher.helper.RestoreHistoryHelper;
import com.nearme.launcher.helper.SmartGroup;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.sort.AscTimeItemSort;
import com.nearme.launcher.sort.DefaultItemSort;
import com.nearme.launcher.sort.DscTimeItemSort;
import com.nearme.launcher.sort.IItemSort;
import com.nearme.launcher.utils.AllAppsScreenTableDao;
import com.nearme.launcher.utils.AllAppsTableDao;
import com.nearme.launcher.utils.ICheckRebind;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.effect.EffectController;
import com.oppo.launcher.effect.MainMenuIOEffectController;
import com.oppo.launcher.settings.Setting;
import com.oppo.launcher.theme.ThemeColorsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the drop target for its own pages; addApps checks with Preconditions that the number of
 * records equals the number of child pages, because record index and page index are used
 * interchangeably throughout.
 */
public class MainMenu extends AppsCustomizePagedView implements DropTarget, IFlingSpringInterface,
        LauncherTransitionable, OppoLauncherTransitionable {
    static final boolean DEBUG_UNSETTLE_EVENT = false;
    /**
     * Static lock held while removeApps edits pages and records, so that removals from different
     * callers run one batch at a time.
     */
    public static final Object sLockRemoveApp = new Object();
    private static final String TAG = "MainMenu";
    private static final boolean DEBUG_UNREAD = false;
    /**
     * Generation counter for NonMainTask: each new task takes the next value and later runs only
     * if the counter still equals that value, so only the most recently scheduled write goes
     * ahead.
     */
    private static final AtomicInteger mAtomicInteger = new AtomicInteger(1);

    static final boolean DEBUG_REMOVEVIEW = false;
    static final boolean DEBUG_PACKAGE_OPERATE = false;
    /**
     * Cached by initScreenSize from the right and bottom edges of the first page; zero means not
     * measured yet, so invalidateFollowScrollx measures again.
     */
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    /**
     * Guards reads of the child count while mCurrentPage is clamped, and the removal of all pages
     * in startBindingApplication, so focus searches and clamping do not see a half-removed set of
     * pages.
     */
    protected final Object sLockRemoveChild = new Object();

    /**
     * Chunk size used by syncPageItems: chunk index which covers items which*6 up to which*6+5, so
     * the four chunks in bindApplications(int) cover items 0 to 23 of a page.
     */
    public static final int BATCH = 6;
    private RestoreHistoryHelper mRestoreHelper;
    AllApps2D mAllApps2D;
    private ISmartGroupEnterListener mSmartFinishListener;
    private SmartGroup mSmartGroup;

    public interface TidyUpListener {
        public void onTidyUpStart();
        public void onTidyUpEnd(boolean animate);
        public void onRecycle();
    }
    public interface ISmartGroupEnterListener {
        public void onFinishChanged();
        public void onFinishNoChanged();
    }

    /**
     * Mirrored to every page's freezeAllCells by freezeTidyUping; set only while a folder is open
     * at tidy-up start.
     */
    protected boolean mFreezeSorting = false;
    protected TidyUpListener mTidyupListener;

    /**
     * Page currently under a drag; onDragEnter and onDragOver switch it and send exit and enter to
     * the old and new page, and onDrop and preOnDrop forward to it.
     */
    private PagedViewCellLayout mDragTargetLayout = null;

    /**
     * Page the current drag started on, set in onLongClick; after a successful drop onto a
     * different page its records are saved with updateDatabases.
     */
    private MainMenuPage mFromDragPage = null;

    /**
     * True between the start and end callbacks of an in/out transition; determineScrollingStart
     * ignores touches while set, and startBindingApplication stops the transition before removing
     * pages.
     */
    private boolean mInTransition = false;

    private final static int MSG_ANIM = 0;
    private MyHandler mHandler = new MyHandler();

    static final boolean DEBUG_BITMAP = false;
    static final boolean DEBUG_ENABLE = false;
    static final boolean DEBUG_FOCUS = false;
    static final boolean DEBUG_LAYOUT_ANIMATION = false;
    static final boolean DEBUG_DRAW = false;
    static final boolean DEBUG_SIZE = false;

    static final boolean DEBUG_LOADER = false;
    static final boolean DEBUG_LOOP_SNAP = false;
    static final boolean DEBUG_DRAG = false;

    protected long mCurrMills = 0;
    protected int mFrameNum = 0;

    private Rect mTmpRect = new Rect();

    /**
     * One record per child page in the same order; startBindingApplication requires it to be the
     * same object the model returns from getAllScreenCellInfo, and onDetachedFromWindow sets it to
     * null.
     */
    ArrayList<ScreenCellInfo> mAllScreensList = new ArrayList<ScreenCellInfo>();

    /**
     * Set by syncPageItems to 20 when page 0 is synced and to BATCH for any other page.
     */
    public int mBatch = 0;

    static final boolean DEBUG_EVENTS = false;
    static final boolean DEBUG_MEASURE = false;
    static final boolean DEBUG_NORMAL = false;
    static final boolean DEBUG_ANIM = false;

    /**
     * The context is cast to Launcher, so this view can only be inflated inside that activity; the
     * shrink factor comes from a whole-number percentage, for example 80 becomes 0.8f.
     */
    public MainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSoundEffectsEnabled(false);

        mLauncher = (Launcher) context;
        mScrollEffect = new EffectController(this);

        setWillNotDraw(false);
        setAlwaysDrawnWithCacheEnabled(false);
        setChildrenDrawnWithCacheEnabled(false);

        mSpringLoadedShrinkFactor = context.getResources().getInteger(
                R.integer.config_mainmenuSpringLoadShrinkPercentage) / 100.0f;

    }

    public void setAllApps2D(AllApps2D allApps2D) {
        mAllApps2D = allApps2D;
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    public void setTidyUpListener(TidyUpListener l) {
        mTidyupListener = l;
    }

    /**
     * Freezing sorting or not. Here means that freeze rearranging all the
     * children to or from their original position.
     * 
     * @param freeze
     */
    void freezeTidyUping(boolean freeze) {
        mFreezeSorting = freeze;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final MainMenuPage cl = (MainMenuPage) getChildAt(i);
            if (cl != null) {
                cl.freezeAllCells(mFreezeSorting);
            }

        }
    }

    public boolean isFreezingTidyUping() {
        return mFreezeSorting;
    }

    /**
     * The child's index among the pages is used as the index into the record list; -1 when the
     * view is not a child page or when no record exists at that index.
     */
    public int getPagedId(PagedViewCellLayout child) {
        int index = indexOfChild(child);
        if (!(index < mAllScreensList.size() && index >= 0)) {
            return -1;
        }
        return mAllScreensList.get(index).getPagedId();
    }

    @Override
    public int getCurrentPageId() {
        // Only the upper bound is checked; the stored paged id, not the position, is returned, and
        // -1 means the current page has no record.
        if (mCurrentPage >= mAllScreensList.size()) {
            return -1;
        }
        return mAllScreensList.get(mCurrentPage).getPagedId();
    }

    public int getCurrentScreen() {
        return mCurrentPage;
    }

    /**
     * Clamps the page into 0..childCount-1 under the lock; with no pages Math.min gives -1 and
     * Math.max lifts it to 0. The scroll is then set to page times width, for example page 2 with
     * width 720 gives 1440.
     */
    public void updateCurrentScreen() {
        synchronized (sLockRemoveChild) {
            mCurrentPage = Math.max(0, Math.min(mCurrentPage, getChildCount() - 1));
        }
        // Reset scrollx.
        pageViewScrollTo(mCurrentPage * getWidth(), 0);
        invalidate();
    }

    /**
     * Same clamping as updateCurrentScreen but from a caller-supplied index, for example 7 with 5
     * pages becomes 4.
     */
    void setCurrentScreen(int current) {
        synchronized (sLockRemoveChild) {
            mCurrentPage = Math.max(0, Math.min(current, getChildCount() - 1));
        }
        pageViewScrollTo(mCurrentPage * getWidth(), 0);
        invalidate();
    }

    /**
     * Unlike setCurrentScreen this does not clamp, so the caller must pass an index that exists.
     */
    void scrollToRestoreScreen(int current) {
        mCurrentPage = current;
        pageViewScrollTo(getWidth() * current, 0);
        invalidate();
    }

    /**
     * When width is smaller than height only the rectangle shown on screen is invalidated. With
     * width 720 and scrollx 1440 the rectangle spans 1440 to 2160; with scrollx -100 it spans -100
     * to 720. Otherwise the whole view is invalidated after the delay.
     */
    public void invalidateFollowScrollx(long delay) {
        int scrollx = getScrollX();
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            initScreenSize();
        }
        if (mScreenWidth < mScreenHeight) {
            // screen is horizontal we must invalidate rect show to screen, not
            // whole
            Rect r = mTmpRect;
            if (scrollx >= 0) {
                // scrolling from left to right page
                r.left = scrollx;
                r.top = 0;
                r.right = mScreenWidth + scrollx;
                r.bottom = r.top + mScreenHeight;

            } else {
                // scrolling from right to left, scrollx is minus
                r.left = scrollx;
                r.top = 0;
                r.right = mScreenWidth;
                r.bottom = r.top + mScreenHeight;
            }
            postInvalidateDelayed(delay, r.left, r.top, r.right, r.bottom);

        } else {
            postInvalidateDelayed(delay);
        }
    }

    // Screen size is taken from the bounds of the first page.
    public void initScreenSize() {
        // Leaves both sizes at zero when there are no pages, so the next invalidateFollowScrollx
        // call tries again.
        if (getChildCount() == 0) {
            return;
        }
        View v = getChildAt(0);
        if (v == null) {
            return;
        }
        int w = v.getWidth();
        int h = v.getHeight();
        int l = v.getLeft();
        int t = v.getTop();
        mScreenWidth = w + l;
        mScreenHeight = h + t;

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Scaling is under way when the layout is shrunk below full size or the scale animator is
        // running; looping draw is used only when not scaling, or when in the top mini state.
        boolean scale = mLayoutScale < 1.0f || (mAnimator != null && mAnimator.isRunning());
        boolean normal = mState == State.NORMAL;

        // The looping path recomputes the visible pages each frame and calls screenScrolled only
        // when the centre moved or the scroll effect is still animating, then draws the pages
        // itself instead of using the default child order.
        if (isLoopingEnabled() && (!scale || mIsInTopMiniState)) {
            updateVisiblePages();
            int centerX = getMeasuredWidth() / 2;
            int screenCenter = mScrollX + centerX;
            if (screenCenter != mLastScreenCenter || mScrollEffect.isAnimation()) {
                screenScrolled(screenCenter);
                mLastScreenCenter = screenCenter;
            }

            drawAllChildLoop(canvas);

        } else {
            if (normal) {
                // In NORMAL state the page transforms and scroll are reset before the default
                // drawing, so pages left transformed by looping or effects are drawn flat.
                resetAllPagesAndScrollx();
                super.dispatchDraw(canvas);
            } else {
                super.dispatchDraw(canvas);
            }
        }
    }

    /**
     * Picks the visible page with the smallest absolute scroll progress as the top page, for
     * example progress -0.3 beats 0.7, draws every other page first and that page last so it
     * overlaps its neighbours.
     */
    protected void drawAllChildLoop(Canvas canvas) {
        final long drawingTime = getDrawingTime();

        PageInfo topPage = null;
        Iterator<PageInfo> iter = mVisiblePages.iterator();
        while (iter.hasNext()) {
            PageInfo pageInfo = iter.next();
            if (topPage == null) {
                topPage = pageInfo;
            } else if (Math.abs(getScrollProgress(pageInfo)) < Math.abs(getScrollProgress(topPage))) {
                topPage = pageInfo;
            }
        }

        // Since we will change clip rects in onDraw we have to set it here.
        canvas.save();
        // The clip is given in scrolled coordinates, scrollX to scrollX plus view width, so
        // transformed pages cannot paint outside the visible viewport.
        canvas.clipRect(getScrollX(), mScrollY, getScrollX() + mRight - mLeft,
                mScrollY + mBottom - mTop);

        iter = mVisiblePages.iterator();
        // top page z-order is max.
        while (iter.hasNext()) {
            PageInfo pageInfo = iter.next();
            if (pageInfo != topPage) {
                drawPage(canvas, pageInfo, drawingTime);
            }
        }

        if (topPage != null) {
            drawPage(canvas, topPage, drawingTime);
        }

        canvas.restore();
        // Cleared only after every visible page has been transformed and drawn in this frame.
        mPageTransformsDirty = false;
    }

    /**
     * Skips pages that are missing or not VISIBLE; the transform for the page's scroll position
     * must be applied before drawChild so the page is drawn in its effect position.
     */
    private void drawPage(Canvas canvas, PageInfo pageInfo, long drawingTime) {
        View child = getPageAt(pageInfo.mIndex);
        if (child == null || child.getVisibility() != VISIBLE) {
            return;
        }
        transformPage(pageInfo, drawingTime);
        drawChild(canvas, child, drawingTime);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The scroll effect controller can veto drawing a child, in which case false is returned
        // and nothing is drawn.
        if (!mScrollEffect.canDrawChild(child)) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * If a touch scroll is in progress, it resets the touch state and snaps to the nearest page,
     * (scrollX + width/2) / width; with width 720 and scrollX 1100 this gives 1460/720 = 2.
     * Otherwise it finishes any running scroller animation.
     */
    public void stopScroller() {
        if (mTouchState != TOUCH_STATE_REST) {
            mTouchState = TOUCH_STATE_REST;
            mActivePointerId = INVALID_POINTER;
            mNextPage = INVALID_PAGE;
            // Reset scrollx.
            int width = getWidth();
            int currentPage = (getScrollX() + (width >> 1)) / width;
            synchronized (sLockRemoveChild) {
                mCurrentPage = Math.max(0, Math.min(currentPage, getChildCount() - 1));
            }
            pageViewScrollTo(mCurrentPage * getWidth(), 0);
        } else {
            forceFinishScroller();
        }
    }

    public void onResume() {
        stopScroller();
    }

    /**
     * Release the pages and mAllScreensList when detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeAllViewsInLayout();
        mAllScreensList = null;
        System.gc();
    }

    @Override
    public boolean isFastDrawing() {
        return (mTouchState != TOUCH_STATE_SCROLLING && mNextPage == INVALID_PAGE);
    }

    @Override
    public boolean isScrolling() {
        // Also reports scrolling whenever the view is outside NORMAL state, for example while
        // spring loaded.
        return !isFastDrawing() || mState != State.NORMAL;
    }

    /**
     * Jumps straight to the current page's offset with no animation when the scroll position
     * drifted from it.
     */
    public void checkScrollX() {
        int currScrollX = getScrollX();
        int expectedX = getChildOffset(mCurrentPage);
        if (expectedX != currScrollX) {
            setScrollX(expectedX);
        }
    }

    /**
     * Only pass the request on while this view is visible.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        if (getVisibility() == View.VISIBLE) {
            return super.requestChildRectangleOnScreen(child, rectangle, immediate);
        } else {
            return false;
        }

    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Refuses focus when invisible or when there are no pages; the lock covers only the child
        // count check, not the search itself.
        if (getVisibility() == View.VISIBLE) {
            synchronized (sLockRemoveChild) {
                if (getChildCount() <= 0) {
                    return false;
                }
            }
            boolean b = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);

            return b;
        }
        return false;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Collects focusable views only while visible, walking the pages under the child lock so
        // pages are not removed during the walk.
        if (getVisibility() == View.VISIBLE) {
            synchronized (sLockRemoveChild) {
                super.addFocusables(views, direction, focusableMode);
            }

        }
    }

    /**
     * Remove empty screens, and when saveDatabase is set also delete them
     * from the database and renumber the remaining screens.
     */
    public void removeNullScreen(boolean saveDatabase) {
        // Scans from the last page down so that removing a page never shifts an index still to be
        // visited. During tidy-up the scan starts at count-2, leaving the empty last page added
        // for dropping.
        ContentResolver cr = null;
        ArrayList<ScreenCellInfo> emptyScreenCellInfoList = new ArrayList<ScreenCellInfo>();
        int count = getChildCount();
        int startIndex = isTidyUping() ? count - 2: count - 1;
        for (int i = startIndex; i >= 0; i--) {
            MainMenuPage page = (MainMenuPage) getChildAt(i);
            if (page.isNull()) {
                page.destroyDrawingCache();
                removeView(page);
                if (i < mAllScreensList.size()) {
                    emptyScreenCellInfoList.add(mAllScreensList.get(i));
                    mAllScreensList.remove(i);
                    // The current page moves back one when the removed page is at or before it;
                    // for example current 3 with page 1 removed becomes 2, and page 0 never goes
                    // below 0.
                    if (mCurrentPage >= i && mCurrentPage > 0) {
                        mCurrentPage--;
                    }
                    // Reset scrollx.
                    pageViewScrollTo(mCurrentPage * getWidth(), 0);
                }
            }
        }

        try {
            if (saveDatabase && emptyScreenCellInfoList.size() > 0) {
                cr = getContext().getContentResolver();
                for (int j = 0; j < emptyScreenCellInfoList.size(); j++) {
                    ScreenCellInfo si = emptyScreenCellInfoList.get(j);
                    // For each removed record the external app availability flag is refreshed, and
                    // the screen's apps and row are deleted unless external storage is unavailable
                    // and the screen still holds apps stored there.
                    LauncherModel.updateExternalAppAvailableFlag(mLauncher);
                    LauncherModel allModel = mLauncher.getModel();
                    if (allModel != null) {
                        if (LauncherModel.isExternalAppAvailable() || 
                                !allModel.hasAppInSdcard(si.mScreenId)) {
                            allModel.deleteScreenApps(
                                si.mId, 
                                si.mScreenId, 
                                Launcher.getCustomerModelState(getContext()));
                        }
                    }
                }

                ContentValues values;
                // Rewrites both screen number columns to the list index for every remaining
                // screen, so numbering stays contiguous, for example screens 0, 2, 3 become 0, 1,
                // 2; then each page rechecks the screen of its cells.
                for (int index = 0; index < mAllScreensList.size(); index++) {
                    values = new ContentValues();
                    values.put("screenNum", index);
                    values.put("screenNumUnmounted", index);
                    cr.update(
                            LauncherSettings.AllAppsScreens.getContentUri(mAllScreensList
                                    .get(index).mId, false), 
                        values, null, null);
                }
                checkIndexOfChild();
            }
        } catch (Exception e) {
            Log.e(TAG, "removeNullScreen:", e);

        }
        emptyScreenCellInfoList.clear();
        // Resetting the last scroll x forces scroll-dependent state to be recomputed, and
        // setCurrentScreen clamps the page after removals.
        mLastScrollX = -1;
        setCurrentScreen(mCurrentPage);
        updateScrollingIndicatorPosition();
    }

    public int getIndexForView(View v) {
        return indexOfChild(v);
    }

    /**
     * We will remove empty screen,call the method to check the cellInfo's
     * screen num.
     */
    private void checkIndexOfChild() {
        for (int index = 0; index < getChildCount(); index++) {
            PagedViewCellLayout cellLayout = (PagedViewCellLayout) getChildAt(index);
            cellLayout.checkCellInfoScreen();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Pages fill the parent by default, with margin support so checkLayoutParams accepts them.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        return mlp;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) p
                : new ViewGroup.MarginLayoutParams(p);
    }

    /**
     * Existing icon views on the page are removed first so binding again does not stack
     * duplicates; the four syncPageItems calls then bind items 0..23, six at a time.
     */
    public void bindApplications(int page) {
        // Clear the page's cached views before binding it again.
        if (page < getChildCount()) {
            PagedViewCellLayout layout = (PagedViewCellLayout) getChildAt(page);
            if (layout != null) {
                layout.removeAllViewsInLayout();
            }
        }
        syncPageItems(page, 0, 0, BATCH, false);
        syncPageItems(page, 1, 0, BATCH, false);
        syncPageItems(page, 2, 0, BATCH, false);
        syncPageItems(page, 3, 0, BATCH, false);

    }
    
    /**
     * which is a chunk index, so items from which*6+startPos onward are bound, at most itemCount
     * of them.
     */
    public void bindApplications(int page, int which, int startPos, int itemCount) {
        syncPageItems(page, which, startPos, itemCount, false);
    }

    // Pages are created on demand while binding.
    @Override
    protected void updatePageCounts() {

    }

    /*
     * we will add PagedViewIcon to PagedCellLayout according ot the itemInfo
     * and page,and update to PagedView.
     */
    public void bindApplications(int page, int which, int batch) {
        // add PagedViews until we have enough pages
        while (page >= getChildCount()) {
            MainMenuPage screen = (MainMenuPage) mLauncher.getLayoutInflater().inflate(
                    R.layout.mainmenu_screen, this, false);
            addView(screen, -1);
            screen.setLauncher(mLauncher);
            screen.setDragController(mDragController);
            updateScrollingIndicatorPosition();
        }
        PagedViewCellLayout layout = (PagedViewCellLayout) getChildAt(page);

        ArrayList<Object> allApps = new ArrayList<Object>();
        ArrayList<Bitmap> allBitmaps = new ArrayList<Bitmap>();

        if (page >= mAllScreensList.size()) {
            Log.e(TAG, "syncPageItems --- page = " + page);
            Log.e(TAG, "syncPageItems --- mAllScreensList.size() = " + mAllScreensList.size());
            return;
        }

        ScreenCellInfo screenCellInfo = mAllScreensList.get(page);
        ArrayList<ItemInfo> itemInfoList = screenCellInfo.getCellInfoList();
        int end = which + batch;
        for (int i = which; i < itemInfoList.size() && i < end; i++) {
            ItemInfo itemInfo = itemInfoList.get(i);
            if (itemInfo instanceof ApplicationInfo) {
                ApplicationInfo application = (ApplicationInfo) itemInfo;

                PagedViewIcon icon = creatPagedViewIcon(application, layout);

                int index = i;
                // Grid cell comes from the item's list position: with 4 columns, position 9 gives
                // x 1 and y 2; each item spans one cell.
                int x = index % mCellCountX;
                int y = index / mCellCountX;
                BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) icon.getLayoutParams();
                if (lp == null) {
                    lp = new BaseCellLayout.LayoutParams(x, y, 1, 1);
                } else {
                    lp.cellX = x;
                    lp.cellY = y;
                    lp.cellHSpan = 1;
                    lp.cellVSpan = 1;
                }
                layout.addViewToCellLayout(icon, -1, -1, lp);

                allApps.add(application);
                allBitmaps.add(application.iconBitmap);
            }else if (itemInfo instanceof AppsFolderInfo) {
                AppsFolderInfo appsFolderInfo = (AppsFolderInfo) itemInfo;
                // The folder info is unbound from any earlier icon before a new icon is made; the
                // view passed as parent to fromXml is the page at mCurrentPage, while the icon is
                // added to the page being bound.
                appsFolderInfo.unbind();
               AppsFolderIcon appsFolder = AppsFolderIcon.fromXml(
                        R.layout.apps_folder_icon, mLauncher,
                        (ViewGroup) getChildAt(mCurrentPage),
                        appsFolderInfo, mLauncher.getIconCache());
               ThemeColorsHelper.getThemeColorsHelper().setViewTextColor(appsFolder.mFolderName, "oppo_launcher_mainmenu_default_text_color");
               
               int index = i;
                       int x = index % mCellCountX;
                       int y = index / mCellCountX;
                       BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) appsFolder.getLayoutParams();
                       if (lp == null) {
                           lp = new BaseCellLayout.LayoutParams(x, y, 1, 1);
                       } else {
                           lp.cellX = x;
                           lp.cellY = y;
                           lp.cellHSpan = 1;
                           lp.cellVSpan = 1;
                       }
                       layout.addViewToCellLayout(appsFolder, -1, -1, lp);
            }
        }
    }

    /**
     * Starting item is which*BATCH + startPos and at most itemCount items are bound, stopping at
     * the end of the record list; for example which 2, startPos 1, itemCount 3 binds items 13, 14
     * and 15.
     */
    public void syncPageItems(int page, int which, int startPos, int itemCount, 
            boolean immediate) {

        // add PagedViews until we have enough pages
        while (page >= getChildCount()) {
            MainMenuPage screen = (MainMenuPage) mLauncher.getLayoutInflater().inflate(
                    R.layout.mainmenu_screen, this, false);

            addView(screen, -1);
            screen.setLauncher(mLauncher);
            screen.setDragController(mDragController);
            updateScrollingIndicatorPosition();
        }
        PagedViewCellLayout layout = (PagedViewCellLayout) getChildAt(page);

        ArrayList<Object> allApps = new ArrayList<Object>();
        ArrayList<Bitmap> allBitmaps = new ArrayList<Bitmap>();

        if (page >= mAllScreensList.size()) {
            Log.e(TAG, "syncPageItems --- page = " + page);
            Log.e(TAG, "syncPageItems --- mAllScreensList.size() = " + mAllScreensList.size());
            return;
        }

        ScreenCellInfo screenCellInfo = mAllScreensList.get(page);
        ArrayList<ItemInfo> itemInfoList = screenCellInfo.getCellInfoList();

        // Page 0 gets 20 and other pages get BATCH in mBatch, set before any item is bound.
        if (page == 0) {
            mBatch = 20;
        } else {
            mBatch = BATCH;
        }

        // calculate which item in list should start.
        int startSyncItemIndex = which * BATCH + startPos;
        int end = startSyncItemIndex + itemCount;
        for (int i = startSyncItemIndex; i < itemInfoList.size() && i < end; i++) {
            ItemInfo itemInfo = itemInfoList.get(i);
            if (itemInfo instanceof ApplicationInfo) {

                ApplicationInfo application = (ApplicationInfo) itemInfo;

                PagedViewIcon icon = creatPagedViewIcon(application, layout);

                int index = i;
                // Same position-to-cell mapping as bindApplications: with 4 columns, item 13 lands
                // at x 1, y 3.
                int x = index % mCellCountX;
                int y = index / mCellCountX;
                BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) icon.getLayoutParams();
                if (lp == null) {
                    lp = new BaseCellLayout.LayoutParams(x, y, 1, 1);
                } else {
                    lp.cellX = x;
                    lp.cellY = y;
                    lp.cellHSpan = 1;
                    lp.cellVSpan = 1;
                }
                layout.addViewToCellLayout(icon, -1, -1, lp);

                allApps.add(application);
                allBitmaps.add(application.iconBitmap);
            }else if (itemInfo instanceof AppsFolderInfo) {
                AppsFolderInfo appsFolderInfo = (AppsFolderInfo) itemInfo;
                appsFolderInfo.unbind();
                // As in bindApplications, the folder is unbound, rebuilt against the page at
                // mCurrentPage as parent, and given the menu text colour before being placed.
                AppsFolderIcon appsFolder = AppsFolderIcon.fromXml(
                        R.layout.apps_folder_icon, mLauncher,
                        (ViewGroup) getChildAt(mCurrentPage),
                        appsFolderInfo, mLauncher.getIconCache());
                ThemeColorsHelper.getThemeColorsHelper().setViewTextColor(appsFolder.mFolderName, "oppo_launcher_mainmenu_default_text_color");
                       int index = i;
                       int x = index % mCellCountX;
                       int y = index / mCellCountX;
                       BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) appsFolder.getLayoutParams();
                       if (lp == null) {
                           lp = new BaseCellLayout.LayoutParams(x, y, 1, 1);
                       } else {
                           lp.cellX = x;
                           lp.cellY = y;
                           lp.cellHSpan = 1;
                           lp.cellVSpan = 1;
                       }
                       layout.addViewToCellLayout(appsFolder, -1, -1, lp);
            }
            
        }
    }

    /**
     * Adds this view as the long-click listener to a basic icon, so a long press on the icon
     * reaches onLongClick and can start a drag.
     */
    public PagedViewIcon creatPagedViewIcon(ApplicationInfo application, PagedViewCellLayout layout) {

        PagedViewIcon icon = creatBasicPagedViewIcon(application, layout);
        icon.setOnLongClickListener(this);
        return icon;
    }

    /**
     * Find the opened folder whose info is the given tag.
     * 
     * @return null if no folder is open
     */
    public AppsFolder getAppsFolderForTag(Object tag) {
        for (int i = 0; i < getChildCount(); i++) {
            MainMenuPage layout = (MainMenuPage) getChildAt(i);
            int count = layout.getChildCount();
            for (int j = 0; j < count; j++) {
                View innerChild = layout.getChildAt(j);
                if (innerChild instanceof AppsFolder) {
                    AppsFolder folder = (AppsFolder) innerChild;
                    if (folder.getInfo() == tag && folder.getInfo().opened)
                        return folder;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the direct children of each page and matches tags by identity; null when
     * nothing matches.
     */
    public View getViewForTag(Object tag) {
        for (int i = 0; i < getChildCount(); i++) {
            MainMenuPage layout = (MainMenuPage) getChildAt(i);
            int count = layout.getChildCount();
            for (int j = 0; j < count; j++) {
                View innerChild = layout.getChildAt(j);

                if (innerChild.getTag() == tag)
                    return innerChild;
            }
        }
        return null;
    }

    /*
     * scan the direct children of the drag layer for an open folder
     */
    public AppsFolder getOpenAppsFolder() {
        DragLayer layer = mLauncher.getDragLayer();
        int childCount = layer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layer.getChildAt(i);
            if (child instanceof AppsFolder) {
                AppsFolder folder = (AppsFolder) child;
                if (folder.getInfo().opened) {
                    return folder;
                }
            }
        }
        return null;
    }

    /*
     * when we click home button,exit folder previewm so exit the click add in
     * the folder
     */
    public void cancelFolderClickAdd() {
        // Only a folder that is in add mode has its pending click-add cancelled.
        AppsFolder folder = getOpenFolder();
        if (folder != null && folder.isInAddMode()) {
            folder.handleClickAddCancel();
        }
    }

    /**
     * Add on null screen at the last screen for drag application to the null
     * screen. Returns false when there are already 11 screens.
     */
    public boolean addOneNullScreenAtLastPos() {
        // Returns true with no change when the last page is already empty. With no pages the empty
        // check is skipped and a page is added. Otherwise the model picks a paged id and inserts
        // the screen row, and the record is appended before the page so both lists stay parallel.
        int count = getChildCount();
        if (count > 0) {
            MainMenuPage lastScreen = (MainMenuPage) getChildAt(count - 1);
            if (lastScreen.isNull()) {
                return true;
            }
        }

        if (count >= 11) {
            return false;
        }
        LauncherModel model = mLauncher.getModel();
        int id = model.getOneScreenIdOfAllAppsToInsert();
        long screenId = model.insertOneScreenInAllAppsInDB(id);
        ScreenCellInfo screenInfo = new ScreenCellInfo(screenId);
        screenInfo.setPagedId(id);
        mAllScreensList.add(screenInfo);
        MainMenuPage screen = (MainMenuPage) mLauncher.getLayoutInflater().inflate(
                R.layout.mainmenu_screen, this, false);
        addView(screen, -1);
        screen.setLauncher(mLauncher);
        screen.setDragController(mDragController);
        updateScrollingIndicatorPosition();
        return true;
    }

    @Override
    public void addApps(ArrayList<ApplicationInfo> addlist) {

        if (addlist == null || addlist.size() == 0) {
            return;
        }
        if (mAllScreensList == null) {
            return;
        }

        ArrayList<ApplicationInfo> addAppsList = addlist;
        ArrayList<ItemInfo> addItemInfoList = new ArrayList<ItemInfo>();
        int dataSize = mAllScreensList.size();
        int viewSize = getChildCount();
        Preconditions.checkState(dataSize == viewSize, String.format("%d %d", dataSize, viewSize));

        if (addAppsList.size() > 0 && getChildCount() <= 0) {
            addOneNullScreenAtLastPos();
            updateScrollingIndicatorPosition();
        }

        int index = 0;
        while (addAppsList.size() > 0 && index < getChildCount()) {

            dataSize = mAllScreensList.size();
            viewSize = getChildCount();
            Preconditions.checkState(dataSize == viewSize, String.format("%d %d", dataSize, viewSize));

            MainMenuPage child = (MainMenuPage) getChildAt(index);
            ScreenCellInfo si = mAllScreensList.get(index);

            while (!addAppsList.isEmpty() && child.canAcceptItem(addAppsList.get(0))) {
                ApplicationInfo appInfo = addAppsList.remove(0);
                appInfo.screenId = si.getPagedId();
                int pos = child.getPageChildCount();

                // While tidying up, the page first pushes its last child onto the next page before
                // the new item takes the position computed above.
                if (DragLayer.sTidyUping) {
                    // don't put more children in first screen when tidyuping
                    // putting them to next screen
                    child.addLastChildToNextScreen();
                }
                // New item goes after the page's existing children: with 4 columns and 6 children
                // it lands at x 2, y 1.
                appInfo.cellX = pos % mCellCountX;
                appInfo.cellY = pos / mCellCountX;
                appInfo.container = LauncherSettings.AllApps.CONTAINER_MAINMENU;
                PagedViewIcon icon = creatPagedViewIcon(appInfo, child);
                child.insertInScreen(icon, appInfo.container, appInfo.cellX, appInfo.cellY, 1, 1,
                        false);

                addItemInfoList.add(appInfo);
                si.addCellInfo(appInfo);
            }
            if (addAppsList.size() > 0 && index == getChildCount() - 1) {
                addOneNullScreenAtLastPos();
                updateScrollingIndicatorPosition();
            }
            index++;

        }

        // Leftovers only reach this branch at the 11-page cap; they are kept in the model without
        // a position and a toast reports the lack of space.
        if(addAppsList.size() > 0 && getChildCount() == 11) {
            LauncherModel model = mLauncher.getModel();
            for (int i = 0; i < addAppsList.size(); i++) {
                model.addNoPositionApp(addAppsList.get(i));
            }
            ToastEx.showToast(getContext(), R.string.out_of_space_of_mainmenu, 0);
        }
        // Only the items actually placed are written, and any running scroll is jumped to its end.
        LauncherModel.insertAppsDataInner(mLauncher, addItemInfoList);
        scrollToFitPage();
    }

    /**
     * Aborts a running scroll and jumps to its final position so the page is not left between two
     * pages after content changes.
     */
    private void scrollToFitPage() {
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
            if (getScrollX() != mScroller.getFinalX() || getScrollY() != mScroller.getFinalY()) {
                pageViewScrollTo(mScroller.getFinalX(), mScroller.getFinalY());
            }
            invalidate();
        }
    }

    /**
     * True only when a folder is open and it took the update.
     */
    private boolean updateAppsInOpenFolder(ApplicationInfo app) {
        AppsFolder folder = getOpenAppsFolder();
        if (folder != null) {
            return folder.updateAppInfo(app);
        }
        return false;
    }

    /*
     * some apps' info has been update,just update the components.
     */
    @Override
    public void updateApps(ArrayList<ApplicationInfo> updatelist) {

        if (updatelist == null || updatelist.size() == 0) {
            return;
        }

        final ArrayList<ApplicationInfo> updateAppsList = updatelist;
        int updateAppsCount = updateAppsList.size();

        for (int i = 0; i < updateAppsCount; i++) {
            ApplicationInfo willUpdate = updateAppsList.get(i);
            boolean updated = updateAppsInOpenFolder(willUpdate);
            if (!updated)
                updateAppInfoInPage(willUpdate);
        }
        invalidate();

        scrollToFitPage();
    }

    /*
     * when we receive event unsettle broadcast,just refresh unsettle event for
     * existed icons.
     */
    public void updateUnsettleEvent(final HashMap<String, Integer> unsettleEventCache) {

        if (unsettleEventCache == null || unsettleEventCache.size() == 0) {
            return;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final PagedViewCellLayout layout = (PagedViewCellLayout) getChildAt(i);
            post(new Runnable() {
                public void run() {
                    int childCount = layout.getChildCountOnPage();
                    for (int j = 0; j < childCount; j++) {
                        View view = layout.getChildOnPageAt(j);

                        Object tag = view.getTag();
                        if (tag instanceof ApplicationInfo) {
                            ApplicationInfo appInfo = (ApplicationInfo) tag;
                            Intent intent = appInfo.intent;
                            final ComponentName name = intent.getComponent();
                            if (appInfo.mItemType == LauncherSettings.Favorites.ITEM_TYPE_APPLICATION
                                    && name != null) {
                                String appPackageName = name.getPackageName();

                                Iterator<String> iter = unsettleEventCache.keySet().iterator(); 
                                while (iter.hasNext()) {
                                    try {
                                        String key = iter.next();
                                        int unreadNum = unsettleEventCache.get(key);
                                        if (appPackageName != null
                                                && appPackageName.equals(key)) {
                                           appInfo.unreadNum = unreadNum;
                                           if(view instanceof PagedViewIcon) {
                                               view.destroyDrawingCache();
                                               view.invalidate();
                                           }
                                        }
                                    } catch (Exception e) {
                                        continue;
                                    }
                                }
                            }

                        } else if (tag instanceof AppsFolderInfo) {
                            // Folder icons receive the whole map and update their own counts.
                            AppsFolderIcon folderIcon = (AppsFolderIcon) view;
                            folderIcon.updateUnsettleEvent(unsettleEventCache);
                        }
                    }
                }
            });
        }
        invalidate();
    }

    /**
     * Linear search returning the first page index whose record has the paged id, or -1.
     */
    public int getScreenByPagedId(int pagedId) {
        for (int index = 0; index < mAllScreensList.size(); index++) {
            if (mAllScreensList.get(index).getPagedId() == pagedId) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The app's screenId holds the paged id, as set by addApps, so it is mapped back to a page
     * index before the page is asked to update.
     */
    private boolean updateAppInfoInPage(ApplicationInfo appInfo) {
        boolean updated = false;
        if (appInfo != null) {
            int screenIndex = getScreenByPagedId(appInfo.screenId);
            if (screenIndex >= 0 && screenIndex < getChildCount()) {
                MainMenuPage page = (MainMenuPage) getChildAt(screenIndex);
                if (page != null && page.updateAppInfo(appInfo,false)) {
                    updated = true;
                }
            }
        }
        return updated;

    }

    /**
     * Under sLockRemoveApp each app is removed from the open folder or, failing that, from its
     * page. Items are collected only when saveDatabase is set and deleted from the database only
     * when shouldbeRemoved is also set; empty pages are removed outside the lock.
     */
    public void removeApps(ArrayList<ApplicationInfo> removeList, boolean saveDatabase, 
            boolean shouldbeRemoved) {

        if (removeList == null || removeList.size() == 0) {
            Log.w(TAG, "removeApps -- removeList = null, return");
            return;
        }

        ArrayList<ApplicationInfo> removeAppsList = removeList;
        int removeAppsCount = removeAppsList.size();
        ArrayList<ItemInfo> removeItemInfoList = new ArrayList<ItemInfo>();

        synchronized (sLockRemoveApp) {
            for (int i = 0; i < removeAppsCount; i++) {
                ApplicationInfo willremove = removeAppsList.get(i);
                boolean removed = removeAppsFromOpenFolders(willremove);
                if (!removed) {
                    removeAppInfoInPage(willremove);
                }
                // Collect the items to delete from the database.
                if (saveDatabase) {
                    removeItemInfoList.add(willremove);
                }

            }
            // for batch operation.
            if (shouldbeRemoved) {
                LauncherModel.deleteAppsDataInner(mLauncher, removeItemInfoList);
            }
        }
        removeNullScreen(saveDatabase);
        scrollToFitPage();
    }

    /**
     * Removes the icon from the page view, then from the page's record, then rearranges the page
     * so later icons close the gap; false when the page is not found or did not hold the app.
     */
    private boolean removeAppInfoInPage(ApplicationInfo willremove) {

        boolean removed = false;
        if (willremove != null) {
            int screenIndex = getScreenByPagedId(willremove.screenId);
            if (screenIndex >= 0 && screenIndex < getChildCount()) {
                MainMenuPage page = (MainMenuPage) getChildAt(screenIndex);
                if (page != null) {
                    Log.d(TAG, "removeAppInfoFromChild null == page, return false.");
                    if (page.removeAppInfo(willremove,false)) {
                        mAllScreensList.get(screenIndex).removeAppInfo(willremove);
                        page.arrangeChildren();
                        removed = true;
                    }
                }
            }
        }
        return removed;
    }

    private boolean removeAppsFromOpenFolders(ApplicationInfo app) {
        AppsFolder folder = getOpenAppsFolder();
        if (folder != null) {
            return folder.removeAppInfo(app);
        } else {
            return false;
        }
    }

    @Override
    public void removeAllViewsInLayout() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final PagedViewCellLayout layoutParent = (PagedViewCellLayout) getChildAt(i);
            layoutParent.removeAllViewsInLayout();
        }
        super.removeAllViewsInLayout();
    }

    /**
     * Adopts the given list, which must be the model's own object, rebuilds the model's app list
     * by asking each record to append its apps, then removes every page. With needAddView one
     * empty page is inflated per record; the current page is clamped either way. Icons are added
     * later by bindApplications.
     */
    public void startBindingApplication(ArrayList<ScreenCellInfo> allScreensList, boolean needAddView) {
        mAllScreensList = allScreensList;

        LauncherModel lm = LauncherModel.getInstance(true);
        Preconditions.checkState(lm.getAllScreenCellInfo() == mAllScreensList, "Must bind the same object");
        List<ApplicationInfo> appList = null;
        AllAppsList allAppsList = lm.getAllAppsList();
        if (allAppsList != null) {
            appList = allAppsList.data;
        }
        if (appList != null) {
            appList.clear();
            for (ScreenCellInfo iter : allScreensList) {
                iter.getAppList(appList);
            }
        }

        // Stop the in/out transition before removing the pages
        synchronized (sLockRemoveChild) {
            if (isInTransion()) {
                mLauncher.stopMainMenuIOTransition();
            }
            removeAllViewsInLayout();
        }
        if (needAddView) {
            initChild(mAllScreensList.size());
            if (mCurrentPage >= getChildCount()) {
                mCurrentPage = Math.max(0, getChildCount() - 1);
                setCurrentScreen(mCurrentPage);
            }
        } else if (mCurrentPage >= getChildCount()) {
            mCurrentPage = Math.max(0, getChildCount() - 1);
            setCurrentScreen(mCurrentPage);
        }
        mLastScrollX = -1;
        updateScrollingIndicatorPosition();
    }

    /**
     * Inflates count empty pages wired to the launcher and drag controller; unlike
     * addOneNullScreenAtLastPos it adds no records and does not update the scroll indicator.
     */
    public void initChild(int count) {

        for (int i = 0; i < count; i++) {
            MainMenuPage screen = (MainMenuPage) mLauncher.getLayoutInflater().inflate(
                    R.layout.mainmenu_screen, this, false);
            addView(screen, -1);
            screen.setLauncher(mLauncher);
            screen.setDragController(mDragController);
        }

    }

    /**
     * Freezes page rearranging only if a folder is open, sets the global tidy-up flag, adds an
     * empty last page as a drop spot, prepares children, and starts the invalidate loop; dock bar
     * listeners are told only when the dock bar is shown.
     */
    public void startTidyUp() {
        AppsFolder openFolder = getOpenFolder();
        if (openFolder != null) {
            freezeTidyUping(true);
        }
        DragLayer.sTidyUping = true;
        if (mTidyupListener != null) {
            mTidyupListener.onTidyUpStart();
        }
        addOneNullScreenAtLastPos();
        allChildrenInitMiddlexy();
        startReorderAnimation();
        if (mLauncher.getShowLauncherDockbar()) {
            performTidyListenerStart();
        }
    }

    public void endTidyUp() {
        endTidyUp(true);
    }

    public void endTidyUp(boolean animate) {
        endTidyUp(animate, true);
    }

    /**
     * snap :true, will snap to the current page, false will not snap.
     */
    public void endTidyUp(boolean animate, boolean snap) {
        // Clears the global flag before removeNullScreen, so the scan starts at the last page and
        // the empty page added by startTidyUp is removed too; empty pages are also deleted from
        // the database.
        AppsFolder openFolder = getOpenFolder();
        if (openFolder != null) {
            openFolder.endTidyuping();
        }
        if (mTidyupListener != null) {
            mTidyupListener.onTidyUpEnd(animate);
        }
        DragLayer.sTidyUping = false;
        removeNullScreen(true);
        mLauncher.clearDarkEffect();
        freezeTidyUping(false);
        stopReorderAnimation();
        if (snap) {
            snapToPage(getCurrentPage());
        }
        if (mLauncher.getShowLauncherDockbar()) {
           performTidyListenerStop();
       } 
    }

    @Override
    protected void onPageEndMoving() {
        // Page-end handling runs only while the app menu is open.
        if (mLauncher.isAllAppsCustomizeOpen()) {
            super.onPageEndMoving();
        }
    }

    /**
     * The open folder, if any, enters tidy-up first; pages are then prepared from last to first.
     */
    private void allChildrenInitMiddlexy() {
        AppsFolder folder = getOpenFolder();
        if (folder != null) {
            folder.startTidyuping();
        }
        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            MainMenuPage page = (MainMenuPage) getChildAt(i);
            page.allChildrenInitMiddlexy();

        }
    }

    public boolean isTidyUping() {
        return DragLayer.sTidyUping;
    }

    /**
     * Moves lastChild to the front of the page after view; does nothing on the last page or for
     * null arguments, and clears mFromDragPage when view is not one of the pages.
     */
    public void addLastChildToNextScreen(MainMenuPage view, View lastChild) {
        if (view == null) {
            return;
        }
        if (lastChild == null) {
            return;
        }

        int index = indexOfChild(view);
        if (index < 0) {
            mFromDragPage = null;
            return;
        }
        int count = index + 1;
        if (count > getChildCount() - 1) {
            return;
        }
        MainMenuPage nextScreen = (MainMenuPage) getChildAt(count);
        if (nextScreen != null) {
            nextScreen.addLastChildFromPreviousPageToFirst(lastChild);
        }

    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        return true;
    }

    /**
     * Three cases: a running scroller is aborted and the view jumps to its current position; a
     * finished scroller with a pending page takes the scroller's x; otherwise the current page is
     * clamped and scrolled to. The touch state is reset to rest in every case.
     */
    public void forceFinishScroller() {
        if (!mScroller.isFinished()) {
            mTouchState = TOUCH_STATE_REST;
            mScroller.abortAnimation();
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();

            if ((oldX != x) || (oldY != y)) {
                pageViewScrollTo(x, y);
            } else {
                setScrollX(x);
            }

        } else if (mNextPage != INVALID_PAGE) {
            mTouchState = TOUCH_STATE_REST;
            setScrollX(mScroller.getCurrX());
        } else {
            mTouchState = TOUCH_STATE_REST;
            updateCurrentScreen();
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        // Stop any scroll move in progress.
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
            if (getScrollX() != mScroller.getCurrX() || getScrollY() != mScroller.getCurrY()) {
                pageViewScrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            }
            invalidate();
        }
        doDragExit(d);
    }

    private void doDragExit(DragObject d) {

        if (mDragTargetLayout != null) {
            mDragTargetLayout.setIsDragOverlapping(false);
            mDragTargetLayout.onDragExit(d);
        }
    }

    @Override
    public void preOnDrop(DragObject d) {
        forceFinishScroller();
        if (mDragTargetLayout != null) {
            mDragTargetLayout.preOnDrop(d);
        }
    }

    /**
     * Converts a point in this view's coordinates into the child's local coordinates in place: add
     * the scroll, subtract the child's left and top, then apply the inverse of the child's matrix.
     * For example x 100, scrollX 1440 and child left 1440 give 100 before the inverse.
     */
    void mapPointFromSelfToChild(View view, float[] xy, Matrix cachedInverseMatrix) {
        if (cachedInverseMatrix == null) {
            view.getMatrix().invert(mTempInverseMatrix);
            cachedInverseMatrix = mTempInverseMatrix;
        }
        xy[0] = xy[0] + getScrollX() - view.getLeft();
        xy[1] = xy[1] + getScrollY() - view.getTop();
        cachedInverseMatrix.mapPoints(xy);
    }

    /**
     * On success, a drag that left its source page saves that page's records. On failure, deferred
     * drag-view cleanup is turned off and the dragged view is restored on the page recorded in
     * mDragInfo. The drag info is cleared either way.
     */
    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        super.onDropCompleted(target, d, isFlingToDelete, success);

        if (success) {
            if (mFromDragPage != mDragTargetLayout && mFromDragPage != null) {
                mFromDragPage.updateDatabases();
            }
        } else {
           d.deferDragViewCleanupPostAnimation = false;
           if(mDragInfo != null) {
              int screen = mDragInfo.screen;
              ((MainMenuPage)getChildAt(screen)).restoreDragView(mDragInfo);
          }
        }
        
        mDragInfo = null;
    }
    
    @Override
    public void restoreDragInfo(DragObject d) {
        if (mDragInfo != null) {
          int screen = mDragInfo.screen;
          ((MainMenuPage)getChildAt(screen)).restoreDragView(mDragInfo);
        }
        mDragInfo = null;
    }

    @Override
    public void onDrop(DragObject d) {
        if (mDragTargetLayout != null) {
            mDragTargetLayout.onDrop(d, mDragInfo);
        } else {
            d.deferDragViewCleanupPostAnimation = false;
        }
        mDragInfo = null;

        addOneNullScreenAtLastPos();
    }

    /**
     * drop a item to folder.
     * 
     * @param newView : draged view represent the item in the data structure
     * @param target : target cell layout represent the target the item dropped
     *            into
     * @param targetCell : int[] representing the mapped cell postion of the
     *            dropped item.
     * @param d : the dragObject contain alot informations
     * @param external : boolean value represent whether the item came from
     *            external
     */
    boolean addToExistingFolderIfNecessary(View newView, PagedViewCellLayout target,
            int[] targetCell, DragObject d, boolean external) {
       View dropOverView = target.getChildAt(targetCell[0], targetCell[1]);
       if (dropOverView instanceof AppsFolderIcon) {
           AppsFolderIcon fi = (AppsFolderIcon) dropOverView;
           if (fi.acceptDrop(d.dragInfo)) {
               ArrayList<ItemInfo> updateItemInfoList = new ArrayList<ItemInfo>();
               fi.onDrop(d);
               AppsFolderInfo folderInfo = (AppsFolderInfo) dropOverView.getTag(); 
               ApplicationInfo sourceInfo = (ApplicationInfo) newView.getTag();
               sourceInfo.container = folderInfo.mId;
               int pos = folderInfo.mChildren.size();
               int countX = target.getCellCountX();
               sourceInfo.cellX = pos % countX;
               sourceInfo.cellY = pos / countX;
               updateItemInfoList.add(sourceInfo);

               // the newView tag cellX, cellY, container is just be changed, so we
               // have need to save it to database again.
               LauncherModel.updateAppsDataInner(mLauncher, updateItemInfoList);
               return true;
           }
       }
       return false;
    }

    @Override
    protected PagePointView getScrollingIndicator() {
        if (mHasScrollIndicator && mScrollIndicator == null) {
            ViewGroup parent = (ViewGroup) getParent();
            mScrollIndicator = (PagePointView) parent
                    .findViewById(R.id.paged_view_indicator_of_allapps);
            mHasScrollIndicator = (mScrollIndicator != null);
        }
        return mScrollIndicator;
    }

    /**
     * While a snap is pending the page being moved to receives the drop, otherwise the current
     * page.
     */
    public PagedViewCellLayout getCurrentDropLayout() {
        return (PagedViewCellLayout) getChildAt(mNextPage == INVALID_PAGE ? mCurrentPage : mNextPage);
    }

    /*
     * drag and scroll to another screen.
     */
    @Override
    public void onDragEnter(DragObject d) {
        // Assumes a page exists at the current index, since the returned layout is used without a
        // null check.
        mDragTargetLayout = getCurrentDropLayout();
        mDragTargetLayout.setIsDragOverlapping(true);
        mDragTargetLayout.onDragEnter(d);
    }

    @Override
    public void onDragOver(DragObject d) {
        PagedViewCellLayout layout = getCurrentDropLayout();
        if (layout != mDragTargetLayout) {
            if (mDragTargetLayout != null) {
                mDragTargetLayout.setIsDragOverlapping(false);
                mDragTargetLayout.onDragExit(d);
            }
            mDragTargetLayout = layout;
            mDragTargetLayout.setIsDragOverlapping(true);
            mDragTargetLayout.onDragEnter(d);
        }
        mDragTargetLayout.onDragOver(d);
    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
    }

    /**
     * Builds a new list of the pages in order; later changes to the pages are not reflected in it.
     */
    ArrayList<PagedViewCellLayout> getMainMenuPagedViewCellLayouts() {
        ArrayList<PagedViewCellLayout> layouts = new ArrayList<PagedViewCellLayout>();
        int screenCount = getChildCount();
        for (int screen = 0; screen < screenCount; screen++) {
            layouts.add((PagedViewCellLayout) getChildAt(screen));
        }
        return layouts;
    }

    /**
     * Only pages that directly contain v are found; null otherwise.
     */
    PagedViewCellLayout getParentCellLayoutForView(View v) {
        ArrayList<PagedViewCellLayout> layouts = getMainMenuPagedViewCellLayouts();
        for (PagedViewCellLayout layout : layouts) {
            if (layout.indexOfChild(v) > -1) {
                return layout;
            }
        }
        return null;
    }

    public void onDragInterrupt() {
        // Nothing to do when the drop isn't completed.
    }

    @Override
    public boolean isDropEnabled(DragObject dragObject) {
        boolean infoInClass = dragObject.dragInfo instanceof ApplicationInfo
                || dragObject.dragInfo instanceof AppsFolderInfo;
        return getVisibility() == VISIBLE
                && DragLayer.sTidyUping
                && infoInClass;
    }

    public Rect estimateDropLocation(DragSource source, int x, int y, int xOffset, int yOffset,
            DragView dragView, Object dragInfo, Rect recycle) {
        return null;
    }

    @Override
    public void enableChildrenCache() {
        enableChildrenCache(0, getChildCount());
    }

    /**
     * Does nothing during tidy-up. Otherwise the range is put in order and clamped to existing
     * pages, so (5, 2) with 4 pages covers pages 2 and 3; with no pages the upper bound is -1 and
     * nothing runs.
     */
    public void enableChildrenCache(int fromPage, int toPage) {
        // disable cache in TidyUp mode
        if(DragLayer.sTidyUping) {
            return;
        }

        if (fromPage > toPage) {
            int temp = toPage;
            toPage = fromPage;
            fromPage = temp;
        }

        int count = getChildCount();

        fromPage = Math.max(fromPage, 0);
        toPage = Math.min(toPage, count - 1);

        for (int index = fromPage; index <= toPage; index++) {
            final MainMenuPage layout = (MainMenuPage) getChildAt(index);
            layout.setChildrenDrawnWithCacheEnabled(true);
            layout.setChildrenDrawingCacheEnabled(true);
        }
    }

    @Override
    public void clearChildrenCache() {
        setAlwaysDrawnWithCacheEnabled(false);
        setChildrenDrawnWithCacheEnabled(false);

        int screenCount = getChildCount();
        for (int index = 0; index < screenCount; index++) {
            final MainMenuPage layout = (MainMenuPage) getChildAt(index);
            layout.setChildrenDrawnWithCacheEnabled(false);
            layout.setChildrenDrawingCacheEnabled(false);
        }
    }

    @Override
    public void dumpState() {
        int listCount = mAllScreensList.size();
        Log.d(TAG, "MainMenu --- dumpState --- listCount =" + listCount);
        for (int index = 0; index < listCount; index++) {
            ArrayList<ItemInfo> list = mAllScreensList.get(index).getCellInfoList();
            int listItemNum = list.size();
            Log.d(TAG, "MainMenu --- dumpState --- the [ " + index + " ] screen has [ "
                    + listItemNum + " ] items");
        }
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        mLauncher.getDragLayer().getLocationInDragLayer(this, loc);
    }

    @Override
    public DropTarget getDropTargetDelegate(DragObject dragObject) {
        return null;
    }

    @Override
    public void removeDragViewApp(Object dragInfo) {
    }

    public Launcher getLauncher() {
        return mLauncher;
    }

    @Override
    public boolean onEnterScrollArea(int x, int y, int direction) {
        return true;
    }

    @Override
    public boolean onExitScrollArea() {
        return true;
    }

    @Override
    public void scrollLeft() {
        if (isNormal() && !isSwitchingState()) {
            super.scrollLeft();
        }
        AppsFolder folder = getOpenFolder();
        if (folder != null) {
            folder.completeDragExit();
        }
    }

    @Override
    public void scrollRight() {
        if (isNormal() && !isSwitchingState()) {
            super.scrollRight();
        }
        AppsFolder folder = getOpenFolder();
        if (folder != null) {
            folder.completeDragExit();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        boolean inDraging = false;
        if (!mLauncher.getModel().isLoadTaskFinished()) {
            Log.e(TAG, "onLongClick isLoadTaskFinished is false");
            return inDraging;
        }
        // Return if global dragging is not enabled
        if (!v.isInTouchMode()) {
            Log.e(TAG, "onLongClick isInTouchMode is false");
            return inDraging;
        }
        if (mNextPage != INVALID_PAGE) {
            Log.e(TAG, "onLongClick mNextPage != INVALID_PAGE");
            return inDraging;
        }

        if (!mLauncher.isAllAppsCustomizeOpen() 
                || mLauncher.getWorkspace().isSwitchingState()) {
            Log.e(TAG, "onLongClick mLauncher.isAllAppsCustomizeOpen() = " + 
                    mLauncher.isAllAppsCustomizeOpen());
            Log.e(TAG, "onLongClick mLauncher.getWorkspace().isSwitchingState() = " + 
                    mLauncher.getWorkspace().isSwitchingState());
            return inDraging;
        }

        boolean skip = false;
        BaseCellLayout.CellInfo cellInfo = null;
        if (v instanceof PagedViewCellLayout) {
            cellInfo = (BaseCellLayout.CellInfo) v.getTag();
        } else {
            skip = true;
        }
        if (!skip) {
            mDragInfo = cellInfo;
        } else {
            mDragInfo = (BaseCellLayout.CellInfo) ((View) v.getParent()).getTag();
        }
        if (mDragInfo == null) {
            Log.e(TAG, "onLongClick mDragInfo == null return");
            return inDraging;
        }
        if (mDragInfo.cell == null) {
            Log.e(TAG, "onLongClick mDragInfo.cell == null return");
            return inDraging;
        }
        if (mDragInfo.cell.getTag() == null) {
            Log.e(TAG, "onLongClick mDragInfo.cell.getTag() == null return");
            return inDraging;
        }

        final int count = getChildCount();
        if (mCurrentPage >= count) {
            Log.e(TAG, "onLongClick mCurrentPage = " + mCurrentPage + "/ count = " + count);
            return inDraging;
        }

        // The first long press starts tidy-up; while smart grouping runs the press is consumed
        // with true but no drag begins.
        if (!DragLayer.sTidyUping) {
            if (LauncherApplication.isSmartGroupRunning()) {
                return true;
            }
            startTidyUp();
        }
        mFromDragPage = (MainMenuPage) getChildAt(mCurrentPage);
        inDraging = beginDragging(mDragInfo);
        // Once dragging starts, the item is removed from the current page's record so the records
        // no longer count it; if no record exists for the page, false is returned.
        if (inDraging) {
            if(mCurrentPage < mAllScreensList.size()) {
                ScreenCellInfo screenCellInfo = mAllScreensList.get(mCurrentPage);
                ItemInfo itemInfo = (ItemInfo) mDragInfo.cell.getTag();
                screenCellInfo.removeCellInfo(itemInfo);
            } else {
                inDraging = false;
            }
        }
        return inDraging;
    }

    /**
     * Stops at the first missing page. Icons whose component matches by FindApp.showUnRead take
     * the new count and redraw with their unread area recomputed; folder icons update their own
     * children.
     */
    @Override
    public void updateAppsUnreadChanged(ComponentName component, int unreadNum) {
        for(int i=0; i<getChildCount();i++) {
            PagedViewCellLayout cl = getPageAt(i);
            if(cl == null) {
                return;
            }
            int count = cl.getPageChildCount();
            for(int j=0; j<count; j++) {
                View view = cl.getChildOnPageAt(j); 
                if(view instanceof PagedViewIcon) {
                    PagedViewIcon appIcon = (PagedViewIcon) view;
                    ApplicationInfo appInfo = (ApplicationInfo) appIcon.getTag();
                  if (FindApp.showUnRead(appInfo.componentName, component)) {
                      appInfo.unreadNum = unreadNum;
                      appIcon.destroyDrawingCache();
                      appIcon.reInitUnsettleEventRect();
                      appIcon.invalidate();
                  }
                }else if(view instanceof AppsFolderIcon) {
                    AppsFolderIcon folderIcon = (AppsFolderIcon) view;
                    folderIcon.updateFolderUnreadNum(component, unreadNum);
                }
                
            }
        }
    }

    public AppsFolder getOpenFolder() {
        return getOpenAppsFolder();
    }

    public boolean isFolderShowing() {
        AppsFolder folder = getOpenFolder();
        return (null != folder);
    }

    @Override
    public void onClick(View v) {

        if (isTidyUping() && v instanceof PagedViewIcon) {
            mLauncher.clearDarkEffect();
            return; // we have handled click action here, so just do nothing.
        }
        super.onClick(v);
    }

    @Override
    public boolean enterScrollMode() {
        return DragLayer.sTidyUping ? false 
                : super.enterScrollMode();
    }

    @Override
    public void exitScrollMode() {
        // After leaving scroll mode the launcher leaves spring-loaded mode with a delay.
        super.exitScrollMode();
        mLauncher.exitMainMenuSpringLoadedModeDelayed(false);
    }

    @Override
    public boolean onLauncherTransitionStart(Launcher l, Animator animation, boolean toWorkspace) {
        if (toWorkspace) {
            mLauncher.beginZoomed(0);
        } else {
            mLauncher.beginZoomed(1);
            mAllApps2D.setVisibility(View.VISIBLE);
        }
        mInTransition = true;
        return false;
    }

    @Override
    public void onLauncherTransitionEnd(Launcher l, Animator animation, boolean toWorkspace) {
        if (toWorkspace) {
            mAllApps2D.setVisibility(View.INVISIBLE);
            mLauncher.zoomed(0);
        } else {
            if (mState == State.SPRING_LOADED) {
                exitScrollMode();
            }
            mLauncher.zoomed(1);
        }
        mInTransition = false;
    }

    /**
     * Only acts when the direct parent is the menu container.
     */
    public void show() {
        ViewParent p = getParent();
        if (p != null && (p instanceof AllApps2D)) {
            ((AllApps2D) p).showBackground(true);
        }
    }

    public void hide() {
        ViewParent p = getParent();
        if (p != null && (p instanceof AllApps2D)) {
            ((AllApps2D) p).hideBackground(true);
        }
    }

    /**
     * Uses the pending snap target if any, else the current page, clamped to existing pages; null
     * when there are no pages.
     */
    public View getAnimationView() {
        int page = Math.max(0, Math.min(mNextPage == INVALID_PAGE ? mCurrentPage : mNextPage,
                getChildCount() - 1));
        return getChildAt(page);
    }

    public void hidePagePointView(boolean hide) {
        if (hide) {
            hideScrollingIndicator(true);
        } else {
            showScrollingIndicator(true);
        }
    }
    public MainMenuPage getFromDragPage() {
        return mFromDragPage;
    }

    public void cancleAnimation() {
        getCurrentDropLayout().cancleAnimation();
    }

    public ArrayList<ScreenCellInfo> getAllScreenCellInfo() {
        return mAllScreensList;
    }

    /**
     * Edits only the page's record, not its views; a page index beyond the list is ignored.
     */
    public void removeItem(int page, ItemInfo item) {
        if (mAllScreensList != null && page < mAllScreensList.size()) {
            ScreenCellInfo sci = mAllScreensList.get(page);
            if (sci != null) {
                sci.removeCellInfo(item);
            }
        }
    }

    /**
     * Inserts into the page's record at insertPos without touching the views.
     */
    public void insertItem(int page, ItemInfo item, int insertPos) {
        if (mAllScreensList != null && page < mAllScreensList.size()) {
            ScreenCellInfo layout = mAllScreensList.get(page);
            if (layout != null) {
                layout.addCellInfo(insertPos, item);
            }
        }
    }

    public void changeCurrentPageVisibility(boolean visible, int restoreScreen) {

    }

    @Override
    protected void determineScrollingStart(MotionEvent ev) {
        if (isVisible() && !mInTransition) {
            super.determineScrollingStart(ev);
        } else {
            Log.e(TAG, this + ",getVisibility()= " + getVisibility() + ", mInTransition = " + mInTransition);
        }
    }

    @Override
    public boolean isInTransion() {
        return mInTransition;
    }

    public void setInTransition(boolean inTransition) {
        mInTransition = inTransition;
    }

    @Override
    public void removeView(View view) {
        if (mLauncher != null) {
            MainMenuIOEffectController mIoCtrl = mLauncher.getMainMenuIOEffectController();
            if (mIoCtrl != null && mIoCtrl.isAnimView(view)) {
                Log.d(TAG, view + " isAnimView, clearInOutAnimation");
                mIoCtrl.clearInOutAnimation();
            }
        }
        super.removeView(view);
    }

    @Override
    protected boolean initFinished() {
        if (mLauncher != null && (mLauncher.isMainMenuLocked() || mLauncher.isMainMenuLoading())) {
            Log.d(TAG, this + " initFinished() return false ");
            Log.d(TAG, "mLauncher = " + mLauncher);
            Log.d(TAG, "mLauncher.isMainMenuLocked() = " + ((mLauncher != null) ? mLauncher.isMainMenuLocked() : null));
            return false;
        }
        return super.initFinished();
    }
    
    /**
     * Inflated with the page as parent only to get layout params, not attached; it gets the menu
     * text colour, key and dark-effect listeners, but no long-click listener.
     */
    public PagedViewIcon creatBasicPagedViewIcon(ApplicationInfo application, PagedViewCellLayout layout) {

        PagedViewIcon icon = (PagedViewIcon) mLayoutInflater.inflate(R.layout.apps_customize_application,
                layout, false);
        ThemeColorsHelper.getThemeColorsHelper().setViewTextColor(icon, "oppo_launcher_mainmenu_default_text_color");
        icon.applyFromApplicationInfo(application, true, mHolographicOutlineHelper);
        icon.setOnKeyListener(this);

        icon.setDarkEffectListener(mLauncher.getDarkEffectListener());
        icon.setLauncher(mLauncher);
        return icon;
    }
    
    /**
     * Position maps to a cell as elsewhere; with needContinue the cell is also written back into
     * the app info so the record matches the view.
     */
    public void addViewToPagedView(ApplicationInfo application, MainMenuPage layout, int index ,boolean needContinue) {
        PagedViewIcon icon = creatBasicPagedViewIcon(application, layout);

        int x = index % mCellCountX;
        int y = index / mCellCountX;
        if(needContinue && application != null) {
            application.cellX = x;
            application.cellY = y;
        }

        BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) icon.getLayoutParams();
        if (lp == null) {
            lp = new BaseCellLayout.LayoutParams(x, y, 1, 1);
        } else {
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = 1;
            lp.cellVSpan = 1;
        }
        layout.addViewToCellLayout(icon, -1, -1, lp);
    }

    /**
     * remove all pages and their children.
     */
    public void removeAllPages() {
        
        int count = getChildCount();
        if(getChildCount()>0) {
            for(int index = 0; index < count; index ++){
                final MainMenuPage layout = (MainMenuPage) getChildAt(index);
                if(layout!=null) {
                    layout.removeAllViewsInLayout();
                }
            }
        }
        removeAllViews();
    }

    /**
     * add empty pages until there are pageCount pages.
     * @param pageCount
     */
    public void addNullPage(int pageCount) {
        while (pageCount > getChildCount()) {
            MainMenuPage screen = (MainMenuPage) mLauncher.getLayoutInflater().inflate(
                    R.layout.mainmenu_screen, this, false);
            addView(screen);
            screen.setLauncher(mLauncher);
            screen.setDragController(mDragController);
            updateScrollingIndicatorPosition();
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        
        if(mTidyupListener!=null){
            mTidyupListener.onRecycle();
            mTidyupListener = null;
        }
        
        removeAllViews();
    }
    
    public void setReorderView(View view) {
        mHandler.setReorderView(view);
    }
    
    public View getReorderView() {
        return mHandler.getReorderView();
    }
    
    /**
     * First page is the one at the left edge and the second is the next; with width 720 and
     * scrollX 1000 this gives 1 and 2. With zero width both are 0; a short array is only logged
     * and left unchanged.
     */
    private void getInvalidatePages(int[] pages) {
        if (pages.length < 2) {
            Log.e("MainMenu", "getInvalidatePages array length < 2!!!!");
        } else {
            int pageWidth = getWidth();
            if (pageWidth <= 0) {
                pages[0] = 0;
                pages[1] = 0;
            } else {
                int scrollX = getScrollX();
                pages[0] = scrollX / pageWidth;
                pages[1] = pages[0] + 1;
            }
        }
    }

    /**
     * Returns the number of leaf views invalidated. For this view, looping mode covers the visible
     * pages; otherwise the two pages from getInvalidatePages, clamped: with 3 pages and scroll
     * 1440 at width 720, pages 2 and 3 become 2 and 2. With no pages both clamp to -1, getChildAt
     * returns null and nothing is counted.
     */
    public int invalidatePages(View view) {
        // Call invalidate content as need
        int count = 0;
        if (view != null) {
            if (view instanceof MainMenu) {
                ViewGroup group = (ViewGroup) view;
                if(isLoopingEnabled()) {
                    Iterator<PageInfo> iter = mVisiblePages.iterator();
                    while (iter.hasNext()) {
                        PageInfo pageInfo = iter.next();
                        View child = group.getChildAt(pageInfo.mIndex);
                        if(child != null) {
                            count += invalidateAllChildren(child);
                        }
                    }
                } else {
                    int[] pages = { 0, 0 };
                    getInvalidatePages(pages);

                    int startPage = pages[0];
                    int endPage = pages[1];
                    if (startPage < 0) {
                        startPage = 0;
                    }
                    if (endPage < 0) {
                        endPage = 0;
                    }

                    int totalPages = group.getChildCount();
                    if (startPage >= totalPages) {
                        startPage = totalPages - 1;
                    }
                    if (endPage >= totalPages) {
                        endPage = totalPages - 1;
                    }
    
                    for (int index = startPage; index <= endPage; index++) {
                        View child = group.getChildAt(index);
                        count += invalidateAllChildren(child);
                    }
                }
                group.invalidate();
                
                
            } else if (view instanceof AppsFolderIcon) {
                // A folder icon is invalidated as one view without recursing into it.
                count++;
                view.invalidate();
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                int totalChildNum = group.getChildCount();
                for (int index = 0; index < totalChildNum; index++) {
                    View child = group.getChildAt(index);
                    count += invalidateAllChildren(child);
                }
                group.invalidate();
                
            } else {
                count++;
                view.invalidate();
            }
        }
        return count;
    }
    
    /**
     * Depth-first: all children are invalidated before their group, and only non-group views are
     * counted; null counts 0.
     */
    public int invalidateAllChildren(View view) {
        // Call invalidate content as need
        int count = 0;
        if (view == null) {
            return count;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int totalChildNum = group.getChildCount();
            for (int index = 0; index < totalChildNum; index++) {
                View child = group.getChildAt(index);
                count += invalidateAllChildren(child);
            }
            group.invalidate();
            
        } else {
            count++;
            view.invalidate();
        }
        return count;
    }

    /**
     * The loop targets the open folder if there is one, else this view; everything is invalidated
     * once, then the first message starts the repeating loop.
     */
    private void startReorderAnimation() {
        AppsFolder folder = getOpenFolder();
        if (folder != null) {
            mHandler.setReorderView(folder);
        } else {
            mHandler.setReorderView(MainMenu.this);
        }
        invalidateAllChildren(MainMenu.this);
        Message msg = new Message();
        msg.what = MSG_ANIM;
        mHandler.sendMessage(msg);
    }

    /**
     * Pending loop messages are removed so the loop ends; clearing the reorder view also
     * invalidates the old one again.
     */
    private void stopReorderAnimation() {
        View view = mHandler.getReorderView();
        if (view != MainMenu.this) {
            invalidateAllChildren(view);
        }
        invalidateAllChildren(MainMenu.this);
        mHandler.removeMessages(MSG_ANIM);
        mHandler.setReorderView(null);
    }
    
    @Override
    public void onOppoLauncherTransitionPrepare(boolean animated, boolean toWorkspace) {
        mInTransition = true;
        if (toWorkspace) {
            cancelScrollingIndicatorAnimations();
        } else {
            mAllApps2D.setVisibility(View.VISIBLE);
            showScrollingIndicator(false);
        }
    }
    
    @Override
    public void onOppoLauncherTransitionStart(boolean animated, boolean toWorkspace) {
        if (animated) {
            enableAndBuildHardwareLayer();
        }
    }
    
    @Override
    public void onOppoLauncherTransitionStep(float t) {
    }
    
    @Override
    public void onOppoLauncherTransitionEnd(boolean animated, boolean toWorkspace) {
        mInTransition = false;
        if (animated) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }

        if (!toWorkspace) {
            if (mState == State.SPRING_LOADED) {
                exitScrollMode();
            }
            mLauncher.zoomed(1f);
        } else {
            mAllApps2D.setVisibility(View.INVISIBLE);
            mLauncher.zoomed(0f);
        }

        // Garbage collection is posted so it runs after the current frame rather than inside the
        // transition end.
        MainMenu.this.post(new Runnable(){
            @Override
            public void run() {
                System.gc();
            }
        });
    }

    // Build the hardware layer when hardware acceleration is available.
    private void enableAndBuildHardwareLayer() {
        if (isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            buildLayer();
        }
    }
    
    public ArrayList<ScreenCellInfo> getMainMenuCellInfo() {
        return mAllScreensList;
    }

    /**
     * Total is the added count plus all children on every page, capped at 11 pages of
     * getMaxSizePerPage; with a 4 by 5 grid the cap is 220. Over the cap the folder is rearranged,
     * a toast shown, and nothing moves.
     */
    public void adjustForBatchAdd(AppsFolder folder, ArrayList<ApplicationInfo> addList,
            ArrayList<ApplicationInfo> removeList) {
        int size = addList.size();
        for (int i = 0; i < getChildCount(); i++) {
            MainMenuPage layout = (MainMenuPage) getChildAt(i);
            int count = layout.getChildCount();
            size += count;
        }
        int maxNoOfFolderItem = getMaxSizePerPage() * 11;
        if (size > maxNoOfFolderItem) {
            folder.rearrangeFolderContent();
            ToastEx.showToast(getContext(), R.string.out_of_space_of_mainmenu);
            return;
        }

        // Items left in the folder after the change are its size minus additions plus removals;
        // below 1 the folder is replaced and its page rearranged and saved.
        int changedItemNum = folder.getInfo().mChildren.size() - addList.size() + removeList.size();
        // if the count of folder is less than 1, replace it with item
        if (changedItemNum < 1) {
            folder.replaceFolderWithoutSaved();

            int pageIndex = mLauncher.getMainMenu().getScreenByPagedId(folder.getInfo().screenId);
            if (pageIndex >= 0 && pageIndex < getChildCount()) {
                MainMenuPage page = (MainMenuPage) mLauncher.getMainMenu().getChildAt(pageIndex);
                if (page != null) {
                    page.arrangeChildren();
                    page.updateDatabases();
                }
            }
        }

        ArrayList<ItemInfo> list = new ArrayList<ItemInfo>();
        // firstly, add items to home
        if (addList != null) {
            // Each added app is placed on a page and leaves the folder; the first one with no
            // space, or any while the model is not loaded, stops the loop.
            for (ApplicationInfo info : addList) {
                boolean hasSpace = addAppsFromFold(info);
                if (hasSpace && mLauncher.getModel().getAllAppsIsLoaded()) {
                    folder.getInfo().mChildren.remove(info);
                    info.container = LauncherSettings.AllApps.CONTAINER_MAINMENU;
                    list.add(info);
                } else {
                    // no more space, break now
                    break;
                }
            }
        }

        // secondly, remove items from home
        if (removeList != null) {
            // Each app is moved from its page into the folder; the first one not found stops the
            // loop.
            for (ApplicationInfo info : removeList) {
                ApplicationInfo removed = removeAppWhenAddToFolder(info, folder.getInfo());
                if (removed != null && mLauncher.getModel().getAllAppsIsLoaded()) {
                    list.add(removed);
                } else {
                    break;
                }
            }
        }

        folder.rearrangeFolderContent();

        // Collected items are written by AppsFolderApplyHelper, and the callback then removes any
        // pages left empty.
        AppsFolderApplyHelper.schedule(getContext(), list, mAppsFolderCallback);

    }

    /**
     * Removes empty pages, with database updates, after the folder changes are applied.
     */
    private final Runnable mAppsFolderCallback = new Runnable() {

        @Override
        public void run() {
            removeNullScreen(true);

        }
    };

    /**
     * Finds the icon whose component matches on package and class name, removes it, and shifts
     * later items one cell back by reordering from the freed cell to the last cell. The record and
     * layout are then updated, and the icon's own info is moved into the folder with the cell
     * given by willremove; null when not found.
     */
    private ApplicationInfo removeAppWhenAddToFolder(ApplicationInfo willremove,
            AppsFolderInfo folderInfo) {

        if (willremove != null) {
            int screenIndex = getScreenByPagedId(willremove.screenId);
            if (screenIndex >= 0 && screenIndex < getChildCount()) {
                MainMenuPage page = (MainMenuPage) getChildAt(screenIndex);
                if (page != null) {
                    int childCount = page.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = page.getChildAt(i);
                        if (child instanceof PagedViewIcon) {
                            ApplicationInfo tag = (ApplicationInfo) child.getTag();
                            if (tag.componentName.getPackageName().equals(
                                    willremove.componentName.getPackageName())
                                    && tag.componentName.getClassName().equals(
                                            willremove.componentName.getClassName())) {

                                // found the dropped app in Home
                                page.removeView(child);
                                // try to move all items on right/down sides one cell back
                                int[] empty = new int[2];
                                int[] target = new int[2];
                                empty[0] = tag.cellX;
                                empty[1] = tag.cellY;
                                target[0] = page.mCellCountX - 1;
                                target[1] = page.mCellCountY - 1;
                                page.realTimeReorder(empty, target);

                                mAllScreensList.get(screenIndex).removeAppInfo(willremove);
                                page.arrangeChildren();
                                // add the app to folder
                                tag.container = folderInfo.mId;
                                tag.screenId = folderInfo.screenId;
                                tag.cellX = willremove.cellX;
                                tag.cellY = willremove.cellY;
                                folderInfo.mChildren.add(tag);
                                return tag;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    // Put the app into the first page that can accept it, adding an empty last page when needed.
    public boolean addAppsFromFold(ApplicationInfo willAdd) {
        if (mAllScreensList == null || mAllScreensList.size() == 0) {
            return false;
        }
        boolean added = false;

        // The loop bound reads the child count each time, so a page appended when the last page is
        // full is tried next; false when the 11-page cap stops new pages.
        for (int index = 0; index < getChildCount(); index++) {
            MainMenuPage child = (MainMenuPage) getChildAt(index);
            ScreenCellInfo si = mAllScreensList.get(index);
            if (child.canAcceptItem()) {
                ApplicationInfo appInfo = willAdd;
                appInfo.screenId = si.getPagedId();
                int pos = child.getPageChildCount();
                appInfo.cellX = pos % mCellCountX;
                appInfo.cellY = pos / mCellCountX;
                appInfo.container = LauncherSettings.AllApps.CONTAINER_MAINMENU;

                PagedViewIcon icon = creatPagedViewIcon(appInfo, child);
                child.insertInScreen(icon, appInfo.container, appInfo.cellX, appInfo.cellY, 1, 1, false);

                si.addCellInfo(appInfo);
                return true;
            } else if (index == getChildCount() - 1) {
                addOneNullScreenAtLastPos();
                updateScrollingIndicatorPosition();
            }            
        }
        return added;
    }

    /**
     * if a quick folder in mainpage is opened, ignore multiple touch
     */
    @Override
    public boolean handleMotionEvent(MotionEvent event) {
        // A second finger going down while a folder is open is ignored and reported as unhandled.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            if (getOpenFolder() != null) {
                return false;
            }
        }
        return super.handleMotionEvent(event);
    }

    /**
     * Sends the event to the base touch handling directly.
     */
    public boolean onBackTouchEvent(MotionEvent evt) {
        return super.onTouchEvent(evt);
    }

    /**
     * Shows a progress dialog, saves the current page, then groups the shared record list on a
     * background thread; the finish callback is removed before posting so only one is queued on
     * the handler.
     */
    public void requestSmartGroup(final ISmartGroupEnterListener smartFinishListener) {
        mSmartGroup = new SmartGroup(getContext(), Setting.getLayoutStrategy());
        mSmartGroup.showPrepareDialog();
        mSmartGroup.saveSelectedPosition(getCurrentPage());
        mSmartFinishListener = smartFinishListener;
        ThreadUtils.startThread(new Runnable() {
            @Override
            public void run() {
                if (mSmartGroup != null) {
                    mSmartGroup.group(mAllScreensList);
                }
                mHandler.removeCallbacks(mSmartGroupPrepareCallback);
                mHandler.post(mSmartGroupPrepareCallback);
            }
        });
    }
    
    /**
     * Same pattern as smart grouping: restoring runs on a background thread over the shared list,
     * then a single callback is posted.
     */
    public void requestRestoreHistory() {
        mRestoreHelper = new RestoreHistoryHelper(getContext(), Setting.getLayoutStrategy());
        mRestoreHelper.showPrepareDialog();
        mRestoreHelper.setOldSelectedPosition(getCurrentPage());
        ThreadUtils.startThread(new Runnable() {
            @Override
            public void run() {
                if (mRestoreHelper != null) {
                    mRestoreHelper.restore(mAllScreensList);
                }
                mHandler.removeCallbacks(mRestoreHistoryPrepareCallback);
                mHandler.post(mRestoreHistoryPrepareCallback);
            }
        });
    }

    /**
     * Runs on the handler after grouping: a result with no changes only informs the listener, a
     * changed one is bound first; the dialog is dismissed in both cases.
     */
    private final Runnable mSmartGroupPrepareCallback = new Runnable() {

        @Override
        public void run() {
            if (mSmartGroup != null) {
                if (!mSmartGroup.isChanged()) {
                    onSmartGroupFinishNoChanged();
                } else {
                    onSmartGroupFinishChanged();
                }
                mSmartGroup.dismissProgressDialog();
            }
        }

    };
    
    /**
     * Binds the restored group page by page, after which the bind callback shows the confirm
     * buttons.
     */
    private final Runnable mRestoreHistoryPrepareCallback = new Runnable() {

        @Override
        public void run() {
            if (mRestoreHelper != null) {
                List<ScreenCellInfo> screenLst = mRestoreHelper.getNewGroup();
                scheduleBindSortScreens(screenLst, mRestoreHistoryPrepareBindCallback);
            }
        }

    };
    
    /**
     * Runs after every page of the restored group is bound, dismissing the dialog and showing the
     * confirm buttons.
     */
    private final Runnable mRestoreHistoryPrepareBindCallback = new Runnable() {

        @Override
        public void run() {
            if (mRestoreHelper != null) {                
                mRestoreHelper.dismissProgressDialog();
                if (mAllApps2D != null) {
                    mAllApps2D.enterRestoreHistorySureButtons();
                }
            }
        }

    };

    private void onSmartGroupFinishNoChanged() {
        mSmartGroup.dismissProgressDialog();
        ToastEx.showToast(getContext(), R.string.smart_group_toast_not_needed);
        if (mSmartFinishListener != null) {
            mSmartFinishListener.onFinishNoChanged();
        }
    }
    
    /**
     * Binds the new group at once, reapplies the current scale and mini-mode end state, and moves
     * to the first grouped page when one exists.
     */
    private void onSmartGroupFinishChanged() {
        List<ScreenCellInfo> screenList = mSmartGroup.getNewGroup();
        onBindSortScreens(screenList);
        setLayoutScale(mLayoutScale);
        applyTopMiniModeEnterAnimationEnd();
        int page = mSmartGroup.getFirstSmartGroupScreen();
        if (page >= 0) {
            setCurrentPage(page);
        }
        mSmartGroup.dismissProgressDialog();
        if (mSmartFinishListener != null) {
            mSmartFinishListener.onFinishChanged();
        }
    }

    public void requestSortByInstallTimeDesc() {
        IItemSort dscSorter = new DscTimeItemSort(Setting.getLayoutStrategy());
        sortItemListImpl(dscSorter);
    }

    public void requestSortByInstallTimeAsc() {
        IItemSort ascSorter = new AscTimeItemSort(Setting.getLayoutStrategy());
        sortItemListImpl(ascSorter);
    }

    public void requestSortByDefaultOrder() {
        IItemSort defaultOrderSorter = new DefaultItemSort(getContext(), Setting.getLayoutStrategy());
        sortItemListImpl(defaultOrderSorter);
    }

    /**
     * Flattens all items in page order, sorts them into new screens, binds them and resets the
     * scroll; the write runs later off the main thread. Two sorts in quick succession create tasks
     * 5 and 6, and when task 5 runs the counter is 6, so only the second write happens.
     */
    private void sortItemListImpl(IItemSort sort) {
        List<ItemInfo> itemList = getItemInfoListFromScreenList();
        final List<ScreenCellInfo> screenList = sort.sort(itemList, 2000);
        onBindSortScreens(screenList);
        resetAllPagesAndScrollx();
        scheduleNonMainTask(new Runnable() {

            @Override
            public void run() {
                writeScreenList(screenList);
            }

        });
    }

    /**
     * A different list is copied into the existing list object, so the model identity check in
     * startBindingApplication still passes; every page is then bound in one pass.
     */
    private void onBindSortScreens(List<ScreenCellInfo> screenList) {
        if (screenList != mAllScreensList) {
            Utils.setList(mAllScreensList, screenList);
            screenList = mAllScreensList;
        }
        startBindingApplication(mAllScreensList, true);
        int size = screenList.size();
        for (int index = 0; index != size; index++) {
            bindApplications(index);
        }
    }

    /**
     * Like onBindSortScreens, but each page is bound in its own handler message. Messages run in
     * post order, so the scroll check and callback run after every page is bound.
     */
    private void scheduleBindSortScreens(List<ScreenCellInfo> screens, Runnable callback) {
        if (mAllScreensList != screens) {
            Utils.setList(mAllScreensList, screens);
        }
        startBindingApplication(mAllScreensList, true);
        int size = mAllScreensList.size();
        for (int index = 0; index != size; index++) {
            final int bindIndex = index;
            mHandler.post(new Runnable() {
                public void run() {
                    bindApplications(bindIndex);
                }
            });
        }
        mHandler.post(new Runnable() {
            public void run() {
                applyTopMiniModeEnterAnimationEnd();
                checkScrollX();
            }
        });
        if (callback != null) {
            mHandler.post(callback);
        }
    }

    private void writeScreenList(List<ScreenCellInfo> screenList) {
        LauncherModel model = LauncherModel.getInstance(true);
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        model.writeScreenList(screenList, strategy);
    }

    /**
     * Items are collected page by page in order; a null record list gives an empty result.
     */
    private List<ItemInfo> getItemInfoListFromScreenList() {
        List<ItemInfo> list = new ArrayList<ItemInfo>();
        int size = mAllScreensList != null ? mAllScreensList.size() : 0;
        for (int i = 0; i < size; i++) {
            ScreenCellInfo info = mAllScreensList.get(i);
            list.addAll(info.getCellInfoList());
        }
        return list;
    }

    private static final int getGenerationID() {
        return mAtomicInteger.incrementAndGet();
    }

    /**
     * The task is queued on the model's worker and checks its generation when it runs.
     */
    private void scheduleNonMainTask(Runnable process) {
       NonMainTask task = new NonMainTask(process);
       LauncherModel.post(task);
    }

    // Runs the process only if no newer task has been scheduled since.
    private class NonMainTask implements Runnable {
       final private int mTaskId = getGenerationID();
       final private Runnable mProcess;

       private NonMainTask(Runnable process) {
           mProcess = process;
       }

       private int getTaskId() {
           return mTaskId;
       }

       @Override
       public void run() {
           if (mAtomicInteger.get() != getTaskId()) {
               return;
           }
           if (mProcess != null) {
               mProcess.run();
           }
       }
    }

    // Keeps invalidating the reorder view while tidying up.
    private class MyHandler extends Handler {
        private static final int INVALIDATE_DELAY = 35;
        private View mView = null;

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case MSG_ANIM:
                        checkPostInvalidate();
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * The outgoing view is invalidated before being replaced so its last frame is redrawn;
         * null is handled by invalidateAllChildren.
         */
        public void setReorderView(View view) {
            invalidateAllChildren(mView);
            mView = view;
        }

        public View getReorderView() {
            return mView;
        }

        private void checkPostInvalidate() {
            invalidatePages(mView);
            Message msg = new Message();
            msg.what = MSG_ANIM;
            mHandler.sendMessageDelayed(msg, INVALIDATE_DELAY);
        }
    }

    public interface ITidyListener {
        void onTidyStart();
        void onTidyStop();
    }
    /**
     * Tidy listeners are called in registration order; registerTidyListener skips a listener
     * already present.
     */
    private final List<ITidyListener> mTidyListenerList = new ArrayList<ITidyListener>();

    public void registerTidyListener(ITidyListener listener) {
        if (!mTidyListenerList.contains(listener)) {
            mTidyListenerList.add(listener);
        }
    }

    public void unregisterTidyListener(ITidyListener listener) {
        mTidyListenerList.remove(listener);
    }

    protected void performTidyListenerStart() {
        for (ITidyListener item : mTidyListenerList) {
            item.onTidyStart();
        }
    }

    protected void performTidyListenerStop() {
        for (ITidyListener item : mTidyListenerList) {
            item.onTidyStop();
        }
    }
    
    /**
     * Cells per page from the layout strategy, for example 4 columns by 5 rows gives 20.
     */
    public static int getMaxSizePerPage() {
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        return strategy.getMainMenuCountX() * strategy.getMainMenuCountY();
    }
    
    /**
     * Does nothing unless a smart grouping was requested; the write calls the apply callback on
     * the handler when done.
     */
    public void performApplySmartGroup() {
        if (mSmartGroup != null) {
            mSmartGroup.showApplyDialog();
            mSmartGroup.write(mHandler, mApplySmartGroupCallback);
        }
    }

    /**
     * After the grouping is written, folders' size state and new flags are reset and the smart
     * buttons left.
     */
    private final Runnable mApplySmartGroupCallback = new Runnable() {

        @Override
        public void run() {
            if (mSmartGroup != null) {
                mSmartGroup.dismissProgressDialog();
            }
            checkResetChildrenSmartGroupSize();
            removeFolderSmartGroupNewFlag();
            if (mAllApps2D != null) {
                mAllApps2D.performLeaveSmartButtonSmartGroup();
            }
        }

    };

    private void removeFolderSmartGroupNewFlag() {
        if (mAllScreensList != null) {
            for (ScreenCellInfo iter : mAllScreensList) {
                iter.resetSmartGroupNewFlag();
            }
        }
    }

    /**
     * Binds the old group again; after all pages are bound the saved page is restored when valid
     * and the smart buttons are left.
     */
    public void performCancelSmartGroup() {
        if (mSmartGroup != null) {
            final Runnable cancelSmartGroupCallback = new Runnable() {

                @Override
                public void run() {
                    if (mSmartGroup != null) {
                        int page = mSmartGroup.getSavedSelectedPosition();
                        if (page >= 0) {
                            setCurrentPage(page);
                        }
                        if (mAllApps2D != null) {
                            mAllApps2D.performLeaveSmartButtonSmartGroup();
                        }
                    }
                }

            };
            List<ScreenCellInfo> screenLst = mSmartGroup.getOldGroup();
            scheduleBindSortScreens(screenLst, cancelSmartGroupCallback);
        }

    }
    
    /**
     * Does nothing unless a restore was requested; the write calls back on the handler.
     */
    public void performApplyRestoreHistory() {
        if (mRestoreHelper != null) {
            mRestoreHelper.showApplyDialog();
            mRestoreHelper.write(mHandler, mApplyRestoreHistoryCallback);
        }
    }

    private final Runnable mApplyRestoreHistoryCallback = new Runnable() {

        @Override
        public void run() {
            if (mRestoreHelper != null) {
                mRestoreHelper.dismissProgressDialog();
            }
            if (mAllApps2D != null) {
                mAllApps2D.performLeaveSmartButtonRestoreHistory();
            }
        }

    };
    
    /**
     * Binds the old group again, then returns to the saved page only if it lies within the current
     * pages.
     */
    public void performCancelRestoreHistory() {
        if (mRestoreHelper != null) {
            final Runnable callback = new Runnable() {

                @Override
                public void run() {
                    if (mRestoreHelper != null) {
                        int position = mRestoreHelper.getOldSelectedPosition();
                        if (position >= 0 && position < getChildCount()) {
                            setCurrentPage(position);
                        }                        
                        if (mAllApps2D != null) {
                            mAllApps2D.performLeaveSmartButtonRestoreHistory();
                        }
                    }
                }

            };
            List<ScreenCellInfo> screenLst = mRestoreHelper.getOldGroup();
            scheduleBindSortScreens(screenLst, callback);
        }

    }

    /**
     * Only children that are pages are asked to reset.
     */
    private void checkResetChildrenSmartGroupSize() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof MainMenuPage) {
                ((MainMenuPage) child).checkResetChildrenSmartGroupSize();
            }
        }
    }

    /**
     * Only cancels an open folder's add mode, and only when applyImmediately is set.
     */
    public void applyFolderSelection(boolean applyImmediately) {
        AppsFolder folder = getOpenAppsFolder();
        if (folder != null) {
            if (applyImmediately) {
                if (folder.isInAddMode()) {
                    folder.handleClickAddCancel();
                }
            }
        }
    }
    
    /**
     * Updates are posted on the given handler and inserts on this view's handler; the cleanup
     * posted afterwards on this view's handler runs after the insert message, removing empty pages
     * and snapping.
     */
    public void onPackageInstanceChange(
            Handler h, 
            final IconCache.FinishBindCallback callback) {
        
        if (!callback.mUpdateList.isEmpty()) {
            updateChildren(h, callback);
        }
        if (!callback.mInsertList.isEmpty()) {
            addInstance(mHandler, callback);
        }
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                removeNullScreen(true);
                snapToDestination();
            }
            
        });
    }

    /**
     * The model's app list gets the new apps at once; placing them is posted. A copy is handed to
     * addApps because addApps removes placed items from the list it receives, which leaves the
     * callback's list intact.
     */
    private void addInstance(Handler h, final IconCache.FinishBindCallback callback) {
        LauncherModel model = LauncherModel.getInstance(true);
        model.getAllAppsList().data.addAll(callback.mInsertList);
        h.post(new Runnable() {

            @Override
            public void run() {
                if (callback.mInsertList != null) {
                    int layoutType = Setting.getCurrentType();
                    ArrayList<ApplicationInfo> appList = new ArrayList<ApplicationInfo>(
                            callback.mInsertList);
                    for (ApplicationInfo iter : appList) {
                        iter.mLayoutType = layoutType;
                    }
                    addApps(appList);
                }
            }

        });
    }

    /**
     * One message per page, so a page's update runs separately from the others.
     */
    private void updateChildren(Handler h, final IconCache.FinishBindCallback callback) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final MainMenuPage parent = (MainMenuPage) getChildAt(i);
            if (parent != null) {
                h.post(new Runnable() {

                    @Override
                    public void run() {
                        updateWhenInstanceChanged(parent, callback);
                    }

                });
            }
        }
    }

    /**
     * Views with no item info are removed. Other items check their instance; those asking for a
     * rebind are collected, removed if no longer available, and otherwise told to rebind. When
     * anything changed, detached items leave the model, the page is rearranged, and rows are
     * deleted or rewritten on the model's worker.
     */
    private void updateWhenInstanceChanged(MainMenuPage parent, IconCache.FinishBindCallback callback) {
        Context context = getContext();
        List<View> children = new ArrayList<View>();
        Utils.getViewGroupChildren(parent, children);
        boolean isModified = false;
        final List<ItemInfo> changedList = new ArrayList<ItemInfo>();
        for (View iter : children) {
            if (iter == null) {
                continue;
            }
            ItemInfo itemInfo;
            boolean isRemoved = false;
            itemInfo = ItemInfo.getItemInfo(iter);
            if (itemInfo == null) {
                isModified = true;
                isRemoved = true;
            } else {
                itemInfo.checkInstance(context, callback);
                if (itemInfo.isRequestRebind()) {
                    isModified = true;
                    itemInfo.getUpdateList(changedList);
                    if (!itemInfo.isAvailable()) {
                        isRemoved = true;
                    }
                } else {
                    continue;
                }
            }
            if (isRemoved) {
                parent.removeView(iter);
                if (iter instanceof DropTarget) {
                    mDragController.removeDropTarget((DropTarget) iter);
                }
            } else {
                if (iter instanceof ICheckRebind) {
                    ((ICheckRebind) iter).checkRebind();
                }
            }
        }
        if (isModified) {
            if (!changedList.isEmpty()) {
                List<ItemInfo> removeList = new ArrayList<ItemInfo>();
                for (ItemInfo iter : changedList) {
                    if (iter.isDetached()) {
                        removeList.add(iter);
                    }
                }
                if (!removeList.isEmpty()) {
                    LauncherModel model = LauncherModel.getInstance(true);
                    model.removeAppInfo(removeList);
                }
                removeList.clear();
            }
            parent.arrangeChildren();
            requestLayout();

            LauncherModel.post(new Runnable() {

                @Override
                public void run() {
                    AllAppsTableDao db = new AllAppsTableDao(getContext());
                    AllAppsScreenTableDao.WriteParam param = new AllAppsScreenTableDao.WriteParam(true, false);
                    for (ItemInfo iter : changedList) {
                        if (iter.isDetached()) {
                            db.delete(iter.mId);
                        } else {
                            db.writeInstance(iter, param);
                        }
                    }
                }
            });
        }
    }

}
