/*
 * Shows adapter items as a horizontally paged strip of single-cell children, placed by the cell
 * coordinates in its own LayoutParams, with page count taken as ceil(item count / 3). Touch moves
 * scroll the content directly, and lifting the finger snaps to a page through ElasticScroller,
 * whose progress is applied in computeScroll. refresh() compares each adapter item with a cached
 * copy of the previous item and in-use flag, and replaces only the child views that changed; an
 * animated refresh crossfades from a snapshot ImageView placed in the drag layer. The bar is a
 * drag source that copies dragged items out, and a drop target whose acceptDrop returns false.
 * After scrolling settles, the left and right listeners are told whether earlier or later pages
 * exist; setLauncher and setDragController must be called before dragging or an animated refresh.
 */
package com.oppo.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nearme.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ToggleBar extends ViewGroup implements DragSource,
        DropTarget, GestureDetector.ScrollTarget {

    /**
     * Receives View.VISIBLE or View.INVISIBLE from judgetImageViewVisibility, once for the left
     * indicator and once for the right one.
     */
    public interface OnElementViewVisibilityListener {
        public void onVisible(int visible);
    }

    /**
     * Items per page when page counts are derived; for example 7 items give 7 / 3 + 1 = 3 pages,
     * and 6 items give exactly 2.
     */
    private static final int COUNT_PAGE = 3;

    private Launcher mLauncher;

    /**
     * Guards open() and close() so that repeated calls do not set the visibility again.
     */
    private boolean isOpen = false;

    private static final String TAG = "Launcher.ToggleBar";

    private static final boolean DEBUG = false;

    private static final boolean DEBUG_SCROLL = false;

    /**
     * Message code posted after a successful drop from this bar, which triggers
     * eniminateVacancyCells on the handler's thread.
     */
    private static final int MSG_ENIMINATE_VACANCY = 4;

    /**
     * Delay in milliseconds between the first draw after becoming visible and updating the page
     * indicators.
     */
    private static final int JUDGE_INSTRUCTIONS_RUN_DELAY_MSEL = 200;

    /**
     * Reset to 0 on every onMeasure and used by rectToCell as the vertical gap.
     */
    private int mHeightGap;

    /**
     * Horizontal gap between cells, read from attributes; used for child offsets and getWidthAll.
     */
    private int mWidthGap;

    /**
     * Cells per page width; LayoutParams.setup divides cellx by it to find the page a child is on,
     * and eniminateVacancyCells wraps rows at it.
     */
    private int mAxisCellsX;

    /**
     * Rows per page height; the height of each cell is the available height divided by this value.
     */
    private int mAxisCellsY;

    /**
     * Cell width from attributes; used by getWidthAll, rectToCell and new child params, but not by
     * the width computed in onMeasure.
     */
    private int mCellWidth;

    /**
     * Starts as an attribute value and is replaced by the computed row height on each onMeasure.
     */
    private int mCellHeight;

    /**
     * Child count at the last measure; findCell and moveCellRound use it as the horizontal cell
     * bound.
     */
    private int mTotalCellsX;

    private int mAxisStartPaddingX;

    private int mAxisEndPaddingX;

    private int mAxisStartPaddingY;

    private int mAxisEndPaddingY;

    /**
     * Orders children by row, then by column; for example (2,0) sorts before (0,1).
     */
    private Comparator<View> mComparator;

    /**
     * Mirrors the children through the hierarchy listener; eniminateVacancyCells sorts it in
     * place, so its order can differ from the child order.
     */
    private ArrayList<View> mArrayView;

    /**
     * Scratch matrix, canvas and paint reused by getCacheBimtap, so thumbnail building must stay
     * on one thread.
     */
    private Matrix mTmpMatrix = new Matrix();
    private Canvas mTmpCanvas = new Canvas();
    private Paint mTmpPaint = new Paint();
    /**
     * Runs the page snap animations; computeScroll reads it on each frame.
     */
    private ElasticScroller mScroller;

    /**
     * Obtained lazily on the first touch event and recycled on ACTION_UP.
     */
    private VelocityTracker mVelocityTracker;

    /**
     * Last touch x, shared by onInterceptTouchEvent and onTouchEvent to compute slop and per-move
     * scroll deltas.
     */
    private float mLastMotionX;

    /**
     * Holds one entry per adapter index, at the same index as its child view; refresh compares
     * against it to find changed items.
     */
    private ArrayList<OldPreviewItem> mOldPreviewList;

    private BaseAdapter mAdapter;

    private OnElementViewVisibilityListener mOnLeftElementVisibilityListener;

    private OnElementViewVisibilityListener mOnRightElementVisibilityListener;

    private int mAdapterState;

    /**
     * Page count, ceil(adapter count / 3), updated on each adapter change or data change; bounds
     * the scroll overshoot and snapToScreen.
     */
    int mCountPage;

    /**
     * Index of the page shown or being snapped to; it drives the indicator choice in
     * judgetImageViewVisibility.
     */
    private int mCurScreen;

    private int mDefaultScreen = 0;

    /**
     * Fling speed in pixels per second beyond which lifting the finger moves one page instead of
     * snapping to the nearest one.
     */
    private static final int SNAP_VELOCITY = 200;

    private static final int TOUCH_STATE_REST = 0;

    private static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * Becomes TOUCH_STATE_SCROLLING once the horizontal drag exceeds the touch slop; from then on
     * touches are intercepted away from the children.
     */
    private int mTouchState = TOUCH_STATE_REST;

    private int mTouchSlop;

    /**
     * When false, onInterceptTouchEvent never starts scrolling on a move, so children keep
     * receiving the gesture.
     */
    boolean mCanSlop = true;

    /**
     * Set by startDrag and cleared in onDropCompleted; a non-null value there means the finished
     * drag started in this bar.
     */
    private View mDragView;

    private DragController mDrager;

    /**
     * Mode 2 with this bar as ScrollTarget; the detector drives scrolling through setScrollXY,
     * startScroll and stopScroll.
     */
    private GestureDetector mGestureDetector;

    /**
     * Posted from onDraw after the bar becomes visible, and removed again when it is hidden.
     */
    private Runnable mJudgeInstructionsRunnable = new Runnable() {

        @Override
        public void run() {
            judgetImageViewVisibility();

        }
    };

    /**
     * Handles only MSG_ENIMINATE_VACANCY; other message codes are ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_ENIMINATE_VACANCY:
                    eniminateVacancyCells();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Set when the bar becomes visible and consumed by the next onDraw, so the indicator update is
     * posted once per showing.
     */
    private boolean mIsFirstTimeDraw = false;

    private static final int BAR_ANIMATION_DURATION = 250;

    /**
     * Alpha animations and listeners built lazily by initBarAnimation; the fade-out listener
     * removes the snapshot and recycles its bitmap.
     */
    private Animation mBarOutAnimation = null;

    private Animation mBarInAnimation = null;

    private Animation.AnimationListener mBarOutListener = null;

    private Animation.AnimationListener mBarInListener = null;

    /**
     * Crossfade started by doBarAnimation; it is cancelled and replaced if a new one starts.
     */
    private ValueAnimator mBarFadeIOAnimation;
    /**
     * Snapshot of the bar before an animated refresh, added to the drag layer and faded out while
     * the rebuilt bar fades in.
     */
    private ImageView mBarOut = null;

    private DragLayer mDragLayer = null;

    /**
     * Bitmap shown by mBarOut; it is recycled whenever the snapshot is removed.
     */
    private Bitmap mBitmap = null;
    /**
     * Registered only on the current adapter; on change it recomputes mCountPage and runs a
     * non-animated refresh.
     */
    private DataSetObserver mDataSetObserver;

    /**
     * Sizes and padding are read by index from R.styleable.Container_ToggleBar; the defaults are
     * raw pixel values, used when an attribute is absent.
     */
    public ToggleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Container_ToggleBar, defStyle, 0);
        mCellWidth = a.getDimensionPixelSize(1, 86);
        mCellHeight = a.getDimensionPixelSize(2, 105);
        mAxisStartPaddingX = a.getDimensionPixelSize(3, 1);
        mAxisEndPaddingX = a.getDimensionPixelSize(4, 5);
        mAxisStartPaddingY = a.getDimensionPixelSize(5, 5);
        mAxisEndPaddingY = a.getDimensionPixelSize(6, 5);

        mWidthGap = a.getDimensionPixelSize(10, 1);
        mAxisCellsX = a.getInt(7, 9);
        mAxisCellsY = a.getInt(8, 1);

        a.recycle();

        setHapticFeedbackEnabled(false);
        setAlwaysDrawnWithCacheEnabled(false);

        final ElasticInterpolator eInterpolator = new ElasticInterpolator();
        eInterpolator.disableSettle();
        mScroller = new ElasticScroller(context, eInterpolator);

        // Starts on the default page, page 0.
        mCurScreen = mDefaultScreen;

        // Used in onInterceptTouchEvent to tell a horizontal drag from a tap.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initView();
    }

    /**
     * Must run before startDrag, an animated refresh or the fade animations, which use mLauncher
     * and mDragLayer.
     */
    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
        mDragLayer = mLauncher.getDragLayer();
    }

    public ToggleBar(Context context) {
        this(context, null);
    }

    public ToggleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(){
        setClickable(true);
        setFocusable(true);
        mArrayView = new ArrayList<View>();
        // Keeps mArrayView in step with every addView and removeView, including those made by
        // refresh and clear.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                mArrayView.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                mArrayView.remove(child);
            }

        });
        mComparator = new Comparator<View>() {

            @Override
            public int compare(View object1, View object2) {
                LayoutParams lp1 = (LayoutParams)object1.getLayoutParams();
                LayoutParams lp2 = (LayoutParams)object2.getLayoutParams();
                if(lp1.celly > lp2.celly || (lp1.celly == lp2.celly && lp1.cellx > lp2.cellx)) {
                    return 1;
                }
                if(lp1.cellx == lp2.cellx && lp1.celly == lp2.celly){
                    return 0;
                }
                return -1;
            }

        };

        // Page count is the ceiling of count / 3; for example 4 items give 4 % 3 = 1, so 4 / 3 + 1
        // = 2 pages.
        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                mCountPage = mAdapter.getCount() % COUNT_PAGE == 0 ? mAdapter
                        .getCount() / COUNT_PAGE : mAdapter.getCount() / COUNT_PAGE
                            + 1;
                refresh();
            }
        };

        mGestureDetector = new GestureDetector(getContext());
        mGestureDetector.setMode(2);
        mGestureDetector.setTarget(this);
    }

    /**
     * A negative cx appends at the end, using the child count as both the index and the cell x,
     * and a negative cy means row 0. Because cx is also the addView index, it must lie between 0
     * and the child count, or addView throws.
     */
    void addInBar(View child, int cx, int cy) {
        LayoutParams lp;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Params that are already ToggleBar LayoutParams are reused, so only their cell
        // coordinates change.
        if (params != null && params instanceof LayoutParams) {
            lp = (LayoutParams) params;
        } else {
            lp = new LayoutParams(mCellWidth, mCellHeight,cx, cy);
        }
        if (cx < 0) {
            cx = getChildCount();
        }
        if (cy < 0) {
            cy = 0;
        }
        lp.cellx = cx;
        lp.celly = cy;
        // Haptic feedback is turned off on each child as it is added, matching the bar itself.
        child.setHapticFeedbackEnabled(false);
        addView(child, cx, lp);
    }

    /**
     * Same as the three-argument form with no crossfade.
     */
    public void changeAdapter(BaseAdapter adapter, boolean canSlop) {
        changeAdapter(adapter, canSlop, false);
    }

    /**
     * Does nothing if the adapter is the current one; otherwise it stops any snap, returns to the
     * default page, moves the observer to the new adapter, recomputes the page count and rebuilds.
     * The adapter must be non-null because its observer is registered at once.
     */
    public void changeAdapter(BaseAdapter adapter, boolean canSlop, boolean animated) {
        if (adapter != mAdapter) {
            // A running snap would otherwise keep scrolling against the new content.
            if(!mScroller.isFinished()){
                mScroller.abortAnimation();
            }
            mCurScreen = mDefaultScreen;
            // Unregisters the observer so the old adapter no longer triggers refreshes of this
            // bar.
            if(mAdapter != null){
                mAdapter.unregisterDataSetObserver(mDataSetObserver);
            }
            mCanSlop = canSlop;
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mCanSlop = true;
            mCountPage = mAdapter.getCount() % 3 == 0 ? mAdapter.getCount() / 3
                            : mAdapter.getCount() / 3 + 1;

            refresh(animated);
        }
    }

    public void refresh() {
        refresh(false);
    }

    /**
     * Does nothing without an adapter. An animated call first snapshots the current bar into the
     * drag layer and hides the bar with alpha 0 if the snapshot was made; the bar then fades back
     * in from that alpha after the rebuild.
     */
    public synchronized void refresh(boolean animated) {
        if(mAdapter == null){
            return;
        }
        // The cache is created on first use, so clear() only works after one refresh with an
        // adapter.
        if(mOldPreviewList == null){
            mOldPreviewList = new ArrayList<OldPreviewItem>();
        }
        if (animated) {
            clearBarAnimation();
            getBarOut();
            if (mBarOut != null) {
                setAlpha(0.0f);
            }
        }

        // The first loop visits every index that existed at the last refresh; indices still
        // present are compared, and the rest are trimmed from the tail.
        int oldcount = mOldPreviewList.size();
        int num;
        final Adapter adapter = mAdapter;
        int newcount = adapter.getCount();
        for(num = 0; num < oldcount; num++){
            // The count is read again on each pass rather than kept from before the loop.
            newcount = mAdapter.getCount();
            try{
                if(num < newcount){ // state of oldcount and newcount
                    // An entry counts as changed if its preview no longer equals the adapter item,
                    // or if its in-use flag differs, even when the item object is equal. Both the
                    // cache entry and the child at that index are then replaced.
                    if(!(mOldPreviewList.get(num).preview.equals(adapter.getItem(num))) || mOldPreviewList.get(num).inUsing != ((PreviewItem)adapter.getItem(num)).getInUsing()){ // if not the same
                        mOldPreviewList.remove(num);
                        OldPreviewItem opi = new OldPreviewItem();
                        opi.inUsing = ((PreviewItem)adapter.getItem(num)).getInUsing();
                        opi.preview = (PreviewItem)adapter.getItem(num);
                        mOldPreviewList.add(num,opi);

                        // The old child is removed first, so addInBar with index num puts the new
                        // view back at the same position.
                        removeViewAt(num);
                        addInBar(adapter.getView(num, null, null), num , -1);
                    }
                } else {
                    // Removes indices from the tail: with oldcount 5 and newcount 3, num 3 gives
                    // index 4 and num 4 gives index 3, leaving indices 0 to 2. Any exception stops
                    // only the current index, and the loop moves on.
                    int index = oldcount - 1 - (num - newcount);
                    mOldPreviewList.remove(index);
                    if(getChildAt(index) != null){
                        removeViewAt(index);
                    }
                }
            } catch (IndexOutOfBoundsException e){
            } catch (Exception e){
            }
        }

        // num equals oldcount here, so this loop appends only items beyond the old count; for
        // example old 2 and new 5 append indices 2, 3 and 4. It does nothing when the list shrank
        // or kept its size.
        for(;num < newcount;num++){
            OldPreviewItem opi = new OldPreviewItem();
            opi.inUsing = ((PreviewItem)mAdapter.getItem(num)).getInUsing();
            opi.preview = (PreviewItem)mAdapter.getItem(num);
            mOldPreviewList.add(opi);
            addInBar(mAdapter.getView(num,null,null), -1,-1);
        }

        // Align ToggleBar to current scroll position
        setToScreen(mCurScreen);

        // New or replaced children have no position until measure and layout run setup on them.
        requestLayout();

        // The crossfade starts only after the new children are in place, and only if a snapshot
        // was made.
        if (animated) {
            doBarAnimation();
        }
    }

    public int getAdapterState() {
        return mAdapterState;
    }

    /**
     * An invisible bar reports an empty rectangle, so hit tests that use this rectangle never land
     * on it.
     */
    @Override
    public void getHitRect(Rect r) {
        if (getVisibility() != View.VISIBLE) {
            r.set(0, 0, 0, 0); // invisible object is not hit
        } else {
            super.getHitRect(r);
        }
    }

    /**
     * Only changes visibility; onVisibilityChanged then arms the indicator update for the next
     * draw.
     */
    public void open() {
        if (!isOpen) {
            setVisibility(View.VISIBLE);
            isOpen = true;
        }
    }

    public boolean isOpened() {
        return isOpen;
    }

    public void close() {
        if (isOpen) {
            setVisibility(View.GONE);
            isOpen = false;
        }
    }

    /**
     * Both dimensions must be bounded, because the cell sizes are fractions of the given size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.UNSPECIFIED
                || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException(
                    "WidgetBar cannot have UNSPECIFIED dimensions");
        }

        final int xAxisCells = mAxisCellsX;
        final int yAxisCells = mAxisCellsY;
        int axisStartPaddingY = mAxisStartPaddingY;
        int axisEndPaddingY = mAxisEndPaddingY;
        int axisStartPaddingX = mAxisStartPaddingX;
        int axisEndPaddingX = mAxisEndPaddingX;

        int mCellWidth = this.mCellWidth;
        int mCellHeight = this.mCellHeight;

        // 默认heightGap为0
        mHeightGap = 0;

        // widthGap holds the computed cell width, passed to setup as cellWidth. For example, width
        // 720, paddings 1 and 5, 9 cells and gap 1 give (720 - 1 - 5 - 8) / 9 = 78 after integer
        // division.
        final int widthGap = (widthSpecSize - axisStartPaddingX
                - axisEndPaddingX - (xAxisCells - 1) * mWidthGap)
                / (xAxisCells);

        int cellHeight;

        final int heightGap = mHeightGap;
        // Row height is the height left after padding, divided among the rows; for example 120 - 5
        // - 5 - 0 over 1 row gives 110.
        cellHeight = (heightSpecSize - axisStartPaddingY - axisEndPaddingY - heightGap)
                / (yAxisCells);

        int maxCellsX = 0;
        int maxCellsY = 0;
        // Stored so that getCellHeight and rectToCell see the measured height rather than the
        // attribute value.
        this.mCellHeight = cellHeight;
        final int count = getChildCount();
        // Measure all the widgets. Get the maximum span of the widgets in X and
        // Y
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            maxCellsX = Math.max(maxCellsX, lp.cellx);
            maxCellsY = Math.max(maxCellsY, lp.celly);

            // setup fills in each child's width, height, left and top from its cell; the child is
            // then measured to that exact size.
            lp.setup(axisStartPaddingX, axisStartPaddingY, xAxisCells,
                    yAxisCells, widthGap, cellHeight, mWidthGap, heightGap,
                    widthSpecSize, heightSpecSize);
            final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    lp.width, MeasureSpec.EXACTLY);
            final int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    lp.height, MeasureSpec.EXACTLY);

            child.measure(childWidthMeasureSpec, childheightMeasureSpec);
        }
        // Every child holds one cell, so the cell count equals the child count.
        mTotalCellsX = count;

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * Places each visible child at the left and top computed during measure; children that are not
     * VISIBLE keep their old bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = lp.left;
            int childTop = lp.top;
            child.layout(childLeft, childTop, childLeft + lp.width, childTop
                    + lp.height);
        }

    }

    /**
     * Width of all content across every page; for example 4 children, cell width 86, gap 1 and
     * paddings 1 and 5 give 6 + 4 × 87 - 1 = 353.
     */
    @Override
    public int getWidthAll() {
        return mAxisStartPaddingX + mAxisEndPaddingX + (mCellWidth + mWidthGap)
                * this.getChildCount() - mWidthGap;
    }

    @Override
    public int getHeightAll() {
        return getHeight();
    }

    /**
     * Besides enabling the cache, each child's cache is built at once rather than on its next
     * draw.
     */
    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View view = getChildAt(i);
            view.setDrawingCacheEnabled(enabled);
            // Update the drawing caches
            view.buildDrawingCache(true);
        }
    }

    /**
     * Sorts children into row-major order and renumbers them so that each one's cell index equals
     * its position, which closes gaps left by removed items. With 9 cells per row, position 10
     * becomes cell (1,1).
     */
    private void eniminateVacancyCells() {
        Collections.sort(mArrayView, mComparator);
        final int size = mArrayView.size();
        for (int location = 0;location < size;location++) {
            View child = mArrayView.get(location);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Only children whose linear index differs from their position are changed; the layout
            // request still applies to all of them.
            if (location != (lp.cellx + mAxisCellsX * lp.celly)) {
                lp.cellx = location % mAxisCellsX;
                lp.celly = location / mAxisCellsX;
            }
        }
        requestLayout();
    }

    /**
     * Span in cells for a size in pixels, using the smaller of the cell width plus gap and the
     * cell height plus gap as the unit.
     */
    public int[] rectToCell(int width, int height) {
        int []result = new int[2];
        int actualWidth = mCellWidth + mWidthGap;
        int actualHeight = mCellHeight + mHeightGap;

        int smallerSize = Math.min(actualWidth, actualHeight);

        // Computes floor(size / unit) + 1; for example width 100 with unit 87 gives 187 / 87 = 2,
        // and a size of 0 still gives 1.
        int spanX = (width + smallerSize) / smallerSize;
        int spanY = (height + smallerSize) / smallerSize;
        result[0] = spanX;
        result[1] = spanY;

        return result;
    }

    /**
     * Searches occupied, indexed [row][column], for a free block spanX wide and spanY high between
     * (xStart,yStart) and (xEnd,yEnd) in row-major order. The first row starts at xStart, the last
     * row ends at xEnd, and rows in between cover the full width. On success the cell is written
     * to vacant if that is non-null, and true is returned.
     */
    boolean u_findVacantCell(int[] vacant, int spanX, int spanY, boolean direction,
            int xStart, int yStart, int xEnd, int yEnd, boolean[][] occupied) {
        int x, y, xmin, xmax;
        int cSpanX, cSpanY = 0;
        // A true direction scans forward, and each candidate block extends right and down from its
        // cell.
        if (direction) {
            for (y = yStart; y <= yEnd; y++) {
                xmin = 0;
                xmax = mAxisCellsX - 1;
                if (y == yStart) {
                    xmin = xStart;
                }
                if (y == yEnd) {
                    xmax = xEnd;
                }
                for (x = xmin; x <= xmax; x++) {
                    boolean available = !occupied[y][x];
                    // Check the span recursively
                    cSpanX = spanX;
                    // The countdowns reach 0 only if the whole span fitted inside xmax and yEnd;
                    // with spanX 2 at x equal to xmax, only one column is checked, cSpanX ends at
                    // 1, and the cell is rejected.
                    xSearch: for (int i = x; i <= x + spanX - 1 && i <= xmax; i++) {
                        cSpanX--;
                        cSpanY = spanY;
                        for (int j = y; j <= y + spanY - 1 && j <= yEnd; j++) {
                            cSpanY--;
                            available = (!available) ? false : !occupied[j][i];
                            if (!available) {
                                break xSearch;
                            }
                        }
                    }

                    if (available && cSpanX == 0 && cSpanY == 0) {
                        if (vacant != null) {
                            vacant[0] = x;
                            vacant[1] = y;
                        }
                        return true;
                    }
                }
            }
        } else {
            // Scans backward from the end, right to left, and each candidate block extends left
            // and up from its cell; here acceptance depends only on availability, not on the span
            // counters.
            for (y = yEnd; y >= yStart; y--) {
                xmin = 0;
                xmax = mAxisCellsX - 1;
                if (y == yStart) {
                    xmin = xStart;
                }
                if (y == yEnd) {
                    xmax = xEnd;
                }
                for (x = xmax; x >= xmin; x--) {
                    boolean available = !occupied[y][x];
                    cSpanX = spanX;
                    xSearch: for (int i = x; i >= x - spanX + 1 && i >= 0; i--) {
                        cSpanX--;
                        cSpanY = spanY;
                        for (int j = y; j >= y - spanY + 1 && j >= yStart; j--) {
                            cSpanY--;
                            // Cells on the start row that lie left of xStart are outside the
                            // range, so the check ends there with available as tested so far.
                            if ((j == yStart) && (i < xStart)) {
                                break xSearch;
                            }
                            available = (!available) ? false : !occupied[j][i];
                            if (!available) {
                                break xSearch;
                            }
                        }
                    }

                    if (available) {
                        if (vacant != null) {
                            vacant[0] = x;
                            vacant[1] = y;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A true direction moves the child one cell back in row-major order, wrapping to the last
     * column of the previous row; a child at (0,0) stays put. A false direction moves it forward,
     * wrapping to column 0 of the next row, with no upper row limit. With 9 columns, (0,1) goes
     * back to (8,0), and (8,0) goes forward to (0,1).
     */
    void moveChildOneCell(View child, boolean direction) {
        int xCells = mAxisCellsX - 1;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (direction) {
            if (lp.cellx > 0) {
                lp.cellx--;
            } else {
                if (lp.celly != 0) {
                    lp.cellx = xCells;
                    lp.celly--;
                }
            }
        } else {
            if (lp.cellx < xCells) {
                lp.cellx++;
            } else {
                lp.cellx = 0;
                lp.celly++;
            }
        }
    }

    /**
     * Steps a cell position round a grid of mTotalCellsX columns and mAxisCellsY rows. Moving back
     * from column 0 on a later row wraps to the end of the previous row; otherwise x drops only
     * when the row is not 0. Moving forward works the same way from the last column and row, so
     * with one row the position stays unchanged.
     */
    void moveCellRound(int[] cellXY, boolean direction) {
        int xCells = mTotalCellsX;
        int yCells = mAxisCellsY;
        if (direction) {
            if (cellXY[0] == 0 && cellXY[1] != 0) {
                cellXY[0] = xCells - 1;
                cellXY[1]--;
            } else {
                if (cellXY[1] != 0) {
                    cellXY[0]--;
                }
            }
        } else {
            if (cellXY[0] == (xCells - 1) && cellXY[1] != (yCells - 1)) {
                cellXY[0] = 0;
                cellXY[1]++;
            } else {
                if (cellXY[1] != (yCells - 1)) {
                    cellXY[0]++;
                }
            }
        }
    }

    /**
     * Moves each visible child other than ignoreCell whose cell lies in the row-major range from
     * (fromCellX,fromCellY) to (toCellX,toCellY), inclusive, by one cell. isForward is passed as
     * the direction of moveChildOneCell, so true moves these children toward lower cells.
     */
    void moveSeriesChild(int fromCellX, int fromCellY, int toCellX,
            int toCellY, boolean isForward, View ignoreCell) {
        int yCount = mAxisCellsY;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            boolean inCell = false;
            View child = getChildAt(i);
            if (child == ignoreCell || child.getVisibility() != VISIBLE)
                continue;

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child holds one cell, so both loops run at most once; they serve as labelled
            // blocks for the range test. A row at or beyond mAxisCellsY is never in range.
            xSearch: for (int x = lp.cellx; x < (lp.cellx + 1); x++) {
                ySearch: for (int y = lp.celly; y < (lp.celly + 1)
                        && y < yCount; y++) {
                    if (y < fromCellY || y > toCellY) {
                        continue ySearch;
                    }
                    if (fromCellY == toCellY) {
                        // On a single-row range the column must lie between the two ends; for
                        // example, from 2 to 5, columns 3 and 5 move, and column 6 does not.
                        if (x < fromCellX || x > toCellX) {
                            inCell = false;
                            break xSearch;
                        }
                    } else {
                        if (y == fromCellY && x < fromCellX) {
                            inCell = false;
                            break xSearch;
                        }
                        if (y == toCellY && x > toCellX) {
                            inCell = false;
                            break xSearch;
                        }
                    }
                    inCell = true;
                    break xSearch;
                }
            }
            if (inCell) {
                moveChildOneCell(child, isForward);
            }
        }
        requestLayout();
    }

    /**
     * Returns the bar itself if the requested block falls outside mTotalCellsX by mAxisCellsY, the
     * first child that overlaps the block, or null if the block is free.
     */
    View findCell(int cellX, int cellY, int cellHSpan, int cellVSpan,
            View ignoreCell) {
        // Check for an invalid cell and then make a region out of it
        if (cellX < 0 || (cellX + cellHSpan) > mTotalCellsX || cellY < 0
                || (cellY + cellVSpan) > mAxisCellsY) {
            return this;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == ignoreCell)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Standard interval overlap, with each child taken as a 1 × 1 cell.
            if (cellX < (lp.cellx + 1) && lp.cellx < (cellX + cellHSpan)
                            && cellY < (lp.celly + 1)
                            && lp.celly < (cellY + cellVSpan)) {
                return child;
            }
        }
        return null;
    }

    /**
     * For pending widget tags, draws the widget drawable scaled and centred into a bitmap the size
     * of the preview dimensions; that drawable must be a BitmapDrawable because it is cast to one.
     * Other views are rendered as they are shown.
     */
    private Bitmap getCacheBimtap(View v) {
        Bitmap b = null;
        final Object tagObject = v.getTag();
        if (tagObject != null && tagObject instanceof OppoPendingAddWidgetInfo) {
            final OppoPendingAddWidgetInfo info = (OppoPendingAddWidgetInfo) tagObject;

            int imageWidth = 0;
            int imageHeight = 0;
            float scale = 0;
            float scaleX = 0;
            float scaleY = 0;
            final float paddingScaleXY = 0.85f;

            imageWidth = info.mDrawable
                    .getIntrinsicWidth();
            imageHeight = info.mDrawable
                    .getIntrinsicHeight();
            Resources r = mLauncher
                    .getResources();
            int viewWidth = r
                    .getDimensionPixelSize(R.dimen.toggle_preview_image_width);
            int viewHeight = r
                    .getDimensionPixelSize(R.dimen.toggle_preview_image_height);
            // Zero preview dimensions would leave nothing to draw into, so no bitmap is returned.
            if (0 == viewWidth || 0 == viewHeight) {
                return null;
            }

            boolean scaleCheck = false;
            // If either ratio is below 1 or exactly 1, the scale is 0.85 times the smaller ratio;
            // otherwise it is a fixed 0.85, so small images are not enlarged. For example, a 100 ×
            // 80 preview with a 200 × 100 image gives ratios 0.5 and 0.8, so the scale is 0.425.
            scaleX = (float) viewWidth / imageWidth;
            if (scaleX < 1) {
                scaleCheck = true;
            }
            scaleY = (float) viewHeight / imageHeight;
            if (scaleY < 1) {
                scaleCheck = true;
            }
            if (scaleX == 1 || scaleY == 1) {
                scaleCheck = true;
            }
            if (scaleCheck) {
                if (scaleX < scaleY) {
                    scale = scaleX;
                } else {
                    scale = scaleY;
                }
                scale = (float) (0.85 * scale);
            } else {
                scale = paddingScaleXY;
            }

            int imageStartX;
            int imageStartY;
            // The cast comes before the division; continuing the example, (int)(100 - 85.0) / 2 =
            // 7 and (int)(80 - 42.5) / 2 = 37 / 2 = 18.
            imageStartX = (int) (viewWidth - (scale * imageWidth)) / 2;
            imageStartY = (int) (viewHeight - (scale * imageHeight)) / 2;

            BitmapDrawable bd = (BitmapDrawable) info.mDrawable;
            mTmpMatrix.reset();
            mTmpMatrix.postScale(scale, scale);
            // The matrix scales the whole source bitmap in one step, with filtering.
            Bitmap mRawThumbnail = Bitmap.createBitmap(bd.getBitmap(), 0,
                    0, imageWidth, imageHeight, mTmpMatrix, true);

            Bitmap mFinalBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                    Bitmap.Config.ARGB_8888);

            // Draw the scaled image centered in the preview-sized bitmap
            Canvas c = mTmpCanvas;

            c.setBitmap(mFinalBitmap);
            c.drawBitmap(mRawThumbnail, imageStartX, imageStartY, mTmpPaint);
            b = mFinalBitmap;
            // createBitmap can hand back the source itself, so only a new thumbnail is recycled;
            // the drawable's own bitmap is kept.
            if (mRawThumbnail != bd.getBitmap()) {
                mRawThumbnail.recycle();
            }
        } else {
            // Any tag other than a pending widget info is rendered from the view; a null result is
            // logged and passed on to the drag.
            b = Utilities.getViewBitmap(v);
            if (null == b) {
                Log.e(TAG, "getCacheBimtap, b is null");
            }
        }
        return b;
    }

    /**
     * Only pending widget tags get a preview. It is limited to 85% of the size the workspace
     * estimates for the widget's span, and other tags give null.
     */
    private Bitmap getPreviewBitmap(View v) {
        final Object tag = v.getTag();
        Bitmap b = null;
        if (tag instanceof OppoPendingAddWidgetInfo) {
            OppoPendingAddWidgetInfo info = (OppoPendingAddWidgetInfo) tag;
            int[] cellSpan = mLauncher.getWorkspace()
                    .estimateItemSize(info.spanX, info.spanY, info, true);
            int maxWidth = (int) ((cellSpan[0]) * 0.85f);
            int maxHeight = (int) ((cellSpan[1]) * 0.85f);
            final String packageName = info.componentName.getPackageName();
            Drawable icon = mLauncher.getApplicationIcon(packageName, info.icon);
            b = Utilities.getWidgetPreView(mLauncher, info.componentName,
                    info.previewImage, icon, info.spanX, info.spanY, maxWidth,
                    maxHeight);
        }
        return b;
    }

    /**
     * Starts a copy drag of the view's tag, with this bar as the source, from the view's position
     * in the drag layer; mDrager must have been set through setDragController.
     */
    public void startDrag(View v) {
        mDragView = v;
        mLauncher.getWorkspace().clearDragInfo();
        Bitmap b = getCacheBimtap(v);
        Bitmap previewBitmap = getPreviewBitmap(v);
        int[] loc = new int[2];
        mLauncher.getDragLayer().getLocationInDragLayer(v, loc);
        final int dragLayerX = loc[0];
        final int dragLayerY = loc[1];

        final float scale = 1.0f;
        mDrager.startDrag(b, previewBitmap, dragLayerX, dragLayerY,
                this, v.getTag(), DragController.DRAG_ACTION_COPY, null, null,
                false, scale);

        // The drag bitmap is recycled as soon as startDrag returns, so it is valid only during
        // that call.
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
        invalidate();
    }

    public void setDragController(DragController dragger) {
        mDrager = dragger;
    }

    /**
     * cellx and celly are the logical cell; left and top are the pixel position that setup
     * computes and onLayout uses.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellx;
        public int celly;
        public int left;
        public int top;


        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            init(0, 0);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            init(0, 0);
        }

        /**
         * The arguments are cell x and cell y first, then width and height.
         */
        public LayoutParams(int cx, int cy, int width, int height) {
            super(width, height);
            init(cx, cy);
        }

        private void init(int cx, int cy) {
            cellx = cx;
            celly = cy;
            top = 0;
            left = 0;
        }

        /**
         * The page is cellx / cellCountX, and left adds that many full widths to the offset within
         * the page. For example, with 9 cells, cellx 11, width 720, start 1, cell width 78 and gap
         * 1, the page is 1 and the position 2, so left = 720 + 1 + 158 = 879.
         */
        public void setup(int startX, int startY, int cellCountX,
                int cellCountY, int cellWidth, int cellHeight, int gapWidth,
                int gapHeight, int totalWidth, int totalHeight) {

            width = cellWidth;
            height = cellHeight;

            int screenCountX = cellx / cellCountX;
            int screenPosX = cellx % cellCountX;
            left = totalWidth * screenCountX + startX
                    + (cellWidth + gapWidth) * screenPosX;

            // Rows follow the same rule, so a celly beyond the row count would be placed on a
            // lower page.
            int screenCountY = celly / cellCountY;
            int screenPosY = celly % cellCountY;
            top = totalHeight * screenCountY + startY
                    + (cellHeight + gapHeight) * screenPosY;
        }
    }

    /**
     * These overrides make sure every child carries ToggleBar.LayoutParams; addView converts any
     * other params through generateLayoutParams.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ToggleBar.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return (p instanceof ToggleBar.LayoutParams);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(
            ViewGroup.LayoutParams p) {
        return new ToggleBar.LayoutParams(p);
    }

    /**
     * Gives no drop location, which matches acceptDrop returning false.
     */
    public Rect estimateDropLocation(DragSource source, int x, int y, int xOffset,
            int yOffset, DragView dragView, Object dragInfo, Rect recycle) {
        return null;
    }

    /**
     * Consumes every event. A move scrolls by the finger delta unless the scroll is already beyond
     * the overshoot limit before the first page or after the last one; lifting the finger snaps to
     * a page chosen from the fling speed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int scrollX = getScrollX();

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }

        mVelocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();

        switch (action) {
        // Touching a bar that is snapping stops it where it is.
        case MotionEvent.ACTION_DOWN:
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mLastMotionX = x;
            break;
        case MotionEvent.ACTION_MOVE:
            int deltaX = (int) (mLastMotionX - x);
            int maxX = getResources().getInteger(R.integer.config_ToggleBarScrollMaxX);
            mLastMotionX = x;
            // Overshoot range: with 3 pages, width 720 and a limit of 100, scrolling is allowed
            // from -100 to 1540.
            if (scrollX < -maxX
                            || scrollX > ((mCountPage - 1) * getWidth() + maxX)) {
                awakenScrollBars();
            } else {
                scrollBy(deltaX, 0);
            }
            break;
        // Velocity is measured in pixels per second; a positive value means a rightward fling and
        // moves to the previous page, a negative one to the next page, and anything slower snaps
        // to the nearest page.
        case MotionEvent.ACTION_UP:
            final VelocityTracker velocityTracker = mVelocityTracker;
            velocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) velocityTracker.getXVelocity();
            if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                snapToScreen(mCurScreen - 1);
            } else if (velocityX < -SNAP_VELOCITY && mCurScreen < (getChildCount() - 1)) {
                snapToScreen(mCurScreen + 1);
            } else {
                snapToDestination();
            }

            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
            mTouchState = TOUCH_STATE_REST;
            break;
        // A cancel snaps to the nearest page without the velocity check and keeps the tracker.
        case MotionEvent.ACTION_CANCEL:
            snapToDestination();
            mTouchState = TOUCH_STATE_REST;
            break;
        }
        return true;
    }

    /**
     * Takes the gesture from the children once a horizontal drag passes the slop, or at once if
     * the bar is still snapping when touched.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once scrolling has started, every later move goes straight to onTouchEvent.
        if ((action == MotionEvent.ACTION_MOVE)
                && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }

        final float x = ev.getX();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mLastMotionX = x;
            mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
                    : TOUCH_STATE_SCROLLING;
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            mTouchState = TOUCH_STATE_REST;
            break;
        case MotionEvent.ACTION_MOVE:
            if (mCanSlop) {
                final int xDiff = (int) Math.abs(mLastMotionX - x);

                if (xDiff > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
            }
            break;
        }
        // A true result sends the rest of the gesture to onTouchEvent and cancels it for the
        // child.
        return mTouchState != TOUCH_STATE_REST;
    }

    /**
     * Rounds to the nearest page.
     */
    public void snapToDestination() {
        final int screenWidth = getWidth();
        // For example, width 720 and scroll 400 give (400 + 360) / 720 = 1.
        final int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
        snapToScreen(destScreen);
    }

    public void snapToScreen(int whichScreen) {

        // Clamped by child count first, then by the last page, so the result stays within both.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

        // Never scroll past the last page
        if (mCountPage != 0 && whichScreen >= mCountPage - 1) {
            whichScreen = mCountPage - 1;
        }
        // If the bar is already at the page, nothing starts and mCurScreen is left as it was.
        if (getScrollX() != getWidth() * whichScreen) {
            final int delta = getWidth() * whichScreen - getScrollX();
            // 0.8 ms per pixel with at least 120 ms; a full 720-pixel page takes 576 ms, and 100
            // pixels take 120 ms.
            int duration = (int) (Math.abs(delta) * 0.8f);
            int min = 120;
            if (duration < min) {
                duration = min;
            }
            awakenScrollBars(300);
            mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
            // The target page is recorded at the start of the scroll, so the indicators computed
            // at the end use it.
            mCurScreen = whichScreen;
            invalidate();
        }
    }

    /**
     * Jumps to a page without animation, after clamping it to the adapter's page count and to the
     * child count; an adapter is required. With no items, the target becomes -1 and is then raised
     * to 0.
     */
    public void setToScreen(int whichScreen) {
        int curcount = mAdapter.getCount() % 3 == 0 ? mAdapter
                                .getCount() / 3 : mAdapter
                                .getCount() / 3 + 1;

        if(whichScreen > curcount -1 ){
            whichScreen = curcount - 1;
        }

        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

        mCurScreen = whichScreen;

        scrollTo(getWidth() * whichScreen, 0);
    }

    public int getCurScreen() {
        return mCurScreen;
    }

    /**
     * While the scroller runs, each frame applies its position and asks for another frame; once it
     * is finished, each call updates the page indicators.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }else{
            judgetImageViewVisibility();
        }
    }

    /**
     * Draws the children in child order.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        final long drawingTime = getDrawingTime();
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            drawChild(canvas, getChildAt(i), drawingTime);
        }
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Compaction runs only for a successful drag that started here, and the hasMessages check
     * keeps repeated completions from queueing it twice. On failure the drag view's cleanup is not
     * deferred.
     */
    @Override
    public void onDropCompleted(View target, DragObject d,
            boolean isFlingToDelete, boolean success) {
        mLauncher.getWorkspace().clearOutlines();
        if (success) {
            if (mDragView != null) {
                if (!mHandler.hasMessages(MSG_ENIMINATE_VACANCY)) {
                    mHandler.sendEmptyMessage(MSG_ENIMINATE_VACANCY);
                }
            }
        } else {
            d.deferDragViewCleanupPostAnimation = false;
        }
        mDragView = null;
    }

    @Override
    public void onDrop(DragObject d) {
    }

    @Override
    public void restoreDragInfo(DragObject dragObject) {
    }

    @Override
    public void startScroll() {

    }

    @Override
    public void stopScroll() {

    }

    /**
     * Lets the gesture detector set the scroll position directly, with no bounds applied.
     */
    @Override
    public void setScrollXY(int x, int y) {
        setScrollX(x);
        setScrollY(y);
    }

    /**
     * A true left stores the left indicator listener; otherwise the right one is stored.
     */
    public void setOnElementViewVisibilityListener(OnElementViewVisibilityListener listener, boolean left) {
        if (left) {
            mOnLeftElementVisibilityListener = listener;
        } else {
            mOnRightElementVisibilityListener = listener;
        }
    }

    /**
     * Works out the page count from the children, ceil(count / 3), and reports through both
     * listeners; nothing is reported unless both are set.
     */
    private void judgetImageViewVisibility() {
        int count;
        if (getChildCount() % COUNT_PAGE != 0) {
            count = (getChildCount() / COUNT_PAGE) + 1;
        } else {
            count = getChildCount() / COUNT_PAGE;
        }
        int selectedPosition = mCurScreen;
        // With 3 pages, page 0 hides left and shows right, page 1 shows both, and page 2 shows
        // left and hides right; with one page both are hidden. A current page outside 0 to count -
        // 1 reports nothing.
        if (selectedPosition == count - 1 && count > 1) {
            if (mOnLeftElementVisibilityListener != null
                    && mOnRightElementVisibilityListener != null) {
                mOnRightElementVisibilityListener.onVisible(View.INVISIBLE);
                mOnLeftElementVisibilityListener.onVisible(View.VISIBLE);
            }
        } else if (selectedPosition == count - 1 && count == 1) {
            if (mOnLeftElementVisibilityListener != null
                    && mOnRightElementVisibilityListener != null) {
                mOnRightElementVisibilityListener.onVisible(View.INVISIBLE);
                mOnLeftElementVisibilityListener.onVisible(View.INVISIBLE);
            }
        } else if (selectedPosition == 0 && count > 1) {
            if (mOnLeftElementVisibilityListener != null
                    && mOnRightElementVisibilityListener != null) {
                mOnLeftElementVisibilityListener.onVisible(View.INVISIBLE);
                mOnRightElementVisibilityListener.onVisible(View.VISIBLE);
            }
        } else if (selectedPosition == 0 && count == 1) {
            if (mOnLeftElementVisibilityListener != null
                    && mOnRightElementVisibilityListener != null) {
                mOnLeftElementVisibilityListener.onVisible(View.INVISIBLE);
                mOnRightElementVisibilityListener.onVisible(View.INVISIBLE);
            }
        } else if (selectedPosition < count - 1 && selectedPosition > 0
                && count > 1) {
            if (mOnLeftElementVisibilityListener != null
                    && mOnRightElementVisibilityListener != null) {
                mOnLeftElementVisibilityListener.onVisible(View.VISIBLE);
                mOnRightElementVisibilityListener.onVisible(View.VISIBLE);
            }
        }
    }

    /**
     * Hiding cancels a pending indicator update; showing arms a new one for the next draw.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE) {
            removeCallbacks(mJudgeInstructionsRunnable);
        } else {
            mIsFirstTimeDraw = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The delay lets the first frame appear before the indicators are updated.
        if (mIsFirstTimeDraw && this.getVisibility() == View.VISIBLE) {
            mIsFirstTimeDraw = false;
            postDelayed(mJudgeInstructionsRunnable,
                    JUDGE_INSTRUCTIONS_RUN_DELAY_MSEL);
        }
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        // Show the icon form while a drag from this bar is back over it
        if(dragObject.dragSource == this){
            dragObject.dragView.changeDragViewState(DragView.DragViewState.ICON);
        }
    }

    @Override
    public void onDragOver(DragObject dragObject) {
    }

    /**
     * When a drag from this bar leaves it, the drag view returns to its preview form.
     */
    @Override
    public void onDragExit(DragObject dragObject) {
        if(dragObject.dragSource == this){
            dragObject.dragView.changeDragViewState(DragView.DragViewState.PREVIEW);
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

    /**
     * Drops are never accepted, so dragging works only as a copy out of the bar.
     */
    @Override
    public boolean acceptDrop(DragObject dragObject) {
        return false;
    }

    @Override
    public void preOnDrop(DragObject d) {
    }

    @Override
    public void removeDragViewApp(Object dragInfo) {
    }

    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
    }

    @Override
    public void onFlingToDeleteCompleted() {
    }

    @Override
    public boolean isDropEnabled(DragObject dragObject) {
        return true;
    }

    /**
     * Animates from 0 to 1 over 250 ms: the bar's alpha follows the value and the snapshot's alpha
     * moves the other way. The snapshot stays in the drag layer until clearBarAnimation removes
     * it, for example at the start of the next animated refresh.
     */
    private void animationBarFadeIO(){
        if(mBarFadeIOAnimation!=null){
            mBarFadeIOAnimation.cancel();
            mBarFadeIOAnimation = null;
        }
        mBarFadeIOAnimation = ValueAnimator.ofFloat(0f, 1f);
        mBarFadeIOAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                if(mBarOut != null){
                    mBarOut.setAlpha(1-alpha);
                }
                ToggleBar.this.setAlpha(alpha);
            }
        });
        mBarFadeIOAnimation.setDuration(BAR_ANIMATION_DURATION);
        mBarFadeIOAnimation.start();
    }

    /**
     * Rebuilds the drawing cache so the snapshot shows the current content. mBitmap is created
     * from the cache bitmap and shown in a new ImageView of the same size, added at the bottom of
     * the drag layer.
     */
    private void getBarOut() {
        destroyDrawingCache();
        buildDrawingCache();
        Bitmap cacheBitmap = getDrawingCache();
        if (cacheBitmap != null) {
            mBitmap = Bitmap.createBitmap(cacheBitmap);
            if (mBitmap != null) {
                DragLayer.LayoutParams lp = new DragLayer.LayoutParams(getWidth(), getHeight());
                lp.gravity = Gravity.BOTTOM;
                mBarOut = new ImageView(mLauncher);
                mBarOut.setImageBitmap(mBitmap);
                mDragLayer.addView(mBarOut,lp);
            }
            if (cacheBitmap != null) {
                cacheBitmap.recycle();
            }
        }
    }

    /**
     * Builds each animation and its listener only once; later calls reuse them.
     */
    private void initBarAnimation() {
        if (mBarOutAnimation == null) {
            mBarOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            mBarOutAnimation.setFillAfter(true);
            mBarOutAnimation.setDuration(BAR_ANIMATION_DURATION);
            mBarOutListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mBarOut != null) {
                        mBarOut.clearAnimation();
                        mDragLayer.removeView(mBarOut);
                        mBarOut = null;
                    }
                    if (mBitmap != null) {
                        mBitmap.recycle();
                        mBitmap = null;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
            mBarOutAnimation.setAnimationListener(mBarOutListener);

        }

        if (mBarInAnimation == null) {
            mBarInAnimation = new AlphaAnimation(0.0f, 1.0f);
            mBarInAnimation.setFillAfter(true);
            mBarInAnimation.setDuration(BAR_ANIMATION_DURATION);
            mBarInListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                // Restores full opacity in case the fade-in ended early.
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getAlpha() < 1.0f) {
                        setAlpha(1.0f);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
            mBarInAnimation.setAnimationListener(mBarInListener);
        }
    }

    /**
     * Runs only if getBarOut produced a snapshot.
     */
    public void doBarAnimation() {
        if (mBarOut != null) {
            animationBarFadeIO();
        }
    }

    /**
     * Removes the snapshot, recycles its bitmap and stops any view animation on the bar; it is
     * safe to call when there is no snapshot.
     */
    public void clearBarAnimation() {
        if (mBarOut != null) {
            mBarOut.clearAnimation();
            mDragLayer.removeView(mBarOut);
            mBarOut = null;
            if (mBitmap != null) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
        clearAnimation();
    }

    /**
     * Returns the measured row height after the first measure, and the attribute value before it.
     */
    public int getCellHeight() {
        return mCellHeight;
    }

    /**
     * In-use flag as it was at the last refresh, kept apart from the item so that a change of this
     * flag on the same item is still detected.
     */
    private class OldPreviewItem {

        boolean inUsing;

        PreviewItem preview;
    }

    /**
     * Removes every child, and the hierarchy listener empties mArrayView; the preview cache must
     * already exist from an earlier refresh.
     */
    public void clear() {
        removeAllViews();
        mOldPreviewList.clear();
    }
}
