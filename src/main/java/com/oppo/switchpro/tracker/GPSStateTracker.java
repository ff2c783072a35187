/*
 * Exposes the GPS location provider as a 0/1 switch, reading and writing it through the secure
 * location-provider settings.
 */
package com.oppo.switchpro.tracker;

import android.content.Context;
import android.provider.Settings;

import com.oppo.switchpro.R;

public class GPSStateTracker extends StateTracker {
    private static final String TAG = "GPSStateTracker";

    public int getButtonId() {
        return 0;
    }

    public int getIndicatorId() {
        return 0;
    }

    @Override
    public int getButtonImageId(final int state) {
        return (1 == state) ? R.drawable.ic_appwidget_settings_gps_on_holo
                : R.drawable.ic_appwidget_settings_gps_off_holo;

    }

    /**
     * Returns a colour resource id, not a resolved colour: 1 gives state_enabled and any other
     * value gives state_disabled.
     */
    public int getIndicatorColorId(int state) {
        return (1 == state) ? R.color.state_enabled : R.color.state_disabled;
    }


    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.gps;
    }

    @Override
    public int getActualState(Context context) {
        final boolean enabled = Settings.Secure.isLocationProviderEnabled(context.getContentResolver(),
                "gps");
        return enabled?1:0;
    }

    @Override
    public void toggleState(Context context) throws SecurityException {
        // This holds the target value, not the current one: a current state of 0 makes it true, so
        // the provider is switched on.
        final boolean enabled = (getActualState(context) == 0);
        Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
                "gps", enabled);
    }

    @Override
    public String getAction() {
        return  Settings.ACTION_LOCATION_SOURCE_SETTINGS;
    }
}
