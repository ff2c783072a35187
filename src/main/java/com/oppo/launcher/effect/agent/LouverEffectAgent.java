/*
 * Drives a blind-style scroll effect: while a paged view scrolls, each visible child of the
 * visible pages is rotated around its Y axis by an angle taken from scroll speed, and children are
 * slid sideways when the view scrolls past either end. Both entry points choose a looping or a
 * non-looping path. Each path first runs caculateParams, which turns the change in scrollX since
 * the previous frame into a clamped, smoothed degree in mCurrentDegree, and then applies that
 * degree to the children. Pages that leave the visible set are reset, and a fast-drawing view is
 * invalidated while the degree stays above MIN_DEGREE.
 */
package com.oppo.launcher.effect.agent;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.launcher.R;
import com.oppo.launcher.AppsFolderIcon;
import com.oppo.launcher.BaseFolderIcon;
import com.oppo.launcher.BaseTextView;
import com.oppo.launcher.CellLayout;
import com.oppo.launcher.FolderIcon;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.PagedView;
import com.oppo.launcher.PagedView.PageInfo;
import com.oppo.launcher.effect.EffectAgent;

import java.util.ArrayList;

public class LouverEffectAgent extends EffectAgent {
    private static final String TAG = "LouverEffectAgent";

    // 百叶窗效果控制参数 --------------------
    private static final int DEGREE_STEP_WIDGET = 5;
    /**
     * Clamp for the raw speed-derived degree before smoothing.
     */
    private static final int MAX_DEGREE = 80;
    /**
     * Cap on the rotation actually applied to a child; see resetDegreeWhenLarge.
     */
    private static final int MAX_DEGREE_ROTATE = 40;
    private static final int MIN_DEGREE = 5;
    private static final int MIN_DELTA_SCROLLX = 1;
    static final int DEGREE_S = 180;
    /**
     * Degrees below this are drawn as no rotation at all and also zero mCurrentDegree.
     */
    private static final float MIN_DEGREE_DRAW = 7.5f;
    private static final float SMOOTH_PARM_OVER_SCROLL = 3.5f;
    /**
     * Frame gap in milliseconds after which the smoothing history in mNewDegree is dropped.
     */
    private static final int MAX_DELTAX_TIME = 300; // ms
    private float mNewDegree;
    private float mOldDegree;
    private float mCurrentDegree;
    /**
     * Weight of the previous degree in the smoothing average; 4 means the new sample counts for
     * one fifth.
     */
    private int mSmooth_parm = 4;
    private boolean mIsEnd = false;
    private int mDeltaX = 0;
    private int mCurrentScrollX = 0;
    private int mLastScrollX = 0;
    private long mCurrentDrawingTime = 0;
    private long mLastDrawingTime = 0;
    int[] mTempVisiblePagesRange = new int[2];
    /**
     * The page range written on the previous frame; -1 means no range has been recorded yet.
     */
    int mOldLeftScreen = -1;
    int mOldRightScreen = -1;
    /**
     * Reloaded from resources on each multi-span call, so this starting value is only a default.
     */
    private int mMaxDegreeWiget = 23;
    private static final boolean DEBUG_DEGREE = false;
    private static final boolean DEBUG_DRAW = false;
    private static final boolean DEBUG_ENABLE = false;

    @Override
    public void applyMainMenuEffect(int screenCenter) {
        // No effect while items are being tidied or the seekbar is shown.
        if (!mPagedView.mLauncher.isTidyUping() && !mPagedView.isInSeekbarMode()) {
            boolean isLoop = mPagedView.isLoopingEnabled();
            if (isLoop) {
                applyLoopLouverEffect(screenCenter);
            } else {
                applyLouverEffect(screenCenter);
            }
        }
    }


    @Override
    public void applyWorkspaceEffect(int screenCenter) {
        if (mPagedView.isInSeekbarMode() || mPagedView.mLauncher.isInPreviewView()) {
            return;
        }

        boolean isLoop = mPagedView.isLoopingEnabled();
        if (isLoop) {
            applyLoopLouverEffect(screenCenter);
        } else {
            applyLouverEffect(screenCenter);
        }
    }

    public boolean isAnimation() {
        // Keeps reporting motion while the view is not in its reset state, even if the degree has
        // already decayed.
        return Math.abs(mCurrentDegree) > MIN_DEGREE || !mPagedView.isInResetState()	;
    }

    @Override
    public void setPagedView(PagedView pagedView) {
        super.setPagedView(pagedView);
        // Clears the cached drawing of the new view's children so that per-child rotations show
        // up.
        pagedView.clearChildrenCache();
    }

    public void applyLouverEffect(int screenCenter) {
        if (mPagedView == null) {
            Log.d(TAG, "applyEffect --> mPagedView is null ,just do nothing");
            return;
        }

        caculateParams(screenCenter);
        applayLouverParamsToChildren();
        boolean isFastDrawing = mPagedView.isFastDrawing();

        // When overscrolling, children are being translated instead, so no extra redraw is forced
        // here.
        if (isFastDrawing && !isOverScroll()) {
            if (Math.abs(mCurrentDegree) > MIN_DEGREE) {
                // Caps the stored degree at plus or minus 40 before the next frame smooths from
                // it.
                mCurrentDegree = resetDegreeWhenLarge(mCurrentDegree);
                int leftScreen = mTempVisiblePagesRange[0];
                int rightScreen = mTempVisiblePagesRange[1];
                mPagedView.invalidate();
            }
        }
    }

    private void applayLouverParamsToChildren() {
        mPagedView.getVisiblePages(mTempVisiblePagesRange);

        // Only compares ranges after a first frame has recorded one.
        if (-1 != mOldLeftScreen && -1 != mOldRightScreen) {
            if (mOldLeftScreen != mTempVisiblePagesRange[0] || mOldRightScreen != mTempVisiblePagesRange[1]) {

                // Reset those invisible page
                for (int i = mOldLeftScreen; i <= mOldRightScreen; i++) {
                    // Skip visible pages
                    if (i >= mTempVisiblePagesRange[0] && i <= mTempVisiblePagesRange[1]) {
                        continue;
                    }

                    ViewGroup page = (ViewGroup) mPagedView.getPageAt(i);

                    // If page is already null , then skip it
                    if (null == page) {
                        continue;
                    }
                    resetRotate(page);
                }
            }
        }

        // Saved before the -1 check below, so an empty range is also remembered as the previous
        // range.
        mOldLeftScreen = mTempVisiblePagesRange[0];
        mOldRightScreen = mTempVisiblePagesRange[1];

        int leftScreen = mTempVisiblePagesRange[0];
        int rightScreen = mTempVisiblePagesRange[1];

        if (leftScreen == -1 || rightScreen == -1) {
            return;
        }

        // Apply the effect to visible pages
        for (int i = leftScreen; i <= rightScreen ; i++) {
            final ViewGroup page = (ViewGroup) mPagedView.getPageAt(i);
            if (null == page || page.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (page instanceof CellLayout) {
                CellLayout c = (CellLayout) page;
                // Returns rather than continues, so any pages after a private page in the range
                // get no effect this frame.
                if (c.isPrivatePage()) return;
            }

            doLouverEffect(page);
        }
    }

    private void doLouverEffect(ViewGroup page) {
        int childCount = page.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View subChild = page.getChildAt(j);
            if (subChild == null || subChild.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (subChild instanceof BaseFolderIcon) {
                // Folder icons rotate around their own centre.
                subChild.setPivotX(subChild.getMeasuredWidth() / 2.0f);
                subChild.setPivotY(subChild.getMeasuredHeight() / 2.0f);
            }

            // 处理 边界问题(平移 控件).
            if (isOverScroll()) {
                // The overscroll distance is signed: negative past the first page, positive past
                // the last.
                int translate = getTranslateWhenOverScroll(getOverScrollX(), getItemInfoFromView(subChild), true);
                if (translate != 0) {
                    subChild.setTranslationX(translate);
                }
            } else if (isFirstOrLastPage(page)) {
                // Clears any leftover overscroll offset once the first or last page is back in
                // range.
                subChild.setTranslationX(0);
            }

            // 处理 边界问题(旋转 控件).
            if (Math.abs(mCurrentDegree) < MIN_DEGREE_DRAW) {
                // Writes the shared degree, so the rest of this frame's children also draw flat.
                mCurrentDegree = 0;
                if (!mIsEventOn) {
                    mOldDegree = 0;
                }
                subChild.setRotationY(0);
            } else {
                // Multi-span widgets are scaled down in smoothDegreeWithSpanX so that they turn
                // less than single icons.
                subChild.setRotationY(smoothDegreeWithSpanX(getSpanX(subChild), resetDegreeWhenLarge(mCurrentDegree)));
            }
        }
    }

    /**
     * Defaults to one column when the view carries no ItemInfo tag.
     */
    public int getSpanX(View v) {
        int spanX = 1;
        if (null != v) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof ItemInfo) {
                spanX = ((ItemInfo) tag).spanX;
            }
        }
        return spanX;
    }

    /**
     * Folder icons hold their info in mInfo; text views hold it in the tag; any other view gives
     * null.
     */
    public ItemInfo getItemInfoFromView(View v) {
        if (v == null) {
            return null;
        } else if (v instanceof FolderIcon) {
            return ((FolderIcon) v).mInfo;
        } else if (v instanceof AppsFolderIcon) {
            return ((AppsFolderIcon) v).mInfo;
        } else if (v instanceof BaseTextView) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof ItemInfo) {
                return (ItemInfo) tag;
            }
        }
        return null;
    }

    private boolean mIsEventOn = false;
    /**
     * Absolute scrollX change between the last two frames, in pixels.
     */
    private int mS = 0;

    /**
     * The degree is pixels per millisecond times 2000: 30 px in 16 ms gives 3750, which is clamped
     * to 80. A zero previous time or zero previous scrollX is taken as no history, so the first
     * frame sees no change. With weight 4 and a previous degree of 0, that clamped 80 is smoothed
     * to (4*0+80)/5 = 16.
     */
    private void caculateParams(int screenCenter) {
        // True while the user is touching or the view is otherwise out of its reset state.
        mIsEventOn = !mPagedView.isInResetState();

        mLastDrawingTime = mCurrentDrawingTime;
        mCurrentDrawingTime = System.currentTimeMillis();
        if (0 == mLastDrawingTime) {
            mLastDrawingTime = mCurrentDrawingTime;
        }

        mLastScrollX = mCurrentScrollX;
        mCurrentScrollX = mPagedView.getScrollX();
        if (mLastScrollX == 0) {
            mLastScrollX = mCurrentScrollX;
        }

        System.currentTimeMillis();
        mS = Math.abs(mCurrentScrollX - mLastScrollX);
        // Two frames in the same millisecond keep the old degree and only re-smooth it.
        if (mLastDrawingTime != mCurrentDrawingTime) {
            if (mS > MIN_DELTA_SCROLLX) {
                mCurrentDegree = (mCurrentScrollX - mLastScrollX) * 2000.0f / (mCurrentDrawingTime - mLastDrawingTime);
                if (Math.abs(mCurrentDegree) < 1.5f) {
                    mCurrentDegree = 0;
                }
                if (mCurrentDegree < -MAX_DEGREE) {
                    mCurrentDegree = -MAX_DEGREE;
                }
                if (mCurrentDegree > MAX_DEGREE) {
                    mCurrentDegree = MAX_DEGREE;
                }
                // During a fling, a reversal of direction is flattened rather than flipped.
                if (!mIsEventOn && !isSameDir(mCurrentDegree, mNewDegree)) {
                    mCurrentDegree = 0;
                }
                if (Math.abs(mCurrentDrawingTime - mLastDrawingTime) > MAX_DELTAX_TIME) {
                    mNewDegree = 0;
                }
            } else if (mIsEventOn) {
                // With MIN_DELTA_SCROLLX at 1 this branch handles a change of exactly one pixel
                // during touch.
                if(mS >= 1 && mS <= MIN_DELTA_SCROLLX) {
                    mCurrentDegree = (mCurrentScrollX - mLastScrollX) * 2000.0f / (mCurrentDrawingTime - mLastDrawingTime);
                    if (Math.abs(mCurrentDegree) < 1.5f) {
                        mCurrentDegree = 0;
                    }
                    if (mCurrentDegree < -MAX_DEGREE) {
                        mCurrentDegree = -MAX_DEGREE;
                    }
                    if (mCurrentDegree > MAX_DEGREE) {
                        mCurrentDegree = MAX_DEGREE;
                    }
                } else {
                    // A still finger keeps the last smoothed angle, so the rotation holds.
                    mCurrentDegree = mNewDegree;
                }
            } else {
                mSmooth_parm = 4;
                mCurrentDegree = 0;
            }
        }

        mOldDegree = mNewDegree;
        mCurrentDegree = (mSmooth_parm * mOldDegree + mCurrentDegree) / (mSmooth_parm + 1);
        mNewDegree = mCurrentDegree;
    }

    public int resetDegreeWhenLarge(float degree) {
        // Truncates to an int below 40 in magnitude, otherwise gives plus or minus 40; the sign
        // comes from mCurrentDegree, not from the argument. For example 55 gives 40.
        return Math.abs(degree) < MAX_DEGREE_ROTATE ? (int) degree : mCurrentDegree < 0 ? -MAX_DEGREE_ROTATE : MAX_DEGREE_ROTATE;
    }

    /**
     * Only acts beyond either end: 60 px past the left edge of a 1080 px wide view gives -20
     * degrees, smoothed with weight 3.5 from a previous degree of 0 to about -4.4.
     */
    public void resetDegreeWhenNeed() {
        int overScrollX = mPagedView.getScrollX();
        int max_scrollX = (mPagedView.getChildCount() - 1) * mPagedView.getWidth();

        if (overScrollX > 0 && overScrollX < max_scrollX) { // normal scroll
            return ;
        }

        // Scroll beyond the last page is measured from the maximum scroll, so both ends give a
        // distance from the edge.
        overScrollX = overScrollX > 0 ? overScrollX - max_scrollX : overScrollX;
        mDeltaX = overScrollX;
        mCurrentDegree = 360.0f * mDeltaX / mPagedView.getWidth();
        mOldDegree = mNewDegree;
        mCurrentDegree = (SMOOTH_PARM_OVER_SCROLL * mOldDegree + mCurrentDegree) / (SMOOTH_PARM_OVER_SCROLL + 1);
        mNewDegree = mCurrentDegree;
    }

    public int getOverScrollX() {
        int overScrollX;
        if(!isOverScroll()) {
            overScrollX = 0;
        } else {
            overScrollX = mPagedView.getScrollX();
            int max_scrollX = (mPagedView.getChildCount() - 1) * mPagedView.getWidth();

            if (overScrollX > 0 && overScrollX < max_scrollX) { // normal scroll
                overScrollX = 0;
            } else {
                overScrollX = overScrollX > 0 ? overScrollX - max_scrollX : overScrollX;
            }
        }
        return overScrollX;
    }

    public boolean isOverScroll() {
        int overScrollX = mPagedView.getScrollX();
        int max_scrollX = (mPagedView.getChildCount() - 1) * mPagedView.getWidth();
        // Strict bounds, unlike isScrollFirstOrLastScreen, which also counts sitting exactly on an
        // end page.
        return overScrollX < 0 || overScrollX > max_scrollX;
    }

    public boolean isScrollFirstOrLastScreen() {
        int overScrollX = mPagedView.getScrollX();
        int max_scrollX = (mPagedView.getChildCount() - 1) * mPagedView.getWidth();
        return overScrollX <= 0 || overScrollX >= max_scrollX;
    }

    /**
     * With tmp fixed at 3, magnitudes above 30 are truncated down to a multiple of 3 (37.8 gives
     * 36), above 15 to a multiple of 2 (21.4 gives 20), and smaller ones are simply truncated.
     */
    public int smooth(float degree) {
        int tmp = 3;
        return 1 == tmp ? (int) (degree) :
                2 == tmp ? (Math.abs(degree) > 25 ? (int) (degree) / 2 * 2 : (int) (degree)) :
                        3 == tmp ? (Math.abs(degree) > 30 ? (int) (degree) / 3 * 3 : (Math.abs(degree) > 15 ? (int) (degree) / 2 * 2 : (int) (degree))) :
                                (int) (degree);

    }

    /**
     * Same speed-to-degree rule as caculateParams, but it also sets the smoothing weight: 10 while
     * touching for a slower response, 4 otherwise.
     */
    private void caculateParamsWhenScrolling(int deltaScrollX, float deltaDrawingTime, boolean isEventOn) {
        mCurrentDegree = deltaScrollX * 2000.0f / deltaDrawingTime;

        if (Math.abs(mCurrentDegree) < 1.5f) {
            mCurrentDegree = 0;
        }
        if (mCurrentDegree < -MAX_DEGREE) {
            mCurrentDegree = -MAX_DEGREE;
        }
        if (mCurrentDegree > MAX_DEGREE) {
            mCurrentDegree = MAX_DEGREE;
        }
        if (!isEventOn && !isSameDir(mCurrentDegree, mNewDegree)) {
            mCurrentDegree = 0;
        }
        if (mIsEnd && !isEventOn) {
            mCurrentDegree = 0;
        }

        if (isEventOn) {
            mSmooth_parm = 10;
            mIsEnd = false;
        } else {
            mSmooth_parm = 4;
        }

        if (Math.abs(deltaDrawingTime) > MAX_DELTAX_TIME) {
            mNewDegree = 0;
        }

    }

    private boolean isSameDir(float num1, float num2) {
        // Equal signs count as one direction; near-zero values below 2 also count, except when at
        // the first or last screen.
        return (num1 >= 0 && num2 >= 0) || (num1 <= 0 && num2 <= 0) || ((Math.abs(num1) < 2 || Math.abs(num2) < 2) && !isScrollFirstOrLastScreen());
    }

    /**
     * The offset grows with the distance of the item from the edge being pulled: pulling left,
     * cellX 0 gives 0 and cellX 3 with spanX 1 gives 8*30-60 = 180; pulling right mirrors this.
     * The translation is offset*deltaX/240, so 180 with deltaX -120 gives -90 px.
     */
    public int getTranslateWhenOverScroll(int deltaX, ItemInfo itemInfo, boolean isOver) {
        if (itemInfo != null && deltaX != 0 && isOver) {
            int spanX = itemInfo.spanX;
            int cellX = itemInfo.cellX;

            int offset_deltX = 0;
            if (deltaX < 0) { // offsetLeft
                offset_deltX = (2 * cellX + 2) * 30 + 15 * (spanX - 1) - 60;
            } else { // offsetRight
                offset_deltX = (2 * (3 - (cellX + spanX - 1)) + 2) * 30 + 15 * (spanX - 1) - 60;
            }
            int translate = (int) (deltaX < 0 ? offset_deltX * deltaX / 240.0f : offset_deltX * deltaX / 240.0f);
            return translate;
        }
        return 0;
    }

    public int smoothDegreeWithSpanX(ItemInfo info, float degree) {
        if (info == null) {
            return 0;
        } else {
            int spanX = info.spanX;
            return smoothDegreeWithSpanX(spanX, degree);
        }
    }

    public int smoothDegreeWithSpanX(int spanX, float degree) {
        if (1 == spanX) {
            return smooth(degree);
        } else {
            // Assuming the resource holds 23, spanX 2 at 40 degrees gives (23-10)*40/40 = 13
            // degrees.
            mMaxDegreeWiget = mPagedView.getResources().getInteger(R.integer.config_MaxDegreeWiget);
            return smooth((mMaxDegreeWiget - DEGREE_STEP_WIDGET * spanX) * degree / (float) MAX_DEGREE_ROTATE);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        // Drops per-scroll state so that a reused agent starts with no touch flag.
        mS = 0;
        mIsEventOn = false;
    }

    protected void backUpParameters() {
        super.backUpParameters();
        restoreParameters();
    }

    protected void restoreParameters() {
        super.restoreParameters();
        // Clears rotation and translation on every visible page, not just the last tracked range.
        for (int i = 0; i < mPagedView.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) mPagedView.getPageAt(i);
            if (null == page || page.getVisibility() != View.VISIBLE) {
                continue;
            }
            resetRotate(page);
        }
    }


    public boolean isNeedRotate() {
        // Rotation is off in spring-loaded mode, seekbar mode and while tidying.
        return !mPagedView.isSpringLoaded() && !mPagedView.isInSeekbarMode() && !mPagedView.mLauncher.isTidyUping();
    }

    public void resetRotateWithoutCurrentPage(int currentPage) {
        for (int i = 0; i < mPagedView.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) mPagedView.getPageAt(i);

            // Skips the given current page, so its children keep their transforms.
            if (null == page || page.getVisibility() != View.VISIBLE || i == currentPage) {
                continue;
            }

            resetRotate(page);
        }

    }

    public void resetRotate(ViewGroup page) {
        int childCount = page.getChildCount();
        for (int j = 0; j < childCount; j++) {
            page.getChildAt(j);
            View subChild = page.getChildAt(j);
            if (subChild == null || subChild.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (subChild instanceof BaseFolderIcon) {
                subChild.setPivotX(subChild.getMeasuredWidth() / 2.0f);
                subChild.setPivotY(subChild.getMeasuredHeight() / 2.0f);
            }

            // Both transforms are cleared so a page left mid-overscroll returns flat and in place.
            subChild.setTranslationX(0);
            subChild.setRotationY(0);
        }

    }
    
    public boolean isFirstOrLastPage(View page) {
        int index = mPagedView.indexOfChild(page);
        // Index -1 for a view that is not a child gives false unless the view has no children.
        if(index == 0 || ((mPagedView.getChildCount() - 1) == index)) {
            return true;
        } else {
            return false;
        }
    }
    /// ---------------------------!! MainMenu Louver Effect -------------------
    public void applyLoopLouverEffect(int screenCenter) {
        if (mPagedView == null) {
            Log.i(TAG, "applyLoopLouverEffect --> mPagedView is null ,just do nothing");
            return;
        }

        caculateParams(screenCenter);
        applayMainmenuLouverParamsToChildren();
        boolean isFastDrawing = mPagedView.isFastDrawing();

        // Unlike the non-looping path, it invalidates even while overscrolling.
        if (isFastDrawing) {
            if (Math.abs(mCurrentDegree) > MIN_DEGREE) {
                mCurrentDegree = resetDegreeWhenLarge(mCurrentDegree);
                mPagedView.invalidate();
            }
        }
    }

    /**
     * Walks every page from the last down and resets any page not in the visible list; this costs
     * pages times visible pages.
     */
    protected void resetInvisibilityPage() {
        int i = mPagedView.getPageCount() - 1;
        ArrayList<PageInfo> visiblePages = mPagedView.getVisiblePages();
        while (i >= 0) {
            boolean find = false;
            for (PageInfo info : visiblePages) {
                if (info.mIndex == i) {
                    find = true;
                    break;
                }
            }

            if (!find) {
                ViewGroup page = (ViewGroup) mPagedView.getPageAt(i);
                if (null != page) {
                    resetRotate(page);
                }
            }
            i--;
        }
    }

    private void applayMainmenuLouverParamsToChildren() {
        resetInvisibilityPage();
        ArrayList<PageInfo> visiblePages = mPagedView.getVisiblePages();

        for (PageInfo pageinfo : visiblePages) {
            if (pageinfo == null) {
                continue;
            }
            // Looping pages get rotation only; no overscroll translation is applied on this path.
            doLouverEffect(pageinfo);
        }
    }

    private void doLouverEffect(PageInfo pageinfo) {
        // Looks the page up by child index rather than through getPageAt.
        final ViewGroup page = (ViewGroup) mPagedView.getChildAt(pageinfo.mIndex);
        if (page == null) {
            return;
        }
        if (page instanceof CellLayout) {
            CellLayout c = (CellLayout) page;
            if (c.isPrivatePage()) return;
        }

        int childCount = page.getChildCount();
        for (int j = 0; j < childCount; j++) {
            View subChild = page.getChildAt(j);
            if (subChild == null || subChild.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (subChild instanceof BaseFolderIcon) {
                subChild.setPivotX(subChild.getMeasuredWidth() / 2.0f);
                subChild.setPivotY(subChild.getMeasuredHeight() / 2.0f);
            }

            // 处理 边界问题(旋转 控件).
            if (Math.abs(mCurrentDegree) < MIN_DEGREE_DRAW) {
                mCurrentDegree = 0;
                if (!mIsEventOn) {
                    mOldDegree = 0;
                }
                subChild.setRotationY(0);
            } else {
                subChild.setRotationY(smoothDegreeWithSpanX(getSpanX(subChild), resetDegreeWhenLarge(mCurrentDegree)));
            }
        }
    }

    public void resetRotate(PageInfo pageInfo) {
        // Uses the same child-index lookup as the looping doLouverEffect.
        final ViewGroup page = (ViewGroup) mPagedView.getChildAt(pageInfo.mIndex);
        resetRotate(page);
    }
    /// ---------------------------!! MainMenu Louver Effect -------------------
}
