package com.oppo.launcher.weatherIcon;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.oppo.launcher.BubbleTextView;

/**
 * Where a weather icon is and how big (its cell, its place on screen, its size and paddings), for
 * drawing the weather over it, and how far its weather animation has run. The base kind shows no
 * weather on the icon itself (rain, fog ... fall over the screen); snow and thunder do.
 */
public class WeatherIconDrawInfo {
    /**
     * The icon's view is set once and kept by every copy.
     */
    protected final BubbleTextView mView;
    protected int mCellX;
    protected int mCellY;
    protected final Rect mCellRect = new Rect();
    protected int mIconWidth;
    protected int mIconHeight;
    protected int mPaddingTop;
    protected int mDrawablePadding;
    protected boolean mIsDockBar;
    /** Frames of the weather animation shown so far. */
    protected int mFrame;

    public WeatherIconDrawInfo(BubbleTextView view) {
        mView = view;
    }

    /**
     * A copy of the icon's place and, for the same weather, of its animation (a relaid icon goes
     * on where it was).
     */
    public WeatherIconDrawInfo(WeatherIconDrawInfo source) {
        // A null source gives an info with no view and every place and size at zero.
        mView = source != null ? source.mView : null;
        if (source != null) {
            mCellX = source.mCellX;
            mCellY = source.mCellY;
            mCellRect.set(source.mCellRect);
            mIconWidth = source.mIconWidth;
            mIconHeight = source.mIconHeight;
            mPaddingTop = source.mPaddingTop;
            mDrawablePadding = source.mDrawablePadding;
            mIsDockBar = source.mIsDockBar;
            if (source.getClass() == getClass()) {
                // The same weather goes on; another weather starts from its first frame.
                mFrame = source.mFrame;
            }
        }
    }

    public void setCellXY(int x, int y) {
        mCellX = x;
        mCellY = y;
    }

    public void setCellRect(Rect rect) {
        mCellRect.set(rect);
    }

    public void setIconWH(int width, int height) {
        mIconWidth = width;
        mIconHeight = height;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public void setDrawablePadding(int drawablePadding) {
        mDrawablePadding = drawablePadding;
    }

    public void setIsDockBar(boolean isDockBar) {
        mIsDockBar = isDockBar;
    }

    /**
     * Moves the animation one frame on. True when the icon looks different now.
     */
    public boolean nextFrame() {
        // The base kind has no animation, so it never changes.
        return false;
    }

    /**
     * Whether more frames follow.
     */
    public boolean isAnimating() {
        return false;
    }

    /**
     * Draws the weather over the icon drawn in bounds.
     */
    public void draw(Canvas canvas, Rect bounds) {
    }

    @Override
    public boolean equals(Object o) {
        // Only infos of the same kind are equal, so a change of weather counts as a change even
        // where the place stays.
        if (!(o instanceof WeatherIconDrawInfo) || o.getClass() != getClass()) {
            return false;
        }
        WeatherIconDrawInfo that = (WeatherIconDrawInfo) o;
        // The frame is left out, so an info that has only moved on a frame still equals its
        // earlier state.
        return mCellX == that.mCellX && mCellY == that.mCellY && mCellRect.equals(that.mCellRect)
                && mIconWidth == that.mIconWidth && mIconHeight == that.mIconHeight
                && mPaddingTop == that.mPaddingTop && mDrawablePadding == that.mDrawablePadding
                && mIsDockBar == that.mIsDockBar;
    }

    @Override
    public int hashCode() {
        // Uses a subset of the fields that equals compares, so equal infos always get equal
        // hashes.
        return ((mCellX * 31 + mCellY) * 31 + mCellRect.hashCode()) * 31 + mIconWidth;
    }
}
