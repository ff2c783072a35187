/*
 * Icon view that keeps a committed selection (mChoosed) and a pending one (mTmpChoosed), and draws
 * a selection badge over itself while the pending one is set. Clicks flip only the pending flag
 * through updateClickState, and getIsStateChanged compares the two flags. setChoosed writes both
 * flags, so right after it no change is reported.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.nearme.launcher.R;

public class FolderItemView extends BubbleTextView {
    private boolean mChoosed = false;

    /**
     * Starts equal to mChoosed, which is false, because field initializers run in declaration
     * order.
     */
    private boolean mTmpChoosed = mChoosed;

    protected Drawable mSelectedTagBg = null;

    public FolderItemView(Context context) {
        this(context, null);
    }

    public FolderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Loaded once per view; its bounds are reset on every draw by initSelectedTagRect.
        mSelectedTagBg = context.getResources().getDrawable(R.drawable.folder_selected_bg);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the superclass so the badge sits on top of the icon and label.
        drawSelectedTag(canvas);
    }

    public boolean getIsChoosed() {
        return mChoosed;
    }

    public void updateClickState() {
        // Example: after setChoosed(false), one call makes getIsStateChanged return true and a
        // second call makes it false again.
        mTmpChoosed = !mTmpChoosed;
        invalidate();
    }

    public boolean getIsStateChanged() {
        return mTmpChoosed != mChoosed;
    }

    public boolean getTmpChoosed() {
        return mTmpChoosed;
    }

    public void setChoosed(boolean choosed) {
        mTmpChoosed = choosed;
        mChoosed = choosed;
    }

    private void drawSelectedTag(Canvas canvas) {
        if (mTmpChoosed) {
            initSelectedTagRect();
            canvas.save();
            // Offsetting by the scroll position keeps the badge pinned to the view's visible
            // top-left corner when its content is scrolled.
            canvas.translate(getScrollX(), getScrollY());
            mSelectedTagBg.draw(canvas);
            canvas.translate(-getScrollX(), -getScrollY());
            canvas.restore();
        }
    }

    public void initSelectedTagRect() {
        // The badge is a square of folder_selected_size pixels on each side, anchored at (0, 0).
        int bgWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.folder_selected_size);
        int bgHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.folder_selected_size);

        int bgLeft = 0;
        int bgTop = 0;

        int bgRight  = bgLeft + bgWidth;
        int bgBottom = bgTop  + bgHeight;

        mSelectedTagBg.setBounds(bgLeft, bgTop, bgRight, bgBottom);
    }
}
