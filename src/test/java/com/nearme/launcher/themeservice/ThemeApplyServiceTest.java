package com.nearme.launcher.themeservice;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.nearme.launcher.R;
import com.nearme.themespace.activities.ThemeActivity;
import com.oppo.launcher.HomeTestSupport;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.launcher.Utilities;
import com.oppo.launcher.theme.ConvertIcon;
import com.oppo.launcher.theme.ThemeColorsHelper;
import com.oppo.launcher.theme.ThemeUtil;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A theme file applied through the launcher's theme service (intent com.oppo.thirdpartThemeChanged,
 * extra path): its icons, colours and wallpaper take effect and the launcher restarts; a theme whose
 * key can not be checked is refused. From the toggle bar's themes tab a second theme replaces the first
 * one's mask and "More" opens the theme store; a new start keeps the mask of the theme on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeApplyServiceTest {
    /**
     * A small PNG used for every picture in the test themes. Flag 0 is Base64.DEFAULT.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR42mM4oaHxHxkzkC4AAGw4IXGxLAXgAAAAAElFTkSuQmCC", 0);
    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // The launcher marks the phone as not the vendor's when it starts (third party themes).
        Utilities.isOppoPhone(mApp);
        ThirdPartOppoThemeUtil.setDefault(false);
    }

    @After
    public void tearDown() {
        // The theme's files leave the data folder, which stays the same for the tests that follow.
        ThirdPartOppoThemeUtil.clearDir(ThirdPartOppoThemeUtil.LAUNCHERDATADIR);
    }

    /**
     * Entries come in name/data pairs. Data is a String, written as UTF-8, or a byte[]. An odd
     * count throws ArrayIndexOutOfBoundsException, and other types throw ClassCastException.
     */
    private static byte[] zip(Object... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        for (int i = 0; i < entries.length; i += 2) {
            out.putNextEntry(new ZipEntry((String) entries[i]));
            Object data = entries[i + 1];
            out.write(data instanceof String ? ((String) data).getBytes("UTF-8") : (byte[]) data);
            out.closeEntry();
        }
        out.close();
        return bytes.toByteArray();
    }

    private File themeFile(String name, boolean withKey) throws Exception {
        return themeFile(name, withKey, "Red", "icon_mask");
    }

    /** A theme file of that title whose icons bring the picture of that name (icon_mask or icon_bg). */
    private File themeFile(String name, boolean withKey, String title, String icon) throws Exception {
        // The title gives both the summary and the UUID: "Red" becomes "uuid-red", which the first
        // test checks.
        String info = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><theme><Summary>" + title + "</Summary>"
                + "<UUID>uuid-" + title.toLowerCase() + "</UUID><Author>me</Author></theme>";
        // The theme's text colour #FFFF0000 is read back later as 0xFFFF0000.
        byte[] launcher = zip("assets/colors.xml", "<colors><color name=\""
                + ThemeColorsHelper.oppo_launcher_mainmenu_default_text_color + "\">#FFFF0000</color></colors>");
        byte[] icons = zip("res/drawable-hdpi/" + icon + ".png", PNG);
        byte[] wallpaper = zip("res/drawable-hdpi/oppo_default_wallpaper.png", PNG,
                "res/drawable-xxhdpi/oppo_default_wallpaper.png", PNG);
        // The keyed theme has no launcher part and no wallpaper part. Only the unkeyed theme
        // carries colours and wallpaper.
        byte[] theme = withKey
                ? zip("themeInfo.xml", info, "key", "locked", "icons", icons)
                : zip("themeInfo.xml", info, "com.nearme.launcher", launcher, "icons", icons, "wallpaper", wallpaper);
        File file = new File(mApp.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(theme);
        out.close();
        return file;
    }

    private void apply(File theme) throws Exception {
        Intent intent = new Intent(ThirdPartOppoThemeUtil.THIRDPART_OPPOTHEME_INTENT);
        intent.putExtra(ThirdPartOppoThemeUtil.NAME_PATH_EXTRA, theme.getPath());
        apply(intent);
    }

    /** The system starts the theme service with the intent; it applies the theme and restarts the launcher. */
    private void apply(Intent intent) throws Exception {
        // The service works off the main thread. Up to 100 rounds of 20 ms (2 s) pass until an
        // activity start appears, idling the looper each round.
        Robolectric.buildService(ThemeApplyService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !applied(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs whatever was posted after the restart was queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean applied() {
        // Peeking leaves the restart intent in the queue for the test to take.
        return shadowOf(mApp).peekNextStartedActivity() != null;
    }

    /** Icons, colours and wallpaper come from the theme, and the launcher restarts. */
    @Test
    public void themeFileIsAppliedAndLauncherRestarts() throws Exception {
        apply(themeFile("red.theme", false));

        assertEquals("uuid-red", Settings.System.getString(mApp.getContentResolver(), ThemeUtil.KEY_UUID));
        assertTrue(new File(ThirdPartOppoThemeUtil.getZipIconPath()).exists());
        assertEquals(ConvertIcon.IconBgTpye.MASK, ConvertIcon.getIconBgTpye());
        assertNotNull(((LauncherApplication) mApp).mMaskBitmap);
        assertNotNull(shadowOf(WallpaperManager.getInstance(mApp)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(new File(ThirdPartOppoThemeUtil.WPFILENAME).exists());

        Intent restart = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart", false));
        assertTrue(ThemeApplyService.isForceReload);

        // The launcher started again takes the theme's colours.
        Robolectric.buildActivity(Launcher.class, restart).setup();
        ModelTestSupport.settle();
        TextView label = new TextView(mApp);
        ThemeColorsHelper.getThemeColorsHelper().setViewTextColor(label,
                ThemeColorsHelper.oppo_launcher_mainmenu_default_text_color);
        // 0xFFFF0000 is the colour the theme's colors.xml gave this key.
        assertEquals(0xFFFF0000, label.getCurrentTextColor());
    }

    private static ActivityController<Launcher> startHome() throws Exception {
        ActivityController<Launcher> home = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        ModelTestSupport.settle();
        return home;
    }

    /** Opens the toggle bar of the launcher on screen, its themes tab, and taps the entry of that title. */
    private static void tapInThemesTab(String title) throws Exception {
        Launcher launcher = Launcher.getLauncher();
        // the services that the launcher starts with it (its lock control) are not the theme's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        HomeTestSupport.openToggleBar(launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        launcher.findViewById(R.id.tog_title_3).performClick();
        // Twenty rounds of 20 ms let the tab's entries, loaded in the background, reach the main
        // looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ArrayList<View> found = new ArrayList<View>();
        // The first view carrying the title is used, and its parent holds the preview that gets
        // tapped. If no view has the title, get(0) throws.
        launcher.findViewById(R.id.toggle).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).findViewById(R.id.preview_image).performClick();
    }

    /** The app's process when a masked theme was applied before it started: the theme's icons are on disk. */
    public static class MaskedThemeOnDisk extends LauncherApplication {
        @Override
        public void onCreate() {
            // The icons are written before super.onCreate, so the application finds them as it
            // starts.
            try {
                File icons = new File(ThirdPartOppoThemeUtil.getZipIconPath());
                icons.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(icons);
                out.write(zip("res/drawable-hdpi/icon_mask.png", PNG));
                out.close();
            } catch (Exception e) {
                // Wrapped because onCreate cannot throw checked exceptions.
                throw new RuntimeException(e);
            }
            super.onCreate();
        }
    }

    /** A new start with a masked theme on disk has the launcher's icons masked again. */
    @Test
    @Config(application = MaskedThemeOnDisk.class)
    public void newStartWithAMaskedThemeMasksTheIcons() throws Exception {
        startHome();
        assertNotNull(((LauncherApplication) mApp).mMaskBitmap);
    }

    /** From the toggle bar's themes tab a second theme takes the first one's place, its mask too. */
    @Test
    public void secondThemeFromTheToggleBarDropsTheFirstMask() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Themes");
        dir.mkdirs();
        // The renameTo results are ignored. Both files go to Themes on external storage, where the
        // tab lists them.
        themeFile("a", false, "Amber", "icon_mask").renameTo(new File(dir, "amber.theme"));
        themeFile("b", false, "Blue", "icon_bg").renameTo(new File(dir, "blue.theme"));
        ActivityController<Launcher> home = startHome();
        for (String title : new String[] {"Amber", "Blue"}) {
            tapInThemesTab(title);
            // The service started by the tap is run with its own intent, and the restart intent is
            // delivered to the existing launcher.
            apply(shadowOf(mApp).getNextStartedService());
            home.newIntent(shadowOf(mApp).getNextStartedActivity());
            ModelTestSupport.settle();
        }
        // After Blue, which brings icon_bg, the first theme's mask is gone and the background
        // picture is set.
        assertNull(((LauncherApplication) mApp).mMaskBitmap);
        assertNotNull(((LauncherApplication) mApp).mIconBgBitmap);
    }

    /** "More" in the toggle bar's themes tab opens the theme store. */
    @Test
    public void moreInTheThemesTabOpensTheStore() throws Exception {
        // With checking on, starting an intent that no activity resolves throws. The store intent
        // must therefore resolve to ThemeActivity.
        shadowOf(mApp).checkActivities(true);
        startHome();
        tapInThemesTab(mApp.getString(R.string.choose_more));
        Intent store = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), mApp.getPackageManager().resolveActivity(store, 0).activityInfo.name);
    }

    /** A theme with a key that can not be checked is refused: nothing of it is applied. */
    @Test
    public void themeWhoseKeyFailsIsRefused() throws Exception {
        // "-1" is stored first, so an unchanged value after applying shows the UUID was never
        // written.
        Settings.System.putString(mApp.getContentResolver(), ThemeUtil.KEY_UUID, "-1");
        apply(themeFile("locked.theme", true));
        // Nothing starts an activity here, so apply's poll runs its full 2 s. This loop gives late
        // background work one more second.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("-1", Settings.System.getString(mApp.getContentResolver(), ThemeUtil.KEY_UUID));
        assertFalse(new File(ThirdPartOppoThemeUtil.getZipIconPath()).exists());
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertFalse(ThemeApplyService.isForceReload);
    }
}
