/*
 * Opens the launcher's menu with the MENU key, taps an entry found by its label, and checks what
 * that entry started or which launcher state it set; choose does one full open, tap and close
 * cycle and returns the started intent. It also checks that a CustomDialog built directly keeps
 * its title.
 */
package com.oppo.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.oppo.launcher.widget.CustomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MENU opens the launcher menu; each entry opens what it names and closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherMenuTest {

    @Test
    public void eachEntryOpensWhatItNames() throws Exception {
        // Starts the launcher through HomeTestSupport, which all steps below rely on.
        Launcher launcher = HomeTestSupport.start().get();

        // Entries that open another screen are checked by the class or action of the intent they
        // started.
        assertEquals("com.nearme.themespace.activities.ThemeActivity", choose(launcher, "Themes").getComponent().getClassName());
        assertEquals("com.nearme.launcher.settings.SettingActivity",
                choose(launcher, "Launcher settings").getComponent().getClassName());
        assertEquals(android.provider.Settings.ACTION_SETTINGS, choose(launcher, "System settings").getAction());

        choose(launcher, "Widgets");
        // Widgets and Wallpapers start no activity; they open the toggle bar and set which panel
        // it shows.
        assertTrue(launcher.isToggleVisible());
        assertEquals(Launcher.Tog_title.WIDGET, launcher.mToggle_State);
        // Hides the bar so the next entry starts from a closed bar.
        launcher.hideToggleBar();
        choose(launcher, "Wallpapers");
        assertEquals(Launcher.Tog_title.WALLPAPER, launcher.mToggle_State);
        launcher.hideToggleBar();
        choose(launcher, "Screens");
        assertTrue(launcher.isInPreviewView());
    }

    @Test
    public void aDialogMadeWithoutTheBuilderTakesItsTitle() {
        // Built directly from the application context, without its builder.
        CustomDialog dialog = new CustomDialog(RuntimeEnvironment.getApplication());
        dialog.setTitle("Title");
        assertEquals("Title", shadowOf(dialog).getTitle());
    }

    /** Opens the menu with the MENU key, taps the entry and returns the activity it started (or null). */
    private static Intent choose(Launcher launcher, String entry) {
        // Only the key-up event is sent, which is enough to open the menu.
        launcher.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        HomeTestSupport.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Finds the view that shows the entry's text and clicks its parent, the button that holds
        // the label.
        View button = (View) HomeTestSupport.find(menu.getWindow().getDecorView(), entry).getParent();
        button.performClick();
        HomeTestSupport.idle();
        // Every entry must also close the menu.
        assertFalse(menu.isShowing());
        // Null for entries that start no activity, such as Widgets or Screens.
        return shadowOf(launcher).getNextStartedActivity();
    }
}
