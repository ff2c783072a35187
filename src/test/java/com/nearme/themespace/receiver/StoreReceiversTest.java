/*
 * Checks the store's broadcast receivers under Robolectric: the manifest must route each action to
 * its receiver, InstallReceiver must drop a removed package from LocalThemeDao but keep one that
 * is being replaced, and the push chain must run from a network change to PushActivity and on to a
 * product's detail. setUp starts the stub servers and calls ThemeApp.init on the application
 * before each test, and addGlassRingLock seeds the lock-screen row that both package tests use.
 */
package com.nearme.themespace.receiver;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.nearme.themespace.Constants;
import com.nearme.themespace.ThemeApp;
import com.nearme.themespace.activities.PushActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's receivers: boot, push, restore and network change reach them; a removed package leaves the local list. */
@RunWith(RobolectricTestRunner.class)
public class StoreReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        StubServers.startAll();
        app = RuntimeEnvironment.getApplication();
        ThemeApp.init(app);
    }

    /**
     * Lists the class names of receivers that the package manager resolves for a bare intent with
     * the action, so a missing manifest entry shows up as an absent name.
     */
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
        LocalProductInfo lock = addGlassRingLock();
        assertNotNull(LocalThemeDao.getLocalProductInfo(app, lock.packageName));

        // A removal names the package in a package: URI, as the system sends it.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + lock.packageName));
        new InstallReceiver().onReceive(app, removed);
        // Idles the main looper so anything the receiver posted runs before the row and toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LocalThemeDao.getLocalProductInfo(app, lock.packageName));
        assertEquals(app.getString(com.nearme.themespace.R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updatedPackageStaysInTheLocalList() {
        LocalProductInfo lock = addGlassRingLock();

        // An update first removes the old version, with EXTRA_REPLACING set.
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + lock.packageName))
                .putExtra(Intent.EXTRA_REPLACING, true);
        new InstallReceiver().onReceive(app, removed);
        shadowOf(Looper.getMainLooper()).idle();
        // With the replacing flag set, the receiver leaves the row in place.
        assertNotNull(LocalThemeDao.getLocalProductInfo(app, lock.packageName));
    }

    /** A downloaded lock screen in the local list. */
    private LocalProductInfo addGlassRingLock() {
        LocalProductInfo lock = new LocalProductInfo();
        lock.masterId = 3001;
        lock.type = 2;
        lock.name = "Glass Ring";
        lock.packageName = "com.nearme.lock.glassring";
        lock.downloadStatus = 1;
        LocalThemeDao.add(app, lock);
        return lock;
    }

    /** A network coming up schedules the push fetch; its alarm fetches the push, caches it and shows it. */
    @Test
    public void pushIsFetchedCachedAndShown() throws Exception {
        // The broadcast reaches GetPushReceiver through the manifest; idling lets it run and leave
        // an alarm scheduled.
        app.sendBroadcast(new Intent(GetPushReceiver.ANDROID_NET_CONN_CONNECTIVITY_CHANGE));
        shadowOf(Looper.getMainLooper()).idle();
        // Fires that alarm at once by sending its PendingIntent, without waiting for its time.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        File cache = new File(Constants.getPushDirectory() + PushFileUtil.PUSHFILE);
        Intent shown = null;
        // Up to 50 rounds, each advancing the main looper by 200 ms and sleeping 50 ms, until an
        // activity has been started.
        for (int i = 0; i < 50 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            shown = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(PushActivity.class.getName(), shown.getComponent().getClassName());
        // Shown in full, the cache is dropped and the item is not shown again.
        assertFalse(cache.exists());
        // The push item is recorded as shown under id 31.
        assertTrue(PushUtil.isItemShown(app, 31));

        PushActivity push = Robolectric.buildActivity(PushActivity.class, shown).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        (PushUtil.isForeground(app) ? push.findViewById(com.nearme.themespace.R.id.btn_go)
                : dialog.getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent product = shadowOf(push).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), product.getComponent().getClassName());
        // The detail intent carries the product as the parcelable product_info, with master id
        // 1002.
        assertEquals(1002, ((ProductDetilsInfo) product.getParcelableExtra("product_info")).masterId);
    }
}
