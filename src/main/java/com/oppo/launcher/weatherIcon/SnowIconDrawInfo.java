/*
 * Draws snow that builds up along the top edge of a weather icon, growing by one pixel each frame
 * until it reaches mMaxThickness. The copy constructor carries over the current pile, so a
 * replacement info continues where the old one stopped.
 */
package com.oppo.launcher.weatherIcon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.oppo.launcher.BubbleTextView;

/**
 * Snow on a weather icon: it piles up on the icon's top edge, a pixel a frame, to at most
 * mMaxThickness pixels.
 */
public class SnowIconDrawInfo extends WeatherIconDrawInfo {
    private static final int SNOW_COLOR = 0xF0FFFFFF;

    /**
     * mThickness is kept no greater than this, both by setMaxThickness and by nextFrame.
     */
    private int mMaxThickness;
    private int mThickness;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SnowIconDrawInfo(BubbleTextView view) {
        super(view);
        mPaint.setColor(SNOW_COLOR);
    }

    public SnowIconDrawInfo(WeatherIconDrawInfo source) {
        super(source);
        mPaint.setColor(SNOW_COLOR);
        // Only another snow info passes on its thicknesses; any other source starts at zero.
        if (source instanceof SnowIconDrawInfo) {
            mMaxThickness = ((SnowIconDrawInfo) source).mMaxThickness;
            mThickness = ((SnowIconDrawInfo) source).mThickness;
        }
    }

    public void setMaxThickness(int maxThickness) {
        mMaxThickness = maxThickness;
        // Lowering the maximum trims the current pile, for example 8 down to 5; raising it lets
        // nextFrame resume growing.
        mThickness = Math.min(mThickness, maxThickness);
    }

    @Override
    public boolean nextFrame() {
        // Returns true while the pile grows and false once it is full, so the caller can stop
        // asking for frames.
        if (mThickness < mMaxThickness) {
            mThickness++;
            mFrame++;
            return true;
        }
        return false;
    }

    @Override
    public boolean isAnimating() {
        return mThickness < mMaxThickness;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        if (mThickness > 0) {
            // The pile is a band as tall as mThickness; half that height as corner radius rounds
            // its ends, so a thickness of 6 gives a radius of 3.
            RectF pile = new RectF(bounds.left, bounds.top, bounds.right, bounds.top + mThickness);
            canvas.drawRoundRect(pile, mThickness / 2f, mThickness / 2f, mPaint);
        }
    }

    @Override
    public boolean equals(Object o) {
        // The current thickness is ignored here, so a pile that is still growing equals a full one
        // with the same maximum.
        return super.equals(o) && mMaxThickness == ((SnowIconDrawInfo) o).mMaxThickness;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal infos have equal hashes.
        return super.hashCode() * 31 + mMaxThickness;
    }
}
