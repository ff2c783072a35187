/*
 * Reads and flips airplane mode as a 0/1 switch, choosing the settings table by platform level and
 * announcing each change with a broadcast. Image and colour lookups map 1 to the on resources and
 * every other value to the off ones.
 */
package com.oppo.switchpro.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.oppo.switchpro.R;

@SuppressLint("NewApi")
public class FlyModeStateTracker extends StateTracker {
    /**
     * Levels up to 16 keep the airplane flag in Settings.System and later levels keep it in
     * Settings.Global, so both the read and the write branch on this value.
     */
    private static final int Jelly_Bean = 16;
    private static final int FLYMODE_OFF = 0;
    private static final int FLYMODE_ON = 1;
    @Override
    public int getButtonId() {
        return 0;
    }

    @Override
    public int getIndicatorId() {
        return R.string.flymode;
    }

    @Override
    public int getActualState(Context context) {
        int state  = FLYMODE_OFF;
        if(Build.VERSION.SDK_INT <= Jelly_Bean) {
            // A missing setting reads as FLYMODE_OFF through the default argument.
            state = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, FLYMODE_OFF);
        } else {
            state = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, FLYMODE_OFF);;
        }
        Log.i("StateTracker", "AIRPLANE_MODE_ON = " + state);
        return state;
    }

    @Override
    public int getButtonImageId(final int state) {
        int id;
        switch (state) {
            case FLYMODE_ON:
                id = R.drawable.ic_appwidget_settings_flymodl_on;
                break;
            case FLYMODE_OFF:
                id = R.drawable.ic_appwidget_settings_flymodl_off;
                break;
            default:
                id = R.drawable.ic_appwidget_settings_flymodl_off;
        }
        return id;   
    }
    
    public int getIndicatorColorId(int state){
        int id;
        switch (state) {
            case FLYMODE_ON:
                id = R.color.state_enabled;
                break;
            case FLYMODE_OFF:
                id = R.color.state_disabled;
                break;
            default:
                id = R.color.state_disabled;
        }
        return id;
    }

    @Override
    public void toggleState(Context context) {
        int state = getActualState(context);
        // Only 0 flips to 1; any other stored value, such as 1 or 2, is written back as 0.
        state = (state == FLYMODE_OFF) ? FLYMODE_ON : FLYMODE_OFF;
        if(Build.VERSION.SDK_INT <= Jelly_Bean) {
            Settings.System.putInt(context.getContentResolver(),
            Settings.System.AIRPLANE_MODE_ON, state);
        } else {
            Settings.Global.putInt(context.getContentResolver(),
            Settings.Global.AIRPLANE_MODE_ON, state);
        }
        // The broadcast carries the new state as a boolean extra named state, which is true when
        // airplane mode was just turned on.
        Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intent.putExtra("state", state == FLYMODE_ON);
        context.sendBroadcast(intent);
    }

    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.flymode;
    }

    @Override
    public String getAction() {
        return Settings.ACTION_AIRPLANE_MODE_SETTINGS;
    }
}
