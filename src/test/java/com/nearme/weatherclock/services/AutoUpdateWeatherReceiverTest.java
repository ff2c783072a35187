/*
 * Calls AutoUpdateWeatherReceiver directly for boot, time and connectivity events and broadcasts
 * the update-complete action. It then checks which services start, and when, by moving the main
 * looper's clock. Setup resets the settings singleton and inserts one followed city, whose id
 * every update intent must carry.
 */
package com.nearme.weatherclock.services;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.nearme.weatherclock.db.AttentCityDataHelper;
import com.nearme.weatherclock.db.CityDataHelper;
import com.nearme.weatherclock.utils.OppoUtils;
import com.nearme.weatherclock.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Boot, time and connectivity changes and update results schedule the next update. */
@RunWith(RobolectricTestRunner.class)
public class AutoUpdateWeatherReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the test application; the receiver's service starts are read from its
     * started-service queue.
     */
    private final ShadowApplication shadowApp = shadowOf(app);
    private long city;

    @Before
    public void followBeijing() throws Exception {
        // the settings singleton outlives Robolectric's per-test application
        Field instance = SharedPreferencesUtils.class.getDeclaredField("mSharedPreferencesUtils");
        instance.setAccessible(true);
        instance.set(null, null);
        // Row id of the followed city, expected as city_id on every update intent.
        city = new AttentCityDataHelper(app).insertAttentCity(new CityDataHelper(app).getValidCityId("北京"), false);
    }

    /** A system broadcast, handed to this receiver only: the store's boot receiver ends the process. */
    private void send(String action) {
        new AutoUpdateWeatherReceiver().onReceive(app, new Intent(action));
    }

    /** Runs the main looper through the delay: nothing may start before its last second. */
    private void waitSeconds(long seconds) {
        // Idles to one second short of the delay and asserts that nothing has started, then idles
        // the last second; for 10 that is 9 then 1. The caller reads the start afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds - 1));
        assertNull(shadowApp.peekNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bootLocatesAtOnceAndUpdatesAllCitiesTenSecondsLater() {
        // Boot starts locating after a single idle, with no time passing on the looper clock.
        send(Intent.ACTION_BOOT_COMPLETED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.nearme.weatherclock.auto_getlocalcity", shadowApp.getNextStartedService().getAction());

        // The all-city update must wait exactly ten seconds after boot.
        waitSeconds(10);
        Intent update = shadowApp.getNextStartedService();
        assertEquals("com.nearme.weatherclock.download_weatherinfo", update.getAction());
        assertTrue(update.getBooleanExtra("update_all", false));
        assertEquals(city, update.getLongExtra("city_id", -1));
    }

    @Test
    public void timeAndConnectivityChangesUpdateOnlyWhenDue() {
        send(Intent.ACTION_TIME_CHANGED);
        // With no update time saved, a time change starts an update after five seconds.
        waitSeconds(5);
        assertEquals("com.nearme.weatherclock.download_weatherinfo", shadowApp.getNextStartedService().getAction());

        // Saving the update time makes the weather current, so the connectivity change that
        // follows starts nothing within 31 seconds.
        OppoUtils.saveUpdateTime(app);
        send(ConnectivityManager.CONNECTIVITY_ACTION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void aSuccessfulUpdateSchedulesTheNextAfterTheGapAndAFailureDoesNot() {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadowAlarms = shadowOf(alarms);
        // An update_success value of -1 marks a failure, and no alarm may be set for it.
        app.sendBroadcast(new Intent("com.nearme.weatherclock.action.updatecomplete").putExtra("update_success", -1L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowAlarms.getNextScheduledAlarm());

        // Read before the broadcast, so the expected trigger is this time plus six hours.
        long now = System.currentTimeMillis();
        app.sendBroadcast(new Intent("com.nearme.weatherclock.action.updatecomplete").putExtra("update_success", 1L));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowAlarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // 6 * 3600 * 1000 ms is six hours; one minute of slack covers the time that passes while
        // the test runs.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 6 * 3600 * 1000L) < 60 * 1000L);
        Intent next = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's PendingIntent must start the download service for the followed city, rather
        // than send a broadcast.
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals("com.nearme.weatherclock.download_weatherinfo", next.getAction());
        assertEquals(city, next.getLongExtra("city_id", -1));
    }
}
