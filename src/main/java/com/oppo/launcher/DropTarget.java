package com.oppo.launcher;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Interface defining an object that can receive a drag.
 */
public interface DropTarget {

    /**
     * The state of one drag, handed to every target callback.
     */
    class DragObject {
        /**
         * x, y and both offsets start at -1 until the drag fills them in.
         */
        public int x = -1;
        public int y = -1;

        /** X offset from the upper-left corner of the cell to where we touched. */
        public int xOffset = -1;

        /** Y offset from the upper-left corner of the cell to where we touched. */
        public int yOffset = -1;

        /** This indicates whether a drag is in final stages, either drop or cancel. */
        public boolean dragComplete = false;

        /** The view that moves around while you drag. */
        public DragView dragView = null;

        /** The data associated with the object being dragged */
        public Object dragInfo = null;

        /** Where the drag originated */
        public DragSource dragSource = null;

        /** Post drag animation runnable */
        public Runnable postAnimationRunnable = null;

        /** Indicates that the drag operation was cancelled */
        public boolean cancelled = false;

        /** Defers removing the DragView from the DragLayer until after the drop animation. */
        public boolean deferDragViewCleanupPostAnimation = true;

        public DragObject() {
        }
    }

    /**
     * Used to temporarily disable certain drop targets
     */
    boolean isDropEnabled(DragObject dragObject);

    /**
     * Handle an object being dropped on the DropTarget
     */
    void onDrop(DragObject dragObject);

    /**
     * Called just before the drop, when the drag is complete.
     */
    void preOnDrop(DragObject dragObject);

    /**
     * The enter, over and exit calls tell a target that the drag has come onto it, is moving over
     * it, or has left it.
     */
    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    /**
     * Handle an object being dropped as a result of flinging to delete.
     */
    void onFlingToDelete(DragObject dragObject, int x, int y, PointF vec);

    /**
     * Allows a DropTarget to delegate drag and drop events to another object.
     *
     * @return The DropTarget to delegate to, or null to not delegate.
     */
    DropTarget getDropTargetDelegate(DragObject dragObject);

    /**
     * Check if a drop action can occur at, or near, the requested location.
     */
    boolean acceptDrop(DragObject dragObject);

    // These methods are implemented in Views
    void getHitRect(Rect outRect);

    /**
     * loc receives the target's position in drag layer coordinates.
     */
    void getLocationInDragLayer(int[] loc);

    int getLeft();

    int getTop();

    int getVisibility();
}
