/*
 * Runs two launcher sorting checks against the loaded model and its content provider. The first
 * installs three apps, loads the model, lets smart grouping build category folders from the
 * model's screens, writes them, and reads the rows back through the all-apps provider. It then
 * restores the saved history, writes that, and checks that folder rows are gone and an app sits in
 * the main menu again. The second parses an inline sort configuration and sorts three app entries
 * with it, without touching the provider.
 */
package com.nearme.launcher.helper;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.database.Cursor;

import com.nearme.launcher.provider.sort.match.SortConfiguration;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.launcher.ScreenCellInfo;
import com.oppo.launcher.settings.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Smart grouping puts apps into the category folders their packages name, and restoring
 * the history brings the previous main menu back.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartGroupTest {

    /**
     * Null projection returns all columns and no sort order is set; the caller must close the
     * cursor.
     */
    private static Cursor allApps(String where, String... args) {
        final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        return cr.query(LauncherSettings.AllApps.CONTENT_URI, null, where, args, null);
    }

    @Test
    public void groupsAppsIntoCategoryFoldersAndRestoresTheHistory() throws Exception {
        ModelTestSupport.install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI", "WeChat", false);
        ModelTestSupport.install("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity", "QQ", false);
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        // The model is loaded after all three installs so its screens hold every app grouping
        // sees.
        final LauncherModel model = ModelTestSupport.load(new ModelTestSupport.Callbacks());
        final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        final ILayoutStrategy strategy = Setting.getLayoutStrategy();

        final SmartGroup group = new SmartGroup(app, strategy);
        // Grouping must report success; getNewGroup then holds the resulting screens, which are
        // scanned for a folder with the title below.
        assertTrue(group.group(model.getAllScreenCellInfo()));
        AppsFolderInfo chat = null;
        for (ScreenCellInfo screen : group.getNewGroup()) {
            for (ItemInfo iter : screen.getCellInfoList()) {
                // If more than one folder matches, the last one scanned is kept.
                if (iter instanceof AppsFolderInfo && "聊天与社交".equals(iter.getTitleString())) {
                    chat = (AppsFolderInfo) iter;
                }
            }
        }
        assertNotNull(chat);
        // The folder must hold exactly the first two installed apps; the third is expected
        // elsewhere.
        assertEquals(2, chat.mChildren.size());
        // Each write is followed by settle before the provider is read, so the test sees the
        // written rows.
        group.write(null, null);
        ModelTestSupport.settle();

        // Folder rows have itemType 6 in this test; the folder's _id is the container value of its
        // children's rows.
        Cursor folder = allApps("title=? AND itemType=6", "聊天与社交");
        assertTrue(folder.moveToFirst());
        final long folderId = folder.getLong(folder.getColumnIndexOrThrow("_id"));
        folder.close();
        // The id is a long, so concatenating it into the selection needs no quoting.
        Cursor children = allApps("container=" + folderId);
        assertEquals(2, children.getCount());
        children.close();
        // Writing the grouping must leave a history behind for the restore that follows.
        assertTrue(RestoreHistoryHelper.hasHistory(app, strategy));

        final RestoreHistoryHelper restore = new RestoreHistoryHelper(app, strategy);
        restore.restore(model.getAllScreenCellInfo());
        restore.write(null, null);
        ModelTestSupport.settle();
        // After restoring, no folder rows remain and the first app's container is the main-menu
        // constant.
        folder = allApps("itemType=6");
        assertEquals(0, folder.getCount());
        folder.close();
        final Cursor wechat = allApps("packageName=?", "com.tencent.mm");
        assertTrue(wechat.moveToFirst());
        assertEquals(LauncherSettings.BaseLauncherColumns.CONTAINER_MAINMENU,
                wechat.getLong(wechat.getColumnIndexOrThrow("container")));
        wechat.close();
    }

    /** The first main menu puts the apps of a configured folder group into one folder. */
    @Test
    public void theFirstMainMenuSortPutsTheAppsOfAFolderGroupIntoAFolder() throws Exception {
        final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        // Two item match groups, the first with two entries and the second with one, plus a prime
        // filter set false.
        final String xml = "<SortConfiguration><MatchGroup><ItemMatchGroup>"
                + "<SingleEntityFilter package=\"com.tencent.mm\" class=\"com.tencent.mm.ui.LauncherUI\" />"
                + "<SingleEntityFilter package=\"com.tencent.mobileqq\" class=\"com.tencent.mobileqq.activity.SplashActivity\" />"
                + "</ItemMatchGroup><ItemMatchGroup>"
                + "<SingleEntityFilter package=\"com.example.mail\" class=\"com.example.mail.Inbox\" />"
                + "</ItemMatchGroup><PrimeEntityFilter prime=\"false\" /></MatchGroup></SortConfiguration>";
        final SortConfiguration conf = SortConfiguration.parseFrom(app,
                new SortConfiguration(app, Setting.getLayoutStrategy()), new ByteArrayInputStream(xml.getBytes("UTF-8")));
        final List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        apps.add(new ApplicationInfo(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")));
        apps.add(new ApplicationInfo(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity")));
        apps.add(new ApplicationInfo(new ComponentName("com.example.mail", "com.example.mail.Inbox")));

        final List<ItemInfo> items = new ArrayList<ItemInfo>();
        // The sorted screens are flattened into one item list in screen order.
        for (ScreenCellInfo screen : conf.sort(apps)) {
            items.addAll(screen.getCellInfoList());
        }
        // Two items are expected: a folder holding the first group's two apps, then the third app
        // itself, since a group with one entry yields no folder.
        assertEquals(2, items.size());
        assertEquals(2, ((AppsFolderInfo) items.get(0)).mChildren.size());
        assertEquals(apps.get(2), items.get(1));
    }
}
