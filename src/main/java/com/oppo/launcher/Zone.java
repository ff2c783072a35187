/*
 * An ImageView that takes part in drag and drop as a drop target refusing everything: both
 * enabling checks return false and the drag callbacks do nothing. Its background, captured after
 * inflation, is the drawable that resetTransition returns to level 0.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Zone extends ImageView implements DropTarget {
    protected Launcher mLauncher;
    protected Drawable mTransition;

    public Zone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Zone(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The background is kept so that resetTransition can set its level; resetTransition needs
        // inflation to have finished first.
        mTransition = getBackground();
    }

    void setLauncher(Launcher l) {
        mLauncher = l;
    }

    public void resetTransition() {
        mTransition.setLevel(0);
    }

    /**
     * Together with acceptDrop, this reports drops as disabled for every drag.
     */
    @Override
    public boolean isDropEnabled(DragObject dragObject) {
        return false;
    }

    @Override
    public void onDrop(DragObject d) {

    }

    @Override
    public void preOnDrop(DragObject dragObject) {

    }

    @Override
    public void onDragEnter(DragObject dragObject) {

    }

    @Override
    public void onDragOver(DragObject dragObject) {

    }

    @Override
    public void onDragExit(DragObject dragObject) {

    }

    @Override
    public DropTarget getDropTargetDelegate(DragObject dragObject) {
        return null;
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return false;
    }

    /**
     * Leaves loc unchanged.
     */
    @Override
    public void getLocationInDragLayer(int[] loc) {

    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {

    }
}
