/*
 * Maps the system screen-brightness settings onto a four-step widget button: automatic, then low,
 * half and full manual brightness. getActualState works out the step from the brightness mode and
 * level. toggleState moves one step on by writing those settings. setBacklightBrightness then
 * pushes the new level, either through TrackerUtil or by starting TransparentActivity when the
 * caller is not an Activity. Only the button image follows the step; the label and indicator
 * colour stay fixed.
 */
package com.oppo.switchpro.tracker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.oppo.switchpro.R;
import com.oppo.switchpro.TransparentActivity;
import com.oppo.switchpro.utils.TrackerUtil;

public class LightStateTracker extends StateTracker {
	private static final String TAG = "LightStateTracker";

	/**
	 * Button steps, in the order toggleState cycles through them. getActualState returns one of
	 * these, and getButtonImageId maps each to an icon.
	 */
	private static final int AUTO = 0;
	private static final int MIN = 1;
	private static final int HALF = 2;
	private static final int MAX = 3;

	/**
	 * Levels on the 0–255 brightness scale. toggleState writes 30, 102 and 255 for the low, half
	 * and full steps, and getActualState uses 102 and 255 as its thresholds.
	 */
	public static final int MINIMUM_BACKLIGHT = 30;
	public static final int MAXIMUM_BACKLIGHT = 255;
	public static final int DEFAULT_BACKLIGHT = 102;

	/**
	 * Returns 0 when the setting cannot be read, because every exception is swallowed.
	 */
	private static int getBrightness(Context context) {
		int oldBrightness = 0;
		try {
			oldBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}
		return oldBrightness;
	}

	@Override
	public void toggleState(Context context) {
		int state = getActualState(context);
		try {
			context.createPackageContext("com.android.settings", Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(TAG, "failed to get package : com.android.settings -- " + e.toString());
		}
		Context settingContext = context;
		ContentResolver cResolver = settingContext.getContentResolver();
		// Without a PowerManager the three manual steps are skipped and the call does nothing;
		// only the step out of MAX still works.
		PowerManager power = (PowerManager) settingContext.getSystemService("power");

		// Leaving automatic mode switches to manual first so the level written next takes effect.
		// For example, AUTO writes 30, and the next read gives MIN.
		if (AUTO == state && power != null) {
			Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			int value = MINIMUM_BACKLIGHT;
			Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, value);
			setBacklightBrightness(context, value);
		} else if (MIN == state && power != null) {
			int value = DEFAULT_BACKLIGHT;
			Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, value);
			setBacklightBrightness(context, value);
		} else if (HALF == state && power != null) {
			int value = MAXIMUM_BACKLIGHT;
			Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, value);
			setBacklightBrightness(context, value);
		} else if (MAX == state) {
			Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		}
	}

	/**
	 * An Activity context saves the level through TrackerUtil. Any other context starts
	 * TransparentActivity with the level in the "brightness" extra. FLAG_ACTIVITY_NEW_TASK is
	 * needed because a non-Activity context cannot start an activity without it.
	 */
	public static void setBacklightBrightness(Context context, int value) {
		if (context instanceof Activity) {
			TrackerUtil.saveBrightness(context.getContentResolver(), value, context);
		} else {
			Intent in = new Intent(context, TransparentActivity.class);
			in.putExtra("brightness", value);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
	}

	/**
	 * Notifying the brightness URI lets content observers registered on that setting react to the
	 * new value.
	 */
	public static void saveBrightness(ContentResolver resolver, int brightness) {
		Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		resolver.notifyChange(uri, null);
	}

	@Override
	public int getButtonId() {
		return R.id.img_brightness;
	}

	@Override
	public int getIndicatorId() {
		return 0;
	}

	@Override
	public int getButtonImageId(int state) {
		int value ;
		switch (state) {
		case AUTO:
			value = R.drawable.ic_appwidget_settings_light__auto_holo;
			break;
		case MIN:
			value = R.drawable.ic_appwidget_settings_light_off_holo;
			break;
		case HALF:
			value = R.drawable.ic_appwidget_settings_light_half_holo;
			break;
		case MAX:
			value = R.drawable.ic_appwidget_settings_light_on_holo;
			break;
		// Unknown states show the automatic icon.
		default:
			value = R.drawable.ic_appwidget_settings_light__auto_holo;
			break;
		}
		return value;
	}

	public int getIndicatorColorId(int state) {
		return R.color.state_enabled;
	}

	@Override
	public int getButtonLableSourceId(Context context) {

		return R.string.brightness;
	}

	@Override
	public int getActualState(Context context) {

		int state = AUTO;
		ContentResolver cResolver = context.getContentResolver();
		// A missing mode setting leaves 0, the manual mode value, so the level then decides the
		// step.
		int screenBrightnessMode = 0;
		try {
			screenBrightnessMode = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Settings.SettingNotFoundException e) {
		}

		if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == screenBrightnessMode) {
			state = AUTO;
		} else {

			// The level defaults to 30 when missing. Examples: 255 gives MAX, 150 gives HALF, 101
			// gives MIN.
			int mode = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, MINIMUM_BACKLIGHT);
			if (mode >= MAXIMUM_BACKLIGHT) {
				state = MAX;
			} else if (mode >= DEFAULT_BACKLIGHT) {
				state = HALF;
			} else {
				state = MIN;
			}
		}

		return state;
	}

	@Override
	public int getIndicatorColor(Context context, int state) {
		// Always the enabled colour, whatever the state.
		int color = super.getIndicatorColor(context, STATE_ENABLED);
		return color;
	}

	@Override
	public String getAction() {
		return Settings.ACTION_DISPLAY_SETTINGS;
	}

}
