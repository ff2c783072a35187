package com.nearme.themespace.receiver;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the store's receivers: boot, push, restore and network change reach them; a removed package leaves the local list. */
@RunWith(RobolectricTestRunner.class)
public class StoreReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        StubServers.startAll();
        app = RuntimeEnvironment.getApplication();
        ThemeApp.init(app);
    }

    private List<String> receiversOf(String action) {
        List<String> names = new ArrayList<String>();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(new Intent(action), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void broadcastsReachTheirReceivers() {
        assertTrue(receiversOf(Intent.ACTION_BOOT_COMPLETED).contains(BootReceiver.class.getName()));
        assertTrue(receiversOf("android.net.conn.CONNECTIVITY_CHANGE").contains(GetPushReceiver.class.getName()));
        assertTrue(receiversOf(GetPushReceiver.BROADCAST_SHOW_PUSH_DAILY).contains(GetPushReceiver.class.getName()));
        assertTrue(receiversOf("com.nearme.themespace.action.RESTORE").contains(RestoreReceiver.class.getName()));
    }

    @Test
    public void removedPackageLeavesTheLocalList() {
        LocalProductInfo lock = new LocalProductInfo();
        lock.masterId = 3001;
        lock.type = 2;
        lock.name = "Glass Ring";
        lock.packageName = "com.nearme.lock.glassring";
        lock.downloadStatus = 1;
        LocalThemeDao.add(app, lock);
        assertNotNull(LocalThemeDao.getLocalProductInfo(app, lock.packageName));

        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + lock.packageName));
        new InstallReceiver().onReceive(app, removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LocalThemeDao.getLocalProductInfo(app, lock.packageName));
        assertEquals(app.getString(com.nearme.themespace.R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }
}
