/*
 * Round-trips launcher layout rows through the desktop and main-menu DAOs in a Robolectric
 * application context. Each test builds items and lets dispatchList place them and assign ids; the
 * menu tests first split items into pages with dispatchScreen. The test then writes the rows and
 * reads them back by layout type. Reading with LOOSE must return what was written, and reading
 * with INTENSIVE must find nothing, so rows are kept apart by layout type. The desktop test also
 * deletes a folder and checks that its shortcuts go with it, the menu tests check paging and
 * folder children, and the last test expects a row of an unreadable item type to be skipped and
 * removed on read.
 */
package com.nearme.launcher.utils;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.nearme.launcher.settings.layout.LayoutStrategyFactory;
import com.oppo.launcher.ApplicationInfo;
import com.oppo.launcher.AppsFolderInfo;
import com.oppo.launcher.FolderInfo;
import com.oppo.launcher.ItemInfo;
import com.oppo.launcher.LauncherAppWidgetInfo;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.ScreenCellInfo;
import com.oppo.launcher.ShortcutInfo;
import com.oppo.launcher.WorkspaceScreenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The favorites, all-apps and screen rows are written and read back through
 * LauncherProvider by the *TableDao classes, each layout type apart.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTableDaoTest {
    /**
     * Layout types passed to the factory and to each read; every row is written under LOOSE, so a
     * read with INTENSIVE is the control that must come back empty.
     */
    private static final int LOOSE = 16;
    private static final int INTENSIVE = 32;

    /**
     * Builds a shortcut whose intent targets the component pkg/pkg.Main, so each shortcut has its
     * own component that the read-back can compare.
     */
    private static ShortcutInfo shortcut(String pkg, String title) {
        final ShortcutInfo info = new ShortcutInfo();
        info.intent = ApplicationInfo.buildIntent(new ComponentName(pkg, pkg + ".Main"));
        info.title = title;
        return info;
    }

    @Test
    public void desktopRowsRoundTripWithFoldersAndWidgets() {
        final Context context = RuntimeEnvironment.getApplication();
        final ILayoutStrategy strategy = LayoutStrategyFactory.create(LOOSE);
        final WorkspaceScreenData screen = WorkspaceScreenData.newInstance(true);
        final ShortcutInfo mail = shortcut("com.example.mail", "Mail");
        mail.cellX = 0;
        mail.cellY = 0;
        final FolderInfo folder = new FolderInfo();
        folder.title = "Work";
        folder.cellX = 1;
        folder.cellY = 0;
        folder.mChildren.add(shortcut("com.example.notes", "Notes"));
        final LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(
                new ComponentName("com.example.clock", "com.example.clock.Provider"));
        // The 4x2 widget starts at row 1, below the shortcut and folder in row 0, so none of the
        // placed items share a cell.
        widget.mAppWidgetId = 7;
        widget.cellX = 0;
        widget.cellY = 1;
        widget.spanX = 4;
        widget.spanY = 2;
        screen.mItems.add(mail);
        screen.mItems.add(folder);
        screen.mAppWidgets.add(widget);
        final List<WorkspaceScreenData> list = new ArrayList<WorkspaceScreenData>();
        list.add(screen);
        // Ids are set here, before writeList, because the read-back is checked against screen id
        // 1000 and against folder.mId as the key of mFolders.
        WorkspaceScreenData.dispatchList(list, strategy, BaseDatabaseObj.DISPATCH_PARAM_SETID);
        final WorkspaceScreenTableDao dao = new WorkspaceScreenTableDao(context);
        dao.writeList(list, new AllAppsScreenTableDao.WriteParam(true, false));

        final List<WorkspaceScreenData> read = new ArrayList<WorkspaceScreenData>();
        dao.read(LOOSE, read, true);
        assertEquals(1, read.size());
        assertEquals(1000, read.get(0).mScreenId);
        // Only the shortcut and the folder count as screen items; the folder's Notes child is not
        // in mItems and is reached through mFolders below.
        assertEquals(2, read.get(0).mItems.size());
        assertEquals("Mail", read.get(0).mItems.get(0).getTitleString());
        assertEquals(mail.intent.getComponent(), ((ShortcutInfo) read.get(0).mItems.get(0)).intent.getComponent());
        final FolderInfo readFolder = read.get(0).mFolders.get(folder.mId);
        assertEquals("Notes", readFolder.mChildren.get(0).getTitleString());
        assertEquals(7, read.get(0).mAppWidgets.get(0).mAppWidgetId);
        assertEquals(4, read.get(0).mAppWidgets.get(0).spanX);

        // Same stored rows, other layout type: the read must add nothing to the list.
        final List<WorkspaceScreenData> other = new ArrayList<WorkspaceScreenData>();
        dao.read(INTENSIVE, other, true);
        assertTrue(other.isEmpty());

        // A folder goes with its shortcuts.
        dao.mFavoriteDao.delete(readFolder);
        final List<ShortcutInfo> children = new ArrayList<ShortcutInfo>();
        // After the delete, reading the folder's children by its id must find none.
        dao.mFavoriteDao.readFolder(LOOSE, children, folder.mId);
        assertTrue(children.isEmpty());
    }

    @Test
    public void mainMenuRowsRoundTripPageByPage() {
        final Context context = RuntimeEnvironment.getApplication();
        final ILayoutStrategy strategy = LayoutStrategyFactory.create(LOOSE);
        final List<ItemInfo> items = new ArrayList<ItemInfo>();
        final AppsFolderInfo folder = new AppsFolderInfo();
        folder.title = "Tools";
        folder.mChildren.add(new ApplicationInfo(new ComponentName("com.example.calc", "com.example.calc.Main")));
        folder.mChildren.add(new ApplicationInfo(new ComponentName("com.example.notes", "com.example.notes.Main")));
        items.add(folder);
        // Puts the folder first and then exactly one page's worth of apps, so there is one item
        // more than a page holds: with a page size of N, page one takes the folder and apps 0 to
        // N-2, and app N-1 moves to page two.
        for (int i = 0; i < strategy.getMainMenuScreenSize(); i++) {
            items.add(new ApplicationInfo(new ComponentName("com.example.app" + i, "com.example.app" + i + ".Main")));
        }
        final List<ScreenCellInfo> screens = new ArrayList<ScreenCellInfo>();
        // dispatchScreen splits the items into pages in list order; dispatchList then sets the ids
        // that the paged id 2001 and the children's container check depend on.
        ScreenCellInfo.dispatchScreen(screens, items, strategy);
        ScreenCellInfo.dispatchList(screens, strategy, BaseDatabaseObj.DISPATCH_PARAM_SETID);
        final AllAppsScreenTableDao dao = new AllAppsScreenTableDao(context);
        dao.write(screens, true);

        final List<ScreenCellInfo> read = new ArrayList<ScreenCellInfo>();
        dao.read(LOOSE, read, true);
        // One page more than fits: the last app opens page two at its first cell.
        assertEquals(2, read.size());
        assertEquals(2001, read.get(1).getPagedId());
        final ApplicationInfo last = (ApplicationInfo) read.get(1).getCellInfoList().get(0);
        assertEquals("com.example.app" + (strategy.getMainMenuScreenSize() - 1), last.componentName.getPackageName());
        assertEquals(0, last.cellX);
        final AppsFolderInfo readFolder = (AppsFolderInfo) read.get(0).getCellInfoList().get(0);
        assertEquals("Tools", readFolder.getTitleString());
        assertEquals(2, readFolder.mChildren.size());
        // A child read back carries its folder's id in container, so the folder's id survives the
        // round trip.
        assertEquals(readFolder.mId, readFolder.mChildren.get(1).container);

        final List<ScreenCellInfo> other = new ArrayList<ScreenCellInfo>();
        dao.read(INTENSIVE, other, true);
        assertTrue(other.isEmpty());
    }

    /** A phone set to Arabic writes numbers in Arabic-Indic digits; the rows still round-trip. */
    @Test
    @Config(qualifiers = "ar")
    public void mainMenuRowsRoundTripInAnArabicLocale() {
        // The same assertions must hold with the ar resource qualifier set on this method.
        mainMenuRowsRoundTripPageByPage();
    }

    @Test
    public void aMainMenuRowOfAnUnknownItemTypeIsSkippedAndDeleted() {
        final Context context = RuntimeEnvironment.getApplication();
        final ILayoutStrategy strategy = LayoutStrategyFactory.create(LOOSE);
        final List<ItemInfo> items = new ArrayList<ItemInfo>();
        items.add(new ApplicationInfo(new ComponentName("com.example.calc", "com.example.calc.Main")));
        final List<ScreenCellInfo> screens = new ArrayList<ScreenCellInfo>();
        ScreenCellInfo.dispatchScreen(screens, items, strategy);
        ScreenCellInfo.dispatchList(screens, strategy, BaseDatabaseObj.DISPATCH_PARAM_SETID);
        final AllAppsScreenTableDao dao = new AllAppsScreenTableDao(context);
        // Writes one real app first so that the page exists and its paged id is known for the
        // extra row inserted below.
        dao.write(screens, true);
        // a row on the same page of an item type that no creator reads
        final ContentValues row = new ContentValues();
        row.put("itemType", 99);
        row.put("container", -102L);
        row.put("screenId", screens.get(0).getPagedId());
        row.put("cellX", 1);
        row.put("layout_type", LOOSE);
        // Inserted directly through the content resolver, outside the DAO, on the same page and
        // layout type so that the next read meets it.
        context.getContentResolver().insert(LauncherSettings.AllApps.CONTENT_URI, row);

        final List<ScreenCellInfo> read = new ArrayList<ScreenCellInfo>();
        // The read must return only the app and, as a side effect, delete the unknown row; the
        // query below checks the deletion.
        dao.read(LOOSE, read, true);
        assertEquals(1, read.size());
        assertEquals(1, read.get(0).getCellInfoList().size());
        final Cursor left = context.getContentResolver().query(LauncherSettings.AllApps.CONTENT_URI, null,
                "itemType=99", null, null);
        assertEquals(0, left.getCount());
        left.close();
    }
}
