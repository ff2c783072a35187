package com.oppo.launcher;

import android.content.Context;

/**
 * Ties a scrollable view (a ScrollTarget, the toggle bar) to the direction it scrolls in
 * (mode 1 vertical, 2 horizontal).
 */
public class GestureDetector {
    /** A view whose content (getWidthAll x getHeightAll) scrolls. */
    public interface ScrollTarget {
        int getWidthAll();

        int getHeightAll();

        void setScrollXY(int x, int y);

        void startScroll();

        void stopScroll();
    }

    private final Context mContext;
    private int mMode;
    private ScrollTarget mTarget;

    public GestureDetector(Context context) {
        mContext = context;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setTarget(ScrollTarget target) {
        mTarget = target;
    }
}
