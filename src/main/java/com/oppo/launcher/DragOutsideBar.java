/*
 * Shows a bar during a drag that, when the drag stays over it for DELAY_GO_TO_WORKSPACE ms,
 * restores the drag info for app folder and main menu sources and asks the launcher to enter
 * normal drag mode. Entering the bar arms mOverBarAlarm and shows the pressed image; leaving it,
 * or dragIntoLauncher, cancels the alarm and restores the normal image. The bar never accepts a
 * drop, so its drop callbacks do nothing. setLauncher must be called before the alarm can fire,
 * since the listener uses mLauncher without a check.
 */
package com.oppo.launcher;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nearme.launcher.R;

public class DragOutsideBar extends LinearLayout implements DropTarget {
    public static final String                  TAG                      = "DragOutsideBar";
    
    /**
     * Armed on drag enter and cancelled on exit, so only a drag that stays over the bar for the
     * full delay reaches OverBarAlarmListener.
     */
    private final Alarm                         mOverBarAlarm            = new Alarm();
    private final OverBarAlarmListener          mOverBarAlarmListener    = new OverBarAlarmListener();
    
    private static final long                   DELAY_GO_TO_WORKSPACE    = 500;
    
    private Launcher mLauncher;
    
    private ImageView mDragOutsideImg;

    /**
     * Used to inflate the DragOutsideBar from XML.
     * 
     * @param context The application's context.
     * @param attrs The attributes set containing the DragOutsideBar's customization values.
     */
    public DragOutsideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragOutsideBar(Context context) {
        super(context);
    }

    public DragOutsideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // May stay null if the layout lacks the image; enterBar and exitBar check for that.
        mDragOutsideImg = (ImageView) findViewById(R.id.drag_outside_image);
    }
    
    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }
    
    private void enterBar() {
        // Enter and exit set the same bar background; only the image changes between pressed and
        // normal.
        setBackgroundResource(R.drawable.ic_launcher_tohome_bg);
        if (mDragOutsideImg != null) {
            mDragOutsideImg.setBackgroundResource(R.drawable.ic_launcher_tohome_pressed);
        }
    }

    private void exitBar() {
        setBackgroundResource(R.drawable.ic_launcher_tohome_bg);
        if (mDragOutsideImg != null) {
            mDragOutsideImg.setBackgroundResource(R.drawable.ic_launcher_tohome);
        }
    }
    
    /**
     * Lets launcher code reset the bar when a drag comes back into the launcher without a drag
     * exit event.
     */
    public void dragIntoLauncher() {
        cancelAlarm();
        exitBar();
    }
    
    @Override
    public boolean isDropEnabled(DragObject dragObject) {
        return true;
    }

    @Override
    public void onFlingToDelete(DragObject d, int x, int y, PointF vec) {
    }

    @Override
    public void onDrop(DragObject dragObject) {
    }

    @Override
    public void preOnDrop(DragObject dragObject) {
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        // The same listener is reused for each drag; it is handed the current drag object before
        // the alarm is armed.
        mOverBarAlarmListener.setDragObject(dragObject);
        mOverBarAlarm.setOnAlarmListener(mOverBarAlarmListener);
        mOverBarAlarm.setAlarm(DELAY_GO_TO_WORKSPACE);
        enterBar();
    }

    @Override
    public void onDragOver(DragObject dragObject) {
    }

    @Override
    public void onDragExit(DragObject dragObject) {
        cancelAlarm();
        exitBar();
    }

    @Override
    public DropTarget getDropTargetDelegate(DragObject dragObject) {
        return null;
    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        // Always false, so a drop here is refused and the hand-off happens only through the alarm.
        return false;
    }

    @Override
    public void getLocationInDragLayer(int[] loc) {
        if (mLauncher != null) {
            mLauncher.getDragLayer().getLocationInDragLayer(this, loc);
        }
    }
    
    private class OverBarAlarmListener implements OnAlarmListener {
        private DragObject dragObject;
        
        public OverBarAlarmListener() {
        }
        
        public void setDragObject(DragObject d) {
            this.dragObject = d;
        }
        
        public void onAlarm(Alarm alarm) {
            if (dragObject != null) {
                // Drag info from these two sources is restored before the launcher switches to
                // normal drag mode with the same drag object.
                if (dragObject.dragSource instanceof AppsFolder || dragObject.dragSource instanceof MainMenu) {
                    dragObject.dragSource.restoreDragInfo(dragObject);
                }
                mLauncher.enterNormalDragMode(dragObject.dragSource, dragObject);
            }
        }
    }
    
    public void cancelAlarm() {
        mOverBarAlarm.cancelAlarm();
    }
}
