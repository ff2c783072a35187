/*
 * Draws an app icon in a folder's item grid, painting a selected-tag drawable at its top-left
 * corner while it is chosen. mChoosed holds the committed state and mTmpChoosed the pending one,
 * which each updateClickState call flips. getIsStateChanged reports whether the two differ, and
 * setChoosed sets both, so nothing stays pending.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.nearme.launcher.R;

public class AppsFolderItemView extends PagedViewIcon {
    private boolean mChoosed = false;
    protected Drawable mSelectedTagBg = null;
    /**
     * Takes mChoosed's starting value, false.
     */
    private boolean mTmpChoosed = this.mChoosed;

    public AppsFolderItemView(Context context) {
        this(context, null);
    }

    public AppsFolderItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppsFolderItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mSelectedTagBg = context.getResources().getDrawable(R.drawable.folder_selected_bg);
    }

    /**
     * The tag is drawn after the icon, so it sits on top.
     */
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawSelectedTag(canvas);
    }

    public boolean getIsChoosed() {
        return this.mChoosed;
    }

    public void updateClickState() {
        this.mTmpChoosed = !this.mTmpChoosed;
        invalidate();
    }

    public boolean getIsStateChanged() {
        return this.mTmpChoosed != this.mChoosed;
    }

    public boolean getTmpChoosed() {
        return this.mTmpChoosed;
    }

    public void setChoosed(boolean isChoosed) {
        this.mTmpChoosed = isChoosed;
        this.mChoosed = isChoosed;
    }

    /**
     * Shifting by the scroll offsets keeps the tag pinned to the view's corner while its content
     * scrolls; restore undoes the translation.
     */
    private void drawSelectedTag(Canvas canvas) {
        if (this.mTmpChoosed) {
            initSelectedTagRect();
            canvas.save();
            canvas.translate(getScrollX(), getScrollY());
            this.mSelectedTagBg.draw(canvas);
            canvas.translate(-getScrollX(), -getScrollY());
            canvas.restore();
        }
    }

    /**
     * Recomputed on each draw as a square of folder_selected_size at the view's origin.
     */
    public void initSelectedTagRect() {
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.folder_selected_size);
        int height = getContext().getResources().getDimensionPixelOffset(R.dimen.folder_selected_size);
        int left = 0;
        int top = 0;
        this.mSelectedTagBg.setBounds(left, top, left + width, top + height);
    }
}
