/*
 * Presents mobile data as a switch that reads and writes the data-enabled setting through
 * ReflectClass. The switch is blocked when no SIM card is found or airplane mode is on; while
 * blocked it reads as off and toggling does nothing. SIM detection probes each slot on devices
 * that report the named system feature, and uses the TelephonyManager check otherwise.
 */
package com.oppo.switchpro.tracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;
import com.oppo.switchpro.R;
import com.oppo.switchpro.ReflectClass;

public class DataStateTracker extends StateTracker {
    
    ConnectivityManager mConnectivityManager;
    private static final int SIM1 = 0;
	private static final int SIM2 = 1;

    public int getButtonId() {
        return R.id.img_data;
    }

    public int getIndicatorId() {
        return 0;
    }

    @Override
    public int getActualState(Context context) {
        mConnectivityManager = (ConnectivityManager)
        context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean enabled = ReflectClass.getMobileDataEnabled(context);
        // The blocked check wins over the real setting: with no SIM, data reads 0 even if the
        // setting is enabled. Otherwise enabled gives 1 and disabled gives 0.
        return  disableClick(context) ? 0 : (enabled ?  1 : 0);
    }

    @Override
    public int getButtonImageId(final int state) {
        return (1 == state) ? R.drawable.ic_appwidget_settings_data_on_holo
                : R.drawable.ic_appwidget_settings_data_off_holo;

    }

    @Override
    public int getButtonLableSourceId(Context context) {
        return R.string.netdata;
    }

    @Override
    public void toggleState(Context context) throws SecurityException {
        Log.i("StateTracker", "nosimCard"+hasNoSimCard(context));
        if (disableClick(context)) {
            Log.i("StateTracker", "nosimCard");
            return;
        }
        final boolean enabled = ReflectClass.getMobileDataEnabled(context);
        // Writes the inverse of the value just read, so true becomes false and false becomes true.
        ReflectClass.setMobileDataEnabled(context, !enabled);
    }
    
    private boolean disableClick(Context context) { 
        // A fresh FlyModeStateTracker is enough here, because its state is read from system
        // settings rather than from fields.
        return  hasNoSimCard(context) ||
                new FlyModeStateTracker().getActualState(context) == 1;
    }


    private boolean hasNoSimCard(Context context) {
        TelephonyManager teleManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String MTK_GEMINI_SUPPORT_STRING = "mtk.gemini.support";
        if (context.getPackageManager().hasSystemFeature(MTK_GEMINI_SUPPORT_STRING)) {
            // Slots 0 and 1 are both probed, and the device counts as SIM-less only when neither
            // slot has a card.
            return !isSimInserted(SIM1) && !isSimInserted(SIM2);
        } else {
            return !teleManager.hasIccCard();
        }
    }

    private boolean isSimInserted(int slotId) {
        boolean isSimInst = false;
        ITelephony iTelephony = ITelephony.Stub.asInterface(
                ServiceManager.checkService(Context.TELEPHONY_SERVICE));
        // If the telephony service is not registered, or the remote call throws, the slot counts
        // as empty.
        if (iTelephony != null) {
            try {
                isSimInst = iTelephony.hasIccCardUsingSlotIndex(slotId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d("StateTracker", "isSimInserted(" + slotId + "), SimInserted=" + isSimInst);
        return isSimInst;
    }

    @Override
    public String getAction() {
        return Settings.ACTION_DATA_ROAMING_SETTINGS;
    }
    
    @Override
    public TextView setIndicatorPro(Context mContext,View mIndicator,int state){
       return null;
    }
}
