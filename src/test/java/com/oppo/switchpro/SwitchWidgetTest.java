/*
 * Tests the switch widget by inflating its layout into an AppWidgetHostView set as an activity's
 * content, clicking its buttons, and reading back the system state held by Robolectric's
 * WifiManager, AudioManager and Settings.System. The icon each button shows is checked by the
 * drawable resource it was created from. Two further tests drive the more-switches dialog's grid
 * and the transparent activity that applies a brightness passed as an extra. Every test first sets
 * the system state it depends on, so each click has exactly one expected outcome.
 */
package com.oppo.switchpro;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.ImageView;

import com.oppo.switchpro.moreSwitch.MoreSwitchDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The switch widget's toggles, its "more" dialog and the brightness helper. */
@RunWith(RobolectricTestRunner.class)
public class SwitchWidgetTest {

    /**
     * Icons are compared by the resource id the drawable came from, not by pixels.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void togglesChangeTheirSettingsAndIconsAndMoreOpensTheDialog() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        WifiManager wifi = (WifiManager) launcher.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        AudioManager audio = (AudioManager) launcher.getSystemService(Context.AUDIO_SERVICE);
        // Known starting state: Wi-Fi off, ringer normal and brightness automatic, so each
        // following click has one expected result.
        wifi.setWifiEnabled(false);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Settings.System.putInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // Hosting the inflated layout in the activity's content lets its buttons be found by id
        // and clicked like views on a screen.
        AppWidgetHostView host = new AppWidgetHostView(launcher);
        host.addView(LayoutInflater.from(launcher).inflate(R.layout.widget, host, false));
        launcher.setContentView(host);
        // Runs work queued on the main looper so the initial icons are set before the first
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView wifiButton = (ImageView) host.findViewById(R.id.img_wifi);
        assertEquals(R.drawable.ic_appwidget_settings_wifi_off_holo, image(wifiButton));

        wifiButton.performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_appwidget_settings_wifi_on_holo, image(wifiButton));

        host.findViewById(R.id.img_silence).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(R.drawable.ic_appwidget_settings_sound_slience, image((ImageView) host.findViewById(R.id.img_silence)));

        ImageView light = (ImageView) host.findViewById(R.id.img_brightness);
        // From automatic mode the first click switches to manual at level 30 of 0..255; the window
        // gets the same level as a fraction, 30/255 ≈ 0.118, within 0.001.
        light.performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(launcher.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(30, Settings.System.getInt(launcher.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
        // A second click moves on to the next level, shown by the half icon.
        light.performClick();
        assertEquals(R.drawable.ic_appwidget_settings_light_half_holo, image(light));

        // no SIM: the data switch stays off
        host.findViewById(R.id.img_data).performClick();
        assertEquals(R.drawable.ic_appwidget_settings_data_off_holo, image((ImageView) host.findViewById(R.id.img_data)));

        // The first "more" click comes after just over half a second, while the second click right
        // after it starts nothing, so quickly repeated clicks are ignored.
        Thread.sleep(510);
        host.findViewById(R.id.img_more).performClick();
        Intent more = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MoreSwitchDialogActivity.class.getName(), more.getComponent().getClassName());
        host.findViewById(R.id.img_more).performClick();
        // getNextStartedActivity consumed the dialog intent above, so null here means the second
        // click started nothing new.
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void moreDialogListsEveryTrackerTogglesOnTapAndOpensSettingsOnLongPress() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so that a tap on the first grid entry shows up as Wi-Fi turning on.
        wifi.setWifiEnabled(false);
        MoreSwitchDialogActivity dialog = Robolectric.buildActivity(MoreSwitchDialogActivity.class).setup().get();
        GridView grid = (GridView) dialog.findViewById(R.id.grid);
        // Robolectric has no camera flash, so the flashlight is left out
        assertEquals(10, grid.getAdapter().getCount());

        // Position 0 is the Wi-Fi entry; a tap toggles it and leaves the dialog open.
        grid.performItemClick(null, 0, 0);
        assertTrue(wifi.isWifiEnabled());
        assertFalse(dialog.isFinishing());

        // The long-press listener is called directly with a null view; it opens Wi-Fi settings and
        // closes the dialog.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void transparentActivityAppliesTheBrightnessAndFinishes() {
        // Brightness 200 should reach both the system setting and the window, as 200/255 ≈ 0.784.
        Intent intent = new Intent().putExtra("brightness", 200);
        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        // Lets queued main-looper work run before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(200, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(activity.isFinishing());
    }
}
