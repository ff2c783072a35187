/*
 * Tests the lock manager: setUp writes the chosen lock APK's action and process to
 * Settings.System, binds that action to the recording LockApk, and starts LockScreenManagerService
 * the way the lock settings do. The tests then send system broadcasts (screen off and on, phone
 * state, package removal, restart) and check the order of calls LockApk receives, the settings,
 * and the services started. Each broadcast is followed by advancing the main looper clock, so that
 * delayed work posted by the receivers runs before the checks.
 */
package com.oppo.individuationsettings.unlocker;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oppo.keyguard.ILockScreenApk;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.ModelTestSupport;
import com.oppo.launcher.settings.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock manager shows and hides the chosen lock screen; LockControlService, which the launcher starts, rebinds it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenManagerServiceTest {

    /** A lock-screen APK chosen in the theme store: its service action and its process. */
    private static final String LOCK_ACTION = "com.example.lock.LockService";
    /**
     * The process name, which is also the package whose removal the manager watches.
     */
    private static final String LOCK_PROCESS = "com.example.lock";

    /**
     * Real application and shadow shared by all steps: broadcasts, started services and Settings
     * go through them.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * A new LockApk per test, so calls starts empty.
     */
    private final LockApk lockApk = new LockApk();

    /** The chosen lock APK's binder: records what the lock manager asks of it. */
    static class LockApk extends ILockScreenApk.Stub {
        /**
         * Calls in the order received, so one list assertion checks both which calls were made and
         * their order.
         */
        final List<String> calls = new ArrayList<String>();

        public void showKeyguard() {
            calls.add("show");
        }

        public void hideKeyguard() {
            calls.add("hide");
        }

        public void notifyScreenTurnedOn() {
            calls.add("on");
        }

        public void notifyScreenTurnedOff() {
            calls.add("off");
        }
    }

    private static void idleFor(long millis) {
        // Advances the main looper clock by millis, which also runs tasks posted with delays
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void phone(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        // Gives the receiver 100 ms of looper time to act on the new call state.
        idleFor(100);
    }

    private void screenOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Screen off gets a full second of looper time, longer than the other broadcasts.
        idleFor(1000);
    }

    /** Chooses the lock APK and turns the lock screen on, as the lock settings do. */
    @Before
    public void chooseTheLockAndTurnItOn() {
        // Both settings must be set; the service action goes under the package key.
        Settings.System.putString(resolver, LockScreenUtils.OPPO_UNLOCK_CHANGE_PKG, LOCK_ACTION);
        Settings.System.putString(resolver, LockScreenUtils.OPPO_UNLOCK_CHANGE_PROCESS, LOCK_PROCESS);
        // Any bindService with LOCK_ACTION connects to lockApk, so the manager's calls land in its
        // list.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent(LOCK_ACTION),
                new ComponentName(LOCK_PROCESS, LOCK_ACTION), lockApk);
        LockScreenUtils.handleShowApkLockscreen(app);
        Intent start = shadowApp.getNextStartedService();
        // handleShowApkLockscreen must start the manager service by its action name.
        assertEquals(LockScreenUtils.OPPO_LOCKSCREEN_MGR_SERVICE_NAME, start.getAction());
        // Creates the service and runs onStartCommand with flags 0 and start id 1, as the system
        // would.
        Robolectric.buildService(LockScreenManagerService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void screenOffShowsTheChosenLockAndAnAlarmAtScreenOnHidesIt() {
        screenOff();
        // Screen off starts the chosen lock APK's service and then asks it to show.
        assertEquals(LOCK_ACTION, shadowApp.getNextStartedService().getAction());
        assertEquals(List.of("show", "on"), lockApk.calls);

        ActivityManager.RunningTaskInfo alarm = new ActivityManager.RunningTaskInfo();
        alarm.topActivity = new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmAlertFullScreen");
        // Makes the full-screen alarm the top task, the case in which screen-on must hide the
        // lock.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(alarm));
        lockApk.calls.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idleFor(100);
        assertEquals(List.of("hide", "off"), lockApk.calls);
    }

    @Test
    public void aCallHidesTheLockAndKeepsItHiddenUntilItEnds() {
        screenOff();
        lockApk.calls.clear();
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        // A ringing call hides the lock even though the screen is off.
        assertEquals(List.of("hide", "off"), lockApk.calls);

        lockApk.calls.clear();
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        screenOff();
        // While the call is off hook a screen off does nothing, so the lock stays hidden.
        assertEquals(List.of(), lockApk.calls);

        phone(TelephonyManager.EXTRA_STATE_IDLE);
        screenOff();
        // Calls were not cleared after the call ended, so the list gathers the calls from the idle
        // broadcast and from the next screen off.
        assertEquals(List.of("hide", "off", "show", "on"), lockApk.calls);
    }

    @Test
    public void removingTheChosenLockPackageRestoresTheDefaultLock() {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));
        idleFor(100);
        // Removing an unrelated package leaves the chosen lock in place.
        assertEquals(LOCK_ACTION, Settings.System.getString(resolver, LockScreenUtils.OPPO_UNLOCK_CHANGE_PKG));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + LOCK_PROCESS)));
        idleFor(100);
        // Removing the chosen lock's package clears both settings to the empty string, which
        // switches APK locking off.
        assertEquals("", Settings.System.getString(resolver, LockScreenUtils.OPPO_UNLOCK_CHANGE_PKG));
        assertEquals("", Settings.System.getString(resolver, LockScreenUtils.OPPO_UNLOCK_CHANGE_PROCESS));
        assertFalse(LockScreenUtils.isUseApkLock(app));
    }

    private boolean broadcast(String action) {
        // Scans every broadcast sent so far, so the list must be cleared between checks that
        // should not see earlier ones.
        for (Intent intent : shadowApp.getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLauncherStartsLockControlServiceWhichRebindsTheLockManagerWhileTheLockIsOn() throws Exception {
        // Starting the home activity is what starts LockControlService.
        Robolectric.buildActivity(Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        ModelTestSupport.settle();
        Intent control = new Intent(app, LockControlService.class);
        // filterEquals compares action, data, type, component and categories but not extras, so
        // this matches the service by class.
        assertTrue(shadowApp.getAllStartedServices().stream().anyMatch(control::filterEquals));
        Robolectric.buildService(LockControlService.class, control).create();
        // Cleared so the next two services seen come only from the restart broadcast.
        shadowApp.clearStartedServices();
        app.sendBroadcast(new Intent("com.nearme.lock.restart"));
        idleFor(100);
        Intent stop = shadowApp.getNextStartedService();
        Intent start = shadowApp.getNextStartedService();
        // Restart first stops the manager service and then starts it again, so the order of these
        // two intents matters.
        assertEquals(LockScreenUtils.OPPO_LOCKSCREEN_MGR_SERVICE_NAME, stop.getAction());
        assertEquals(LockScreenUtils.STOP_NEAR_ME_LOCKSCREEN, stop.getIntExtra("MSG", 0));
        assertEquals(LockScreenUtils.OPPO_LOCKSCREEN_MGR_SERVICE_NAME, start.getAction());
        assertEquals(LockScreenUtils.START_NEAR_ME_LOCKSCREEN, start.getIntExtra("MSG", 0));
        assertTrue(broadcast("com.nearme.keyguard.disablekeyguard"));

        // With the lock switched off, a restart must neither rebind the manager nor disable the
        // keyguard.
        Setting.setLockEnable(app, false);
        shadowApp.clearBroadcastIntents();
        app.sendBroadcast(new Intent("com.nearme.lock.restart"));
        idleFor(100);
        assertNull(shadowApp.getNextStartedService());
        assertFalse(broadcast("com.nearme.keyguard.disablekeyguard"));
    }

    @Test
    public void onlyASenderThatMayTurnOffTheKeyguardReachesTheLockManagersDisableKeyguard() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        app.sendBroadcast(new Intent("com.nearme.keyguard.disablekeyguard"));
        idleFor(100);
        // The disable broadcast turns the keyguard lock off.
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        for (ShadowApplication.Wrapper receiver : shadowApp.getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("com.nearme.keyguard.disablekeyguard")) {
                // Every receiver for this action requires DISABLE_KEYGUARD from the sender.
                assertEquals(Manifest.permission.DISABLE_KEYGUARD, receiver.broadcastPermission);
            }
        }
    }
}
