/*
 * Tests the upgrade check from the store settings against a local upgrade server that is told what
 * to offer and logs the checks and counts it receives. Setup mounts external storage with free
 * blocks registered and creates a plain activity that serves as the settings screen. A manual
 * check starts UpgradeDialog; the test builds that dialog from the started intent, clicks upgrade,
 * and follows the download to an install intent whose file must hold the offered bytes. Other
 * cases cover a damaged download, a "latest version" toast, and automatic checks that are
 * throttled by the last check time saved in the "auto_upgrade" preferences. Everything crosses
 * threads, so each step waits through waitFor.
 */
package com.oppo.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nearme.themespace.util.ThemeUtilities;
import com.oppo.upgrade.activity.UpgradeDialog;
import com.oppo.upgrade.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.upgrade.UpgradeServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store settings' "check for upgrade" against the upgrade server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * The offered package is 40000 identical bytes, so the downloaded file can be compared byte
     * for byte.
     */
    private static final byte[] APK = new byte[40000];
    private Activity settings;

    static {
        Arrays.fill(APK, (byte) 7);
    }

    @Before
    public void setUp() {
        stubs.StubServers.startAll();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The external storage directory gets 100000 blocks total, free and available, so a
        // free-space check finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        settings = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void newVersionIsShownDownloadedCheckedAndInstalled() throws Exception {
        UpgradeServer.offer(2, "2.0", "Faster scrolling", 1, APK);
        // The count log is read before the download; exactly one more entry is expected once the
        // package is installed.
        int counts = UpgradeServer.counts().size();
        Dialog prompt = openUpgradeDialog();
        assertEquals("Version: 2.0", ((TextView) prompt.findViewById(R.id.upgrade_tv_version)).getText().toString());
        assertEquals("Faster scrolling", ((TextView) prompt.findViewById(R.id.upgrade_tv_hint)).getText().toString());

        prompt.findViewById(R.id.upgrade_btn_upgrade).performClick();
        Context app = settings.getApplicationContext();
        // The install intent is waited for on the application context, where it is started.
        Intent install = waitForIntent(app);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_pb_dailog);
        // The progress dialog must show a completed download, 100.
        assertEquals(100, bar.getProgress());
        waitFor(() -> UpgradeServer.counts().size() == counts + 1);
    }

    @Test
    public void damagedDownloadOffersRetry() throws Exception {
        UpgradeServer.offer(3, "3.0", "", 1, APK);
        // The served file is damaged, so the download must fail its check, offer Retry and remove
        // the file it wrote.
        UpgradeServer.damageFile();
        openUpgradeDialog().findViewById(R.id.upgrade_btn_upgrade).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Retry", retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(new File(Util.getDownloadPath(settings)).exists());
    }

    @Test
    public void noUpdateIsToldAndAutomaticChecksRunOnceADay() throws Exception {
        UpgradeServer.offerNothing();
        ThemeUtilities.upgrade(settings, 1);
        waitFor(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));

        int checks = UpgradeServer.checks().size();
        // Two automatic checks in a row: only the first reaches the server, because the second
        // falls inside INTERVAL_TIME of the first.
        ThemeUtilities.autoUpgrade(settings, 0);
        ThemeUtilities.autoUpgrade(settings, 0);
        // checks run one after another, so once this manual one is answered any second automatic one was too
        int toasts = ShadowToast.shownToastCount();
        ThemeUtilities.upgrade(settings, 1);
        // The manual check's toast signals that it is done; checks + 2 is one automatic check plus
        // this manual one.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals(checks + 2, UpgradeServer.checks().size());

        // Backdating the last check by INTERVAL_TIME makes the next automatic check due, giving
        // checks + 3.
        settings.getSharedPreferences("auto_upgrade", 0).edit()
                .putLong("last_check_upgrade_time", System.currentTimeMillis() - ThemeUtilities.INTERVAL_TIME).commit();
        ThemeUtilities.autoUpgrade(settings, 0);
        waitFor(() -> UpgradeServer.checks().size() == checks + 3);
    }

    /** Runs the check as the settings screen does and opens the dialog it starts. */
    private Dialog openUpgradeDialog() throws InterruptedException {
        ThemeUtilities.upgrade(settings, 1);
        Intent started = waitForIntent(settings);
        assertEquals(UpgradeDialog.class.getName(), started.getComponent().getClassName());
        // The dialog activity is built from the intent that was actually started, and the dialog
        // it shows is returned as the latest one.
        Robolectric.buildActivity(UpgradeDialog.class, started).setup();
        return ShadowDialog.getLatestDialog();
    }

    private static Intent waitForIntent(Context context) throws InterruptedException {
        // The one-element array holds the intent across lambda calls; getNextStartedActivity
        // consumes the intent, so once one is stored the short-circuit stops further reads.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf((android.app.Application) context.getApplicationContext())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Each round idles the main looper and sleeps 20 ms, for at most 1000 rounds of about 20 s in
     * all, then asserts the condition.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
