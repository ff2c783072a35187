/*
 * Shows and flips the system-wide master auto-sync switch for a widget button. The state is read
 * straight from ContentResolver on every call, and toggleState writes its inverse. Neither method
 * uses the passed Context.
 */
package com.oppo.switchpro.tracker;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.oppo.switchpro.R;

public class SyncStateTracker extends StateTracker {

    private static final int SYNC_OFF = 0;
    /**
     * These values match the base STATE_DISABLED and STATE_ENABLED numbers, 0 and 1.
     */
    private static final int SYNC_ON = 1;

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
        return SYNC_ON == state
                ? R.drawable.ic_appwidget_settings_sync_on_holo
                : R.drawable.ic_appwidget_settings_sync_off_holo;
    }

    public int getIndicatorColorId(int state) {
    	 return 0;
    }

    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.sync;
    }

    @Override
    public int getActualState(Context context) {
    	// true maps to SYNC_ON and false to SYNC_OFF.
    	final boolean status = ContentResolver.getMasterSyncAutomatically();
    	return status ? SYNC_ON : SYNC_OFF;
    }

    @Override
    public void toggleState(Context context) {
    	 // Re-reads the live value instead of relying on an earlier state, so the write is always
    	 // the opposite of what is currently set.
    	 final boolean status = ContentResolver.getMasterSyncAutomatically();
    	 ContentResolver.setMasterSyncAutomatically(!status);
    }

    @Override
    public String getAction() {
        return Settings.ACTION_SYNC_SETTINGS;
    }
}
