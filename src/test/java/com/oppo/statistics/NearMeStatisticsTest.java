/*
 * Tests the statistics SDK in Robolectric against a local statistics server that records each
 * request body by request type. Before each test, the server log is cleared and the SDK's static
 * thread and database fields are emptied, so no test sees an earlier test's context. The first
 * test records events and checks which upload requests arrive and which records stay in the local
 * store. The second test feeds the server a config and checks the preferences that the first
 * resumed screen leaves behind. Recording and uploading run apart from the test thread, so each
 * check polls through waitFor, which idles the main looper between sleeps.
 */
package com.oppo.statistics;

import android.app.Activity;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.commonlib.statics.StatisticsProxy;
import com.nearme.launcher.settings.DefaultActivity;
import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.database.DatabaseHelper;
import com.oppo.statistics.database.StatisticsDao;
import com.oppo.statistics.nearme.UploadConfig;
import com.oppo.statistics.nearme.thread.HttpThread;
import com.oppo.statistics.nearme.thread.RecordThread;
import com.oppo.statistics.record.UserActionRecord;
import com.oppo.statistics.report.ServerUrls;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.statistics.StatisticsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen events are stored, uploaded to the collector stand-in by type and strategy, and retried. */
@RunWith(RobolectricTestRunner.class)
public class NearMeStatisticsTest {

    @Before
    public void setUp() throws Exception {
        stubs.StubServers.startAll();
        // first() reads index 0 of the received list, so a request left over from an earlier test
        // would be read in place of this test's own.
        StatisticsServer.reset();
        // the SDK's threads and database are static; ones an earlier test started hold that test's context
        for (Class<?> c : new Class<?>[] {RecordThread.class, HttpThread.class, DatabaseHelper.class}) {
            // Both names are tried on all three classes; a missing field is skipped by the catch.
            for (String name : new String[] {"instance", "database"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    // A HandlerThread is quit before its field is cleared, so its looper stops and
                    // it cannot keep working with the earlier test's context.
                    if (f.get(null) instanceof HandlerThread) {
                        ((HandlerThread) f.get(null)).quit();
                    }
                    // Fields holding anything else, such as the database, are only set to null.
                    f.set(null, null);
                } catch (NoSuchFieldException e) {
                    // HttpThread and RecordThread have no database field
                }
            }
        }
    }

    @Test
    public void screenEventIsStoredUploadedByStrategyAndRetried() throws Exception {
        Activity screen = Robolectric.buildActivity(DefaultActivity.class).create().get();

        // the first record finds the upload gap over, so the event (a gap type) is sent with it
        StatisticsProxy.onEvent(screen, "apply_detail_type_click");
        // first() waits until at least one app-log request has arrived and parses the earliest
        // body.
        JSONObject report = new JSONObject(first(ServerUrls.REQ_APP_LOG));
        assertEquals("apply_detail_type_click",
                report.getJSONObject("body").getJSONArray("event").getJSONObject(0).getString("eventID"));
        assertEquals(10, report.getJSONObject("head").getInt("appId"));
        // A null result from getAppLogs is taken to mean that the stored event was removed once it
        // was sent.
        waitFor(() -> StatisticsDao.getAppLogs(screen) == null);

        // inside the gap a user action (gap type) stays stored while a special app start (timely) goes at once
        NearMeStatistics.onUserAction(screen, 100119);
        NearMeStatistics.onSpecialAppStart(screen, 15);
        assertEquals(15, new JSONObject(first(ServerUrls.REQ_START_UPLOAD)).getJSONObject("head").getInt("appId"));
        // This is checked only after the timely start upload has arrived, so the stored action had
        // the same chance to go out and did not.
        assertTrue(StatisticsServer.received(ServerUrls.REQ_USER_ACTION).isEmpty());
        assertTrue(StatisticsDao.getUserActions(screen).stream()
                .anyMatch(r -> ((UserActionRecord) r).getActionId() == 100119));

        // once the gap is over the stored action goes out; a refused upload is sent again after 5 s
        StatisticsServer.failNext(1);
        // An upload time of 0 puts the last upload far in the past, so the next record finds the
        // gap over.
        ConfigPrefs.setDataUploadTime(screen, 0);
        NearMeStatistics.onEvent(screen, "search_home_click");
        JSONObject actions = new JSONObject(first(ServerUrls.REQ_USER_ACTION));
        assertTrue(actions.getJSONArray("body").toString().contains("\"actionCode\":100119"));
        // The store empties only after the retried upload is accepted.
        waitFor(() -> StatisticsDao.getUserActions(screen) == null);
    }

    @Test
    public void firstResumeOfAScreenStartsASessionAndAppliesTheServerConfig() throws Exception {
        // uploadStrategy is a JSON object held as a string inside the config, hence the double
        // escaping; the test expects type 4, given 0 here, to count as timely.
        StatisticsServer.setConfig("{\"uploadPeriod\":60,\"uploadStrategy\":\"{\\\"1\\\":0,\\\"4\\\":0,\\\"-1\\\":7}\","
                + "\"needlessApp\":\"xx\",\"appPauseTimeout\":10}");
        // setup() runs create, start and resume, so the screen's first resume happens here.
        Activity screen = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        JSONObject start = new JSONObject(first(ServerUrls.REQ_START_UPLOAD));
        assertEquals("0", start.getJSONArray("body").getJSONObject(0).getString("ssoId"));
        // The config is applied off the test thread, so the test waits for the period to read 60
        // before checking the other values.
        waitFor(() -> ConfigPrefs.getDataUploadPeriod(screen) == 60);
        assertEquals(10, ConfigPrefs.getActivityPauseTimeout(screen));
        assertTrue(UploadConfig.isTypeTimely(screen, 4));
    }

    private static String first(int type) throws InterruptedException {
        waitFor(() -> !StatisticsServer.received(type).isEmpty());
        List<String> got = StatisticsServer.received(type);
        // Only the earliest request of the type is returned; later ones are ignored.
        return got.get(0);
    }

    /**
     * Each round idles the main looper and then sleeps 20 ms, for at most 1000 rounds; the final
     * assert fails with "timed out" if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
