/*
 * Horizontal pager that lays its children out side by side with a gap, drags them with the finger
 * and snaps to whole items using a Scroller. It claims a drag from its children once the move
 * passes the touch slop. On release, a fast fling moves one item, while a slower drag goes through
 * snapToDestination, which applies a minimum slide distance. Each snap stores the target index in
 * mCurScreen and tells the ScrollStateListener its direction, which ImagePreviewContainer uses to
 * move its page dots. Resting scroll positions leave an inset of mInitScaleX pixels to the left of
 * the current item.
 */
package com.nearme.themespace.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.nearme.themespace.R;
import com.nearme.themespace.util.Displaymanager;

public class OppoSlideContainer extends FrameLayout {

    /**
     * Fling threshold in pixels per second, compared against the velocity computed over 1000 ms in
     * onTouchEvent.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int TOUCH_STATE_REST = 0;
    private final int TOUCH_STATE_SCROLLING = 1;

    private final int ITEM_SPACE = Displaymanager.dpTpPx(14);
    private final int INIT_SCROLLX = Displaymanager.dpTpPx(48);
    /**
     * Default item width in pixels, used unless the layout supplies item_width.
     */
    private final int ITEM_WIDTH = 792;
    // 最小滑动距离
    private final int MIN_SLIDE_SPACE = Displaymanager.dpTpPx(50);
    
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastMotionX;
    private int mDefaultScreen = 0;
    /**
     * Index of the current child, changed only in snapToScreen and setCurScreen.
     */
    private int mCurScreen;
    private int mTouchSlop;
    private int mTouchState = TOUCH_STATE_REST;

    private int mItemSpace = ITEM_SPACE;
    private int mInitScaleX = INIT_SCROLLX;
    private int mItemWidth = ITEM_WIDTH;

    /**
     * When false, snapToScreen ignores the requested index and settles back on the current one.
     */
    private boolean snapStatus = true;
    private boolean touchStatus = false;
    private boolean mEndSnap = false;
    /**
     * When false, dragging cannot go left of the first child or right of the last.
     */
    public boolean mIsElastic = true;
    private android.view.View.OnClickListener mOnClickListener;
    /**
     * X of the last ACTION_DOWN, used on release to tell a tap from a drag.
     */
    float rawX = 0;
    float downPos = -1;

    private ScrollStateListener scrollStateListener;

    public OppoSlideContainer(Context context) {
        super(context);
        this.mScroller = new Scroller(context);
        this.mCurScreen = mDefaultScreen;

        ViewConfiguration configuration = ViewConfiguration
                .get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
    }

    public OppoSlideContainer(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        this.mScroller = new Scroller(context);
        this.mCurScreen = mDefaultScreen;

        ViewConfiguration configuration = ViewConfiguration
                .get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        
        // Layout attributes override the pixel defaults, and each getDimension result is truncated
        // to int.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.oppo_slide_container);
        mItemSpace = (int) a.getDimension(R.styleable.oppo_slide_container_item_space, ITEM_SPACE);
        mInitScaleX = (int) a.getDimension(R.styleable.oppo_slide_container_init_scale_x, INIT_SCROLLX);
        mItemWidth = (int) a.getDimension(R.styleable.oppo_slide_container_item_width, ITEM_WIDTH);
    }

    @SuppressLint("NewApi")
    public OppoSlideContainer(Context context,
                             AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mScroller = new Scroller(context);
        this.mCurScreen = mDefaultScreen;

        ViewConfiguration configuration = ViewConfiguration
                .get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.oppo_slide_container);
        mItemSpace = (int) a.getDimension(R.styleable.oppo_slide_container_item_space, ITEM_SPACE);
        mInitScaleX = (int) a.getDimension(R.styleable.oppo_slide_container_init_scale_x, INIT_SCROLLX);
        mItemWidth = (int) a.getDimension(R.styleable.oppo_slide_container_item_width, ITEM_WIDTH);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    
    public int getItemWidth() {
        return mItemWidth;
    }
    
    /**
     * Places visible children left to right at their measured widths, with mItemSpace between
     * them; GONE children take no space. For example, widths of 792 and a gap of 42 put children
     * at 0, 834 and 1668.
     */
    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        int childLeft = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(childLeft, 0, childLeft + childWidth,
                        childView.getMeasuredHeight());
                childLeft += childWidth + mItemSpace;
            }
        }
    }

    @Override
    protected void onMeasure(int arg0, int arg1) {
        super.onMeasure(arg0, arg1);
        // Resets to the left inset, then snaps without animation to the current item, so every
        // measure pass puts the strip back on that item.
        scrollTo(-mInitScaleX, 0);
        snapToScreen(mCurScreen, false);
    }

    @Override
    public void computeScroll() {
        // The Scroller advances while an animation runs, and postInvalidate leads to another
        // computeScroll until it finishes.
        if (mScroller.computeScrollOffset()) {
            int oldX = mScroller.getCurrX();
            int oldY = mScroller.getCurrY();

            scrollTo(oldX, oldY);
            postInvalidate();
        }
    }

    /**
     * Intercepts once a move exceeds the touch slop, or when a down arrives while a snap is still
     * animating. Children therefore receive taps but not drags.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        
       int action = event.getAction();
        // Once scrolling, every move is taken without rechecking the slop.
        if (action == MotionEvent.ACTION_MOVE && mTouchState != TOUCH_STATE_REST) {
            return true;
        }
        
        final float x =  event.getX();
        
        switch ( action ) {
        case MotionEvent.ACTION_MOVE:
            final int xDiff = (int)Math.abs(mLastMotionX - x);
            if (xDiff > mTouchSlop) {
                mTouchState = TOUCH_STATE_SCROLLING;
            }
            break;

        case MotionEvent.ACTION_DOWN:
            mLastMotionX = x;
            mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            mTouchState = TOUCH_STATE_REST;
            break;

        default:
            break;
        }

        return mTouchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getAction();
        
        // The tracker lives from the first event until ACTION_UP recycles it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        
        mVelocityTracker.addMovement(event);

        touchStatus = true;

        float x = event.getX();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                rawX = event.getX();
                downPos = rawX;
                
                if (!mScroller.isFinished()){
                    mScroller.forceFinished(true);
                }
                mLastMotionX = x;
                break;
    
            case MotionEvent.ACTION_MOVE:
                final int deltaX = (int)(mLastMotionX - x);
                // With elasticity off, moves past either end are dropped. mLastMotionX is not
                // updated then, so the delta keeps growing from the last accepted point.
                if ( !mIsElastic && ((deltaX < 0 && mCurScreen == 0) || (deltaX > 0 && mCurScreen == (getChildCount() -1)))) {
                    break;
                }
                mLastMotionX = x;
                // A positive delta (finger moving left) scrolls toward later items.
                scrollBy(deltaX, 0);
                break;
    
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                velocityTracker.computeCurrentVelocity(1000);
                int velocityX = (int) velocityTracker.getXVelocity();
                // A positive velocity means a rightward fling, which goes back one item;
                // snapToScreen clamps the index.
                if (velocityX > SNAP_VELOCITY) {
                    snapToScreen(mCurScreen - 1, true);
                } else if (velocityX < -SNAP_VELOCITY) {
                    snapToScreen(mCurScreen + 1, true);
                } else {
                    snapToDestination();
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mTouchState = TOUCH_STATE_REST;
                
                //手指点击点与释放点小于10个像素判定为有效点击
                if (Math.abs(event.getX() - rawX) < 10 && mOnClickListener != null) {
                    // The snap above has already started, so a tap both settles the strip and
                    // notifies the listener.
                    mOnClickListener.onClick(this);
                }
                break;
    
            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;

            default:

                break;
        }
        // Consumes every event so later moves and the release keep arriving here.
        return true;
    }

    /**
     * Distance between neighbouring items' left edges. It matches onLayout only when each child is
     * measured at mItemWidth.
     */
    public int getScreenWidth() {
        return mItemWidth + mItemSpace;
    };

    /**
     * Picks the current item or a neighbour from how far the scroll sits from the current child's
     * resting position.
     */
    public void snapToDestination() {

        int cur_screen = getCurScreen();
        int scrollX = getScrollX();

        View childView = getChildAt(cur_screen);
        if (null != childView) {

            // 滑到当前页的距离
            int willX = childView.getLeft() - mInitScaleX;

            int curScreen;
            // Example: child left 834 and inset 144 give willX 690. A scrollX of 900 gives dis
            // -210; if that exceeds the minimum, the next item is chosen, since a negative dis
            // means the strip was dragged toward later items.
            int dis = willX - scrollX;

            // 没有超过最小距离就滑回到原来的子项
            if (MIN_SLIDE_SPACE > Math.abs(dis)) {
                curScreen = cur_screen;
            } else {
                // 根据滑动方向计算需要指定的子项下标
                if (dis < 0) {
                    curScreen = getCurScreen() + 1;
                } else {
                    curScreen = getCurScreen() - 1;
                }
            }
            this.snapToScreen(curScreen, true);
        }
    }

    public void snapToScreen(int whichScreen, boolean animate) {
        // Clamped to the child range; with no children this yields 0.
        int curScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

        if (!snapStatus) {
            curScreen = mCurScreen;
        }

        // 当前页的X值
        final int destX = curScreen * getScreenWidth();

        // The sign of the index change decides which listener method fires. It fires once per snap
        // whatever the size of the jump, and not at all when the index stays the same.
        final int curScreenTag = curScreen - mCurScreen;
        final int scrollX = getScrollX();
        // 需要滚动距离
        final int dis = destX - scrollX;
        // 根据距离计算速度
        final int duration = Math.abs(dis) * 1;
        // Scrolls to destX - mInitScaleX, taking one millisecond per pixel when animated and one
        // millisecond otherwise. For item 2 with an 834-pixel step and a 144-pixel inset, the
        // target is 1524.
        if (animate) {
            mScroller.startScroll(scrollX, 0, dis - mInitScaleX, 0, duration);
        } else {
            mScroller.startScroll(scrollX, 0, dis - mInitScaleX, 0, 1);
        }
        // Updated before the listener call, so listeners reading getCurScreen see the new index.
        mCurScreen = curScreen;

        invalidate();

        if (scrollStateListener != null) {
            if (curScreenTag > 0) {
                scrollStateListener.scrollLeft();
            } else if (curScreenTag < 0) {
                scrollStateListener.scrollRight();

            }
        }


    }

    public void setTouchStatus(boolean touchStatus) {
        this.touchStatus = touchStatus;
    }

    public void setSnapStatus(boolean snapStatus) {
        this.snapStatus = snapStatus;
    }

    public int getCurScreen() {
        return this.mCurScreen;
    }

    /**
     * Snaps without animation, and only when the index differs, so an equal value triggers no
     * listener.
     */
    public void setCurScreen(int screen) {
        if (this.mCurScreen != screen) {
            this.mCurScreen = screen;
            snapToScreen(mCurScreen, false);
        }
    }
    
    public boolean getEndSnapStatus() {
    	return mEndSnap;
    }
    
    public boolean getTouchStatus() {
        return touchStatus;
    }


    /**
     * Holds one listener; a new call replaces it.
     */
    public void setScrollStateListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public interface ScrollStateListener {
        public void scrollLeft();

        public void scrollRight();
    }

}
