/*
 * Draws one dot per page in a row centred in the view, the current page's dot opaque and the rest
 * half transparent, with sizes given in dp and scaled by the display density. setPagePoint asks
 * for a new layout only when the page count changes, since only the count sets the measured width,
 * and it redraws on any change. Two animations slide the view up to a given y and back to its
 * laid-out place.
 */
package com.oppo.launcher;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page indicator: one dot a page, the current page's dot lit.
 */
public class PagePointView extends View {
    private static final int POINT_DURATION = 300;
    private static final int COLOR_CURRENT = 0xFFFFFFFF;
    private static final int COLOR_OTHER = 0x80FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mCount;
    private int mCurrent;

    public PagePointView(Context context) {
        this(context, null);
    }

    public PagePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3.5f * density;
        mGap = 10f * density;
    }

    /**
     * Shows count dots with the current one lit.
     */
    public void setPagePoint(int count, int current) {
        if (count != mCount || current != mCurrent) {
            boolean resize = count != mCount;
            mCount = count;
            mCurrent = current;
            if (resize) {
                requestLayout();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // n dots and n - 1 gaps: 5 pages at density 2 give 5 × 14 + 4 × 20 = 150 px plus padding;
        // max keeps an empty pager from getting a negative gap.
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount <= 1) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mGap;
        // The dots are centred in the whole width, padding aside: width 300 and total 150 put the
        // first centre at 75 + 7 = 82 px.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? COLOR_CURRENT : COLOR_OTHER);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }

    /**
     * Moves the indicator up until its top is at finalY (the main menu's mini mode).
     */
    public void startUpAnimator(int finalY) {
        ObjectAnimator.ofFloat(this, "y", getY(), finalY).setDuration(POINT_DURATION).start();
    }

    /**
     * Moves the indicator from fromY back down to its own place.
     */
    public void startDownAnimator(int fromY) {
        // Ending at getTop sets the translation back to 0, since y is the top plus translationY.
        ObjectAnimator.ofFloat(this, "y", fromY, getTop()).setDuration(POINT_DURATION).start();
    }
}
