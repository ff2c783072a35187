/*
 * Moves focus from an icon to the neighbouring cell of its BaseCellLayout on each arrow key press,
 * and plays the focus sound for that direction.
 */
package com.oppo.launcher;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Moves the focus between the icons of a folder's grid with the direction keys.
 */
public class FolderKeyEventListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent e) {
        ViewParent parent = v.getParent();
        if (!(parent instanceof BaseCellLayout) || !(v.getLayoutParams() instanceof BaseCellLayout.LayoutParams)) {
            // Views outside a cell grid, like keys other than arrows below, are left to default
            // handling.
            return false;
        }
        int dx = 0;
        int dy = 0;
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_LEFT:
            dx = -1;
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            dx = 1;
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
            dy = -1;
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            dy = 1;
            break;
        default:
            return false;
        }
        // Only a press moves focus, and key repeats count as presses; the release is still
        // consumed below.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            BaseCellLayout layout = (BaseCellLayout) parent;
            BaseCellLayout.LayoutParams lp = (BaseCellLayout.LayoutParams) v.getLayoutParams();
            View next = layout.getChildAt(lp.cellX + dx, lp.cellY + dy);
            // At the grid edge or an empty cell nothing moves, yet the key is consumed, so the
            // default focus search does not run instead.
            if (next != null) {
                next.requestFocus();
                v.playSoundEffect(android.view.SoundEffectConstants.getContantForFocusDirection(
                        dy == 0 ? (dx < 0 ? View.FOCUS_LEFT : View.FOCUS_RIGHT)
                                : (dy < 0 ? View.FOCUS_UP : View.FOCUS_DOWN)));
            }
        }
        return true;
    }
}
