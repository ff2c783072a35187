/*
 * Checks how package broadcasts travel through the model. Each test installs apps, loads the model
 * into a recording Callbacks, sends an added or removed broadcast, settles, and then reads what
 * the model reported. The report does not change the database by itself: only after the test runs
 * the recorded callback and settles again does the instance table gain or lose the app's row. A
 * removal broadcast marked as replacing is expected to report nothing and to keep the row.
 */
package com.oppo.launcher;

import android.content.Intent;
import android.database.Cursor;

import com.nearme.launcher.AppInstance;
import com.nearme.launcher.provider.NearmeScheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A package added or removed reaches the launcher through PackageUpdateHandler; running the
 * result writes or deletes the app's instance row and the model's lists follow.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageUpdateTest {

    /**
     * Counts the rows of the app instance table whose pkg_name equals pkg, read through the
     * content resolver; the cursor is closed before the count is returned.
     */
    private static int instanceRows(String pkg) {
        final Cursor c = ModelTestSupport.app().getContentResolver().query(
                NearmeScheme.ITableAppInstance.CONTENT_URI, null, "pkg_name=?", new String[] {pkg}, null);
        final int count = c.getCount();
        c.close();
        return count;
    }

    @Test
    public void addedAndRemovedPackagesUpdateTheInstancesAndTheLists() throws Exception {
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        final ModelTestSupport.Callbacks callbacks = new ModelTestSupport.Callbacks();
        final LauncherModel model = ModelTestSupport.load(callbacks);
        // Loading alone writes the row for an app installed before the load.
        assertEquals(1, instanceRows("com.example.mail"));

        ModelTestSupport.install("com.example.notes", "com.example.notes.Main", "Notes", false);
        ModelTestSupport.sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        ModelTestSupport.settle();
        // The add is reported through onInstanceUpdate with one entry in mInsertList; the Notes
        // row is expected only after that callback runs and the model settles.
        assertNotNull(callbacks.updated);
        assertEquals(1, callbacks.updated.mInsertList.size());
        assertEquals("Notes", callbacks.updated.mInsertList.get(0).getTitleString());
        callbacks.updated.run();
        ModelTestSupport.settle();
        assertEquals(1, instanceRows("com.example.notes"));

        // The package leaves the package manager before the broadcast, so the model no longer
        // finds it when it handles the removal.
        shadowOf(ModelTestSupport.app().getPackageManager()).removePackage("com.example.mail");
        ModelTestSupport.sendPackageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.mail");
        ModelTestSupport.settle();
        assertNotNull(callbacks.removed);
        // The first entry of mUpdateList must already be detached before run is called.
        final AppInstance instance = callbacks.removed.mUpdateList.get(0);
        assertTrue(instance.isDetached());
        callbacks.removed.run();
        ModelTestSupport.settle();
        assertEquals(0, instanceRows("com.example.mail"));
        // After the removal runs, both the table row and the model's all-apps list have lost Mail.
        assertNull(ModelTestSupport.findApp(model.getAllAppsList().data, "com.example.mail"));
    }

    @Test
    public void aRemovalThatIsPartOfAnUpdateKeepsTheApp() throws Exception {
        ModelTestSupport.install("com.example.mail", "com.example.mail.Inbox", "Mail", false);
        final ModelTestSupport.Callbacks callbacks = new ModelTestSupport.Callbacks();
        ModelTestSupport.load(callbacks);

        final Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED,
                android.net.Uri.fromParts("package", "com.example.mail", null));
        // EXTRA_REPLACING set to true marks this removal as one half of an update. The model is
        // expected to skip it, so nothing reaches onInstanceRemove and the row stays.
        intent.putExtra(Intent.EXTRA_REPLACING, true);
        ModelTestSupport.app().sendBroadcast(intent);
        ModelTestSupport.settle();

        assertNull(callbacks.removed);
        assertEquals(1, instanceRows("com.example.mail"));
    }
}
