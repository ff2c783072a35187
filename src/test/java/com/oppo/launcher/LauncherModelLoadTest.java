package com.oppo.launcher;

import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * At start the model reads the installed launchable apps into the launcher database and
 * binds them, titled and with icons from the icon cache.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherModelLoadTest {

    @Test
    public void loadsInstalledAppsIntoTheDatabaseAndBindsThem() throws Exception {
        // Mail is installed first and is not a system app, so Settings being first below cannot
        // come from install order.
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        ModelTestSupport.install("com.android.settings", "com.android.settings.Settings", "Settings", true);
        final ModelTestSupport.Callbacks callbacks = new ModelTestSupport.Callbacks();

        final LauncherModel model = ModelTestSupport.load(callbacks);

        assertTrue(callbacks.workspaceDone && callbacks.mainMenuDone && model.isLoadTaskFinished());
        // This is the same list object, not just an equal one.
        assertTrue(callbacks.mainMenu == model.getAllScreenCellInfo());
        final ApplicationInfo mail = ModelTestSupport.findApp(model.getAllAppsList().data, "com.example.mail");
        assertNotNull(mail);
        assertEquals("Mail", mail.getTitleString());
        assertNotNull(mail.iconBitmap);
        // The counts of all bindMainMenuItems calls must add up to the number of apps.
        assertEquals(model.getAllAppsList().data.size(), callbacks.boundItems);
        // The system app is placed before the others on the first page.
        final ItemInfo first = callbacks.mainMenu.get(0).getCellInfoList().get(0);
        assertEquals("Settings", first.getTitleString());

        final Cursor c = ModelTestSupport.app().getContentResolver().query(
                LauncherSettings.AllApps.CONTENT_URI, null, "packageName=?",
                new String[] {"com.example.mail"}, null);
        // Exactly one row per package in the AllApps table.
        assertEquals(1, c.getCount());
        c.close();
        // The default desktop's Settings shortcut found its app; the dock bar has none.
        assertEquals(2, callbacks.workspace.size());
        ShortcutInfo settings = null;
        for (ItemInfo iter : callbacks.workspace.get(0).mItems) {
            if ("Settings".equals(iter.getTitleString())) {
                settings = (ShortcutInfo) iter;
            }
        }
        assertNotNull(settings);
        // The default layout's shortcut lives in the desktop container, not the dock.
        assertEquals(LauncherSettings.BaseLauncherColumns.CONTAINER_DESKTOP, settings.container);
    }
}
