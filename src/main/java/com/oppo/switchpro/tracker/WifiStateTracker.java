/*
 * Drives the widget's Wi-Fi switch: it reads the state from WifiManager, picks the button image
 * for it, flips Wi-Fi when toggled and names the settings screen to open.
 */
package com.oppo.switchpro.tracker;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.oppo.switchpro.R;

/**
 * State is 1 while Wi-Fi is enabled or turning on, 0 otherwise.
 */
public class WifiStateTracker extends StateTracker {

    public int getButtonId() {
        return R.id.img_wifi;
    }

    public int getIndicatorId() {
        return 0;
    }

    @Override
    public int getButtonImageId(final int state) {
        return (1 == state) ? R.drawable.ic_appwidget_settings_wifi_on_holo
                : R.drawable.ic_appwidget_settings_wifi_off_holo;
    }

    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.wlan;
    }

    @Override
    public int getActualState(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();
        // ENABLING counts as on, so the button shows on before the radio is up.
        return (WifiManager.WIFI_STATE_ENABLED == wifiState || WifiManager.WIFI_STATE_ENABLING == wifiState) ? 1 : 0;
    }

    @Override
    public void toggleState(Context context) throws SecurityException {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The request is the opposite of the current state: during ENABLING this disables Wi-Fi,
        // and since DISABLING counts as off, a toggle then enables it.
        wifiManager.setWifiEnabled(getActualState(context) == 0);
    }

    @Override
    public String getAction() {
        return Settings.ACTION_WIFI_SETTINGS;
    }
}
