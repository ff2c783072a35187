package com.oppo.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.helper.BaseGroupAnimatorListener;
import com.nearme.launcher.helper.TopMiniEnterAnimator;
import com.nearme.launcher.helper.TopMiniLeaveAnimator;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.effect.EffectController;
import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;

/**
 * The paged grid of the main menu (all apps): a tap starts an app, a long press picks it up, a
 * two-finger press shrinks the pages for fast scrolling (scroll mode), and the pages can sit shrunk
 * at the top (mini mode) while smart grouping shows its buttons below.
 */
public abstract class AppsCustomizePagedView extends PagedView implements View.OnClickListener,
        View.OnLongClickListener, View.OnKeyListener, DragSource, DragScroller {
    /** The scale of the pages in mini mode, and their backdrop then. */
    private static final float TOP_MINI_SCALE = 0.7f;
    private static final float TOP_MINI_BACKGROUND_ALPHA = 1f;

    protected BaseCellLayout.CellInfo mDragInfo;
    protected int mCellCountX;
    protected EffectController mScrollEffect;
    protected float mSpringLoadedShrinkFactor = 0.8f;
    protected final Matrix mTempInverseMatrix = new Matrix();
    protected int mLastScrollX = -1;
    protected HolographicOutlineHelper mHolographicOutlineHelper = new HolographicOutlineHelper();
    protected boolean mIsInTopMiniState = false;
    protected LayoutInflater mLayoutInflater;
    protected boolean mPageTransformsDirty = false;
    /** The running (or last) mini mode animation. */
    private BaseGroupAnimatorListener mTopMiniAnimator;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        ILayoutStrategy strategy = Setting.getLayoutStrategy(false);
        // Falls back to 4 columns when no layout strategy is available.
        mCellCountX = strategy != null ? strategy.getMainMenuCountX() : 4;
    }

    // ---------------------------------------------------------------- items (subclasses)

    public abstract void addApps(ArrayList<ApplicationInfo> list);

    public abstract void updateApps(ArrayList<ApplicationInfo> list);

    public abstract void updateAppsUnreadChanged(ComponentName component, int unreadNum);

    /** The page id (ScreenCellInfo.getPagedId) of the current page. */
    public abstract int getCurrentPageId();

    /** Pages are made while binding (see MainMenu). */
    protected abstract void updatePageCounts();

    public abstract void dumpState();

    public abstract boolean isInTransion();

    /**
     * Whether the pages move (a touch scroll, a snap or a scale state).
     */
    public boolean isScrolling() {
        // True whenever fast drawing is off or the pages are in any state but NORMAL; onClick
        // ignores taps then.
        return !isFastDrawing() || mState != State.NORMAL;
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE && getParent() instanceof View
                && ((View) getParent()).getVisibility() == View.VISIBLE;
    }

    public void enableChildrenCache() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseCellLayout) {
                ((BaseCellLayout) child).setChildrenCacheEnabled(true);
            }
        }
    }

    // ---------------------------------------------------------------- effect

    /**
     * Applies the user's page scroll effect (EffectController) at each new scroll position.
     */
    @Override
    protected void screenScrolled(int screenCenter) {
        super.screenScrolled(screenCenter);
        if (mScrollEffect != null) {
            mScrollEffect.screenScrolled(screenCenter);
        }
    }

    // ---------------------------------------------------------------- clicks

    /**
     * Starts the app of a tapped icon (a folder opens through the launcher).
     */
    @Override
    public void onClick(View v) {
        // Taps are dropped while the main menu is closed or the pages move, so a tap that ends a
        // scroll starts nothing.
        if (mLauncher == null || !mLauncher.isAllAppsCustomizeOpen() || isScrolling()) {
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof ApplicationInfo) {
            ApplicationInfo app = (ApplicationInfo) tag;
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            // Source bounds are the icon's on-screen rectangle: an 80 by 80 icon at (100, 200)
            // gives Rect(100, 200, 180, 280).
            app.intent.setSourceBounds(new android.graphics.Rect(pos[0], pos[1], pos[0] + v.getWidth(),
                    pos[1] + v.getHeight()));
            mLauncher.startActivitySafely(app.intent, app);
        } else if (tag instanceof AppsFolderInfo) {
            mLauncher.onClick(v);
        }
    }

    /**
     * Enter on a focused icon starts it, as a tap does.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key release acts, so one press starts the app once; the down event is left to
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                && event.getAction() == KeyEvent.ACTION_UP) {
            onClick(v);
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- drag source

    /**
     * Picks up the cell of a long press: it leaves its page while it is dragged (see MainMenu).
     */
    protected boolean beginDragging(BaseCellLayout.CellInfo cellInfo) {
        View cell = cellInfo.cell;
        if (cell == null || mDragController == null) {
            return false;
        }
        // The drag starts from the cell while it is still on its page; only after that is the cell
        // removed.
        beginDragShared(cell, this);
        ViewGroup page = (ViewGroup) cell.getParent();
        if (page != null) {
            page.removeView(cell);
        }
        return true;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return false;
    }

    @Override
    public void onFlingToDeleteCompleted() {
        mDragInfo = null;
    }

    /**
     * The drag ended; an app dropped on the home screen leaves the main menu as it was, and the home
     * screen goes back to its normal state.
     */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean isFlingToDelete, boolean success) {
        // A drop back on this view does nothing here. Spring-loaded mode is left only when the
        // drag ended elsewhere while the home screen shows.
        if (target != this && mLauncher != null && mLauncher.isInWorkspace()) {
            mLauncher.exitSpringLoadedDragMode(success);
        }
    }

    // ---------------------------------------------------------------- scroll mode

    /**
     * Two fingers shrink the pages (scroll mode), for scrolling through them fast.
     */
    @Override
    public boolean handleMotionEvent(MotionEvent ev) {
        // The action is masked because a second finger's ACTION_POINTER_DOWN carries the pointer
        // index in the upper bits.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN
                && mState == State.NORMAL) {
            enterScrollMode();
            return true;
        }
        return super.handleMotionEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every second finger is taken from the children, so icons never see a two-finger press
        // and handleMotionEvent can switch to scroll mode.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean enterScrollMode() {
        // Refused in mini mode and in any state but NORMAL, so the two shrink modes never stack.
        if (mState != State.NORMAL || mIsInTopMiniState) {
            return false;
        }
        mState = State.SPRING_LOADED;
        mInSeekbarMode = true;
        // With the default factor the view shrinks to 0.8 of its size over 200 ms.
        animate().scaleX(mSpringLoadedShrinkFactor).scaleY(mSpringLoadedShrinkFactor).setDuration(200).start();
        return true;
    }

    public void exitScrollMode() {
        // Does nothing unless scroll mode is on.
        if (mState == State.SPRING_LOADED) {
            mState = State.NORMAL;
            mInSeekbarMode = false;
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    // ---------------------------------------------------------------- mini mode

    /**
     * The pages shrink to the top (smart grouping shows its buttons below).
     */
    public void enterTopMiniMode() {
        // Repeated calls are ignored, so a running enter animation is not replaced.
        if (mIsInTopMiniState) {
            return;
        }
        mIsInTopMiniState = true;
        // mLayoutScale changes at once, before the animation runs, so layout already uses 0.7
        // while the pages shrink.
        mLayoutScale = TOP_MINI_SCALE;
        mTopMiniAnimator = new TopMiniEnterAnimator(this, TOP_MINI_SCALE, TOP_MINI_BACKGROUND_ALPHA);
        mTopMiniAnimator.start();
    }

    public void leaveTopMiniMode() {
        if (!mIsInTopMiniState) {
            return;
        }
        mIsInTopMiniState = false;
        mLayoutScale = 1.0f;
        mTopMiniAnimator = new TopMiniLeaveAnimator(this, TOP_MINI_SCALE, TOP_MINI_BACKGROUND_ALPHA,
                new Runnable() {
                    public void run() {
                        // Pages and scroll position are reset through the leave animator, not here
                        // directly.
                        resetAllPagesAndScrollx();
                    }
                });
        mTopMiniAnimator.start();
    }

    public boolean isTopMiniAnimating() {
        // False before mini mode was first entered, since no animator exists then.
        return mTopMiniAnimator != null && mTopMiniAnimator.isRunning();
    }

    /**
     * Puts the pages (rebound while in mini mode) into their mini-mode look at once.
     */
    public void applyTopMiniModeEnterAnimationEnd() {
        if (!mIsInTopMiniState) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The pivot sits at top centre so pages shrink toward the top edge; translationX is
            // cleared so every page sits centred.
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(0f);
            child.setScaleX(TOP_MINI_SCALE);
            child.setScaleY(TOP_MINI_SCALE);
            child.setTranslationX(0f);
            if (child instanceof BaseCellLayout) {
                ((BaseCellLayout) child).setBackgroundAlpha(TOP_MINI_BACKGROUND_ALPHA);
            }
        }
    }

    /**
     * The height the pages take in mini mode.
     */
    public int getMiniModeHeight() {
        // A view 1000 pixels high gives 700.
        return (int) (getHeight() * TOP_MINI_SCALE);
    }

    /**
     * Releases what the pages hold (the launcher is destroyed).
     */
    public void recycle() {
        // A scroll effect may never have been set.
        if (mScrollEffect != null) {
            mScrollEffect.recycle();
        }
        mDragInfo = null;
    }
}
