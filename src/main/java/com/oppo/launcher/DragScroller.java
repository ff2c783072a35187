package com.oppo.launcher;

import android.view.MotionEvent;

/**
 * Receives scroll requests while an item is dragged near a scroll area.
 */
public interface DragScroller {
    /**
     * Scroll horizontally.
     */
    public void scrollLeft();
    public void scrollRight();

    /**
     * Called when the drag enters a scroll area.
     */
    boolean onEnterScrollArea(int x, int y, int direction);

    /**
     * Called when the drag leaves the scroll area.
     */
    boolean onExitScrollArea();
    
    /**
     * Dispatches the touch event to the scroller.
     */
    boolean handleMotionEvent(MotionEvent ev);
}
