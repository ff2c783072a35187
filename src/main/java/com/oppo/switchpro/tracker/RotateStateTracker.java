/*
 * Reports and toggles the system auto-rotate setting for a widget button, using the base class's
 * enabled and disabled states for its icon and indicator colour. Turning rotation off also stores
 * the display's current rotation as the user rotation.
 */
package com.oppo.switchpro.tracker;

import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

import com.oppo.switchpro.R;

public class RotateStateTracker extends StateTracker {
    @Override
    public int getButtonId() {
        return 0;
    }

    @Override
    public int getIndicatorId() {
        return 0;
    }

    @Override
    public int getButtonImageId(int state) {
        return STATE_ENABLED == state
                ? R.drawable.ic_appwidget_settings_retote_on_holo
                : R.drawable.ic_appwidget_settings_retote_off_holo;
    }

    public int getIndicatorColorId(int state) {
        return STATE_ENABLED == state
                ? R.color.state_enabled
                : R.color.state_disabled;
    }

    @Override
    public int getButtonLableSourceId(Context context) {

        return R.string.screenRotation;

    }

    @Override
    public int getActualState(Context context) {

        // A missing setting reads as 1, so auto-rotate counts as enabled by default.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    @Override
    public void toggleState(Context context) {

        if (context != null) {
            // Only an exact 0 counts as disabled; any other stored value is treated as on, so the
            // toggle turns it off.
            boolean state = getActualState(context) == STATE_DISABLED;
            if (state) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            } else {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                // lock to the current rotation when auto-rotate is turned off
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    int intValue = (windowManager.getDefaultDisplay().getRotation());
                    Settings.System.putInt(context.getContentResolver(), Settings.System.USER_ROTATION,intValue);
                }
            }
        }
    }

    @Override
    public String getAction() {
        // changeState opens this display settings screen when toggleState throws a
        // SecurityException.
        return Settings.ACTION_DISPLAY_SETTINGS;
    }
}
