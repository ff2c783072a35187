/*
 * Cycles the ringer mode between silent, vibrate and normal for a widget button, picking the icon
 * and label from the current mode. It also has static helpers that choose which audio stream is
 * active. getActualState both reads the ringer mode and stores the AudioManager that toggleState
 * and setState then use, so it must run before setState. Stream selection asks the telephony
 * service and AudioSystem. isStreamChaned keeps the last seen stream in a static field shared by
 * all instances.
 */
package com.oppo.switchpro.tracker;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioSystem;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.internal.telephony.ITelephony;
import com.oppo.switchpro.R;
import com.oppo.switchpro.utils.LogUtil;

public class SilenceStateTracker extends StateTracker {
	/**
	 * Length in milliseconds of the short vibration played when entering vibrate mode.
	 */
	private static final long VIBRATOR_TIME = 100;
	AudioManager mAudioManager;

	/**
	 * Last stream type seen by isStreamChaned; starts at the ring stream.
	 */
	private static int mCurrentStream = AudioManager.STREAM_RING;
    public static final int [] AUDIO_STREAMTYPES = new int[]{
        AudioManager.STREAM_VOICE_CALL,
        AudioManager.STREAM_SYSTEM,
        AudioManager.STREAM_RING,
        AudioManager.STREAM_MUSIC,
        AudioManager.STREAM_ALARM,
        AudioManager.STREAM_NOTIFICATION
    };
	@Override
	public int getButtonId() {
		return R.id.img_silence;
	}

	@Override
	public int getIndicatorId() {
		return 0;
	}

	

	@Override
	public int getActualState(Context context) {

		// Assigning the field here is what gives the other methods a usable mAudioManager.
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int currentState = mAudioManager.getRingerMode();
		LogUtil.Logi("StateTracker", "audioManager.getRingerMode() = " + currentState);
		return currentState;
	}
    /**
     * Priority: a forced Bluetooth SCO route wins, then an off-hook call or an active voice
     * stream, then active music. Otherwise USE_DEFAULT_STREAM_TYPE maps to music, and any other
     * suggestion comes back unchanged. For example, with no call and no music playing, a suggested
     * STREAM_RING returns STREAM_RING.
     */
    public static int getActiveStreamType(int suggestedStreamType) {
        boolean isOffhook = false;
        try {
            ITelephony phone = ITelephony.Stub.asInterface(ServiceManager.checkService("phone"));
            // If the phone service is missing or the call fails, the phone is treated as not
            // off-hook.
            if (phone != null)
                isOffhook = phone.getCallState() == android.telephony.TelephonyManager.CALL_STATE_OFFHOOK;
        } catch (RemoteException e) {
            Log.w("StateTracker", "Couldn't connect to phone service", e);
        }

        if (AudioSystem.getForceUse(AudioSystem.FOR_COMMUNICATION) == AudioSystem.FORCE_BT_SCO) {
            return AudioSystem.STREAM_BLUETOOTH_SCO;
        } else if (isOffhook || AudioSystem.isStreamActive(AudioSystem.STREAM_VOICE_CALL, 0)) {
            return AudioSystem.STREAM_VOICE_CALL;
        } else if (AudioSystem.isStreamActive(AudioSystem.STREAM_MUSIC, 0)) {
            return AudioSystem.STREAM_MUSIC;
        } else if (suggestedStreamType == AudioManager.USE_DEFAULT_STREAM_TYPE) {
            return  AudioSystem.STREAM_MUSIC;
        } else {
            return suggestedStreamType;
        }
    }

    public static int getActiveVolumeStream() {
        for (int i = 0; i < AUDIO_STREAMTYPES.length; i++) {
            if (AudioSystem.isStreamActive(AUDIO_STREAMTYPES[i], 0)) {
                break;
            }
        }
        // the active stream found above is not used; the system stream is always reported
        int activeVolume = AudioManager.STREAM_SYSTEM;
        Log.e("StateTracker", "activeVolume = " + activeVolume);
        return activeVolume;
    }

	@Override
	public int getButtonImageId(int state) {
		int rescId;
		switch (state) {
		case AudioManager.RINGER_MODE_NORMAL:
			rescId = R.drawable.ic_appwidget_settings_sound_nomal;
			break;
		case AudioManager.RINGER_MODE_SILENT:
			rescId = R.drawable.ic_appwidget_settings_sound_slience;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			rescId = R.drawable.ic_appwidget_settings_sound_vibrate;
			break;
		// Unknown modes show the normal-ring icon.
		default:
			rescId = R.drawable.ic_appwidget_settings_sound_nomal;
		}
		return rescId;
	}

	public int getIndicatorColorId(int state) {
		return R.color.state_enabled;
	}

	@Override
	public void toggleState(Context context) {
		// This call also refreshes mAudioManager before it is used below.
		int currentState = getActualState(context);

		// Cycle: silent goes to vibrate, vibrate goes to normal, and normal or any unknown mode
		// goes to silent.
		if (currentState == AudioManager.RINGER_MODE_SILENT) {
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			// A failed vibration is only logged, so the mode change above still stands.
			try{
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(VIBRATOR_TIME);
				
			}catch (Exception e) {
				android.util.Log.e("StateTracker" , "vibrate failed");
			}
		} else if (AudioManager.RINGER_MODE_VIBRATE == currentState) {
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} else {
			mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		}
	}

	/**
	 * Accepts only Integer ringer modes and ignores anything else. It depends on getActualState
	 * having set mAudioManager.
	 */
	public void setState(Object state) {
		if (state instanceof Integer) {
			mAudioManager.setRingerMode((Integer) state);
		}
	}

	@Override
	public int getIndicatorColor(Context context, int state) {

		// Always the enabled colour, regardless of ringer mode.
		int colorId = super.getIndicatorColor(context, STATE_ENABLED);
		return colorId;
	}

	@Override
	public int getButtonLableSourceId(Context context) {
		int currentState = getActualState(context);
		return getButtonLableSourceId(currentState);
	}

	public int getButtonLableSourceId(int state) {

		int resId = R.string.ring;
		switch (state) {
		case AudioManager.RINGER_MODE_NORMAL:
			resId = R.string.ring;
			break;
		case AudioManager.RINGER_MODE_SILENT:
			resId = R.string.silent;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			resId = R.string.vibrate;
			break;
		default:
			resId = R.string.ring;
		}

		return resId;
	}

	@Override
	public String getAction() {
		return Settings.ACTION_SOUND_SETTINGS;
	}

	/**
	 * Returns null without touching any view. Because the base two-argument setIndicatorPro
	 * delegates here, it also yields null for this tracker.
	 */
	@Override
	public TextView setIndicatorPro(Context context, View rootView, int flag) {
		return null;
	}
    /**
     * Returns true and remembers the stream only when it differs from the last one. For example,
     * starting from ring, music gives true and a second music gives false.
     */
    public static boolean isStreamChaned(int newStream) {
        if (newStream == mCurrentStream)  return false;
        mCurrentStream = newStream;
        return true;
    }
}
