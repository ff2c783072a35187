/*
 * Acts as the root container of the home screen, routing key, touch and unhandled focus-move
 * events to the drag controller set by setup, with a null controller leaving them unhandled here.
 * A touch down is first checked against the topmost open folder, which closes when touched
 * outside. Children whose LayoutParams have customPosition are placed at explicit x/y, which is
 * how the DragView follows the finger. Drawing puts the wallpaper copy and dim backdrop under all
 * children. One drop animation at a time moves a DragView, kept in mDropView so
 * getChildDrawingOrder draws it above everything until clearAnimatedView releases it.
 */
package com.oppo.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * The root of the home screen: it hands touches to the drag controller, hosts the drag view and the
 * open folders, draws the wallpaper copy and the dim backdrop of private pages, and runs the drop
 * animations.
 */
public class DragLayer extends FrameLayout {
    /** True while the main menu is in its tidy-up (edit) mode. */
    public static boolean sTidyUping = false;

    /** End style of animateView: the drag view goes away when the animation ends. */
    public static final int ANIMATION_END_DISAPPEAR = 0;

    /**
     * Opaque black apart from its alpha byte; dispatchDraw scales that byte (176) by mBgAlpha, so
     * mBgAlpha 0.5 gives paint alpha 88.
     */
    private static final int BACKDROP_COLOR = 0xB0000000;

    private DragController mDragController;
    private Launcher mLauncher;
    /**
     * Scratch array overwritten on each getDescendantRectRelativeToSelf call, so its values are
     * only valid until the next call.
     */
    private final int[] mTmpXY = new int[2];

    /**
     * Holds at most one drop animation; starting another cancels this one first.
     */
    private ValueAnimator mDropAnim = null;
    /**
     * The view of the running drop animation; while non-null and a child, it is drawn last.
     */
    private DragView mDropView = null;

    /**
     * Drawn under every child when non-null and not recycled.
     */
    private Bitmap mBitmap;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mBackdropPaint = new Paint();
    /**
     * Fraction from 0 to 1 of the backdrop's alpha; at 0 no backdrop is drawn.
     */
    private float mBgAlpha = 0f;
    private ValueAnimator mBgAlphaAnim;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Disable multitouch across the workspace/all apps/customize tray
        setMotionEventSplittingEnabled(false);
        // Needed for getChildDrawingOrder to be consulted at all.
        setChildrenDrawingOrderEnabled(true);
        mBackdropPaint.setColor(BACKDROP_COLOR);
    }

    /**
     * Until this runs, mLauncher and mDragController are null and every handler that needs them
     * returns false.
     */
    public void setup(Launcher launcher, DragController controller) {
        mLauncher = launcher;
        mDragController = controller;
    }

    public Launcher getLauncher() {
        return mLauncher;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The controller gets the key first; the normal dispatch runs only if it does not consume
        // it.
        return (mDragController != null && mDragController.dispatchKeyEvent(event))
                || super.dispatchKeyEvent(event);
    }

    /**
     * A touch down outside an open folder closes it (and is not passed on).
     */
    private boolean handleTouchDown(MotionEvent ev) {
        if (mLauncher == null) {
            return false;
        }
        Rect hitRect = new Rect();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int count = getChildCount();
        // Scans from the topmost child down; only the first open or animating folder is checked,
        // and a touch inside it returns false at once.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof Folder && ((Folder) child).isOpenedOrAnimating()) {
                getDescendantRectRelativeToSelf(child, hitRect);
                // The folder's add icon is a separate child of this layer, so a touch on it counts
                // as inside the folder.
                if (!hitRect.contains(x, y) && !isInFolderAddIcon((Folder) child, x, y)) {
                    mLauncher.closeFolder(true);
                    // Returning true makes onInterceptTouchEvent steal the down, so no child sees
                    // this touch.
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    private boolean isInFolderAddIcon(Folder folder, int x, int y) {
        View add = folder.mFolderAddIcon;
        // The add icon counts only when it is a direct, visible child of this layer.
        if (add == null || add.getParent() != this || add.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect r = new Rect();
        getDescendantRectRelativeToSelf(add, r);
        return r.contains(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the down event is checked for folder closing; the rest of a gesture goes straight
        // to the controller.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && handleTouchDown(ev)) {
            return true;
        }
        return mDragController != null && mDragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mDragController != null && mDragController.onTouchEvent(ev);
    }

    /**
     * Determine the rect of the descendant in this DragLayer's coordinates
     *
     * @param descendant The descendant whose coordinates we want to find.
     * @param r The rect into which to place the results.
     * @return The factor by which this descendant is scaled relative to this DragLayer.
     */
    public float getDescendantRectRelativeToSelf(View descendant, Rect r) {
        // Zeroing maps the descendant's own top-left corner.
        mTmpXY[0] = 0;
        mTmpXY[1] = 0;
        float scale = getDescendantCoordRelativeToSelf(descendant, mTmpXY);
        // The returned scale is the product of scaleX along the chain and is applied to both width
        // and height.
        r.set(mTmpXY[0], mTmpXY[1],
                (int) (mTmpXY[0] + scale * descendant.getWidth()),
                (int) (mTmpXY[1] + scale * descendant.getHeight()));
        return scale;
    }

    public void getLocationInDragLayer(View child, int[] loc) {
        loc[0] = 0;
        loc[1] = 0;
        getDescendantCoordRelativeToSelf(child, loc);
    }

    /**
     * Given a coordinate relative to the descendant, find the coordinate in this DragLayer's
     * coordinates, taking the scales, translations and scrolls of the views in between into account.
     */
    public float getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        float scale = 1.0f;
        float[] pt = {coord[0], coord[1]};
        // getMatrix covers the view's translation, rotation and scale around its own bounds,
        // before adding its position in the parent.
        descendant.getMatrix().mapPoints(pt);
        scale *= descendant.getScaleX();
        pt[0] += descendant.getLeft();
        pt[1] += descendant.getTop();
        ViewParent viewParent = descendant.getParent();
        // Each ancestor subtracts its scroll, applies its matrix and adds its position. Example
        // with identity matrices: descendant at (10,20) inside a parent at (100,0) scrolled 50 to
        // the right gives (60,20). The walk stops at this layer or at a parent that is not a View.
        while (viewParent instanceof View && viewParent != this) {
            final View view = (View) viewParent;
            pt[0] -= view.getScrollX();
            pt[1] -= view.getScrollY();
            view.getMatrix().mapPoints(pt);
            scale *= view.getScaleX();
            pt[0] += view.getLeft();
            pt[1] += view.getTop();
            viewParent = view.getParent();
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    /**
     * Uses window locations and measured size, so the view's own scale is not applied, unlike
     * getDescendantRectRelativeToSelf.
     */
    public void getViewRectRelativeToSelf(View v, Rect r) {
        int[] loc = new int[2];
        getLocationInWindow(loc);
        int x = loc[0];
        int y = loc[1];

        v.getLocationInWindow(loc);
        int vX = loc[0];
        int vY = loc[1];

        int left = vX - x;
        int top = vY - y;
        r.set(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Arrow-key focus moves that no view handles are given to the drag controller.
        return mDragController != null && mDragController.dispatchUnhandledMove(focused, direction);
    }

    /**
     * customPosition makes onLayout place the child at x,y with the width and height of these
     * params, overriding the frame's gravity placement.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x, y;
        public boolean customPosition = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** Keeps the gravity and margins of a layout's child. */
        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params are converted by generateLayoutParams when a child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Wraps the parsed FrameLayout params so gravity and margins from XML survive.
        return new LayoutParams(super.generateLayoutParams(attrs));
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams ? new LayoutParams((FrameLayout.LayoutParams) p)
                : new LayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The frame lays out every child first; custom children are then moved. Example: x 40, y
        // 100, width 96, height 120 give bounds (40,100,136,220).
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            final FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) child.getLayoutParams();
            if (flp instanceof LayoutParams) {
                final LayoutParams lp = (LayoutParams) flp;
                if (lp.customPosition) {
                    child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
                }
            }
        }
    }

    /**
     * The copy of the wallpaper drawn behind the home screen (null: the system wallpaper shows).
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Fades (or sets) the dim backdrop drawn behind the pages, used on private pages.
     */
    public void setDragLayerBgAlpha(boolean animate, float alpha) {
        // Only one animator may write mBgAlpha; a cancelled fade leaves the value where it
        // stopped, so the next fade starts from there.
        if (mBgAlphaAnim != null) {
            mBgAlphaAnim.cancel();
            mBgAlphaAnim = null;
        }
        // Setting directly when not animating or already at the target avoids a pointless 300 ms
        // animator.
        if (!animate || mBgAlpha == alpha) {
            mBgAlpha = alpha;
            invalidate();
            return;
        }
        mBgAlphaAnim = ValueAnimator.ofFloat(mBgAlpha, alpha);
        mBgAlphaAnim.setDuration(300);
        mBgAlphaAnim.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mBgAlpha = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mBgAlphaAnim.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // A wallpaper wider than the screen scrolls with the pages of the workspace.
            float offset = 0f;
            Workspace workspace = mLauncher != null ? mLauncher.getWorkspace() : null;
            int extra = mBitmap.getWidth() - getWidth();
            if (workspace != null && extra > 0 && workspace.getChildCount() > 1) {
                int range = (workspace.getChildCount() - 1) * workspace.getWidth();
                float progress = range > 0 ? Math.max(0f, Math.min(1f, workspace.getScrollX() / (float) range)) : 0f;
                offset = -extra * progress;
            }
            canvas.drawBitmap(mBitmap, offset, 0, mBitmapPaint);
        }
        // Drawn after the wallpaper and before the children, so pages stay above the dim.
        if (mBgAlpha > 0f) {
            mBackdropPaint.setAlpha((int) ((BACKDROP_COLOR >>> 24) * mBgAlpha));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mBackdropPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The drag view being animated is drawn last, above an open folder.
        int index = mDropView != null ? indexOfChild(mDropView) : -1;
        // With the drop view at index k, the last slot draws k and slots from k on shift up by
        // one. Example: four children with k 1 give the order 0, 2, 3, 1.
        if (index < 0) {
            return i;
        } else if (i == childCount - 1) {
            return index;
        } else if (i < index) {
            return i;
        } else {
            return i + 1;
        }
    }

    /**
     * Animates the drag view into the place of a child of a cell layout, which is shown again when
     * the animation ends.
     */
    public void animateViewIntoPosition(DragView dragView, final View child, final Runnable onFinishAnimationRunnable) {
        Rect from = new Rect();
        // Starts from the window-based rect, then moves it to the drag view's laid-out position
        // plus translation, where it appears now.
        getViewRectRelativeToSelf(dragView, from);
        from.offsetTo((int) dragView.getTranslationX() + dragView.getLeft(),
                (int) dragView.getTranslationY() + dragView.getTop());

        int[] coord = new int[2];
        float childScale = child.getScaleX();
        coord[0] = 0;
        coord[1] = 0;
        // The target scale combines the chain scale from getDescendantCoordRelativeToSelf with
        // childScale.
        float scale = getDescendantCoordRelativeToSelf(child, coord) * childScale;
        int toX = coord[0];
        int toY = coord[1];
        if (child instanceof android.widget.TextView) {
            // The drag view holds the whole text view: centre it horizontally on the child.
            toX -= Math.round((dragView.getMeasuredWidth() - child.getMeasuredWidth() * scale) / 2);
        } else {
            // The drag view scales about its centre, so its left/top must shift for the scaled
            // picture to land on the child's corner. Example: width 100 at scale 0.8 gives toX
            // minus 10.
            toX -= Math.round(dragView.getMeasuredWidth() * (1 - scale) / 2);
            toY -= Math.round(dragView.getMeasuredHeight() * (1 - scale) / 2);
        }
        // Hidden while the picture flies in; the completion runnable shows it again before calling
        // the caller's runnable.
        child.setVisibility(INVISIBLE);
        Runnable onCompleteRunnable = new Runnable() {
            public void run() {
                child.setVisibility(VISIBLE);
                if (onFinishAnimationRunnable != null) {
                    onFinishAnimationRunnable.run();
                }
            }
        };
        Rect to = new Rect(toX, toY, toX + dragView.getMeasuredWidth(), toY + dragView.getMeasuredHeight());
        // Duration -1 picks a distance-based duration; the picture ends fully opaque and starts at
        // scale 1.
        animateView(dragView, from, to, 1f, 1f, 1f, scale, scale, -1, null, null,
                onCompleteRunnable, ANIMATION_END_DISAPPEAR, null);
    }

    /**
     * Moves the view from one rect to another (in this layer's coordinates), scaling and fading it;
     * duration -1 picks a duration from the distance.
     */
    public void animateView(final DragView view, final Rect from, final Rect to, final float finalAlpha,
            final float initScaleX, final float initScaleY, final float finalScaleX, final float finalScaleY,
            int duration, final Interpolator motionInterpolator, final Interpolator alphaInterpolator,
            Runnable onCompleteRunnable, int animationEndStyle, View anchorView) {
        final float dist = (float) Math.sqrt(Math.pow(to.left - from.left, 2) + Math.pow(to.top - from.top, 2));
        if (duration < 0) {
            // The floor of 1 avoids dividing by zero before layout. Example: width 1080 gives
            // maxDist 540; a distance of 270 gives 225 ms, 0 gives 150 ms, and 540 or more gives
            // 300 ms.
            int maxDist = Math.max(1, getWidth() / 2);
            duration = 300;
            if (dist < maxDist) {
                duration = (int) (150 + 150 * dist / maxDist);
            }
        }
        // Read once at the start, so the fade runs from whatever alpha the view had then.
        final float initAlpha = view.getAlpha();
        AnimatorUpdateListener updateCb = new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float percent = (Float) animation.getAnimatedValue();
                final int width = view.getMeasuredWidth();
                final int height = view.getMeasuredHeight();
                float alphaPercent = alphaInterpolator == null ? percent
                        : alphaInterpolator.getInterpolation(percent);
                float motionPercent = motionInterpolator == null ? percent
                        : motionInterpolator.getInterpolation(percent);
                // Scale follows the raw fraction, while position follows motionPercent and alpha
                // follows alphaPercent.
                float scaleX = finalScaleX * percent + initScaleX * (1 - percent);
                float scaleY = finalScaleY * percent + initScaleY * (1 - percent);
                float alpha = finalAlpha * alphaPercent + initAlpha * (1 - alphaPercent);
                // Offsets the start by the scaled picture's shift about its centre; with an
                // initial scale of 1 there is no shift.
                float fromLeft = from.left + (initScaleX - 1f) * width / 2;
                float fromTop = from.top + (initScaleY - 1f) * height / 2;
                int x = (int) (fromLeft + Math.round(((to.left - fromLeft) * motionPercent)));
                int y = (int) (fromTop + Math.round(((to.top - fromTop) * motionPercent)));
                // Translation is relative to the custom layout position, which stays fixed during
                // the animation.
                view.setTranslationX(x - view.getLeft());
                view.setTranslationY(y - view.getTop());
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
                view.setAlpha(alpha);
            }
        };
        animateView(view, updateCb, duration, motionInterpolator == null ? new DecelerateInterpolator(1.5f)
                : motionInterpolator, onCompleteRunnable, animationEndStyle, anchorView);
    }

    public void animateView(final DragView view, AnimatorUpdateListener updateCb, int duration,
            TimeInterpolator interpolator, final Runnable onCompleteRunnable, final int animationEndStyle,
            View anchorView) {
        // Cancelling runs the old animation's end listener while mDropView still names the old
        // view, so that view is finished before it is replaced.
        if (mDropAnim != null) {
            mDropAnim.cancel();
        }
        mDropView = view;
        // Stops the tilt and grow effects so they do not fight the update callback.
        mDropView.cancelDraging();
        mDropAnim = new ValueAnimator();
        mDropAnim.setInterpolator(interpolator);
        mDropAnim.setDuration(duration);
        mDropAnim.setFloatValues(0f, 1f);
        mDropAnim.addUpdateListener(updateCb);
        mDropAnim.addListener(new AnimatorListenerAdapter() {
            // Runs on a normal end and also after cancel.
            public void onAnimationEnd(Animator animation) {
                if (onCompleteRunnable != null) {
                    onCompleteRunnable.run();
                }
                // Other end styles leave the view in place until clearAnimatedView is called.
                if (animationEndStyle == ANIMATION_END_DISAPPEAR) {
                    clearAnimatedView();
                }
            }
        });
        mDropAnim.start();
    }

    public void clearAnimatedView() {
        if (mDropAnim != null) {
            mDropAnim.cancel();
        }
        if (mDropView != null) {
            // The controller finishes the deferred drag with this view; without a controller the
            // view is only detached.
            if (mLauncher != null && mLauncher.getDragController() != null) {
                mLauncher.getDragController().onDeferredEndDrag(mDropView);
            } else {
                mDropView.remove();
            }
        }
        // Clearing it returns getChildDrawingOrder to the normal order, and invalidate redraws
        // with that order.
        mDropView = null;
        invalidate();
    }

    public DragView getAnimatedView() {
        return mDropView;
    }
}
