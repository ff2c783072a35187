package com.oppo.launcher;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * The picture of the dragged item that follows the finger inside the drag layer.
 */
public class DragView extends View {
    /** ICON draws the item's own picture, PREVIEW the larger preview (a widget from the toggle bar). */
    public enum DragViewState {
        ICON, PREVIEW
    }

    /** The colour laid over the picture while it is over the delete zone. */
    private static final int DELETE_COLOR = 0x99FF3030;
    /** Largest tilt, in degrees, that a fast horizontal move gives the picture. */
    private static final float MAX_SHAKE_DEGREES = 8f;
    /**
     * Horizontal speed, in the units setMoveSpeed receives, at which the tilt reaches
     * MAX_SHAKE_DEGREES. For example, 300 gives a ratio of 0.5 and a tilt of 4 degrees, and 1200
     * is clamped to 8 degrees.
     */
    private static final float SHAKE_SPEED = 600f;

    private final Bitmap mBitmap;
    private Bitmap mPreviewBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int mRegistrationX;
    private final int mRegistrationY;
    private final DragLayer mDragLayer;
    private Point mDragVisualizeOffset = null;
    private Rect mDragRegion = null;
    private boolean mHasDrawn = false;
    private boolean mCanShake = true;
    private boolean mDragging = true;
    private DragViewState mState = DragViewState.ICON;
    private int mLastTouchX;
    private int mLastTouchY;
    private ValueAnimator mScaleAnim;

    /**
     * Construct the drag view: a copy of the given bitmap region, scaled by initialScale and grown
     * to full size once shown. registrationX/Y is the touch point inside the picture.
     */
    public DragView(Launcher launcher, Bitmap bitmap, int registrationX, int registrationY,
            int left, int top, int width, int height, boolean isAppWidget, final float initialScale) {
        super(launcher);
        mDragLayer = launcher.getDragLayer();
        Matrix scale = new Matrix();
        // The identity matrix keeps the region at width x height.
        mBitmap = Bitmap.createBitmap(bitmap, left, top, width, height, scale, true);
        // The drag region starts as the whole picture, in the picture's own coordinates.
        setDragRegion(new Rect(0, 0, width, height));
        mRegistrationX = registrationX;
        mRegistrationY = registrationY;
        // Measure once here so the view already has its size before it is added to the layer.
        // onMeasure ignores the specs anyway.
        int ms = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(ms, ms);
        // The animation exists only when the picture starts scaled, and show() starts it. The
        // scale grows to 1 over 150 ms.
        if (initialScale != 1f) {
            setScaleX(initialScale);
            setScaleY(initialScale);
            mScaleAnim = ValueAnimator.ofFloat(initialScale, 1f);
            mScaleAnim.setDuration(150);
            mScaleAnim.setInterpolator(new DecelerateInterpolator());
            mScaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    setScaleX(value);
                    setScaleY(value);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are ignored: the view is always exactly the size of the bitmap it shows.
        Bitmap shown = currentBitmap();
        setMeasuredDimension(shown.getWidth(), shown.getHeight());
    }

    /**
     * The preview is used only in PREVIEW state, and only if it is set and not recycled. Otherwise
     * the icon bitmap is used.
     */
    private Bitmap currentBitmap() {
        if (mState == DragViewState.PREVIEW && mPreviewBitmap != null && !mPreviewBitmap.isRecycled()) {
            return mPreviewBitmap;
        }
        return mBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is set before the recycled check, so hasDrawn() is true even if nothing was
        // painted.
        mHasDrawn = true;
        Bitmap shown = currentBitmap();
        if (!shown.isRecycled()) {
            canvas.drawBitmap(shown, 0.0f, 0.0f, mPaint);
        }
    }

    public boolean hasDrawn() {
        return mHasDrawn;
    }

    /**
     * The offset is added to the translation in move(). Null means no offset.
     */
    public void setDragVisualizeOffset(Point p) {
        mDragVisualizeOffset = p;
    }

    public void setDragRegion(Rect r) {
        mDragRegion = r;
    }

    public Rect getDragRegion() {
        return mDragRegion;
    }

    /**
     * The larger picture shown while the drag is away from its source (see changeDragViewState).
     * A null preview keeps the icon.
     */
    public void setPreviewBitmap(Bitmap preview) {
        mPreviewBitmap = preview;
        // A null preview leaves the state as it is. In PREVIEW state, currentBitmap() then falls
        // back to the icon.
        if (preview != null) {
            changeDragViewState(DragViewState.PREVIEW);
        }
    }

    /**
     * Calling this with the current state does nothing. Otherwise the layout params take the new
     * picture's size; before show() they are null and only a layout is requested.
     */
    public void changeDragViewState(DragViewState state) {
        if (mState == state) {
            return;
        }
        mState = state;
        Bitmap shown = currentBitmap();
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        if (lp != null) {
            lp.width = shown.getWidth();
            lp.height = shown.getHeight();
            setLayoutParams(lp);
        }
        requestLayout();
        // Keep the finger at the same relative place of the new picture.
        move(mLastTouchX, mLastTouchY);
        invalidate();
    }

    public void setCanShake(boolean canShake) {
        mCanShake = canShake;
        if (!canShake) {
            setRotation(0f);
        }
    }

    /**
     * Tilts the picture in the direction of a fast horizontal move, in proportion to its speed.
     */
    public void setMoveSpeed(float xSpeed, float ySpeed) {
        // There is no tilt after cancelDraging() or remove(), or while shaking is off.
        if (!mCanShake || !mDragging) {
            return;
        }
        float ratio = Math.max(-1f, Math.min(1f, xSpeed / SHAKE_SPEED));
        setRotation(ratio * MAX_SHAKE_DEGREES);
    }

    /**
     * Colours the picture with the delete colour while it hangs over the delete zone.
     */
    public void updatePaint(boolean overDeleteZone) {
        // Colour 0 clears the filter; see setColor.
        setColor(overDeleteZone ? DELETE_COLOR : 0);
    }

    public void setColor(int color) {
        // SRC_ATOP tints only the picture's own pixels, and the colour's alpha lets the picture
        // show through. A colour of 0 removes the filter instead of tinting.
        if (color != 0) {
            mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        } else {
            mPaint.setColorFilter(null);
        }
        invalidate();
    }

    /**
     * Create a window containing this view and show it.
     *
     * @param touchX the x coordinate the user touched in DragLayer coordinates
     * @param touchY the y coordinate the user touched in DragLayer coordinates
     */
    public void show(int touchX, int touchY) {
        Bitmap shown = currentBitmap();
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(shown.getWidth(), shown.getHeight());
        lp.customPosition = true;
        mDragLayer.addView(this, lp);
        // The view is placed under the finger after it joins the layer, and the grow animation
        // starts only then.
        move(touchX, touchY);
        if (mScaleAnim != null) {
            mScaleAnim.start();
        }
    }

    /**
     * Move the window containing this view.
     *
     * @return the y of the picture's centre in drag layer coordinates
     */
    public int move(int touchX, int touchY) {
        // The last touch point is remembered so changeDragViewState can place the new picture
        // under the same point.
        mLastTouchX = touchX;
        mLastTouchY = touchY;
        // The icon keeps the point where it was grabbed. For example, touch (300,500),
        // registration (40,60) and no offset give a translation of (260,440).
        int registrationX = mRegistrationX;
        int registrationY = mRegistrationY;
        if (mState == DragViewState.PREVIEW && mPreviewBitmap != null) {
            // The preview hangs centred under the finger.
            registrationX = mPreviewBitmap.getWidth() / 2;
            registrationY = mPreviewBitmap.getHeight() / 2;
        }
        int offsetX = mDragVisualizeOffset != null ? mDragVisualizeOffset.x : 0;
        int offsetY = mDragVisualizeOffset != null ? mDragVisualizeOffset.y : 0;
        setTranslationX(touchX - registrationX + offsetX);
        setTranslationY(touchY - registrationY + offsetY);
        return getScreenCenterY();
    }

    public int getScreenCenterY() {
        // Half the current picture's height; the scale is not taken into account. For example,
        // translation 440, top 0 and height 120 give 500.
        return (int) (getTranslationY() + getTop() + currentBitmap().getHeight() / 2f);
    }

    /**
     * The drag ended but the picture stays for a drop animation: it stops following the finger.
     */
    public void cancelDraging() {
        // end() jumps the scale to 1, so the drop animation starts from full size.
        mDragging = false;
        if (mScaleAnim != null && mScaleAnim.isRunning()) {
            mScaleAnim.end();
        }
        setRotation(0f);
    }

    /**
     * cancel() leaves the scale where it stopped. The view is removed only while attached, so a
     * second call does nothing.
     */
    public void remove() {
        mDragging = false;
        if (mScaleAnim != null) {
            mScaleAnim.cancel();
        }
        if (getParent() != null) {
            mDragLayer.removeView(DragView.this);
        }
    }
}
