/*
 * Shows the home-screen pages as CellLayout children of a PagedView, with normal pages first and
 * private pages (a 1x1 grid each) kept after them. Each page is saved as a row of its screen id,
 * its index and the current layout type, and the database writes are queued with
 * LauncherModel.post. A drag that starts here records the picked cell in mDragInfo and frees that
 * cell's space. Every drop callback first calls updateTarget, which finds the target page and the
 * nearest cell, and onDrop then adds to a folder, makes a folder, adds a widget, moves the cell or
 * adds a new item. onDropCompleted then tidies the source cell. State changes scale the whole
 * workspace and fade in the page backdrops, and while the animation runs, drops and drag scrolling
 * are refused.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetHostView;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.effect.EffectController;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;

/**
 * The home screen: pages (CellLayouts) of icons, folders and widgets that scroll sideways; private
 * pages (one full-page widget each) come last. It is where items are picked up and dropped, and it
 * shrinks for the main menu transition (SMALL) and while something is dragged in (SPRING_LOADED).
 */
public class Workspace extends PagedView implements DropTarget, DragSource, DragScroller {
    /**
     * Key in the launcher setting preferences for the default page index; the constructor reads it
     * and setDefaultPage writes it.
     */
    public static final String PREF_DEFAULT_PAGE = "workspace_default_page";
    /**
     * Workspace scale in the SMALL state; SPRING_LOADED uses the scale on the next line, and
     * NORMAL uses 1.
     */
    private static final float SMALL_SCALE = 0.8f;
    private static final float SPRING_LOADED_SCALE = 0.9f;
    /**
     * Milliseconds used by the state animations (when no duration is given) and by the grow-in of
     * widgets just added.
     */
    private static final int STATE_DURATION = 300;
    /**
     * Command sent to every widget host of a page when that page becomes current (see
     * notifyPageSwitchListener).
     */
    private static final int COMMAND_PAGE_SHOWN = 9;

    /**
     * Index of the default page, mirrored in the preferences; removeScreen clamps it when pages go
     * away.
     */
    private int mDefaultPage;
    /** The workspace cell being dragged, or null. */
    private BaseCellLayout.CellInfo mDragInfo;
    /**
     * Page the drag is currently over; updateTarget refreshes it, and onDragEnter and onDragExit
     * reset it to null.
     */
    private CellLayout mDragTargetLayout;
    /**
     * Cell (x, y) that findNearestArea picked for the drag; getViewUnderTarget treats a negative x
     * as no cell.
     */
    private final int[] mTargetCell = new int[2];
    /**
     * Buffer reused by getDragViewVisualCenter so the frequent drag-over calls do not allocate.
     */
    private float[] mDragViewVisualCenter = new float[2];
    /** The widget last chosen in the toggle bar, and the entry it came from. */
    private OppoPendingAddWidgetInfo mWidgetInfo;
    private int mWidgetPosition = -1;
    /**
     * AnimatorSets of widgets still growing in; each removes itself when it ends.
     */
    private final ArrayList<Animator> mAppWidgetAnimations = new ArrayList<Animator>();
    private final EffectController mScrollEffect;

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults to page 0 when nothing has been saved yet; the current page starts on the
        // default page.
        mDefaultPage = getPrefs().getInt(PREF_DEFAULT_PAGE, 0);
        mCurrentPage = mDefaultPage;
        // Touches are not split between pages, so a multi-finger gesture stays with one child.
        setMotionEventSplittingEnabled(false);
        mScrollEffect = new EffectController(this);
    }

    /**
     * Applies the user's page scroll effect at each new scroll position.
     */
    @Override
    protected void screenScrolled(int screenCenter) {
        super.screenScrolled(screenCenter);
        mScrollEffect.screenScrolled(screenCenter);
    }

    private SharedPreferences getPrefs() {
        return Setting.getLauncherSettingPreferences(getContext());
    }

    // ---------------------------------------------------------------- pages

    /**
     * Adds a page for the screen (its id and index are the screen's).
     */
    public CellLayout addScreen(int screenId, boolean privatePage) {
        // Inflated without being attached so that addView below can choose the index.
        CellLayout layout = (CellLayout) LayoutInflater.from(getContext()).inflate(
                privatePage ? R.layout.workspace_screen_private : R.layout.workspace_screen, this, false);
        layout.setScreenId(screenId);
        layout.setPrivatePage(privatePage);
        // A private page holds one full-page widget, so its grid is 1x1; normal pages take the
        // grid size of the current layout strategy.
        if (privatePage) {
            layout.setGridSize(1, 1);
        } else {
            ILayoutStrategy strategy = Setting.getLayoutStrategy();
            layout.setGridSize(strategy.getWorkspaceCountX(), strategy.getWorkspaceCountY());
        }
        // A long press on the page itself goes to the launcher.
        layout.setOnLongClickListener(mLauncher);
        layout.setSoundEffectsEnabled(false);
        // Private pages are appended; normal pages are inserted at childCount minus privateCount,
        // e.g. with 5 pages of which 2 are private, at index 3, right after the last normal page.
        if (privatePage) {
            addView(layout);
        } else {
            // Normal pages stay before the private pages.
            addView(layout, getChildCount() - getPrivatePageCount());
        }
        return layout;
    }

    public int getPrivatePageCount() {
        int count = 0;
        // Scans every child, so the count is right even if private pages are not all at the end.
        for (int i = 0; i < getChildCount(); i++) {
            if (isPrivatePage(i)) {
                count++;
            }
        }
        return count;
    }

    public boolean isPrivatePage(int index) {
        View child = getChildAt(index);
        // A missing or non-CellLayout child counts as not private.
        return child instanceof CellLayout && ((CellLayout) child).isPrivatePage();
    }

    public boolean isCurrentPrivatePage() {
        return isPrivatePage(mCurrentPage);
    }

    /**
     * Adds an empty private page at the end (its widget comes with addAppWidgetFromDrop); it is
     * saved as a screen of its own.
     */
    public void addNewPrivatePage(boolean animate) {
        // Inserts a single row; the new page is last, so the indexes of the other pages do not
        // change.
        int screenId = nextFreeScreenId();
        CellLayout layout = addScreen(screenId, true);
        saveScreen(layout, indexOfChild(layout));
        if (animate) {
            // Without animate, the page is added but the view stays on the current page.
            snapToPage(indexOfChild(layout));
        }
        mLauncher.onScreenChange();
    }

    /**
     * Adds an empty normal page after the last normal page and saves it.
     */
    public CellLayout addNewScreen() {
        // A new normal page goes in before the private pages and shifts their indexes, so the
        // whole order is written again.
        CellLayout layout = addScreen(nextFreeScreenId(), false);
        saveScreenOrder();
        return layout;
    }

    private int nextFreeScreenId() {
        // Returns the lowest id from START_SCREEN_ID up that no page uses; each hit bumps the id
        // and restarts the scan. E.g. with ids S, S+1 and S+3 in use, the scans return S+2. Every
        // child is cast to CellLayout.
        int id = LauncherSettings.IWorkspaceScreens.START_SCREEN_ID;
        boolean used = true;
        while (used) {
            used = false;
            for (int i = 0; i < getChildCount(); i++) {
                if (((CellLayout) getChildAt(i)).getScreenId() == id) {
                    used = true;
                    id++;
                    break;
                }
            }
        }
        return id;
    }

    private void saveScreen(final CellLayout layout, final int index) {
        // Values are captured now on the caller's thread; the posted task reads only these finals
        // and never the views.
        final Context context = getContext().getApplicationContext();
        final int screenId = layout.getScreenId();
        // The current layout type is captured now, so the row is keyed to the type that was active
        // when the page was added.
        final int layoutType = Setting.getCurrentType();
        LauncherModel.post(new Runnable() {
            public void run() {
                ContentValues values = new ContentValues();
                values.put("layout_type", layoutType);
                values.put(LauncherSettings.IWorkspaceScreens.SCREEN_ID, screenId);
                values.put(LauncherSettings.IWorkspaceScreens.SCREEN_NUM, index);
                context.getContentResolver().insert(LauncherSettings.IWorkspaceScreens.CONTENT_URI, values);
            }
        });
    }

    /**
     * Writes the order of the pages (screenNum of each screenId).
     */
    public void saveScreenOrder() {
        final Context context = getContext().getApplicationContext();
        final int layoutType = Setting.getCurrentType();
        final int count = getChildCount();
        // Screen ids are copied in page order before posting, so the task writes the order as it
        // was at call time.
        final int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = ((CellLayout) getChildAt(i)).getScreenId();
        }
        LauncherModel.post(new Runnable() {
            public void run() {
                for (int i = 0; i < ids.length; i++) {
                    ContentValues values = new ContentValues();
                    values.put(LauncherSettings.IWorkspaceScreens.SCREEN_NUM, i);
                    // Sets screenNum to the page's position i in the row that has this screen id
                    // and layout type.
                    int updated = context.getContentResolver().update(LauncherSettings.IWorkspaceScreens.CONTENT_URI,
                            values, "screenId=? AND layout_type=?",
                            new String[] { String.valueOf(ids[i]), String.valueOf(layoutType) });
                    // No such row yet: one is inserted with the id, type and position, so each
                    // page ends up with exactly one row per call.
                    if (updated == 0) {
                        values.put("layout_type", layoutType);
                        values.put(LauncherSettings.IWorkspaceScreens.SCREEN_ID, ids[i]);
                        context.getContentResolver().insert(LauncherSettings.IWorkspaceScreens.CONTENT_URI, values);
                    }
                }
            }
        });
    }

    /**
     * Removes a page with everything on it (from the database too).
     */
    public void removeScreen(int index) {
        // An index out of range gives null, which fails instanceof, so nothing is removed.
        final View child = getChildAt(index);
        if (!(child instanceof CellLayout)) {
            return;
        }
        final CellLayout layout = (CellLayout) child;
        layout.closeDelDialog();
        // Each item on the page is handled: a widget is removed from the launcher and its id is
        // freed in the widget host, and then every ItemInfo tag, widgets included, is deleted from
        // the database.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View v = layout.getChildAt(i);
            Object tag = v.getTag();
            if (tag instanceof LauncherAppWidgetInfo) {
                mLauncher.removeAppWidget((LauncherAppWidgetInfo) tag);
                final LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) tag;
                final LauncherAppWidgetHost host = mLauncher.getAppWidgetHost();
                if (host != null) {
                    host.deleteAppWidgetId(info.mAppWidgetId);
                }
            }
            if (tag instanceof ItemInfo) {
                LauncherModel.deleteItemFromDatabase(mLauncher, (ItemInfo) tag);
            }
        }
        // The view is removed before saveScreenOrder, so the order written no longer contains this
        // page.
        removeView(layout);
        final Context context = getContext().getApplicationContext();
        final int screenId = layout.getScreenId();
        final int layoutType = Setting.getCurrentType();
        LauncherModel.post(new Runnable() {
            public void run() {
                // Deletes the page's row for the current layout type only.
                context.getContentResolver().delete(LauncherSettings.IWorkspaceScreens.CONTENT_URI,
                        "screenId=? AND layout_type=?",
                        new String[] { String.valueOf(screenId), String.valueOf(layoutType) });
            }
        });
        saveScreenOrder();
        // Clamps to the new last page, e.g. with 4 pages and a default of 3, removing a page gives
        // 3 pages and a default of 2; with no pages left, both become 0.
        if (mDefaultPage >= getChildCount()) {
            setDefaultPage(Math.max(0, getChildCount() - 1));
        }
        if (mCurrentPage >= getChildCount()) {
            setCurrentPage(Math.max(0, getChildCount() - 1));
        }
        updateScrollingIndicatorPosition();
    }

    /**
     * Moves the page at from to index to (page management) and saves the new order.
     */
    public void movePage(int from, int to) {
        // Nothing happens for a missing page or when from equals to.
        View child = getChildAt(from);
        if (child == null || from == to) {
            return;
        }
        removeViewAt(from);
        // The child is removed first, so to counts positions in the shorter list and is clamped to
        // 0..count. E.g. in 5 pages, moving 1 to 4 leaves 4 pages, and index 4 puts it last.
        addView(child, Math.max(0, Math.min(to, getChildCount())));
        saveScreenOrder();
        requestLayout();
    }

    public int getDefaultPage() {
        return mDefaultPage;
    }

    public void setDefaultPage(int page) {
        mDefaultPage = page;
        // apply() writes the preference in the background; mDefaultPage is already updated for
        // readers.
        getPrefs().edit().putInt(PREF_DEFAULT_PAGE, page).apply();
    }

    public CellLayout getCurrentDropLayout() {
        // While a scroll is running, mNextPage is the page being scrolled to, so drops land there
        // rather than on the page that is leaving.
        return (CellLayout) getChildAt(mNextPage == INVALID_PAGE ? mCurrentPage : mNextPage);
    }

    /**
     * The current page (what the main menu transition animates).
     */
    public View getAnimationView() {
        return getChildAt(mCurrentPage);
    }

    /**
     * Back to the default page, normal state, nothing dragged.
     */
    public void resetWorkspace() {
        mDragInfo = null;
        clearOutlines();
        // Returns to NORMAL without animation, and only when not already there.
        if (mState != State.NORMAL) {
            changeState(State.NORMAL, false);
        }
        updateScrollingIndicatorPosition();
    }

    @Override
    protected void notifyPageSwitchListener() {
        // mLauncher may still be null during early layout, so the launcher is only told when it is
        // set.
        if (mLauncher != null) {
            mLauncher.onScreenChange();
        }
        sendCommandToCurrScreen(COMMAND_PAGE_SHOWN, null);
    }

    /**
     * Sends a command to the widgets of the current page (see LauncherAppWidgetHostView.command).
     */
    public void sendCommandToCurrScreen(int command, Object data) {
        // A missing or non-ViewGroup page gets no command.
        View page = getChildAt(mCurrentPage);
        if (!(page instanceof ViewGroup)) {
            return;
        }
        ViewGroup layout = (ViewGroup) page;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Each widget host on the page gets the command, with the page index wrapped in an
            // array.
            if (child instanceof LauncherAppWidgetHostView) {
                ((LauncherAppWidgetHostView) child).command(command, new int[] { mCurrentPage }, data);
            }
        }
    }

    /**
     * The status bar shows again off a private page (which uses the whole screen).
     */
    public void canShowStatusBar() {
        // A private page keeps the status bar hidden; any other page shows it again.
        if (!isCurrentPrivatePage() && mLauncher != null) {
            mLauncher.showStatusBar();
        }
    }

    public boolean isFolderShowing() {
        // True when any child of the drag layer is a Folder whose info is marked opened.
        DragLayer dragLayer = mLauncher.getDragLayer();
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof Folder && ((Folder) child).getInfo().opened) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- widgets

    public void setWidgetInfo(OppoPendingAddWidgetInfo info) {
        mWidgetInfo = info;
    }

    public OppoPendingAddWidgetInfo getWidgetInfo() {
        return mWidgetInfo;
    }

    public void setWidgetPosition(int position) {
        mWidgetPosition = position;
    }

    /**
     * Stops the animations of widgets just added (they jump to their place).
     */
    public void clearAppWidgetAnimation() {
        // Ends a copy of the list, because end() runs each set's end listener, which removes it
        // from mAppWidgetAnimations while the loop runs.
        for (Animator animator : new ArrayList<Animator>(mAppWidgetAnimations)) {
            animator.end();
        }
        mAppWidgetAnimations.clear();
    }

    /**
     * A widget just added grows into its place.
     */
    public void animateAppWidgetAdded(final View hostView) {
        // Starts at half size and fully transparent, and grows to full size and opacity over
        // STATE_DURATION.
        hostView.setScaleX(0.5f);
        hostView.setScaleY(0.5f);
        hostView.setAlpha(0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(hostView, "scaleX", 1f),
                ObjectAnimator.ofFloat(hostView, "scaleY", 1f),
                ObjectAnimator.ofFloat(hostView, "alpha", 1f));
        set.setDuration(STATE_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener gets the AnimatorSet itself, which is the object stored in the
                // list.
                mAppWidgetAnimations.remove(animation);
            }
        });
        mAppWidgetAnimations.add(set);
        set.start();
    }

    /**
     * The pixel size of a span of cells on the pages (width, height).
     */
    public int[] estimateItemSize(int spanX, int spanY, OppoPendingAddWidgetInfo info, boolean springLoaded) {
        CellLayout layout = getCurrentDropLayout();
        // Uses the cell size of the drop page once it is measured (above 0), otherwise the
        // launcher's static cell size. E.g. span 2x1 with 100x120 cells gives 200x120, and 180x108
        // when spring loaded.
        int cellWidth = layout != null && layout.getCellWidth() > 0 ? layout.getCellWidth() : Launcher.getCellWidth();
        int cellHeight = layout != null && layout.getCellHeight() > 0 ? layout.getCellHeight() : Launcher.getCellHeight();
        int[] size = new int[] { spanX * cellWidth, spanY * cellHeight };
        if (springLoaded) {
            size[0] = (int) (size[0] * SPRING_LOADED_SCALE);
            size[1] = (int) (size[1] * SPRING_LOADED_SCALE);
        }
        return size;
    }

    // ---------------------------------------------------------------- states

    public void changeState(State state, boolean animated) {
        changeState(state, animated, STATE_DURATION);
    }

    public void changeState(State state, boolean animated, int duration) {
        // A null animator means the state was set at once.
        Animator animator = getChangeStateAnimation(state, animated, duration);
        if (animator != null) {
            animator.start();
        }
    }

    public Animator getChangeStateAnimation(State state, boolean animated) {
        return getChangeStateAnimation(state, animated, STATE_DURATION);
    }

    /**
     * The animation to the state (null when not animated: the state is set at once). SMALL and
     * SPRING_LOADED shrink the pages and show their backdrops and the private pages' delete marks.
     */
    public Animator getChangeStateAnimation(final State state, boolean animated, int duration) {
        // Cancelling the running set fires its end listener, which clears mIsSwitchingState before
        // the new state is set up.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        final float scale = state == State.SMALL ? SMALL_SCALE
                : state == State.SPRING_LOADED ? SPRING_LOADED_SCALE : 1f;
        // Backdrops are shown in every state but NORMAL.
        final float backgroundAlpha = state == State.NORMAL ? 0f : 1f;
        final State oldState = mState;
        // mState takes the new value at once, even when animated, so callers see the target state
        // while the animation runs.
        mState = state;
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            // Delete marks are drawn only on private pages and only outside NORMAL; this is set at
            // once, not animated.
            layout.setDrawDel(state != State.NORMAL && layout.isPrivatePage());
        }
        // Without animation, or with a duration of 0 or less, the final scale and alpha are
        // applied and no animator is returned.
        if (!animated || duration <= 0) {
            setScaleX(scale);
            setScaleY(scale);
            setPagesBackgroundAlpha(backgroundAlpha);
            mIsSwitchingState = false;
            return null;
        }
        // Pivot at the centre, so the workspace shrinks toward its middle.
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        AnimatorSet set = new AnimatorSet();
        // ObjectAnimator finds setPagesBackgroundAlpha from the property name
        // "pagesBackgroundAlpha", so renaming the method stops the fade.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "pagesBackgroundAlpha", backgroundAlpha);
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", scale),
                ObjectAnimator.ofFloat(this, "scaleY", scale), alpha);
        set.setDuration(duration);
        // Zoom-in timing when returning to NORMAL, zoom-out timing when shrinking.
        set.setInterpolator(state == State.NORMAL ? new ZoomInInterpolator() : new ZoomOutInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set only when the set actually starts; isDropEnabled, onEnterScrollArea and
                // scrollLeft/scrollRight check it.
                mIsSwitchingState = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsSwitchingState = false;
                // The field is cleared only if no newer animation has replaced this one.
                if (mAnimator == animation) {
                    mAnimator = null;
                }
            }
        });
        // Returned unstarted; the caller starts it (changeState does so).
        mAnimator = set;
        return set;
    }

    /**
     * Sets the backdrop of every page (property of the state animation).
     */
    public void setPagesBackgroundAlpha(float alpha) {
        // Every child is cast to CellLayout, so all children of the workspace must be pages.
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).setBackgroundAlpha(alpha);
        }
    }

    // ---------------------------------------------------------------- drag source

    /**
     * Picks up the item of a cell of a page.
     */
    public void startDrag(BaseCellLayout.CellInfo cellInfo) {
        View child = cellInfo.cell;
        // There is no drag for a null cell or when the view is not in touch mode.
        if (child == null || !child.isInTouchMode()) {
            return;
        }
        mDragInfo = cellInfo;
        CellLayout layout = (CellLayout) child.getParent();
        // The item's cells are freed first, so its own place counts as vacant when the drop cell
        // is searched.
        layout.markCellsAsUnoccupiedForView(child);
        beginDragShared(child, this);
    }

    /**
     * An item of a folder is about to be dragged (no workspace cell is picked up).
     */
    public void onDragStartedWithItem(View v) {
        // A drag that starts in a folder picks up no workspace cell, so onDropCompleted has
        // nothing to restore.
        mDragInfo = null;
        clearOutlines();
    }

    public void clearDragInfo() {
        mDragInfo = null;
    }

    public void clearOutlines() {
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).clearDragOutline();
        }
    }

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public void onFlingToDeleteCompleted() {
        mDragInfo = null;
    }

    @Override
    public void onDropCompleted(View target, DragObject d, boolean isFlingToDelete, boolean success) {
        clearOutlines();
        // No workspace cell was picked up; on failure the drag view is not kept for a settle
        // animation.
        if (mDragInfo == null) {
            if (!success) {
                d.deferDragViewCleanupPostAnimation = false;
            }
            return;
        }
        View cell = mDragInfo.cell;
        CellLayout layout = cell != null && cell.getParent() instanceof CellLayout ? (CellLayout) cell.getParent() : null;
        if (success) {
            // Dropped elsewhere: the cell leaves its page. A drop on this workspace was already
            // placed by onDrop.
            if (target != this && layout != null) {
                layout.removeView(cell);
                // Swapped with a dock item: that item takes the freed cell.
                if (target instanceof DockBar && ((DockBar) target).getChangeViewFlag()) {
                    // Swapped with a dock item: that item takes the freed cell.
                    ItemInfo switched = ((DockBar) target).getSwitchInfo();
                    if (switched != null) {
                        mLauncher.addItemToPage(switched, layout, mDragInfo.cellX, mDragInfo.cellY);
                    }
                }
            }
        } else if (cell != null && layout != null) {
            // The drop failed: the item goes back to its cell.
            layout.markCellsAsOccupiedForView(cell);
            // The item was hidden during the drag and its cells are taken again before it is
            // shown.
            cell.setVisibility(View.VISIBLE);
            // The drag view flies back only if it was drawn and the drag was not cancelled;
            // otherwise it is cleaned up at once.
            if (d.dragView != null && d.dragView.hasDrawn() && !d.cancelled) {
                mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, cell, null);
            } else {
                d.deferDragViewCleanupPostAnimation = false;
            }
        } else {
            d.deferDragViewCleanupPostAnimation = false;
        }
        // Cleared in every case, so the next drag starts with no picked cell.
        mDragInfo = null;
    }

    @Override
    public void removeDragViewApp(Object dragInfo) {
        // Compares the tag by reference; the cell is dropped from its parent only when it is the
        // dragged item.
        if (mDragInfo != null && mDragInfo.cell != null && mDragInfo.cell.getTag() == dragInfo) {
            ViewGroup parent = (ViewGroup) mDragInfo.cell.getParent();
            if (parent != null) {
                parent.removeView(mDragInfo.cell);
            }
            mDragInfo = null;
        }
    }

    @Override
    public void restoreDragInfo(DragObject dragObject) {
        mDragInfo = null;
    }

    // ---------------------------------------------------------------- drop target

    @Override
    public boolean isDropEnabled(DragObject d) {
        // Drops are taken only while the workspace is visible, the launcher is showing it and no
        // state animation runs.
        return getVisibility() == View.VISIBLE && mLauncher.isInWorkspace() && !isSwitchingState();
    }

    /**
     * Spans are at least 1, and non-ItemInfo drags count as 1x1, e.g. spanX 0 becomes 1.
     */
    private int[] getSpan(Object dragInfo) {
        if (dragInfo instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) dragInfo;
            return new int[] { Math.max(1, info.spanX), Math.max(1, info.spanY) };
        }
        return new int[] { 1, 1 };
    }

    /**
     * On a page change the old page's outline is cleared; then the visual centre and the nearest
     * cell for the span are stored in mTargetCell.
     */
    private void updateTarget(DragObject d) {
        CellLayout layout = getCurrentDropLayout();
        if (layout != mDragTargetLayout) {
            if (mDragTargetLayout != null) {
                mDragTargetLayout.clearDragOutline();
            }
            mDragTargetLayout = layout;
        }
        int[] span = getSpan(d.dragInfo);
        // Must run after mDragTargetLayout is set, since the centre is converted into that page's
        // coordinates.
        mDragViewVisualCenter = getDragViewVisualCenter(d, mDragViewVisualCenter);
        layout.findNearestArea((int) mDragViewVisualCenter[0], (int) mDragViewVisualCenter[1],
                span[0], span[1], mTargetCell);
    }

    /**
     * The centre of the dragged picture in the coordinates of the target page.
     */
    private float[] getDragViewVisualCenter(DragObject d, float[] recycle) {
        float[] res = recycle != null ? recycle : new float[2];
        // Subtracting the touch offset gives the drag view's top-left, and adding the middle of
        // its drag region gives the centre. E.g. x 300, xOffset 40, region left 10 and width 80
        // give 260 + 10 + 40 = 310.
        int left = d.x - d.xOffset;
        int top = d.y - d.yOffset;
        android.graphics.Rect region = d.dragView != null ? d.dragView.getDragRegion() : null;
        res[0] = left + (region != null ? region.left + region.width() / 2f : 0);
        res[1] = top + (region != null ? region.top + region.height() / 2f : 0);
        View page = mDragTargetLayout;
        if (page != null) {
            // d.x/d.y are relative to this workspace: into the page's coordinates.
            res[0] -= page.getLeft() - getScrollX();
            // Subtracting the page's position less the scroll gives page coordinates; with no
            // target page the point stays in workspace coordinates.
            res[1] -= page.getTop() - getScrollY();
        }
        return res;
    }

    /**
     * The item (view) under the target cell that the drop would land on, or null.
     */
    private View getViewUnderTarget(DragObject d) {
        // No target page, or a negative cell, means nothing is under the drop.
        if (mDragTargetLayout == null || mTargetCell[0] < 0) {
            return null;
        }
        View v = mDragTargetLayout.getChildAt(mTargetCell[0], mTargetCell[1]);
        // The dragged item's own view is ignored, so dropping near its old place is not a drop on
        // an item.
        if (v == null || (mDragInfo != null && v == mDragInfo.cell)) {
            return null;
        }
        return v;
    }

    private boolean canMakeFolderWith(View under, Object dragInfo) {
        // Only an app or shortcut dropped on a shortcut of a normal page can make a folder.
        boolean dragIsItem = dragInfo instanceof ShortcutInfo || dragInfo instanceof ApplicationInfo;
        return dragIsItem && under != null && under.getTag() instanceof ShortcutInfo
                && !mDragTargetLayout.isPrivatePage();
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        updateTarget(d);
        // && binds tighter than ||, so a private page accepts only pending widgets, and a missing
        // page accepts nothing.
        if (mDragTargetLayout == null || mDragTargetLayout.isPrivatePage() && !(d.dragInfo instanceof PendingAddWidgetInfo)) {
            return false;
        }
        View under = getViewUnderTarget(d);
        // Checked in the same order as onDrop: an accepting folder, then folder creation, then any
        // vacant area.
        if (under instanceof FolderIcon && ((FolderIcon) under).acceptDrop(d.dragInfo)) {
            return true;
        }
        if (canMakeFolderWith(under, d.dragInfo)) {
            return true;
        }
        int[] span = getSpan(d.dragInfo);
        return mDragTargetLayout.findNearestVacantArea((int) mDragViewVisualCenter[0],
                (int) mDragViewVisualCenter[1], span[0], span[1], null) != null;
    }

    @Override
    public void onDragEnter(DragObject d) {
        // Cleared so updateTarget treats the page under the drag as new.
        mDragTargetLayout = null;
        updateTarget(d);
    }

    @Override
    public void onDragOver(DragObject d) {
        updateTarget(d);
        int[] span = getSpan(d.dragInfo);
        View under = getViewUnderTarget(d);
        // Over an item, no outline is shown on the page.
        if (under != null) {
            mDragTargetLayout.clearDragOutline();
            return;
        }
        int[] vacant = mDragTargetLayout.findNearestVacantArea((int) mDragViewVisualCenter[0],
                (int) mDragViewVisualCenter[1], span[0], span[1], null);
        if (vacant != null) {
            // The outline marks the vacant area nearest the drag centre with the item's span.
            mDragTargetLayout.setDragOutline(vacant[0], vacant[1], span[0], span[1]);
        } else {
            mDragTargetLayout.clearDragOutline();
        }
    }

    @Override
    public void onDragExit(DragObject d) {
        if (mDragTargetLayout != null) {
            mDragTargetLayout.clearDragOutline();
        }
        mDragTargetLayout = null;
    }

    @Override
    public void preOnDrop(DragObject d) {
        // A running scroll is stopped at its end position, so the drop page is computed from the
        // page at rest.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            computeScrollHelper();
        }
        updateTarget(d);
    }

    @Override
    public void onDrop(DragObject d) {
        updateTarget(d);
        CellLayout layout = mDragTargetLayout;
        layout.clearDragOutline();
        // New widgets get the page index; moved items are saved with the page's screen id.
        int screen = indexOfChild(layout);
        View under = getViewUnderTarget(d);
        if (under instanceof FolderIcon && ((FolderIcon) under).acceptDrop(d.dragInfo)) {
            ((FolderIcon) under).onDrop(d);
            return;
        }
        if (canMakeFolderWith(under, d.dragInfo)) {
            mLauncher.createFolderFromDrop(layout, under, d);
            return;
        }
        int[] span = getSpan(d.dragInfo);
        int[] cell = layout.findNearestVacantArea((int) mDragViewVisualCenter[0],
                (int) mDragViewVisualCenter[1], span[0], span[1], null);
        // No vacant area: the drop is abandoned and the drag view is not kept for an animation.
        if (cell == null) {
            d.deferDragViewCleanupPostAnimation = false;
            return;
        }
        // Widgets are added by the launcher with no fly-in of the drag view.
        if (d.dragInfo instanceof PendingAddWidgetInfo) {
            d.deferDragViewCleanupPostAnimation = false;
            mLauncher.addAppWidgetFromDrop((PendingAddWidgetInfo) d.dragInfo,
                    LauncherSettings.Favorites.CONTAINER_DESKTOP, screen, cell, null);
            return;
        }
        View view;
        // The workspace's own dragged cell is moved and not added again.
        if (d.dragSource == this && mDragInfo != null && mDragInfo.cell != null) {
            // A cell of the workspace moves to its new place.
            view = mDragInfo.cell;
            ViewGroup parent = (ViewGroup) view.getParent();
            // From another page: the view is re-parented with new LayoutParams. On the same page,
            // only its cell coordinates change.
            if (parent != layout) {
                if (parent != null) {
                    parent.removeView(view);
                }
                BaseCellLayout.LayoutParams lp = new BaseCellLayout.LayoutParams(cell[0], cell[1], span[0], span[1]);
                layout.addViewToCellLayout(view, -1, view.getId(), lp, true);
            } else {
                BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) view.getLayoutParams();
                lp.cellX = cell[0];
                lp.cellY = cell[1];
                lp.isOccupying = true;
                view.requestLayout();
            }
            ItemInfo info = (ItemInfo) view.getTag();
            // The new place is saved with the page's screen id, not its index.
            LauncherModel.moveItemInDatabase(mLauncher, info, LauncherSettings.Favorites.CONTAINER_DESKTOP,
                    layout.getScreenId(), cell[0], cell[1]);
            view.setVisibility(View.VISIBLE);
        } else {
            // An app entry becomes a shortcut first; any other drag info is cast to ItemInfo.
            view = mLauncher.addItemToPage(d.dragInfo instanceof ApplicationInfo
                    ? ((ApplicationInfo) d.dragInfo).makeShortcut() : (ItemInfo) d.dragInfo, layout, cell[0], cell[1]);
        }
        // The drag view flies into the placed view only when it has been drawn; otherwise it is
        // cleaned up at once.
        if (view != null && d.dragView != null && d.dragView.hasDrawn()) {
            mLauncher.getDragLayer().animateViewIntoPosition(d.dragView, view, null);
        } else {
            d.deferDragViewCleanupPostAnimation = false;
        }
    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
        // The drag view is cleaned up at once, with no settle animation.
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

    // ---------------------------------------------------------------- drag scroller

    @Override
    public boolean onEnterScrollArea(int x, int y, int direction) {
        // Edge scrolling during a drag is allowed only in the workspace and not while the state
        // changes.
        return mLauncher.isInWorkspace() && !isSwitchingState();
    }

    @Override
    public boolean onExitScrollArea() {
        return true;
    }

    @Override
    public void scrollLeft() {
        // The page scroll is skipped while the state changes, but an open folder is still told the
        // drag has left it.
        if (!isSwitchingState()) {
            super.scrollLeft();
        }
        Folder folder = getOpenFolder();
        if (folder != null) {
            folder.completeDragExit();
        }
    }

    @Override
    public void scrollRight() {
        if (!isSwitchingState()) {
            super.scrollRight();
        }
        Folder folder = getOpenFolder();
        if (folder != null) {
            folder.completeDragExit();
        }
    }

    /**
     * Returns the first Folder child of the drag layer whose info is marked opened, or null.
     */
    private Folder getOpenFolder() {
        DragLayer dragLayer = mLauncher.getDragLayer();
        for (int i = 0; i < dragLayer.getChildCount(); i++) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof Folder && ((Folder) child).getInfo().opened) {
                return (Folder) child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Outside the workspace, or while a drag runs, touches are not taken for paging, so they
        // stay with the children and the drag controller.
        if (!mLauncher.isInWorkspace() || mLauncher.getDragController().isDragging()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
