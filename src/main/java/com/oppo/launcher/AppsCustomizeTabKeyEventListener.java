/*
 * Key listener that handles no keys: returning false leaves every key event to default handling.
 */
package com.oppo.launcher;

import android.view.KeyEvent;
import android.view.View;

class AppsCustomizeTabKeyEventListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
