package com.nearme.launcher.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.feedback.activity.FeedbackActivity;
import com.nearme.launcher.R;
import com.nearme.launcher.settings.layout.ILayoutStrategyValue;
import com.nearme.launcher.settings.layout.LayoutStrategyFactory;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.effect.agent.RotationEffectAgent;
import com.oppo.launcher.settings.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher settings: the desktop layout with its migration, the entries to the other screens,
 * the page effect choice.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** A quick tap on a setting's switch. */
    static void tapSwitch(View item) {
        // The last child of the switcher is the slider that receives the touches.
        ViewGroup switcher = (ViewGroup) item.findViewById(R.id.setting_item_slide_switcher);
        View slider = switcher.getChildAt(switcher.getChildCount() - 1);
        // Down at 0 ms and up at 10 ms at the same point counts as a tap, not a slide. idle then
        // runs the handling the tap posted.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 4x5 is saved, the stored home screen moves to the 4x5 grid and the launcher takes it. */
    @Test
    public void layoutChoiceIsSavedAndTheDesktopMoves() throws Exception {
        // One installed app gives the stored home screen something to move to the new grid.
        ModelTestSupport.install("com.android.settings", "com.android.settings.Settings", "Settings", true);
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        ModelTestSupport.settle();
        // A fresh install starts on the loose layout, and only that layout is stored.
        assertEquals(ILayoutStrategyValue.LAYOUT_TYPE_LOOSE, Setting.getCurrentType());
        assertTrue(LayoutStrategyFactory.checkLayoutExist(home.get(), ILayoutStrategyValue.LAYOUT_TYPE_LOOSE));
        assertFalse(LayoutStrategyFactory.checkLayoutExist(home.get(), ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE));
        // The launcher is paused and stopped as when the user leaves for settings, so restart can
        // bring it back below.
        home.pause().stop();

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_item_desktop_settings).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_rlayout_layout).getVisibility());
        // 4x5 is the intensive layout. Choosing it must save the setting, switch the current type
        // and build that layout.
        activity.findViewById(R.id.setting_rlayout_4x5).performClick();

        assertEquals(ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE, Setting.getLayoutStrategySetting(activity));
        assertEquals(ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE, Setting.getCurrentType());
        assertTrue(LayoutStrategyFactory.checkLayoutExist(activity, ILayoutStrategyValue.LAYOUT_TYPE_INTENSIVE));
        assertTrue(((FlagImageView) activity.findViewById(R.id.setting_img_4x5)).isShowFlag());
        assertFalse(((FlagImageView) activity.findViewById(R.id.setting_img_4x4)).isShowFlag());

        // Back on the home screen the launcher builds itself again on the 4x5 grid.
        Launcher before = home.get();
        // Restart and resume must register a new Launcher instance, which is compared by identity
        // with the one before.
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Launcher.getLauncher() != before);
    }

    /**
     * The page effect shown; the entries open feedback, about, online help, lock settings, and
     * the launcher chooser.
     */
    @Test
    public void entriesOpenTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Started on its own after a fresh install, it names the default page effect.
        java.util.ArrayList<View> current = new java.util.ArrayList<View>();
        // The exact text "Current: Normal" holds only while no effect has been chosen.
        activity.findViewById(R.id.setting_item_reversal_effect).findViewsWithText(current, "Current: Normal",
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, current.size());
        int[] items = {R.id.setting_item_feedback, R.id.setting_item_about, R.id.setting_item_bbs,
                R.id.setting_item_lock, R.id.setting_item_onekeyclean};
        Class<?>[] screens = {FeedbackActivity.class, AboutActivity.class, WebViewActivity.class,
                SettingLockActivity.class, LittleToolsActivity.class};
        // items and screens are paired by index, so their order must match.
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            // getNextStartedActivity removes the intent, so each click is checked against the
            // intent it started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // Default launcher: HOME is asked for with DefaultActivity enabled once, so the system shows
        // its chooser; DefaultActivity stays disabled.
        SettingSwitcherItem defaultHome = (SettingSwitcherItem) activity.findViewById(R.id.setting_item_default_home);
        // The switch is brought to off first, so the counted tap turns it on, which is the step
        // that asks for HOME.
        if (defaultHome.isSwitcherOn()) {
            tapSwitch(defaultHome);
        }
        tapSwitch(defaultHome);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        PackageManager pm = activity.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, DefaultActivity.class)));
        // After handing over to the chooser, the settings screen finishes.
        assertTrue(activity.isFinishing());
    }

    /** About, opened from the settings, names the version that the app ships (asset about.txt). */
    @Test
    public void aboutNamesTheVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.setting_item_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View version = about.findViewById(R.id.about_item_version);
        // The text comes from the asset about.txt, so changing the asset changes this expected
        // value.
        assertEquals("Version 1.0", ((TextView) version.findViewById(R.id.setting_item_tv_subtitle)).getText());
    }

    /** An effect chosen in the effect settings is kept for the pages and the main menu apart. */
    @Test
    public void effectSettingSavesTheChosenEffect() {
        SettingEffectActivity activity = Robolectric.buildActivity(SettingEffectActivity.class).setup().get();
        activity.findViewById(R.id.btn_main_effect).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.DialogListView);
        // Position 4 of the dialog list must be the rotation effect. Reordering the list breaks
        // this test.
        shadowOf(list).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RotationEffectAgent.class.getName(), Setting.getWorkSpaceEffectClassName());
        assertEquals(RotationEffectAgent.class.getName(), Setting.getLauncherSettingPreferences(activity)
                .getString(Setting.DESK_EFFECT_KEY, null));
        // Choosing the page effect must leave the main menu effect as it was.
        assertFalse(RotationEffectAgent.class.getName().equals(Setting.getMainMenuEffectClassName()));
        assertEquals("Rotation", ((android.widget.TextView) activity.findViewById(R.id.main_effect_name)).getText());
    }
}
