/*
 * Switches the preferred network mode setting between a 3G-capable value and a GSM-only value for
 * a widget button. getActualState reads the setting from Settings.Secure or Settings.Global
 * depending on the SDK level, and toggleState writes the new mode to the same place. Both report
 * off and change nothing when no SIM is present or a FlyModeStateTracker reports state 1.
 */
package com.oppo.switchpro.tracker;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.ITelephony;
import com.oppo.switchpro.R;

@SuppressLint("NewApi")
public class ThirdGenStateTracker extends StateTracker {
	private static final String PREFERRED_NETWORK_MODE = "preferred_network_mode";
	/**
	 * API level threshold: at 16 or below the setting is read and written in Settings.Secure,
	 * above it in Settings.Global.
	 */
	private static final int Jelly_Bean = 16;
	private static final int SIM1 = 0;
	private static final int SIM2 = 1;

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
		return 1 == state ? R.drawable.ic_appwidget_settings_3g_on_holo
				: R.drawable.ic_appwidget_settings_3g_off_holo;
	}

	@Override
	public int getButtonLableSourceId(Context context) {
		return R.string.thirdgen;
	}

	/**
	 * Derived state kept on the instance between calls to getActualState; starts at 0.
	 */
	int state = 0;

	@Override
	public int getActualState(Context context) {
		ContentResolver mResolver = context.getContentResolver();
		// Blocked cases report 0, which shows the off icon.
		if (disableClick(context)) {
			return 0;
		} else {
			int preferredNetworkMode = 0;
			if (Build.VERSION.SDK_INT <= Jelly_Bean) {
				preferredNetworkMode = Settings.Secure.getInt(mResolver, PREFERRED_NETWORK_MODE, 0);
			} else {
				preferredNetworkMode = Settings.Global.getInt(mResolver, PREFERRED_NETWORK_MODE, 0);
			}
			// 0 and 2 are 3G capable modes, 1 is GSM only; other modes keep the last state
			switch (preferredNetworkMode) {
			case 0:
			case 2:
				state = 1;
				break;
			case 1:
				state = 0;
				break;

			}
			return state;
		}
	}

	@Override
	public void toggleState(Context context) throws SecurityException {
		if (disableClick(context)) {
			Log.i(TAG, "nosimCard");
			return;
		}
		ContentResolver mResolver = context.getContentResolver();
		int newMode = 0;
		// State 1 (mode 0 or 2 was read) writes mode 1, which reads back as state 0. State 0
		// writes mode 0, which reads back as state 1. So each toggle flips the button.
		int status = getActualState(context);
		if (1 == status) {
			newMode = 1;
		} else if (0 == status) {
			newMode = 0;
		}
		if (Build.VERSION.SDK_INT <= Jelly_Bean) {
			Settings.Secure.putInt(mResolver, PREFERRED_NETWORK_MODE, newMode);
		} else {
			Settings.Global.putInt(mResolver, PREFERRED_NETWORK_MODE, newMode);
		}

	}

	private boolean disableClick(Context context) {
		// Creates a new tracker on every call, so the flight-mode state is read fresh each time.
		return hasNoSimCard(context) || (new FlyModeStateTracker().getActualState(context) == 1);
	}

	private boolean hasNoSimCard(Context context) {
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		boolean hasNoSimCard = false;
		String MTK_GEMINI_SUPPORT_STRING = "mtk.gemini.support";
		// When the package manager reports this system feature, both slots are checked through the
		// phone service, and the SIM counts as missing only if neither slot has a card. Otherwise
		// TelephonyManager decides.
		if (context.getPackageManager().hasSystemFeature(MTK_GEMINI_SUPPORT_STRING)) {
			hasNoSimCard = (!isSimInserted(SIM1) && !isSimInserted(SIM2));
		} else {
			hasNoSimCard = !phone.hasIccCard();
		}
		return hasNoSimCard;
	}

	private boolean isSimInserted(int sim_id) {
		boolean sim_inserted = false;
		String phoneService = "phone";
		ITelephony telephony = ITelephony.Stub.asInterface(ServiceManager.checkService(phoneService));
		// A missing phone service or a RemoteException counts as no card in that slot.
		if (telephony != null) {
			try {
				sim_inserted = telephony.hasIccCardUsingSlotIndex(sim_id);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		Log.d(TAG, "isSimInserted(" + sim_id + "), SimInserted=" + sim_inserted);
		return sim_inserted;
	}

	@Override
	public String getAction() {
		return Settings.ACTION_DATA_ROAMING_SETTINGS;
	}
}
