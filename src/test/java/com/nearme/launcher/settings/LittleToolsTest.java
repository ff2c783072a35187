/*
 * Drives the little tools screen and the one-key clean white list under Robolectric, then checks
 * results in the Setting preferences rather than in the views. Switch taps reuse
 * SettingActivityTest.tapSwitch, which ends by idling the main looper. The keypad test stores a
 * password before the activity is created so the dialog starts from known state.
 */
package com.nearme.launcher.settings;

import android.os.Looper;
import android.widget.GridView;

import com.nearme.launcher.R;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.launcher.settings.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Little tools: auto clean and the shortcut block switches, the one-key clean white list, and the
 * hidden apps password.
 */
@RunWith(RobolectricTestRunner.class)
public class LittleToolsTest {

    /** The switches keep their settings and the white list opens from here. */
    @Test
    public void switchesAreSavedAndWhiteListOpens() {
        // The states are read before tapping, so the test holds whichever default each switch
        // starts with.
        LittleToolsActivity activity = Robolectric.buildActivity(LittleToolsActivity.class).setup().get();
        boolean autoClean = Setting.isAutoCleanSwitchOn(activity);
        boolean forbid = Setting.isShortCutForbidSwitchOn(activity);
        SettingActivityTest.tapSwitch(activity.findViewById(R.id.onekeyclean_item_autoclean));
        SettingActivityTest.tapSwitch(activity.findViewById(R.id.shortcut_item_forbidcreate));
        assertNotEquals(autoClean, Setting.isAutoCleanSwitchOn(activity));
        assertNotEquals(forbid, Setting.isShortCutForbidSwitchOn(activity));

        // The click only records the intent; getNextStartedActivity returns that recorded intent.
        activity.findViewById(R.id.onekeyclean_item_whitelist).performClick();
        assertEquals(OnekeyWhiteListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** An app chosen in the white list is kept by one-key clean once confirmed. */
    @Test
    public void whiteListKeepsTheChosenApp() throws Exception {
        // The package must be installed and the model loaded before the activity is built, or the
        // grid has no entry for it.
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        ModelTestSupport.load(new ModelTestSupport.Callbacks());
        OnekeyWhiteListActivity activity = Robolectric.buildActivity(OnekeyWhiteListActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.appgridview);
        // Stays -1 unless some item's view is tagged with the package name; if several match, the
        // last one wins.
        int mail = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("com.example.mail".equals(grid.getAdapter().getView(i, null, grid).getTag())) {
                mail = i;
            }
        }
        shadowOf(grid).performItemClick(mail);
        activity.findViewById(R.id.btn_whitelist_confirm).performClick();
        // Read with a null default, so a missing set fails at contains with an exception.
        Set<String> kept = Setting.getLauncherSettingPreferences(activity)
                .getStringSet(Setting.PREF_KEY_CLEAN_WHITELST, null);
        assertTrue(kept.contains("com.example.mail"));
        assertTrue(activity.isFinishing());
    }

    /** The hidden apps keypad changes the password: the current one, then the new one twice. */
    @Test
    public void hiddenAppsKeypadChangesThePassword() {
        // Built without setup, so onCreate never runs; it serves only as a Context to store "1234"
        // and the flag before the real activity starts.
        LittleToolsActivity before = Robolectric.buildActivity(LittleToolsActivity.class).get();
        Setting.setPassword(before, "1234");
        Setting.setHideappsWelcomeFlag(before, false);
        LittleToolsActivity activity = Robolectric.buildActivity(LittleToolsActivity.class).setup().get();
        activity.findViewById(R.id.hide_apps_setting).performClick();
        GridView keyboard = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.keyboard);
        // keys: 1 2 3 / 4 5 6 / 7 8 9 / clear 0 delete
        int[][] rounds = {{0, 1, 2, 3}, {4, 5, 6, 7}, {4, 5, 6, 7}};
        // By the key layout above, positions 0 to 3 type 1234 and 4 to 7 type 5678; the current
        // password comes first, then the new one twice.
        for (int[] round : rounds) {
            for (int key : round) {
                shadowOf(keyboard).performItemClick(key);
            }
            // Advances main looper time by one second after each round, so posted delayed steps
            // between rounds can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("5678", Setting.getPassword(activity));
    }
}
