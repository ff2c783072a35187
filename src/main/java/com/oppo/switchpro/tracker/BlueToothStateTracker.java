/*
 * Wraps the default Bluetooth adapter as a switch: the state is the adapter's own state constant,
 * and toggling enables or disables the adapter. On a device without an adapter, the state reads as
 * off and toggling does nothing.
 */
package com.oppo.switchpro.tracker;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

import com.oppo.switchpro.R;

public class BlueToothStateTracker extends StateTracker {
    private final BluetoothAdapter mBluetoothAdapter;

    public BlueToothStateTracker() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public int getButtonId() {
        return 0;
    }

    public int getIndicatorId() {
        return 0;
    }

    @Override
    public int getButtonImageId(final int state) {
        // Only STATE_ON shows the on icon; transitional states such as STATE_TURNING_ON show the
        // off icon.
        return (BluetoothAdapter.STATE_ON == state) ? R.drawable.ic_appwidget_settings_bluetooth_on_holo
                : R.drawable.ic_appwidget_settings_bluetooth_off_holo;
    }


    @Override
    public int getIndicatorColor(Context context,int state) {
        int id = (BluetoothAdapter.STATE_ON == state ? R.color.state_enabled:R.color.state_disabled);
        return  context.getResources().getColor(id);
    }

    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.bluetooth;
    }

    @Override
    public int getActualState(Context context) {
        if (mBluetoothAdapter != null) {
            return mBluetoothAdapter.getState();
        }
        // With no Bluetooth hardware this reports off, so the cell still renders.
        return BluetoothAdapter.STATE_OFF;
    }

    @Override
    public void toggleState(Context context) throws SecurityException {
        if (mBluetoothAdapter == null) {
            return;
        }

        int bluetoothState = getActualState(context);
        // An adapter that is on or turning on is disabled. STATE_OFF and STATE_TURNING_OFF both
        // lead to enable.
        if ((BluetoothAdapter.STATE_ON == bluetoothState) || (BluetoothAdapter.STATE_TURNING_ON == bluetoothState)) {
            // Turn off bluetooth
            mBluetoothAdapter.disable();
        } else {
            // Turn on bluetooth
            mBluetoothAdapter.enable();
        }
    }

    public boolean bluetoothEnable(){
    	return mBluetoothAdapter!=null;
    }

    @Override
    public String getAction() {
        return Settings.ACTION_BLUETOOTH_SETTINGS;
    }
}
