/*
 * Checks that a theme rescan turns a theme file in the theme directory into a local-theme row and
 * a detail record, and drops that row once the file is gone. The test downloads the file from the
 * stub theme server and calls StatusCache. It then calls run, which hands every service intent the
 * app started to one ThemeService controller and drains that service's worker looper. The second
 * pass reuses the same controller, so the service is created only once for both scans.
 */
package com.nearme.themespace.services.all;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.nearme.themespace.Constants;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.db.ThemeDetailDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubs.StubServers;
import stubs.theme.ThemeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The theme rescan fills the database from the files on the device; the local list reads it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeServiceTest {

    @Test
    public void rescanAddsThemeFilesAndDropsRemovedOnes() throws Exception {
        StubServers.startAll();
        Application app = RuntimeEnvironment.getApplication();
        // The file name carries the master id 1001 and the name asserted below. Files.copy without
        // a replace option throws if the file already exists, so the theme directory must not
        // already hold it.
        File theme = new File(Constants.getThemeDir(), "1001_Blue Sky.theme");
        try (InputStream in = new URL(ThemeServer.base() + "file/1001").openStream()) {
            Files.copy(in, theme.toPath());
        }

        // Only create() is called here; each start command is issued later by run, once for each
        // intent the app queued.
        ServiceController<ThemeService> service = Robolectric.buildService(ThemeService.class).create();
        StatusCache.initMessages(app, 0);
        run(app, service);
        try (Cursor c = LocalThemeDao.getSortedCursor(app, 0)) {
            // findTheme leaves the cursor on the matching row, so the getString and getInt calls
            // that follow read that theme's columns.
            assertTrue(findTheme(c, 1001));
            assertEquals("Blue Sky", c.getString(c.getColumnIndex("name")));
            assertEquals("com.nearme.theme.bluesky", c.getString(c.getColumnIndex("package_name")));
            assertEquals(1, c.getInt(c.getColumnIndex("downloadStatus")));
            assertEquals(theme.getPath(), c.getString(c.getColumnIndex("localThemePath")));
        }
        assertEquals("Ann Lee", ThemeDetailDao.getThemeDetailInfo(app, 1001).getAuthor());

        // The file is removed before the second message, so the next pass finds a row whose file
        // no longer exists. assertTrue fails if the file was already gone.
        assertTrue(theme.delete());
        StatusCache.sendMessage(app, 0, BaseService.DELETE_NOT_EXIST_FILES);
        run(app, service);
        try (Cursor c = LocalThemeDao.getSortedCursor(app, 0)) {
            assertFalse(findTheme(c, 1001));
        }
    }

    /** Hands the intents the app started to the service, as Android would, and waits for its worker. */
    private static void run(Application app, ServiceController<ThemeService> service) {
        Intent intent;
        // Start ids count up from 1 within each call, one for each delivered intent.
        int id = 1;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(ThemeService.class.getName(), intent.getComponent().getClassName());
            service.withIntent(intent).startCommand(0, id++);
        }
        // The service's work runs on its own looper, so that looper is idled before any cursor is
        // read; without this the database would not yet hold the results.
        shadowOf(service.get().mServiceLooper).idle();
    }

    private static boolean findTheme(Cursor c, long masterId) {
        // Starting at position -1 makes the first moveToNext land on row 0, wherever the cursor
        // was left. On an empty cursor the loop ends at once and the method returns false.
        for (c.moveToPosition(-1); c.moveToNext();) {
            if (c.getLong(c.getColumnIndex("master_id")) == masterId) {
                return true;
            }
        }
        return false;
    }
}
