/*
 * Turns a held press into a long click: postCheckForLongPress schedules a check after the system
 * long-press timeout, and cancelLongPress removes it when the press ends early. The check fires
 * performLongClick only if the view is still attached, its window has focus, and no long press has
 * run since the last post.
 */
package com.oppo.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Performs a long click on the view when a press lasts the system long-press time.
 */
public class CheckLongPressHelper {
    private final View mView;
    private boolean mHasPerformedLongPress;
    private CheckForLongPress mPendingCheckForLongPress;

    class CheckForLongPress implements Runnable {
        public void run() {
            // Detached or unfocused views, or a press that already fired, get no long click.
            if ((mView.getParent() != null) && mView.hasWindowFocus()
                    && !mHasPerformedLongPress) {
                if (mView.performLongClick()) {
                    // The press state is cleared only when a long-click listener consumed the
                    // event.
                    mView.setPressed(false);
                    mHasPerformedLongPress = true;
                }
            }
        }
    }

    public CheckLongPressHelper(View v) {
        mView = v;
    }

    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        // One runnable is reused between posts; cancelLongPress drops it, so the next post creates
        // a fresh one.
        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new CheckForLongPress();
        }
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress != null) {
            mView.removeCallbacks(mPendingCheckForLongPress);
            mPendingCheckForLongPress = null;
        }
    }
}
