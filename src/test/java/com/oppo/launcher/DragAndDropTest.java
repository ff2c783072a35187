package com.oppo.launcher;

import android.database.Cursor;
import android.view.View;

import com.nearme.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * An icon picked up on a page is dropped on another cell, the dock or the delete zone; the
 * launcher database keeps the new layout.
 */
@RunWith(RobolectricTestRunner.class)
public class DragAndDropTest {

    @Test
    public void movedIconIsSavedAndThereAfterRestart() throws Exception {
        ActivityController<Launcher> controller = HomeTestSupport.start();
        Launcher launcher = controller.get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        View settings = HomeTestSupport.find(page, "Settings");
        int[] origin = new int[2];
        // The page's window position turns a cell's centre into the window coordinates that touch
        // events use.
        page.getLocationInWindow(origin);
        HomeTestSupport.dragTo(launcher, settings, origin[0] + page.getCellWidth() / 2,
                origin[1] + page.getCellHeight() / 2);
        // The same view moves; the drop does not create a copy.
        assertSame(settings, page.getChildAt(0, 0));
        ModelTestSupport.settle();
        // cellOf returns "x,y", joined by SQLite. It is null when no row has the title.
        assertEquals("0,0", cellOf(launcher, "Settings"));

        controller.pause().stop().destroy();
        Launcher again = HomeTestSupport.launch().get();
        CellLayout first = (CellLayout) again.getWorkspace().getChildAt(0);
        assertEquals("Settings", ((ShortcutInfo) first.getChildAt(0, 0).getTag()).getTitleString());
        assertNull(first.getChildAt(3, 2));
    }

    @Test
    public void dockTakesAnIconAndTheDeleteZoneRemovesOne() throws Exception {
        Launcher launcher = HomeTestSupport.start().get();
        View camera = HomeTestSupport.find(launcher.getWorkspace(), "Camera");
        // Dropping on the dock moves the icon, so it leaves the workspace.
        HomeTestSupport.dragOnto(launcher, camera, launcher.getDockBar());
        assertNull(HomeTestSupport.find(launcher.getWorkspace(), "Camera"));
        assertNotNull(HomeTestSupport.find(launcher.getDockBar(), "Camera"));
        ModelTestSupport.settle();
        assertEquals(String.valueOf(LauncherSettings.Favorites.CONTAINER_HOTSEAT), containerOf(launcher, "Camera"));

        View settings = HomeTestSupport.find(launcher.getWorkspace(), "Settings");
        int[] from = HomeTestSupport.center(settings);
        // The down time returned here is passed to every later touch, so they form one gesture.
        long down = HomeTestSupport.press(launcher, settings);
        settings.performLongClick();
        HomeTestSupport.idle();
        View deleteZone = launcher.findViewById(R.id.delete_zone);
        assertTrue(deleteZone.isShown());
        int[] to = HomeTestSupport.center(deleteZone);
        // A move halfway there first, so the drag crosses the space between before it reaches the
        // zone.
        HomeTestSupport.touch(launcher, down, android.view.MotionEvent.ACTION_MOVE, from[0], (from[1] + to[1]) / 2);
        HomeTestSupport.touch(launcher, down, android.view.MotionEvent.ACTION_MOVE, to[0], to[1]);
        HomeTestSupport.touch(launcher, down, android.view.MotionEvent.ACTION_UP, to[0], to[1]);
        HomeTestSupport.idle();
        assertNull(HomeTestSupport.find(launcher.getWorkspace(), "Settings"));
        ModelTestSupport.settle();
        // The row is deleted from the database, not only the view.
        assertNull(cellOf(launcher, "Settings"));
    }

    private static String cellOf(Launcher launcher, String title) {
        return query(launcher, title, "cellX || ',' || cellY");
    }

    private static String containerOf(Launcher launcher, String title) {
        return query(launcher, title, "container");
    }

    private static String query(Launcher launcher, String title, String column) {
        // Matches by title. With duplicate titles, only the first row is read.
        Cursor c = launcher.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI,
                new String[] {column}, "title=?", new String[] {title}, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }
}
