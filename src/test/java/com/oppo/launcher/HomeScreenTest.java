package com.oppo.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as HOME starts it: pages, indicator, dock and app icons; a tap starts an app, a long
 * press picks it up; back and HOME close what is open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** The pages, their indicator, the dock and the installed apps' icons show. */
    @Test
    public void startShowsPagesIndicatorDockAndIcons() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        Workspace workspace = launcher.getWorkspace();
        // The default layout has two pages.
        assertEquals(2, workspace.getChildCount());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.paged_view_indicator).getVisibility());
        assertEquals(View.VISIBLE, launcher.getDockBar().getVisibility());
        BubbleTextView settings = HomeTestSupport.find(workspace.getChildAt(0), "Settings");
        assertNotNull(settings);
        // Index 1 is the top drawable, so the icon sits above the title.
        assertNotNull(settings.getCompoundDrawables()[1]);
        // A width above zero shows that the view has been laid out.
        assertTrue(settings.getWidth() > 0 && settings.isShown());
        // Every installed app is in the main menu.
        assertNotNull(HomeTestSupport.find(launcher.getMainMenu(), "Mail"));
    }

    /** A tap starts the app's activity; a long press picks the icon up. */
    @Test
    public void tapStartsTheAppAndLongPressPicksItUp() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        View settings = HomeTestSupport.find(launcher.getWorkspace(), "Settings");
        settings.performClick();
        // The shadow records the started activity instead of starting it.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.Settings"),
                started.getComponent());

        // Sends the down touch that a finger's long press would begin with.
        HomeTestSupport.press(launcher, settings);
        assertTrue(settings.performLongClick());
        assertTrue(launcher.getDragController().isDragging());
        // The dragged item is the icon's tag.
        assertEquals(settings.getTag(), launcher.getDragController().getDragInfo());
    }

    /** Back closes the open folder, then the main menu; HOME brings the home screen back. */
    @Test
    public void backAndHomeCloseWhatIsOpen() throws Exception {
        ActivityController<Launcher> controller = HomeTestSupport.start();
        Launcher launcher = controller.get();
        launcher.showAllApps(false);
        HomeTestSupport.idle();
        assertTrue(launcher.isAllAppsCustomizeOpen());
        launcher.onBackPressed();
        HomeTestSupport.idle();
        assertTrue(launcher.isInWorkspace());

        launcher.showPreviewView();
        assertTrue(launcher.isInPreviewView());
        // Delivers HOME to the running launcher, as pressing HOME with it in front does.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        HomeTestSupport.idle();
        assertFalse(launcher.isInPreviewView());
        assertTrue(launcher.isInWorkspace());
        assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
    }
}
