package com.oppo.launcher;

import android.view.View;

import com.oppo.launcher.DropTarget.DragObject;

/**
 * A view an item can be dragged out of; it is told how the drag ended.
 */
public interface DragSource {

    /**
     * Check if the drag source supports flinging to delete the item.
     */
    boolean supportsFlingToDelete();

    /**
     * Called after a drag and fling-to-delete in which the fling animation ends.
     */
    void onFlingToDeleteCompleted();
    
    /**
     * A drop has been completed. The source view can use the callback to update any state.
     */
    void onDropCompleted(View target, DragObject d, boolean success, boolean isFlingToDelete);
    
    /**
     * Removes the dragged view for the given drag info.
     */
    void removeDragViewApp(final Object dragInfo);
    
    /**
     * DragOutsideBar calls this for AppsFolder and MainMenu sources before entering normal drag
     * mode.
     */
    void restoreDragInfo(DragObject dragObject);
}
