/*
 * Runs one launcher drag at a time, from the first touch down to the drop or cancel. A startDrag
 * call snapshots the item and onDragStart builds the shared DragObject and DragView. Touch events
 * then reach onInterceptTouchEvent or onTouchEvent and flow into handleMoveEvent, which moves the
 * view, sends enter, over and exit calls to drop targets, and posts a delayed ScrollRunnable near
 * the left or right edge. On release the item goes to the fling-to-delete target or through drop,
 * and endDrag tears everything down. setDragScoller and setScrollView must be called before
 * touches arrive, because the move, down and cancel paths use both without null checks.
 */
package com.oppo.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.nearme.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds state for a single drag in mDragObject and mDragging. The Handler is built in the
 * constructor, so delayed scrolls run on the thread that created the controller.
 */
public class DragController {
    static final boolean DEBUG_DRAG = false;
    static final boolean DEBUG_DROPTARGETS = false;
    static final boolean DEBUG_ENABLE = false;
    static final boolean DEBUG_NORMAL = false;
    static final boolean DEBUG_SECOND_POINTER = false;
    /**
     * Same value that mActivePointerId is reset to after an up or cancel.
     */
    protected static final int INVALID_POINTER = -1;
    /**
     * A fling deletes the item only if its velocity points within this many degrees of straight up
     * on screen.
     */
    private static final float MAX_FLING_DEGREES = 35.0F;
    /**
     * Extra pixel band added to each scroll zone so that a pending scroll is not cleared by small
     * jitter at the zone edge; see handleMoveEvent.
     */
    private static final int NEARME_FOLDER_OFFEST = 20;
    private static final boolean PROFILE_DRAWING_DURING_DRAG = false;
    /**
     * Delay in milliseconds between entering a scroll zone and the page scroll that ScrollRunnable
     * performs.
     */
    private static final int SCROLL_DELAY = 800;
    static final int SCROLL_LEFT = 0;
    static final int SCROLL_NONE = -1;
    /**
     * mScrollState values: outside means no scroll is pending, and waiting means ScrollRunnable
     * may be posted.
     */
    private static final int SCROLL_OUTSIDE_ZONE = 0;
    static final int SCROLL_RIGHT = 1;
    private static final int SCROLL_WAITING_IN_ZONE = 1;
    private static final String TAG = "Launcher.DragController";
    private static final int VIBRATE_DURATION = 35;
    public static final float WIDGET_SCALE_RATE = 0.85F;
    /**
     * With the move action the dragged source view is hidden by startDrag(View, ...); with the
     * copy action it stays visible.
     */
    public static int DRAG_ACTION_MOVE = 0;
    public static int DRAG_ACTION_COPY = 1;
    /**
     * Non-null only between onDragStart and endDrag. The same object is handed to every drop
     * target and to the drag source, so its x and y fields are overwritten on each lookup.
     */
    private DropTarget.DragObject mDragObject;
    private DragScroller mDragScroller;
    private boolean mDragging;
    private DropTarget mFlingToDeleteDropTarget;
    private int mHeightCenter;
    private InputMethodManager mInputMethodManager;
    private Launcher mLauncher;
    /**
     * Target that last got onDragEnter. It is kept so that onDragExit can be sent when the pointer
     * leaves it, on a cancel, or before a fling delete.
     */
    private DropTarget mLastDropTarget;
    /**
     * Clamped drag-layer coordinates of the latest down. They also serve as the drag view's
     * registration point and its first position.
     */
    private int mMotionDownX;
    private int mMotionDownY;
    private View mMoveTarget;
    /**
     * Scratch rectangle that is reused by every hit test in getDeleteDropTarget and
     * findDropTarget.
     */
    private Rect mRectTemp = new Rect();
    private View mScrollView;
    /**
     * Width in pixels, from a dimension resource, of the edge strips that trigger page scrolling.
     */
    private int mScrollZone;
    private IBinder mWindowToken; 
    /**
     * Scratch pair that findDropTarget fills with the pointer position relative to the matched
     * target. dropOnFlingToDeleteTarget reads whatever the last lookup left here.
     */
    private final int[] mCoordinatesTemp = new int[2];
    /**
     * Order matters: the entry at index 0 is treated as the delete target. The remaining entries
     * are searched from last to first.
     */
    private final ArrayList<DropTarget> mDropTargets = new ArrayList();
    private final ArrayList<DragListener> mListeners = new ArrayList();
    private int mScrollState = SCROLL_OUTSIDE_ZONE;
    private ScrollRunnable mScrollRunnable = new ScrollRunnable();
    private Handler mHandler;
    /**
     * Returned directly by getClampedDragLayerPos, so callers must read both values before the
     * next call overwrites them.
     */
    private int[] mTmpPoint = new int[2];
    /**
     * Recycled and set to null by releaseVelocityTracker at the end of each drag. It is obtained
     * again lazily wherever it is used.
     */
    private VelocityTracker mVelocityTracker;
    private Vibrator mVibrator;
    private Rect mDragLayerRect = new Rect();
    protected int mActivePointerId = -1;
    /**
     * The resource integer scaled by screen density and truncated to int. For example, a value of
     * 10 at density 3.0 gives 30. isFlingingToDelete requires the Y velocity in pixels per second
     * to be below it.
     */
    protected int mFlingToDeleteThresholdVelocity;
    
    /**
     * Reads the scroll zone and fling threshold from resources once, so later changes to
     * configuration are not picked up.
     */
    public DragController(Launcher launcher) {
        Resources localResources = launcher.getResources();
        this.mLauncher = launcher;
        this.mHandler = new Handler();
        this.mVibrator = ((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE));
        this.mScrollZone = localResources.getDimensionPixelSize(R.dimen.scroll_zone);
        this.mVelocityTracker = VelocityTracker.obtain();
        float f = localResources.getDisplayMetrics().density;
        this.mFlingToDeleteThresholdVelocity = ((int) (f * localResources.getInteger(R.integer.config_flingToDeleteMinVelocity)));
    }

    public boolean dragging() {
        return this.mDragging;
    }

    /**
     * Renders the view to a bitmap and finds its position in the drag layer, then starts the drag
     * from there. If no bitmap can be made, it logs and returns with no drag started.
     */
    public void startDrag(View v, DragSource source, Object dragInfo,
            int dragAction, Rect dragRegion, boolean isAppWidget,
            float initialDragViewScale) {
        int[] loc = mCoordinatesTemp;
        Bitmap b = Utilities.getViewBitmap(v);
        if (b == null) {
            Log.e(TAG, "startDrag(), b is null");
            return;
        }
        mLauncher.getDragLayer().getLocationInDragLayer(v, loc);
        int dragLayerX = loc[0];
        int dragLayerY = loc[1];
        startDrag(b, dragLayerX, dragLayerY, source, dragInfo, dragAction,
                null, dragRegion, isAppWidget, initialDragViewScale);
        // Recycled as soon as the bitmap overload returns.
        b.recycle();
        if (dragAction == DRAG_ACTION_MOVE) {
            // Hides the original view only for a move. Hiding happens after the drag view is
            // shown, so the item never vanishes from the screen.
            v.setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as the overload without a preview, except that it also hands the preview bitmap to
     * the drag view before showing it at the down position.
     */
    public void startDrag(Bitmap b, Bitmap preview, int dragLayerX,
            int dragLayerY, DragSource source, Object dragInfo, int dragAction,
            Point dragOffset, Rect dragRegion, boolean isAppWidget,
            float initialDragViewScale) {
        DragView dragView = onDragStart(b, dragLayerX, dragLayerY, source,
                dragInfo, dragAction, dragOffset, dragRegion, isAppWidget,
                initialDragViewScale);
        if (dragView != null) {
            dragView.setPreviewBitmap(preview);
            dragView.show(this.mMotionDownX, this.mMotionDownY);
        } else {
            // No drag view means no drag, so mDragging is cleared again after onDragStart set it.
            this.mDragging = false;
        }
        // DockBar sources skip the first move, so no target gets onDragEnter or onDragOver until
        // the first ACTION_MOVE.
        if (!(source instanceof DockBar)) {
            handleMoveEvent(this.mMotionDownX, this.mMotionDownY);
        }
    }

    public void startDrag(Bitmap b, int dragLayerX, int dragLayerY,
            DragSource source, Object dragInfo, int dragAction,
            Point dragOffset, Rect dragRegion, boolean isAppWidget,
            float initialDragViewScale) {
        DragView dragView = onDragStart(b, dragLayerX, dragLayerY, source,
                dragInfo, dragAction, dragOffset, dragRegion, isAppWidget,
                initialDragViewScale);
        if (dragView != null) {
            dragView.show(this.mMotionDownX, this.mMotionDownY);
        } else {
            this.mDragging = false;
        }
        // Drags that come from a PreviewView are told not to shake.
        if (source instanceof PreviewView) {
            dragView.setCanShake(false);
        }
        if (!(source instanceof DockBar)) {
            handleMoveEvent(this.mMotionDownX, this.mMotionDownY);
        }
    }

    /**
     * Sets up the drag and returns its view without showing it. Listeners are told first, before
     * the DragObject exists. The registration point is the touch position inside the item. For
     * example, a down at (300, 500) on an item at (260, 440) gives (40, 60). With a drag region
     * whose left is 10 and top is 5, xOffset becomes 30 and yOffset 55.
     */
    public DragView onDragStart(Bitmap b, int dragLayerX, int dragLayerY,
            DragSource source, Object dragInfo, int dragAction,
            Point dragOffset, Rect dragRegion, boolean isAppWidget,
            float initialDragViewScale) {
        // The input method manager is fetched once and cached. The keyboard is then hidden so that
        // it does not cover drop targets.
        if (this.mInputMethodManager == null) {
            this.mInputMethodManager = ((InputMethodManager) this.mLauncher
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        this.mInputMethodManager.hideSoftInputFromWindow(this.mWindowToken, 0);
        for (DragListener listener : this.mListeners) {
            listener.onDragStart(source, dragInfo, dragAction);
        }
        int registrationX = (this.mMotionDownX - dragLayerX);
        int registrationY = (this.mMotionDownY - dragLayerY);
        int dragRegionLeft;
        if (dragRegion == null) {
            dragRegionLeft = 0;
        } else {
            dragRegionLeft = dragRegion.left;
        }
        int dragRegionTop;
        if (dragRegion == null) {
            dragRegionTop = 0;
        } else {
            dragRegionTop = dragRegion.top;
        }
        // Set before the DragView is built, so the callers must clear it again if no view comes
        // back.
        this.mDragging = true;
        mLauncher.setWeatherIsIconOnDrag(true);
        this.mDragObject = new DropTarget.DragObject();
        this.mDragObject.dragComplete = false;
        this.mDragObject.xOffset = (this.mMotionDownX - (dragLayerX + dragRegionLeft));
        this.mDragObject.yOffset = (this.mMotionDownY - (dragLayerY + dragRegionTop));
        this.mDragObject.dragSource = source;
        this.mDragObject.dragInfo = dragInfo;
        // vibrate only when haptic feedback is enabled in the system settings
        ContentResolver mContentResolver =mLauncher.getContentResolver();
        // The default of 1 means the device vibrates when the setting is missing.
        int defValue=1;
        if(1==Settings.System.getInt(mContentResolver, "haptic_feedback_enabled",defValue)){
            this.mVibrator.vibrate(VIBRATE_DURATION);
        }
        // This local name shadows the field but refers to the same new object.
        DropTarget.DragObject mDragObject = this.mDragObject;
        DragView dragView = new DragView(this.mLauncher, b, registrationX,
                registrationY, 0, 0, b.getWidth(), b.getHeight(), isAppWidget,initialDragViewScale);
        mDragObject.dragView = dragView;
        // App widgets are drawn at 80% opacity while dragged.
        if (dragView != null && isAppWidget) {
            dragView.setAlpha(0.8f);
        }

        if (dragOffset != null) {
            // Passes new Point and Rect instances, so later changes the caller makes to its own
            // objects do not reach the drag view.
            dragView.setDragVisualizeOffset(new Point(dragOffset));
        }
        if (dragRegion != null) {
            dragView.setDragRegion(new Rect(dragRegion));
        }
        return dragView;
    }

    /**
     * Consumes every key event while a drag is running, whatever the key.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.mDragging;
    }

    public boolean isDragging() {
        return this.mDragging;
    }

    /**
     * Aborts the drag as if it were dropped nowhere. The last target is sent an exit. The object
     * is marked cancelled and complete, and deferred cleanup is turned off so that endDrag removes
     * the view and notifies listeners now. The source then gets onDropCompleted with a null
     * target, no fling and no success. endDrag runs even when no drag is in progress.
     */
    public void cancelDrag() {
        if (this.mDragging) {
            if (this.mLastDropTarget != null) {
                this.mLastDropTarget.onDragExit(this.mDragObject);
            }
            this.mDragObject.cancelled = true;
            this.mDragObject.dragComplete = true;
            this.mDragObject.deferDragViewCleanupPostAnimation = false;
            this.mDragObject.dragSource.onDropCompleted(null, this.mDragObject,
                    false, false);
        }
        endDrag();
    }

    /**
     * Cancels the drag only when the dragged item is an ItemInfo that reports the given package as
     * its own.
     */
    public void onPackageChanged(String packageName) {
        ItemInfo itemInfo = getDragItemInfo();
        if (itemInfo == null) {
            return;
        } else {
            if (!itemInfo.isPackageIn(packageName)) {
                return;
            }
            cancelDrag();
        }
    }

    /**
     * Cancels the drag when the dragged item belongs to any of the removed apps. Shortcuts and
     * apps are matched by the package name of their intent component. Folders are asked whether
     * they hold an item from that package. AppsFolderInfo is tested before FolderInfo, so that
     * branch wins for an object that is both. Other item types never cancel.
     */
    public void onAppsRemoved(ArrayList<ApplicationInfo> removedApps,
            Context context) {
        ComponentName removedComp = null;
        ComponentName target = null;

        if (mDragObject == null) {
            return;
        }
        if (mDragObject.dragInfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) mDragObject.dragInfo;
            // A null component can never match, so such items survive the removal.
            removedComp = shortcutInfo.intent.getComponent();
            for (ApplicationInfo applicationInfo : removedApps) {
                target = applicationInfo.intent.getComponent();
                if (removedComp != null && target != null
                        && removedComp.getPackageName().equals(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        } else if (mDragObject.dragInfo instanceof ApplicationInfo) {
            ApplicationInfo appInfo = (ApplicationInfo) mDragObject.dragInfo;
            removedComp = appInfo.intent.getComponent();
            for (ApplicationInfo applicationInfo : removedApps) {
                target = applicationInfo.intent.getComponent();
                if (removedComp != null && target != null
                        && removedComp.getPackageName().equals(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        } else if (mDragObject.dragInfo instanceof AppsFolderInfo) {
            AppsFolderInfo appsFolderInfo = (AppsFolderInfo) mDragObject.dragInfo;
            for (ApplicationInfo applicationInfo : removedApps) {
                target = applicationInfo.intent.getComponent();
                if (target != null && appsFolderInfo.findInfoForPackage(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        } else if (mDragObject.dragInfo instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) mDragObject.dragInfo;
            for (ApplicationInfo applicationInfo : removedApps) {
                target = applicationInfo.intent.getComponent();
                if (target != null && folderInfo.findInfoForPackage(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        }
        return;
    }

    // if update package of app,cancel the drag process.
    public void onAppsUpdated(ArrayList<ApplicationInfo> updatedApps,Context context) {
        ComponentName updateComp = null;
        ComponentName target = null;
        if (mDragObject == null) {
            return;
        }
        if (mDragObject.dragInfo instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) mDragObject.dragInfo;
            updateComp = shortcutInfo.intent.getComponent();
            for (ApplicationInfo applicationInfo : updatedApps) {
                target = applicationInfo.intent.getComponent();
                if (updateComp != null && target != null
                        && updateComp.getPackageName().equals(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        } else if (mDragObject.dragInfo instanceof ApplicationInfo) {
            ApplicationInfo appInfo = (ApplicationInfo) mDragObject.dragInfo;
            updateComp = appInfo.intent.getComponent();
            for (ApplicationInfo applicationInfo : updatedApps){
                target = applicationInfo.intent.getComponent();
                if (updateComp != null && target != null
                        && updateComp.getPackageName().equals(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        } else if(mDragObject.dragInfo instanceof AppsFolderInfo) {
            AppsFolderInfo appsFolderInfo = (AppsFolderInfo) mDragObject.dragInfo;
            for (ApplicationInfo applicationInfo : updatedApps) {
                target = applicationInfo.intent.getComponent();
                if (target != null
                        && appsFolderInfo.findInfoForPackage(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        } else if (mDragObject.dragInfo instanceof FolderInfo) {
            FolderInfo folderInfo = (FolderInfo) mDragObject.dragInfo;
            for (ApplicationInfo applicationInfo : updatedApps) {
                target = applicationInfo.intent.getComponent();
                if (target != null
                        && folderInfo.findInfoForPackage(target.getPackageName())) {
                    cancelDrag();
                    return;
                }
            }
        }
        return;
    }

    /**
     * Clears the weather drag flag and shows the status bar, unless the workspace is in its normal
     * state on its private page with the launcher in the workspace. All other cleanup, including
     * resetting mDragging, only runs when a workspace exists.
     */
    private void endDrag() {
        mLauncher.setWeatherIsIconOnDrag(false);
        Workspace workspace = mLauncher.getWorkspace();
        if(workspace != null) {
            // show the status bar unless on the private page of the workspace in normal state.
            if((!workspace.isCurrentPrivatePage()
              ||!mLauncher.isInWorkspace()||!workspace.isNormal())) {
                mLauncher.showStatusBar();
            }
        
            if (this.mDragging) {
                this.mDragging = false;
                boolean flag = false;
                if (this.mDragObject.dragView != null) {
                    // When cleanup is deferred, the view is only told to stop dragging and is kept
                    // for an animation. Listeners then get onDragEnd later from onDeferredEndDrag.
                    flag = this.mDragObject.deferDragViewCleanupPostAnimation;
                    if (!flag) {
                        this.mDragObject.dragView.remove();
                    } else {
                        this.mDragObject.dragView.cancelDraging();
                    }
                    this.mDragObject.dragView = null;
                }
                if (!flag) {
                    for (DragListener listener : this.mListeners) {
                        listener.onDragEnd();
                    }
                }
                // Once this is null, getDragInfo and getDragItemInfo return null and the package
                // callbacks do nothing.
                this.mDragObject = null;
            }
            releaseVelocityTracker();
        }
    }

    /**
     * Clamps a point into the drag layer's visible rectangle, keeping right and bottom exclusive.
     * With a rectangle of (0, 0, 1080, 1920), x = 1200 becomes min(1200, 1079) = 1079 and x = -15
     * becomes max(0, -15) = 0. The returned array is the shared mTmpPoint.
     */
    private int[] getClampedDragLayerPos(float x, float y) {
        this.mLauncher.getDragLayer().getLocalVisibleRect(this.mDragLayerRect);
        this.mTmpPoint[0] = ((int) Math.max(
                this.mDragLayerRect.left,
                Math.min(x, this.mDragLayerRect.right - 1)));
        this.mTmpPoint[1] = ((int) Math.max(
                this.mDragLayerRect.top,
                Math.min(y, this.mDragLayerRect.bottom - 1)));
        return this.mTmpPoint;
    }

    /**
     * Called before any drag has begun, so it records every down position for a later startDrag.
     * The return value is true while a drag runs, so the rest of the gesture is routed to
     * onTouchEvent.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        acquireVelocityTrackerAndAddMovement(ev);
        int action = ev.getAction();
        int[] dragLayerPos = getClampedDragLayerPos(ev.getX(), ev.getY());
        int dragLayerX = dragLayerPos[0];
        int dragLayerY = dragLayerPos[1];
        // The low byte is the action without a pointer index; case 0 is ACTION_DOWN.
        switch (action & 0xff) {
        case 0:
            this.mMotionDownX = dragLayerX;
            this.mMotionDownY = dragLayerY;
            // A new gesture starts with no entered target, so the first move sends onDragEnter.
            this.mLastDropTarget = null;
            this.mActivePointerId = ev.getPointerId(0);
            break;
        case MotionEvent.ACTION_UP:
            if (this.mDragging) {
                // The item is deleted when the release is a fast upward fling; otherwise it is a
                // normal drop at the release point.
                PointF vec = isFlingingToDelete(this.mDragObject.dragSource);
                if (vec != null) {
                    dropOnFlingToDeleteTarget(dragLayerX, dragLayerY, vec);
                } else {
                    drop(dragLayerX, dragLayerY);
                }
            }
            // Runs on every up, even without a drag, so the status bar and velocity tracker are
            // always reset.
            endDrag();
            Workspace workspace = mLauncher.getWorkspace();
            if(mLauncher != null && workspace != null && !workspace.isFolderShowing()){
	            mLauncher.fadeInLiveWeatherDelay(20);
            }
            this.mActivePointerId = -1;
            break;
        case MotionEvent.ACTION_CANCEL:
            cancelDrag();
            this.mActivePointerId = -1;
            // Also passes the cancel to the scroller, so mDragScroller must already be set.
            this.mDragScroller.handleMotionEvent(ev);
            break;
        }
        return this.mDragging;
    }

    /**
     * Returns the release velocity if it counts as a delete fling, otherwise null. With units of
     * 1000 the velocity is in pixels per second, capped at the system maximum. The angle to the up
     * vector (0, -1) is the arc cosine of the dot product over the lengths. For example, (-300,
     * -3000) gives 3000 / 3015 ≈ 0.995, which is about 5.7 degrees and counts. (-3000, -3000)
     * gives 45 degrees and returns null.
     */
    private PointF isFlingingToDelete(DragSource source) {
        PointF f = null;
        // Returns null when no fling target is registered or the source opts out.
        if (mFlingToDeleteDropTarget == null || !source.supportsFlingToDelete()) {
            return null;
        }
        ViewConfiguration config = ViewConfiguration.get(mLauncher);
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.computeCurrentVelocity(1000, config.getScaledMaximumFlingVelocity());
        float yVelocity = mVelocityTracker.getYVelocity();
        if (yVelocity < mFlingToDeleteThresholdVelocity) {
            f = new PointF(mVelocityTracker.getXVelocity(), yVelocity);
            PointF upVec = new PointF(0.0F, -1.0F);
            float theta = (float) Math.acos((f.x * upVec.x + f.y * upVec.y)
                / (f.length() * upVec.length()));
            if (theta > Math.toRadians(MAX_FLING_DEGREES)) {
                f = null;
            }
        }
        return f;
    }

    /**
     * Drops the item on the fling target in the usual order: exit the previous target if it
     * differs, then enter, mark complete, preOnDrop and acceptDrop. Only if accepted does it call
     * onFlingToDelete with the velocity. The source is always told the result, with the fling flag
     * set.
     */
    private void dropOnFlingToDeleteTarget(float x,
            float y, PointF vel) {
        int[] coordinates = this.mCoordinatesTemp;
        this.mDragObject.x = coordinates[0];
        this.mDragObject.y = coordinates[1];
        if ((this.mLastDropTarget != null)
                && (this.mFlingToDeleteDropTarget != this.mLastDropTarget)) {
            this.mLastDropTarget.onDragExit(this.mDragObject);
        }
        this.mFlingToDeleteDropTarget.onDragEnter(this.mDragObject);
        this.mDragObject.dragComplete = true;
        this.mFlingToDeleteDropTarget.preOnDrop(this.mDragObject);
        boolean accepted = false;
        if (this.mFlingToDeleteDropTarget.acceptDrop(this.mDragObject)) {
            this.mFlingToDeleteDropTarget.onFlingToDelete(this.mDragObject,
                    this.mDragObject.x, this.mDragObject.y, vel);
            accepted = true;
        }
        this.mDragObject.dragSource.onDropCompleted(
                (View) this.mFlingToDeleteDropTarget, this.mDragObject, true,
                accepted);
    }

    public void setFlingToDeleteDropTarget(DropTarget flingToDeleteDropTarget) {
        this.mFlingToDeleteDropTarget = flingToDeleteDropTarget;
    }

    /**
     * Finishes a cleanup that endDrag deferred. It removes the kept drag view, then sends
     * onDragEnd to every listener.
     */
    void onDeferredEndDrag(DragView dragView) {
        dragView.remove();
        Iterator iterator = this.mListeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return;
            }
            DragListener listener = (DragListener) iterator
                    .next();
            listener.onDragEnd();
        }
    }

    /**
     * Forwards the end of a fling-delete animation to the source of the given drag object.
     */
    public void onDeferredEndFling(DropTarget.DragObject d) {
        d.dragSource.onFlingToDeleteCompleted();
    }

    /**
     * Obtains the tracker lazily because releaseVelocityTracker nulls it after each drag.
     */
    private void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        if (this.mVelocityTracker == null) {
            this.mVelocityTracker = VelocityTracker.obtain();
        }
        this.mVelocityTracker.addMovement(ev);
    }

    /**
     * The view set here receives unhandled focus moves through dispatchUnhandledMove; with none
     * set, those moves return false.
     */
    void setMoveTarget(View view) {
        this.mMoveTarget = view;
    }

    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (this.mMoveTarget != null) {
            return this.mMoveTarget.dispatchUnhandledMove(focused, direction);
        }
        return false;
    }

    /**
     * Moves the drag view, finds the target under (x, y), and swaps in its delegate if it has one.
     * When the target changes, it sends exit to the old one and enter to the new. Every move then
     * sends onDragOver to the current target. Afterwards it updates the edge-scroll state.
     */
    private void handleMoveEvent(int x, int y) {
        // The drag view's move returns a vertical center, which is stored for use by the delete
        // zone check.
        this.mHeightCenter = this.mDragObject.dragView.move(x, y);
        int[] coordinate = this.mCoordinatesTemp;
        DropTarget dropTarget = findDropTarget(x, y, coordinate);
        this.mDragObject.x = coordinate[0];
        this.mDragObject.y = coordinate[1];
        if (dropTarget != null) {
            DropTarget delegate = dropTarget
                    .getDropTargetDelegate(this.mDragObject);
            if (delegate != null)
                dropTarget = delegate;
            if (this.mLastDropTarget != dropTarget) {
                if (this.mLastDropTarget != null) {
                    this.mLastDropTarget.onDragExit(this.mDragObject);
                }
                dropTarget.onDragEnter(this.mDragObject);
            }
            dropTarget.onDragOver(this.mDragObject);
        } else {
            if (this.mLastDropTarget != null) {
                this.mLastDropTarget.onDragExit(this.mDragObject);
            }
        }

        // Also stored when null, so leaving every target leads to a fresh enter on the next hit.
        this.mLastDropTarget = dropTarget;
        // start scrolling after a delay when the drag reaches the left or right scroll zone
        if (x < this.mScrollZone + NEARME_FOLDER_OFFEST) {
            // Only a move from the outside state posts a scroll, so further moves inside the zone
            // do not queue repeats.
            if (this.mScrollState == SCROLL_OUTSIDE_ZONE
                    && x < this.mScrollZone) {
                this.mScrollState = SCROLL_WAITING_IN_ZONE;
                // The scroller decides whether this edge can scroll. If it refuses, the state
                // still becomes waiting but nothing is posted.
                if (this.mDragScroller.onEnterScrollArea(x, y,
                        SCROLL_LEFT)) {
                    this.mScrollRunnable.setDirection(SCROLL_LEFT);
                    this.mHandler.postDelayed(this.mScrollRunnable,
                            SCROLL_DELAY);
                }
            }
        } else if (x > this.mScrollView.getWidth() - this.mScrollZone - NEARME_FOLDER_OFFEST) {
            if (this.mScrollState == SCROLL_OUTSIDE_ZONE
                    && x > this.mScrollView.getWidth() - this.mScrollZone) {
                this.mScrollState = SCROLL_WAITING_IN_ZONE;
                if (this.mDragScroller.onEnterScrollArea(x, y,
                        SCROLL_RIGHT)) {
                    this.mScrollRunnable.setDirection(SCROLL_RIGHT);
                    this.mHandler.postDelayed(this.mScrollRunnable,
                            SCROLL_DELAY);
                }
            }
        } else {
            clearScrollRunnable();
        }
    }

    /**
     * Removes any pending scroll. Only if one was waiting does it reset the state, restore the
     * right direction and tell the scroller the pointer left the area.
     */
    private void clearScrollRunnable() {
        this.mHandler.removeCallbacks(this.mScrollRunnable);
        if (this.mScrollState == SCROLL_WAITING_IN_ZONE) {
            this.mScrollState = SCROLL_OUTSIDE_ZONE;
            this.mScrollRunnable.setDirection(SCROLL_RIGHT);
            this.mDragScroller.onExitScrollArea();
        }
    }

    /**
     * Consumes every event while a drag runs and none otherwise. Each event also feeds the
     * velocity tracker used for fling detection.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag;
        if (!this.mDragging) {
            flag = false;
        } else {
            acquireVelocityTrackerAndAddMovement(ev);
            int action = ev.getAction();
            switch (action & 0xff) {
            case MotionEvent.ACTION_DOWN:
                if (this.mVelocityTracker == null) {
                    this.mVelocityTracker = VelocityTracker.obtain();
                }
                this.mVelocityTracker.addMovement(ev);
                int[] pos = getClampedDragLayerPos(ev.getX(), ev.getY());
                int dragLayerX = pos[0];
                int dragLayerY = pos[1];
                this.mMotionDownX = dragLayerX;
                this.mMotionDownY = dragLayerY;
                this.mActivePointerId = ev.getPointerId(0);
                // A down inside either edge zone posts ScrollRunnable with whatever direction it
                // last held.
                if (dragLayerX < this.mScrollZone
                        || dragLayerX > this.mScrollView.getWidth()
                                - this.mScrollZone) {
                    this.mScrollState = SCROLL_WAITING_IN_ZONE;
                    this.mHandler.postDelayed(this.mScrollRunnable,
                            SCROLL_DELAY);
                } else {
                    this.mScrollState = SCROLL_OUTSIDE_ZONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    if (this.mVelocityTracker == null) {
                        this.mVelocityTracker = VelocityTracker.obtain();
                    }

                    this.mVelocityTracker.addMovement(ev);
                    // Velocity in pixels per 500 ms, capped at 600. The drag view gets it as its
                    // move speed.
                    this.mVelocityTracker.computeCurrentVelocity(500,600.0f);
                    // acquire x and y velocity of this event.
                    float getXV = mVelocityTracker.getXVelocity();
                    float getYV = mVelocityTracker.getYVelocity();
                    this.mDragObject.dragView.setMoveSpeed(getXV, getYV);
                    // Uses the tracked pointer, not pointer 0, so a second finger does not steal
                    // the drag. An unknown pointer is logged and the event consumed.
                    int pointerIndex = ev.findPointerIndex(this.mActivePointerId);
                    if ((pointerIndex >= ev.getPointerCount())
                            || (pointerIndex < 0)) {
                        Log.e(TAG, "onTouchEvent -- pointerIndex = " + pointerIndex
                                + "/ ev.getPointerCount() = " + ev.getPointerCount());
                        return true;
                    } else {
                        int[] dragLayerPos = getClampedDragLayerPos(
                                ev.getX(pointerIndex), ev.getY(pointerIndex));
                        int x = dragLayerPos[0];
                        int y = dragLayerPos[1];
                        
                        handleMoveEvent(x, y);
                        // Events with two or more pointers also go to the scroller.
                        if (ev.getPointerCount() >= 2) {
                            this.mDragScroller.handleMotionEvent(ev);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while moving is logged and swallowed, so the drag carries on.
                    Log.e(TAG, " onTouchEvent " + e);
                }
                break;
            case MotionEvent.ACTION_UP:
                int pointerIndex = ev.findPointerIndex(this.mActivePointerId);
                // If the tracked pointer is not in the event, it returns without dropping or
                // ending the drag.
                if (pointerIndex < 0 || pointerIndex >= ev.getPointerCount()) {
                    return true;
                } else {
                    int[] clampedPos = getClampedDragLayerPos(ev.getX(pointerIndex), ev.getY(pointerIndex));
                    int clampedX = clampedPos[0];
                    int clampedY = clampedPos[1];
                    // A last move at the exact release point brings the target enter and over
                    // calls up to date before the drop.
                    handleMoveEvent(clampedX, clampedY);
                    // Stops a pending edge scroll, so the page does not turn after the item lands.
                    this.mHandler.removeCallbacks(this.mScrollRunnable);
                    if (this.mDragging) {
                        PointF vec = isFlingingToDelete(this.mDragObject.dragSource);
                        if (vec != null) {
                            dropOnFlingToDeleteTarget(clampedX, clampedY, vec);
                        } else {
                            drop(clampedX, clampedY);
                        }
                    }
                    releaseVelocityTracker();
                    endDrag();
                    Workspace workspace = mLauncher.getWorkspace();
                    if(mLauncher != null && workspace != null && !workspace.isFolderShowing()){
                    	mLauncher.fadeInLiveWeatherDelay(10);
                    }
                    this.mActivePointerId = -1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                cancelDrag();
                this.mActivePointerId = -1;
                this.mDragScroller.handleMotionEvent(ev);
                break;
            // Extra fingers going down matter only to the scroller.
            case MotionEvent.ACTION_POINTER_DOWN:
                this.mDragScroller.handleMotionEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                this.mDragScroller.handleMotionEvent(ev);
                break;
            }
            flag = true;
        }
        return flag;
    }

    private void releaseVelocityTracker() {
        if (this.mVelocityTracker != null) {
            this.mVelocityTracker.recycle();
            this.mVelocityTracker = null;
        }
    }

    /**
     * If the lifted pointer was the tracked one, tracking moves to the other of the first two
     * pointers. The action bits 8 to 15 give the lifted pointer's index. For example, when index 0
     * lifts, index 1 becomes active and its clamped position becomes the new down point.
     */
    protected void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = (ev.getAction() & 0xff00) >> 8;
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == this.mActivePointerId) {
            int i;
            if (pointerIndex == 0) {
                i = 1;
            } else {
                i = 0;
            }
            int[] pos = getClampedDragLayerPos(ev.getX(i), ev.getY(i));
            int newMotionDownX = pos[0];
            int newMotionDownY = pos[1];
            mMotionDownX = newMotionDownX;
            mMotionDownY = newMotionDownY;
            mActivePointerId = ev.getPointerId(i);
        }
    }

    /**
     * Drops the item at (x, y). With no target, or when acceptDrop refuses, the source is told the
     * drop was not accepted. preOnDrop always runs before acceptDrop, and dragComplete is set only
     * when a target was found.
     */
    private void drop(float x, float y) {
        int[] coordinates = this.mCoordinatesTemp;
        DropTarget dropTarget = findDropTarget((int) x,
                (int) y, coordinates);
        this.mDragObject.x = coordinates[0];
        this.mDragObject.y = coordinates[1];
        boolean accepted = false;
        if (dropTarget != null) {
            this.mDragObject.dragComplete = true;
            dropTarget.preOnDrop(this.mDragObject);
            if (dropTarget.acceptDrop(this.mDragObject)) {
                try {
                    dropTarget.onDrop(this.mDragObject);
                    accepted = true;
                } catch (Exception e) {
                    // a failed drop is reported as not accepted
                }
            }
        }
        // The target is cast to View, so every registered DropTarget must be a View. A null target
        // is passed through as null.
        this.mDragObject.dragSource.onDropCompleted((View) dropTarget,
                this.mDragObject, false, accepted);
    }

    /**
     * Does nothing unless a drag runs. Otherwise it asks the source to remove the item, then
     * cancels the drag.
     */
    public void removeDragViewApp(Object dragInfo) {
        if (this.mDragging) {
            if (this.mDragObject.dragSource != null) {
                this.mDragObject.dragSource.removeDragViewApp(dragInfo);
            }
            cancelDrag();
        }
    }

    public Object getDragInfo() {
        Object info = null;
        if(mDragObject != null){
            info = mDragObject.dragInfo;
        }
        return info;
    }

    /**
     * Checks only the first registered target, treated as the delete zone. It returns null when
     * that target is hidden, refuses this drag, or the launcher is not in the workspace. The hit
     * rectangle is moved from parent coordinates to drag-layer coordinates: a rectangle of (0, 0,
     * 1080, 150) at left 0, top 0, found at (0, 60), becomes (0, 60, 1080, 210). A pointer at y =
     * 100 is then reported as 40 inside the target.
     */
    public DropTarget getDeleteDropTarget(int x, int y, int[] dropCoordinates) {
        ArrayList dropTargets = this.mDropTargets;
        Rect r = this.mRectTemp;
        if (dropTargets.size() > 0) {
            DropTarget target = (DropTarget) dropTargets.get(0);
            if ((target.getVisibility() != View.VISIBLE)
                    || (!target.isDropEnabled(this.mDragObject))
                    || !this.mLauncher.isInWorkspace()) {
                return null;
            }
            target.getHitRect(r);
            target.getLocationInDragLayer(dropCoordinates);
            int left = target.getLeft();
            int top = target.getTop();
            r.offset(dropCoordinates[0] - left, dropCoordinates[1] - top);
            // Raw drag-layer coordinates are stored here for isDropEnabled and the delegate
            // lookup. Callers replace them with target-relative values afterwards.
            this.mDragObject.x = x;
            this.mDragObject.y = y;
            // Side effect: mHeightCenter is overwritten with the drag view's screen center on
            // every lookup.
            this.mHeightCenter = getDragViewScreenCenterY();
            if ((isHalfInDeleteZone(r, this.mHeightCenter))
                    || (r.contains(x, y))) {
                DropTarget delegate = target
                        .getDropTargetDelegate(this.mDragObject);
                if (delegate != null) {
                    target = delegate;
                    target
                            .getLocationInDragLayer(dropCoordinates);
                }
                dropCoordinates[0] = (x - dropCoordinates[0]);
                dropCoordinates[1] = (y - dropCoordinates[1]);
                return target;
            }
        }
        return null;
    }

    /**
     * Integer.MAX_VALUE when there is no drag view, which makes the delete zone's half test fail.
     */
    private int getDragViewScreenCenterY() {
        int heightCenter = Integer.MAX_VALUE;
        if (this.mDragObject != null && this.mDragObject.dragView != null) {
            heightCenter = this.mDragObject.dragView.getScreenCenterY();
        }
        return heightCenter;
    }

    /**
     * The delete target wins whenever getDeleteDropTarget matches. Otherwise targets from the last
     * down to index 1 are hit-tested, so a target added later takes priority where targets
     * overlap. It returns null when nothing contains the point.
     */
    private DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
        DropTarget deleteDropTarget = getDeleteDropTarget(x, y, dropCoordinates);
        if (deleteDropTarget == null) {
            Rect r = this.mRectTemp;
            ArrayList resultDropTargets = this.mDropTargets;
            // index 0 is the delete target, already checked above
            for (int i = resultDropTargets.size() - 1; i > 0; --i) {
                DropTarget target = (DropTarget) resultDropTargets.get(i);
                if ((target.getVisibility() == View.VISIBLE)
                        && target.isDropEnabled(this.mDragObject)) {
                    target.getHitRect(r);
                    target.getLocationInDragLayer(dropCoordinates);
                    int leftTarget = target.getLeft();
                    int topTarget = target.getTop();
                    r.offset(dropCoordinates[0] - leftTarget, dropCoordinates[1]	- topTarget);
                    this.mDragObject.x = x;
                    this.mDragObject.y = y;
                    if (r.contains(x, y)) {
                        DropTarget dragDelegate = target.getDropTargetDelegate(this.mDragObject);
                        if (dragDelegate != null) {
                            target = dragDelegate;
                            target.getLocationInDragLayer(dropCoordinates);
                        }
                        // Converts the point to coordinates relative to the chosen target or its
                        // delegate, which is what the caller copies into the DragObject.
                        dropCoordinates[0] = (x - dropCoordinates[0]);
                        dropCoordinates[1] = (y - dropCoordinates[1]);
                        return target;
                    }
                }
            }
            deleteDropTarget = null;
        }
        return deleteDropTarget;
    }

    /**
     * Compares the drag view's screen center Y with the zone's height, not with its position. For
     * a zone 150 pixels tall, a center of 120 gives true and a center of 200 gives false.
     */
    private boolean isHalfInDeleteZone(Rect rect, int heightCenter) {
        int deleteZoneHeight = rect.bottom - rect.top;
        return heightCenter < deleteZoneHeight;
    }

    public void setDragScoller(DragScroller scrollerController) {
        this.mDragScroller = scrollerController;
    }

    public void setWindowToken(IBinder token) {
        this.mWindowToken = token;
    }

    public void addDragListener(DragListener listener) {
        this.mListeners.add(listener);
    }

    public void removeDragListener(DragListener listener) {
        this.mListeners.remove(listener);
    }

    /**
     * Duplicates are ignored. The order of addition decides priority, and the first target added
     * takes the delete role.
     */
    public void addDropTarget(DropTarget dropTarget) {
        if (!this.mDropTargets.contains(dropTarget)) {
            this.mDropTargets.add(dropTarget);
        }
    }

    /**
     * Removing the first target shifts the next one into the delete role at index 0.
     */
    public void removeDropTarget(DropTarget dropTarget) {
        this.mDropTargets.remove(dropTarget);
    }

    public void setScrollView(View scrollView) {
        this.mScrollView = scrollView;
    }

    /**
     * Only valid during a drag, since mDragObject is null at other times.
     */
    DragView getDragView() {
        return this.mDragObject.dragView;
    }

    /**
     * Logs the size and each entry of the drop target list at info level.
     */
    public void dumpState() {
        Log.i(TAG, "----> mDropTargets.size =" + this.mDropTargets.size());
        int i = 0;
        while (i < this.mDropTargets.size()) {
            Log.i(TAG, "----> dropTargets[ " + i + "] =" + mDropTargets.get(i));
            ++i;
        }
    }

    /**
     * Leaves no targets or listeners, so every one must be registered again before drags work.
     */
    public void clear() {
        if (this.mDropTargets != null)
            this.mDropTargets.clear();
        if (this.mListeners != null)
            this.mListeners.clear();
    }

    /**
     * Null when no drag runs or the dragged object is not an ItemInfo.
     */
    public final ItemInfo getDragItemInfo() {
        if ((this.mDragObject != null)
                && ((this.mDragObject.dragInfo instanceof ItemInfo))) {
            return (ItemInfo) this.mDragObject.dragInfo;
        }
        return null;
    }
    /**
     * Performs one delayed page scroll, then resets the state to outside. The next move still in
     * the zone therefore posts another, so holding the item at an edge keeps turning pages.
     */
    private class ScrollRunnable implements Runnable {
        private int mDirection;
    
        ScrollRunnable() {
        }
    
        @Override
        public void run() {
            if (DragController.this.mDragScroller != null) {
                // Any direction other than SCROLL_LEFT scrolls right.
                if (this.mDirection == DragController.SCROLL_LEFT) {
                    DragController.this.mDragScroller.scrollLeft();
                } else {
                    DragController.this.mDragScroller.scrollRight();
                }
                DragController.this.mScrollState = DragController.SCROLL_OUTSIDE_ZONE;
                DragController.this.mDragScroller.onExitScrollArea();
            }
        }
    
        void setDirection(int direction) {
            this.mDirection = direction;
        }
    }

    /**
     * onDragStart is called from onDragStart before the drag view exists. onDragEnd comes from
     * endDrag, or from onDeferredEndDrag when cleanup was deferred.
     */
    interface DragListener {
        void onDragEnd();

        void onDragStart(DragSource dragSource, Object info, int dragAction);
    }
}
