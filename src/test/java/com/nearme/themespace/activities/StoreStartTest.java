/*
 * Starts the theme store as a user would, checks the home screen, and follows the in-use badge of
 * a local theme across an update. setUp runs StoreScreens.init before each test, and tearDown
 * closes every screen opened. The first test follows the intent the start screen launches into the
 * home screen and waits for the online adapter to fill. The second records a downloaded theme as
 * needing an update and as the one in use, then clears the update flag and waits for the local
 * list's badge to change.
 */
package com.nearme.themespace.activities;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.ThemeService;
import com.nearme.themespace.ui.MarkView;
import com.nearme.themespace.ui.PersonalityView;
import com.nearme.themespace.ui.TabView;
import com.nearme.themespace.util.PathUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's start screen opens the home screen with its three pages. */
@RunWith(RobolectricTestRunner.class)
public class StoreStartTest {
    @Before
    public void setUp() {
        StoreScreens.init();
    }

    @After
    public void tearDown() {
        StoreScreens.closeAll();
    }

    @Test
    public void startOpensHomeWithOnlineLocalAndPersonalityPages() {
        ThemeActivity start = StoreScreens.open(ThemeActivity.class, new Intent());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(ThemeMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The intent the start screen launched is reused to open the home screen, so the home
        // screen gets whatever extras the start screen put on it.
        ThemeMainActivity home = StoreScreens.open(ThemeMainActivity.class, next);
        // The online page fills from the server after the screen opens, so the test waits for its
        // adapter to hold items.
        StoreScreens.idleUntil(() -> home.mOnlineSlidingAdpater.getItemCount() > 0);
        TabView tabs = (TabView) home.findViewById(R.id.tab_view);
        assertNotNull(tabs);
        // Three pages, with the personality view third, at index 2.
        assertEquals(3, home.mPageContainer.size());
        assertTrue(home.mPageContainer.get(2) instanceof PersonalityView);
        assertEquals(5, home.mOnlineSlidingAdpater.getItemCount());
        ListView online = home.mOnlineView.getListView();
        // The online list carries exactly one header view.
        assertEquals(1, online.getHeaderViewsCount());
        assertNotNull(home.mPersonalityView.findViewById(R.id.wallpaper_item));
    }

    /** The theme in use that was shown upgradable shows the in-use badge again once its update is in. */
    @Test
    public void updatedThemeInUseShowsTheInUseBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates an empty theme file so that the record's localThemePath names a file that
        // exists.
        File file = new File(Constants.getThemeDir(), "1001_Blue Sky.theme");
        file.getParentFile().mkdirs();
        file.createNewFile();
        LocalProductInfo local = new LocalProductInfo();
        local.masterId = 1001;
        local.name = "Blue Sky";
        local.packageName = "com.nearme.theme.bluesky";
        local.localThemePath = file.getPath();
        local.downloadStatus = 1;
        LocalThemeDao.add(app, local);
        local.isNeedUpdatev = true;
        // The record is added first and then flagged as needing an update through updatePatchInfo,
        // the same call used later to clear the flag.
        LocalThemeDao.updatePatchInfo(app, local);
        // the theme in use, as the theme service reads it from the setting
        Settings.System.putString(app.getContentResolver(), PathUtil.KEY_UUID, local.packageName);
        String inUse = ThemeService.CurThemeUUID;
        // The static CurThemeUUID is saved and, with the file deleted, restored in finally, so
        // later tests see neither this theme in use nor its file.
        ThemeService.CurThemeUUID = local.packageName;
        try {
            showsInUseBadgeAfterUpdate(app, local);
        } finally {
            ThemeService.CurThemeUUID = inUse;
            file.delete();
        }
    }

    private static void showsInUseBadgeAfterUpdate(Application app, LocalProductInfo local) {
        ThemeMainActivity home = StoreScreens.open(ThemeMainActivity.class, new Intent());
        ListView list = home.mLocalView.getListView();
        // The cell is looked up afresh on each check, and badge returns null until a visible row
        // shows the name.
        StoreScreens.idleUntil(() -> badge(list, "Blue Sky") != null
                && badge(list, "Blue Sky").findViewById(R.id.upgrade_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge(list, "Blue Sky").findViewById(R.id.upgrade_text).getVisibility());

        // the update is in, as the download task records it
        local.isNeedUpdatev = false;
        LocalThemeDao.updatePatchInfo(app, local);
        // The test changes only the record and starts no refresh, so the list must pick up the
        // change by itself while the looper runs.
        StoreScreens.idleUntil(() -> badge(list, "Blue Sky").findViewById(R.id.upgrade_text).getVisibility() != View.VISIBLE);
        MarkView badge = badge(list, "Blue Sky");
        assertEquals(View.GONE, badge.findViewById(R.id.upgrade_text).getVisibility());
        // With the update in, the mark background and the in-use text show in place of the upgrade
        // text.
        assertEquals(View.VISIBLE, badge.findViewById(R.id.mark_bg).getVisibility());
        assertEquals(app.getString(R.string.status_using), ((TextView) badge.findViewById(R.id.mark_text)).getText().toString());
    }

    /** The badge of the local list cell that shows the named item. */
    private static MarkView badge(ListView list, String name) {
        // Each list row holds three cells, each pairing the id of a name view with the id of its
        // mark view.
        int[][] cells = {{R.id.name1, R.id.mark_view1}, {R.id.name2, R.id.mark_view2}, {R.id.name3, R.id.mark_view3}};
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int[] cell : cells) {
                View shown = list.getChildAt(i).findViewById(cell[0]);
                // contentEquals compares the name with the CharSequence shown, whatever class it
                // is.
                if (shown instanceof TextView && name.contentEquals(((TextView) shown).getText())) {
                    return (MarkView) list.getChildAt(i).findViewById(cell[1]);
                }
            }
        }
        // Null when no visible row shows the name, for example before the list has loaded.
        return null;
    }
}
