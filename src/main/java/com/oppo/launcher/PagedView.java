/*
 * Lays out its children side by side, one page width apart, and scrolls between them. A sideways
 * drag past the touch slop moves the scroll; on release, the distance and the velocity pick the
 * previous, next or nearest page, and a Scroller animates to it. mCurrentPage is the settled page
 * and mNextPage the pending target. computeScrollHelper settles a finished snap: it wraps the
 * target into range, calls notifyPageSwitchListener and, when the touch state is at rest, ends the
 * movement that the page-moving and position listeners are told about. With more than one page and
 * the looping setting on, snaps may go one page past either end, and dispatchDraw translates the
 * visible pages so the first and last pages appear beside each other. A PagePointView found in the
 * parent shows the page nearest the screen centre, and subclasses get hooks for page switches,
 * taps and drawing effects.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.oppo.launcher.settings.Setting;

import java.util.ArrayList;

/**
 * A horizontal pager of full-size pages (the workspace screens and the main menu pages): it scrolls
 * them with the finger, snaps to a page, can loop from the last page back to the first, keeps a page
 * indicator, and runs the scale states NORMAL, SMALL and SPRING_LOADED.
 */
public abstract class PagedView extends ViewGroup {
    /**
     * Only stored and queried here, through mState, isNormal and isSpringLoaded.
     */
    public enum State {
        NORMAL, SMALL, SPRING_LOADED
    }

    /**
     * A page that is (partly) on screen: mIndex is the child, mLowerBound the x where it is drawn.
     * While looping, an effect sets the page's look here (transformPage applies it).
     */
    public static class PageInfo {
        /**
         * Always a real child index from 0 to count - 1, even for a wrapped neighbour.
         */
        public int mIndex;
        /**
         * The virtual page times the page width, so it can be negative or beyond the last page:
         * with 4 pages 720 px wide, the last page drawn left of the first has mIndex 3 and
         * mLowerBound -720.
         */
        public int mLowerBound;
        public float mAlpha = 1f;
        public float mRotateY = 0f;
        /** The effect's shift from mLowerBound. */
        public float mTranslationX = 0f;

        PageInfo(int index, int lowerBound) {
            mIndex = index;
            mLowerBound = lowerBound;
        }
    }

    /** Told when the pages start moving and when they have settled on a page. */
    public interface IPageMovingListener {
        void onPageMovingStart();

        void onPageMovingStop();
    }

    /** Told when the pager has settled on a new position (the page it is on). */
    public interface IPositionChangedListener {
        void onPositionChanged(int page);
    }

    /** Eases a zoom in: fast at first, slowing at the end. */
    public static class ZoomInInterpolator implements TimeInterpolator {
        /**
         * DecelerateInterpolator with factor 3 computes 1 - (1 - t)^6, so half the time already
         * gives about 0.98 of the change.
         */
        private final DecelerateInterpolator mDecelerate = new DecelerateInterpolator(3.0f);

        public float getInterpolation(float input) {
            return mDecelerate.getInterpolation(input);
        }
    }

    /** Eases a zoom out with a slight overshoot, as a page settling in. */
    public static class ZoomOutInterpolator implements TimeInterpolator {
        /**
         * Factor 0.75 gives 1 - (1 - t)^1.5: about 0.65 at t = 0.5, and the value stays between 0
         * and 1.
         */
        private final DecelerateInterpolator mDecelerate = new DecelerateInterpolator(0.75f);

        public float getInterpolation(float input) {
            return mDecelerate.getInterpolation(input);
        }
    }

    protected static final int INVALID_PAGE = -1;
    protected static final int INVALID_POINTER = -1;

    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * Snap time in ms; snapToPageWithVelocity shortens it for fast flings.
     */
    protected static final int PAGE_SNAP_ANIMATION_DURATION = 550;
    /**
     * Total finger travel in px that a release must exceed before its velocity can count as a
     * fling.
     */
    private static final int MIN_LENGTH_FOR_FLING = 25;
    /**
     * Release speed in px/s above which the snap time is shortened.
     */
    private static final int MIN_SNAP_VELOCITY = 1500;
    /**
     * Smallest release speed in px/s that counts as a fling.
     */
    private static final int MIN_FLING_VELOCITY = 250;
    /** A page scrolled over more than this part of its width is taken on release. */
    private static final float RETURN_TO_ORIGINAL_PAGE_THRESHOLD = 0.33f;

    public Launcher mLauncher;
    protected DragController mDragController;
    /**
     * The settled page, kept between 0 and count - 1; mNextPage is the page a snap is heading to,
     * or INVALID_PAGE when no snap is pending.
     */
    protected int mCurrentPage;
    protected int mNextPage = INVALID_PAGE;
    protected Scroller mScroller;
    protected int mTouchState = TOUCH_STATE_REST;
    protected int mActivePointerId = INVALID_POINTER;
    protected float mLayoutScale = 1.0f;
    /**
     * The screen centre last passed to screenScrolled; -1 makes the first draw call it.
     */
    protected int mLastScreenCenter = -1;
    /**
     * One list reused by updateVisiblePages, so its PageInfo objects, and the looks set on them,
     * carry over from one draw to the next.
     */
    protected ArrayList<PageInfo> mVisiblePages = new ArrayList<PageInfo>();
    protected PagePointView mScrollIndicator;
    /**
     * Turned false once a lookup in the parent finds no indicator, so the parent is not searched
     * again.
     */
    protected boolean mHasScrollIndicator = true;
    public State mState = State.NORMAL;
    /** The running state change animation (see Workspace.changeState). */
    public Animator mAnimator;
    protected boolean mIsSwitchingState = false;
    protected boolean mInSeekbarMode = false;
    protected boolean mFadeInAdjacentScreens = false;

    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * mDownMotionX is where the gesture began and gives the release its direction, mLastMotionX is
     * where the last applied scroll step ended, and mTotalMotionX is the summed horizontal travel
     * used by the fling test.
     */
    private float mDownMotionX;
    private float mLastMotionX;
    private float mLastMotionY;
    private float mTotalMotionX;
    protected int mTouchSlop;
    private int mMaximumVelocity;
    /**
     * Keeps listeners to one start and one stop per movement, however many drags or snaps happen
     * in between.
     */
    private boolean mPageMoving = false;
    private final ArrayList<IPageMovingListener> mPageMovingListeners = new ArrayList<IPageMovingListener>();
    private final ArrayList<IPositionChangedListener> mPositionChangedListeners = new ArrayList<IPositionChangedListener>();

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);
        // Every snap, flings included, is a timed startScroll run eased by this interpolator.
        mScroller = new Scroller(context, new DecelerateInterpolator(1.5f));
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // Stays null when the view is inflated with another context.
        if (context instanceof Launcher) {
            mLauncher = (Launcher) context;
        }
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    // ---------------------------------------------------------------- pages

    public int getPageCount() {
        return getChildCount();
    }

    /**
     * Null for an index out of range or for a child that is not a PagedViewCellLayout.
     */
    public PagedViewCellLayout getPageAt(int index) {
        View child = getChildAt(index);
        return child instanceof PagedViewCellLayout ? (PagedViewCellLayout) child : null;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * The scroll position of a page, also for virtual pages: -1 gives minus one page width and
     * count gives count widths, which looping snaps use.
     */
    protected int getChildOffset(int index) {
        return index * getPageWidth();
    }

    private int getPageWidth() {
        // Falls back to getWidth before the first measure, while the measured width is still 0.
        return getMeasuredWidth() > 0 ? getMeasuredWidth() : getWidth();
    }

    private int getMaxScrollX() {
        // Zero with one page or none, since the offset of page -1 is negative.
        return Math.max(0, getChildOffset(getChildCount() - 1));
    }

    /**
     * Sets the current page at once (no animation) and scrolls to it.
     */
    public void setCurrentPage(int currentPage) {
        // Stops a running snap so the next computeScroll does not move the scroll away again;
        // mNextPage is cleared below for the same reason.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (getChildCount() == 0) {
            return;
        }
        int old = mCurrentPage;
        // Clamped, so 7 with 5 pages becomes 4 and -2 becomes 0.
        mCurrentPage = Math.max(0, Math.min(currentPage, getPageCount() - 1));
        mNextPage = INVALID_PAGE;
        pageViewScrollTo(getChildOffset(mCurrentPage), 0);
        updateScrollingIndicatorPosition();
        if (old != mCurrentPage) {
            notifyPageSwitchListener();
        }
        invalidate();
    }

    /**
     * Called when the current page changed; subclasses keep their own state in step.
     */
    protected void notifyPageSwitchListener() {
    }

    /**
     * Calls super.scrollTo, so the drag clamp in scrollTo does not apply to positions set by code.
     */
    public void pageViewScrollTo(int x, int y) {
        super.scrollTo(x, y);
        updateScrollingIndicatorPosition();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (!isLoopingEnabled()) {
            // Without looping, a drag may overshoot at most a third of a page past either end:
            // with 3 pages 720 px wide, x stays between -240 and 1680.
            x = Math.max(-getPageWidth() / 3, Math.min(x, getMaxScrollX() + getPageWidth() / 3));
        }
        super.scrollTo(x, y);
    }

    @Override
    public void computeScroll() {
        computeScrollHelper();
    }

    /**
     * Called each frame. While the Scroller runs it applies its position; once the Scroller has
     * stopped with a target pending, it settles on that page. It returns true in both cases and
     * false when idle.
     */
    protected boolean computeScrollHelper() {
        if (mScroller.computeScrollOffset()) {
            if (getScrollX() != mScroller.getCurrX() || getScrollY() != mScroller.getCurrY()) {
                // super.scrollTo applies the Scroller's position without the drag clamp.
                super.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            }
            invalidate();
            return true;
        } else if (mNextPage != INVALID_PAGE) {
            int count = getChildCount();
            if (count > 0) {
                // A looping snap may end on a virtual page left of the first or right of the last.
                mCurrentPage = ((mNextPage % count) + count) % count;
                super.scrollTo(getChildOffset(mCurrentPage), getScrollY());
            }
            mNextPage = INVALID_PAGE;
            notifyPageSwitchListener();
            // A snap that ends while a finger is still dragging does not end the movement; the
            // settle after that drag's release will.
            if (mTouchState == TOUCH_STATE_REST) {
                pageEndMoving();
            }
            updateScrollingIndicatorPosition();
            invalidate();
            return true;
        }
        return false;
    }

    protected void pageBeginMoving() {
        // Only the first call of a movement notifies; later calls while moving do nothing.
        if (!mPageMoving) {
            mPageMoving = true;
            onPageBeginMoving();
        }
    }

    protected void pageEndMoving() {
        if (mPageMoving) {
            mPageMoving = false;
            onPageEndMoving();
        }
    }

    public boolean isPageMoving() {
        return mPageMoving;
    }

    protected void onPageBeginMoving() {
        // Iterates over a copy so a listener may unregister itself during the callback.
        for (IPageMovingListener listener : new ArrayList<IPageMovingListener>(mPageMovingListeners)) {
            listener.onPageMovingStart();
        }
    }

    protected void onPageEndMoving() {
        for (IPageMovingListener listener : new ArrayList<IPageMovingListener>(mPageMovingListeners)) {
            listener.onPageMovingStop();
        }
        // Position listeners hear the page only when the movement ends, not at every settle in
        // between.
        for (IPositionChangedListener listener : new ArrayList<IPositionChangedListener>(mPositionChangedListeners)) {
            listener.onPositionChanged(mCurrentPage);
        }
    }

    public void registerPageMovingListener(IPageMovingListener listener) {
        // A listener added twice is kept once.
        if (!mPageMovingListeners.contains(listener)) {
            mPageMovingListeners.add(listener);
        }
    }

    public void unregisterPageMovingListener(IPageMovingListener listener) {
        mPageMovingListeners.remove(listener);
    }

    public void registerPositionChangedListener(IPositionChangedListener listener) {
        if (!mPositionChangedListeners.contains(listener)) {
            mPositionChangedListeners.add(listener);
        }
    }

    public void unregisterPositonChangedListener(IPositionChangedListener listener) {
        mPositionChangedListeners.remove(listener);
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the full size of its specs whatever their modes, and each page is
        // measured to exactly that size less padding.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int childWidth = widthSize - getPaddingLeft() - getPaddingRight();
        final int childHeight = heightSize - getPaddingTop() - getPaddingBottom();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // max(0) keeps the size from going negative when the padding is larger than the spec.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        final int width = right - left;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Pages sit one pager width apart: with width 720 and no padding, page 2 is laid out
            // at x 1440, matching getChildOffset.
            int childLeft = i * width + getPaddingLeft();
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // When the size changes and no snap is running, the scroll moves onto the current page at
        // the new width; page 2 at width 1280 goes to x 2560, and the clamp covers pages removed
        // since.
        if (changed && mScroller.isFinished() && mNextPage == INVALID_PAGE && count > 0) {
            mCurrentPage = Math.max(0, Math.min(mCurrentPage, count - 1));
            super.scrollTo(mCurrentPage * width, 0);
            updateScrollingIndicatorPosition();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The page count changed, so the indicator's dots are updated.
        updateScrollingIndicatorPosition();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        updateScrollingIndicatorPosition();
    }

    /**
     * Scales the pages about their top centre (the main menu's mini mode).
     */
    public void setLayoutScale(float scale) {
        mLayoutScale = scale;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Pivot at the top centre, using the width the page has now; a page not yet laid out
            // has width 0 and so pivots at its left edge.
            child.setPivotX(child.getWidth() / 2f);
            child.setPivotY(0f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        invalidate();
    }

    // ---------------------------------------------------------------- looping and visible pages

    /**
     * Whether scrolling past the last page goes on to the first (the user setting).
     */
    public boolean isLoopingEnabled() {
        // With one page or none, looping is off whatever the setting.
        return getChildCount() > 1 && Setting.isLoopSlideSwitchOn(getContext());
    }

    /**
     * Fills mVisiblePages with the pages that cover the screen at the current scroll, including the
     * wrapped-around neighbours when looping.
     */
    protected void updateVisiblePages() {
        // A page that stays where it was keeps the look its effect gave it.
        ArrayList<PageInfo> old = new ArrayList<PageInfo>(mVisiblePages);
        mVisiblePages.clear();
        final int count = getChildCount();
        final int width = getPageWidth();
        if (count == 0 || width <= 0) {
            return;
        }
        final int scrollX = getScrollX();
        // The first and last virtual pages that touch the screen; floor keeps a negative scroll
        // right, so scroll -200 with width 720 gives pages -1 and 0.
        int first = (int) Math.floor(scrollX / (float) width);
        int last = (int) Math.floor((scrollX + width - 1) / (float) width);
        for (int virtual = first; virtual <= last; virtual++) {
            int index = virtual;
            if (isLoopingEnabled()) {
                // Wraps a virtual page into range; -1 becomes count - 1, drawn at lowerBound
                // -width.
                index = ((virtual % count) + count) % count;
            } else if (virtual < 0 || virtual >= count) {
                // Without looping, positions past either end show no page.
                continue;
            }
            PageInfo info = new PageInfo(index, virtual * width);
            for (PageInfo o : old) {
                // Reuses the old object only when both index and position match, so a page that
                // wrapped to the other side starts with a fresh look.
                if (o.mIndex == index && o.mLowerBound == info.mLowerBound) {
                    info = o;
                }
            }
            mVisiblePages.add(info);
        }
    }

    public ArrayList<PageInfo> getVisiblePages() {
        // Rebuilds on every call and returns the shared field, which the next call clears and
        // refills.
        updateVisiblePages();
        return mVisiblePages;
    }

    /**
     * range[0..1]: the first and last child index on screen (-1 when there is none).
     */
    public void getVisiblePages(int[] range) {
        updateVisiblePages();
        if (mVisiblePages.isEmpty()) {
            range[0] = -1;
            range[1] = -1;
        } else {
            // Min and max of the child indexes, not their order on screen: looping between the
            // last of 4 pages and the first gives 0 to 3.
            int min = Integer.MAX_VALUE;
            int max = -1;
            for (PageInfo info : mVisiblePages) {
                min = Math.min(min, info.mIndex);
                max = Math.max(max, info.mIndex);
            }
            range[0] = min;
            range[1] = max;
        }
    }

    /**
     * Moves a page to where its PageInfo says it is drawn (a wrapped neighbour while looping) and
     * gives it the PageInfo's rotation and alpha.
     */
    protected void transformPage(PageInfo pageInfo, long drawingTime) {
        View child = getChildAt(pageInfo.mIndex);
        if (child != null) {
            // The translation is the wanted x minus the laid-out x (index × width + left padding),
            // plus the effect's shift: page 3 of 4 at lowerBound -720 with width 720 moves by -720
            // - 2160 = -2880, to the left of page 0.
            child.setTranslationX(pageInfo.mLowerBound - child.getLeft() + getPaddingLeft() + pageInfo.mTranslationX);
            child.setRotationY(pageInfo.mRotateY);
            child.setAlpha(pageInfo.mAlpha);
        }
    }

    /**
     * Puts every page back at its own place and the scroll back inside the pages.
     */
    public void resetAllPagesAndScrollx() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // Clears only the wrap translation; the rotation and alpha set by transformPage stay.
            getChildAt(i).setTranslationX(0f);
        }
        // The scroll is put back only when nothing is moving, so a snap or drag in progress is not
        // cut short.
        if (count > 0 && mScroller.isFinished() && mNextPage == INVALID_PAGE
                && mTouchState == TOUCH_STATE_REST) {
            int x = getScrollX();
            int max = getMaxScrollX();
            if (x < 0 || x > max) {
                super.scrollTo(getChildOffset(mCurrentPage), getScrollY());
            }
        }
    }

    /**
     * How far the page is from the screen centre, in page widths: 0 centred, -1 / 1 a page to the
     * left / right.
     */
    public float getScrollProgress(int screenCenter, View v, int page) {
        // Measured against the page's laid-out offset, so wrapped positions are not seen: width
        // 720, page 1 and centre 1440 give (1440 - 1080) / 720 = 0.5; results are clamped to
        // -1..1.
        final int halfScreenSize = getPageWidth() / 2;
        int totalDistance = getPageWidth();
        int delta = screenCenter - (getChildOffset(page) + halfScreenSize);
        float scrollProgress = delta / (totalDistance * 1.0f);
        scrollProgress = Math.min(scrollProgress, 1.0f);
        scrollProgress = Math.max(scrollProgress, -1.0f);
        return scrollProgress;
    }

    /**
     * Uses the drawn position in PageInfo, so a wrapped neighbour gets its on-screen distance:
     * scroll -360, width 720 and a page at -720 give (0 - (-360)) / 720 = 0.5.
     */
    public float getScrollProgress(PageInfo pageInfo) {
        final int width = getPageWidth();
        if (width <= 0) {
            return 0f;
        }
        int screenCenter = getScrollX() + width / 2;
        float progress = (screenCenter - (pageInfo.mLowerBound + width / 2f)) / width;
        return Math.max(-1f, Math.min(1f, progress));
    }

    /**
     * Called while drawing when the screen centre moved: the pages that are off their rest place
     * are redrawn.
     */
    protected void screenScrolled(int screenCenter) {
        // Storing the centre makes dispatchDraw call this again only after the centre has moved.
        mLastScreenCenter = screenCenter;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int screenCenter = getScrollX() + getPageWidth() / 2;
        if (screenCenter != mLastScreenCenter) {
            screenScrolled(screenCenter);
        }
        // Translations are applied only while looping; without looping, pages keep whatever
        // translation they had until resetAllPagesAndScrollx clears it.
        if (isLoopingEnabled()) {
            for (PageInfo pageInfo : getVisiblePages()) {
                transformPage(pageInfo, getDrawingTime());
            }
        }
        super.dispatchDraw(canvas);
    }

    // ---------------------------------------------------------------- states

    public boolean isNormal() {
        return mState == State.NORMAL;
    }

    public boolean isSpringLoaded() {
        return mState == State.SPRING_LOADED;
    }

    public boolean isSwitchingState() {
        return mIsSwitchingState;
    }

    public boolean isInSeekbarMode() {
        return mInSeekbarMode;
    }

    /**
     * True when no touch, scroll or state change is going on, so pages may use their caches.
     */
    public boolean isFastDrawing() {
        // Checks the touch, the pending snap and the Scroller; unlike isInResetState, a state
        // change in progress does not make it false.
        return mTouchState != TOUCH_STATE_SCROLLING && mNextPage == INVALID_PAGE && mScroller.isFinished();
    }

    /**
     * True when the pages are at rest in the normal state.
     */
    public boolean isInResetState() {
        return mTouchState == TOUCH_STATE_REST && mScroller.isFinished() && mNextPage == INVALID_PAGE
                && !mIsSwitchingState;
    }

    public boolean getFadeInAdjacentScreens() {
        return mFadeInAdjacentScreens;
    }

    public void clearChildrenCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Other children are skipped.
            if (child instanceof BaseCellLayout) {
                ((BaseCellLayout) child).setChildrenCacheEnabled(false);
            }
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * False while the pager may not be scrolled yet (subclasses: while loading).
     */
    protected boolean initFinished() {
        // The base only needs one page to exist; with none, touches are not taken.
        return getChildCount() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event feeds the velocity tracker, including those that arrive before init has
        // finished.
        acquireVelocityTrackerAndAddMovement(ev);
        if (!initFinished()) {
            return false;
        }
        final int action = ev.getAction();
        // Once scrolling, each later move is taken without further checks.
        if ((action == MotionEvent.ACTION_MOVE) && (mTouchState == TOUCH_STATE_SCROLLING)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_MOVE:
            if (mActivePointerId != INVALID_POINTER) {
                determineScrollingStart(ev);
            }
            break;
        case MotionEvent.ACTION_DOWN: {
            final float x = ev.getX();
            final float y = ev.getY();
            mDownMotionX = x;
            mLastMotionX = x;
            mLastMotionY = y;
            mTotalMotionX = 0;
            mActivePointerId = ev.getPointerId(0);
            // A down during a snap that is within the touch slop of its end stops the snap and
            // lets children get the touch; farther off, such as 200 px to go with a 16 px slop,
            // the pager keeps the gesture.
            final int xDist = Math.abs(mScroller.getFinalX() - mScroller.getCurrX());
            final boolean finishedScrolling = (mScroller.isFinished() || xDist < mTouchSlop);
            if (finishedScrolling) {
                mTouchState = TOUCH_STATE_REST;
                mScroller.abortAnimation();
            } else {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mTouchState = TOUCH_STATE_REST;
            mActivePointerId = INVALID_POINTER;
            releaseVelocityTracker();
            break;
        case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(ev);
            releaseVelocityTracker();
            break;
        }
        // Intercepts exactly while scrolling, so children get events until sideways motion passes
        // the slop.
        return mTouchState != TOUCH_STATE_REST;
    }

    /**
     * Starts scrolling once the finger moved more than the touch slop, mostly sideways.
     */
    protected void determineScrollingStart(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(mActivePointerId);
        if (pointerIndex == -1) {
            return;
        }
        final float x = ev.getX(pointerIndex);
        final float y = ev.getY(pointerIndex);
        // mLastMotionX is not moved before scrolling starts, so the slop is measured from the down
        // point.
        final int xDiff = (int) Math.abs(x - mLastMotionX);
        final int yDiff = (int) Math.abs(y - mLastMotionY);
        // Sideways travel must exceed both the slop and the vertical travel, so vertical gestures
        // inside pages are left alone.
        if (xDiff > mTouchSlop && xDiff > yDiff) {
            mTouchState = TOUCH_STATE_SCROLLING;
            // The slop distance counts toward the fling length.
            mTotalMotionX += Math.abs(mLastMotionX - x);
            mLastMotionX = x;
            pageBeginMoving();
            // Cancels the current page's pending long press so a drag does not also end as a long
            // press.
            cancelLongPressOfChildren();
        }
    }

    private void cancelLongPressOfChildren() {
        View page = getChildAt(mCurrentPage);
        if (page != null) {
            page.cancelLongPress();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleMotionEvent(ev);
    }

    /**
     * The pager's touch handling: drags the pages and snaps on release, flinging by velocity.
     */
    public boolean handleMotionEvent(MotionEvent ev) {
        if (!initFinished()) {
            // Before init, touches get View's default handling.
            return super.onTouchEvent(ev);
        }
        acquireVelocityTrackerAndAddMovement(ev);
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mDownMotionX = mLastMotionX = ev.getX();
            mLastMotionY = ev.getY();
            mTotalMotionX = 0;
            mActivePointerId = ev.getPointerId(0);
            // A down that caught a running snap, with the state set by onInterceptTouchEvent,
            // starts a movement at once.
            if (mTouchState == TOUCH_STATE_SCROLLING) {
                pageBeginMoving();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mTouchState == TOUCH_STATE_SCROLLING) {
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                final float x = ev.getX(pointerIndex);
                final float deltaX = mLastMotionX - x;
                mTotalMotionX += Math.abs(deltaX);
                // Moves under a pixel leave mLastMotionX as it was, so they add up until a whole
                // pixel is reached.
                if (Math.abs(deltaX) >= 1.0f) {
                    // Goes through this class's scrollTo, so without looping the drag stops a
                    // third of a page past the ends.
                    scrollTo(getScrollX() + (int) deltaX, getScrollY());
                    mLastMotionX = x;
                    invalidate();
                }
            } else {
                determineScrollingStart(ev);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (mTouchState == TOUCH_STATE_SCROLLING) {
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                final float x = pointerIndex == -1 ? mLastMotionX : ev.getX(pointerIndex);
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in px per second, capped at the system's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity(mActivePointerId);
                final int deltaX = (int) (x - mDownMotionX);
                final int pageWidth = Math.max(1, getPageWidth());
                // How far the scroll is from the current page's rest place.
                int pageOffset = getScrollX() - getChildOffset(mCurrentPage);
                // With width 720, the move counts as significant past 0.33 × 720 = 237.6 px.
                boolean isSignificantMove = Math.abs(pageOffset) > pageWidth * RETURN_TO_ORIGINAL_PAGE_THRESHOLD;
                mTotalMotionX += Math.abs(mLastMotionX + deltaX - x);
                boolean isFling = mTotalMotionX > MIN_LENGTH_FOR_FLING
                        && Math.abs(velocityX) > MIN_FLING_VELOCITY;
                // A positive delta or velocity means the finger moved right, which brings the
                // previous page, and a fling decides over distance. Example: a slow 300 px drag
                // right from page 2 gives offset -300, more than 237.6, so page 1 is taken. At an
                // end without looping, the nearest page is taken instead.
                if (((isSignificantMove && deltaX > 0 && !isFling) || (isFling && velocityX > 0))
                        && (mCurrentPage > 0 || isLoopingEnabled())) {
                    snapToPageWithVelocity(mCurrentPage - 1, velocityX);
                } else if (((isSignificantMove && deltaX < 0 && !isFling) || (isFling && velocityX < 0))
                        && (mCurrentPage < getChildCount() - 1 || isLoopingEnabled())) {
                    snapToPageWithVelocity(mCurrentPage + 1, velocityX);
                } else {
                    snapToDestination();
                }
            } else if (mTouchState == TOUCH_STATE_REST) {
                // A release without scrolling is a tap on the pager itself.
                onUnhandledTap(ev);
            }
            mTouchState = TOUCH_STATE_REST;
            mActivePointerId = INVALID_POINTER;
            releaseVelocityTracker();
            break;
        case MotionEvent.ACTION_CANCEL:
            if (mTouchState == TOUCH_STATE_SCROLLING) {
                // A cancelled drag snaps to the nearest page, without a fling.
                snapToDestination();
            }
            mTouchState = TOUCH_STATE_REST;
            mActivePointerId = INVALID_POINTER;
            releaseVelocityTracker();
            break;
        case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(ev);
            break;
        }
        return true;
    }

    /**
     * A tap on the pager itself (not on an item).
     */
    protected void onUnhandledTap(MotionEvent ev) {
    }

    private void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * When the tracked finger lifts, the other finger takes over. Positions restart from it so the
     * page does not jump, and old velocity samples are dropped; only pointer indexes 0 and 1 are
     * considered.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionX = mDownMotionX = ev.getX(newPointerIndex);
            mLastMotionY = ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    // ---------------------------------------------------------------- snapping

    protected int getPageNearestToCenterOfScreen() {
        int width = Math.max(1, getPageWidth());
        // Rounds the scroll to the nearest page: scroll 1000 with width 720 gives floor(1360 /
        // 720) = 1. During overscroll the result can lie outside 0..count - 1, and snapToPage
        // clamps it.
        return (int) Math.floor((getScrollX() + width / 2f) / width);
    }

    public void snapToDestination() {
        snapToPage(getPageNearestToCenterOfScreen(), PAGE_SNAP_ANIMATION_DURATION);
    }

    protected void snapToPageWithVelocity(int whichPage, int velocity) {
        int duration = PAGE_SNAP_ANIMATION_DURATION;
        if (Math.abs(velocity) > MIN_SNAP_VELOCITY) {
            // Faster flings snap in less time, but never under 200 ms: 3000 px/s gives 550 × 1500
            // / 3000 = 275 ms, and 6000 px/s gives 137, raised to 200.
            duration = Math.max(200, PAGE_SNAP_ANIMATION_DURATION * MIN_SNAP_VELOCITY / Math.abs(velocity));
        }
        snapToPage(whichPage, duration);
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_ANIMATION_DURATION);
    }

    /**
     * Scrolls to the page in duration ms. While looping, one page left of the first (-1) or right of
     * the last (count) is allowed; the pager lands on the wrapped page.
     */
    public void snapToPage(int whichPage, int duration) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (isLoopingEnabled()) {
            // With looping, a target from -1 to count is allowed, otherwise only 0 to count - 1:
            // with 4 pages, a request for 7 becomes 4 or 3.
            whichPage = Math.max(-1, Math.min(whichPage, count));
        } else {
            whichPage = Math.max(0, Math.min(whichPage, count - 1));
        }
        int newX = getChildOffset(whichPage);
        final int sX = getScrollX();
        final int delta = newX - sX;
        mNextPage = whichPage;
        // The movement starts even when the target is the page already shown; it ends when
        // computeScrollHelper settles.
        pageBeginMoving();
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mScroller.startScroll(sX, 0, delta, 0, Math.max(0, duration));
        // With no time or no distance, the snap settles at once instead of on the next frame.
        if (duration == 0 || delta == 0) {
            mScroller.abortAnimation();
            computeScrollHelper();
        }
        invalidate();
    }

    public void scrollLeft() {
        if (mScroller.isFinished()) {
            if (mCurrentPage > 0 || isLoopingEnabled()) {
                snapToPage(mCurrentPage - 1);
            }
        } else if (mNextPage > 0 || (isLoopingEnabled() && mNextPage != INVALID_PAGE)) {
            snapToPage(mNextPage - 1);
        }
    }

    public void scrollRight() {
        if (mScroller.isFinished()) {
            if (mCurrentPage < getChildCount() - 1 || isLoopingEnabled()) {
                snapToPage(mCurrentPage + 1);
            }
        } else if (mNextPage != INVALID_PAGE && (mNextPage < getChildCount() - 1 || isLoopingEnabled())) {
            snapToPage(mNextPage + 1);
        }
    }

    // ---------------------------------------------------------------- page indicator

    /**
     * The page indicator of this pager (found by its id beside the pager), or null.
     */
    protected PagePointView getScrollingIndicator() {
        // The lookup repeats until it succeeds or finds nothing; with no parent yet, it is tried
        // again on a later call.
        if (mHasScrollIndicator && mScrollIndicator == null) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                // Searches the parent's subtree, so the indicator has to sit beside the pager or
                // below such a sibling.
                View v = parent.findViewById(com.nearme.launcher.R.id.paged_view_indicator);
                mScrollIndicator = v instanceof PagePointView ? (PagePointView) v : null;
                mHasScrollIndicator = mScrollIndicator != null;
            }
        }
        return mScrollIndicator;
    }

    public void showScrollingIndicator(boolean immediately) {
        PagePointView indicator = getScrollingIndicator();
        if (indicator != null) {
            updateScrollingIndicatorPosition();
            indicator.setVisibility(View.VISIBLE);
            // A running fade is cancelled so it cannot undo the alpha set below.
            cancelScrollingIndicatorAnimations();
            if (immediately) {
                indicator.setAlpha(1f);
            } else {
                indicator.animate().alpha(1f).setDuration(150).start();
            }
        }
    }

    public void hideScrollingIndicator(boolean immediately) {
        PagePointView indicator = getScrollingIndicator();
        if (indicator != null) {
            cancelScrollingIndicatorAnimations();
            if (immediately) {
                indicator.setAlpha(0f);
            } else {
                // Fading out takes 650 ms, against 150 ms for showing; the view stays VISIBLE at
                // alpha 0.
                indicator.animate().alpha(0f).setDuration(650).start();
            }
        }
    }

    protected void cancelScrollingIndicatorAnimations() {
        if (mScrollIndicator != null) {
            mScrollIndicator.animate().cancel();
        }
    }

    /**
     * Shows the page count and the page nearest the centre on the indicator.
     */
    protected void updateScrollingIndicatorPosition() {
        PagePointView indicator = getScrollingIndicator();
        if (indicator != null) {
            int count = getChildCount();
            // The lit dot follows the page nearest the centre, wrapped into range: with 4 pages
            // and an overscroll nearest page -1, the last dot is lit.
            int page = count == 0 ? 0 : ((getPageNearestToCenterOfScreen() % count) + count) % count;
            indicator.setPagePoint(count, page);
        }
    }

    // ---------------------------------------------------------------- drag

    /**
     * Starts dragging a view of this pager (or of a folder opened from it) for the given source.
     */
    public void beginDragShared(View child, DragSource source) {
        // Without a drag controller, drag requests are ignored.
        if (mDragController == null) {
            return;
        }
        child.clearFocus();
        child.setPressed(false);
        // The child's tag is handed over as the drag info.
        mDragController.startDrag(child, source, child.getTag(), DragController.DRAG_ACTION_MOVE,
                getDragRegion(child), false, 1.0f);
    }

    /**
     * The part of the child's picture that is the icon, for the drop location.
     */
    protected Rect getDragRegion(View child) {
        if (child instanceof android.widget.TextView) {
            // Index 1 of the compound drawables is the top one; the region is that icon centred
            // horizontally below the top padding, so a 120 px wide child with a 96 px icon gives
            // left 12.
            android.graphics.drawable.Drawable top = ((android.widget.TextView) child).getCompoundDrawables()[1];
            if (top != null) {
                int iconSize = top.getIntrinsicWidth();
                int left = (child.getWidth() - iconSize) / 2;
                int paddingTop = child.getPaddingTop();
                return new Rect(left, paddingTop, left + iconSize, paddingTop + top.getIntrinsicHeight());
            }
        }
        // Null for other views, or when no top icon is set.
        return null;
    }
}
