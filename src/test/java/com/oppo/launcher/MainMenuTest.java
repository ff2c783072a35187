package com.oppo.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nearme.launcher.AppInstanceHome;
import com.nearme.launcher.R;
import com.oppo.launcher.settings.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The main menu opens from the dock's button with its in/out effect, switches tabs, and a long
 * press starts its edit mode (tidy-up), whose exit button ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void opensWithItsEffectSwitchesTabsAndTidiesUp() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        Setting.setMainMenuIOEffectClassName(com.oppo.launcher.effect.agent.FadeIOEffectAgent.class.getName());
        // The dock's main menu button (the home instance that the default layout puts there) opens it.
        View button = HomeTestSupport.find(launcher.getDockBar(), AppInstanceHome.HOME_TITLE);
        assertTrue(((ItemInfo) button.getTag()).isMainMenu);
        button.performClick();
        View allApps = launcher.findViewById(R.id.all_apps_view);
        // The fade runs: half way the main menu is on its way in.
        // The fade zooms the main menu in from 0.7 of its size, starting transparent.
        assertEquals(0.7f, launcher.getMainMenu().getScaleX(), 0.01f);
        assertEquals(0f, launcher.getMainMenu().getAlpha(), 0.01f);
        HomeTestSupport.idle();
        assertTrue(launcher.isAllAppsCustomizeOpen());
        assertTrue(allApps.isShown());
        assertFalse(launcher.getWorkspace().isShown());

        launcher.findViewById(R.id.switch_regular_layout).performClick();
        HomeTestSupport.idle();
        assertEquals(Launcher.TAB_REGULAR, launcher.getMainMenuTabState());
        launcher.findViewById(R.id.switch_all_layout).performClick();
        HomeTestSupport.idle();
        assertEquals(Launcher.TAB_ALL, launcher.getMainMenuTabState());

        View mail = HomeTestSupport.find(launcher.getMainMenu(), "Mail");
        assertNotNull(mail);
        int[] at = HomeTestSupport.center(mail);
        long down = HomeTestSupport.press(launcher, mail);
        assertTrue(mail.performLongClick());
        HomeTestSupport.idle();
        assertTrue(launcher.isTidyUping());
        HomeTestSupport.touch(launcher, down, MotionEvent.ACTION_UP, at[0], at[1]);
        HomeTestSupport.idle();
        // Edit mode shows the exit button in the header; a tap on it ends edit mode.
        View exit = launcher.findViewById(R.id.exit_edit_button);
        assertTrue(exit.isShown());
        at = HomeTestSupport.center(exit);
        HomeTestSupport.touch(launcher, HomeTestSupport.press(launcher, exit), MotionEvent.ACTION_UP, at[0], at[1]);
        HomeTestSupport.idle();
        assertFalse(launcher.isTidyUping());
    }

    /** The dock's "more" panel lifts the grid; after going home the main menu (sleek effect) shows the grid in its place. */
    @Test
    public void theGridIsInPlaceAgainAfterTheMorePanelWasOpen() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        Setting.setMainMenuIOEffectClassName(com.oppo.launcher.effect.agent.SleekIOEffectAgent.class.getName());
        View button = HomeTestSupport.find(launcher.getDockBar(), AppInstanceHome.HOME_TITLE);
        button.performClick();
        HomeTestSupport.idle();
        View dock = launcher.findViewById(R.id.LauncherDockBar);
        dock.findViewById(R.id.button03).performClick();
        HomeTestSupport.idle();
        assertTrue(launcher.getMainMenu().getTranslationY() < 0);
        dock.findViewById(R.id.button02).performClick();
        HomeTestSupport.idle();
        button.performClick();
        HomeTestSupport.idle();
        assertEquals(0f, launcher.getMainMenu().getTranslationY(), 0.01f);
    }

    /** A package change fills the download section from the model's apps, each with an icon, and its page points show. */
    @Test
    public void theDownloadSectionShowsTheAppsAfterAPackageChange() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        FrameLayout parent = new FrameLayout(launcher);
        PagePointView points = new PagePointView(launcher, null);
        points.setId(R.id.paged_view_indicator_of_allapps);
        parent.addView(points);
        MainMenuDownload download = new MainMenuDownload(launcher, null);
        parent.addView(download);
        assertSame(points, download.getScrollingIndicator());

        int apps = launcher.getModel().getAllAppsList().data.size();
        assertTrue(apps > 0);
        download.bindDownloadAppsChanged();
        assertEquals(apps, download.downloadApps.size());
        assertEquals(Math.min(apps, MainMenuDownload.ITEM_MAX_COUNT_ONE_PAGE),
                ((MainMenuPage) download.getChildAt(0)).getPageChildCount());
    }

    /** Building the uninstall badge leaves both the badge and the app's own badge picture drawable. */
    @Test
    public void theUninstallBadgeStaysDrawableAfterItsBitmapIsBuilt() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        Bitmap badge = Utilities.getUnistallBitmap(launcher);
        Drawable picture = launcher.getResources().getDrawable(R.drawable.uninstall_app);
        assertFalse(badge.isRecycled());
        assertFalse(((BitmapDrawable) picture).getBitmap().isRecycled());
    }
}
