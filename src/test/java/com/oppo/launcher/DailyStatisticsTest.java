package com.oppo.launcher;

import android.content.Context;
import android.os.Looper;

import com.oppo.statistics.NearMeStatisticsTest;
import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.database.StatisticsDao;
import com.oppo.statistics.record.AppLogRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: as the launcher (the default HOME) comes to the front, it records the day's statistics. */
@RunWith(RobolectricTestRunner.class)
public class DailyStatisticsTest {

    @Test
    public void comingToTheFrontRecordsTheDaysStatistics() throws Exception {
        // Runs the statistics test setup before the launcher starts.
        new NearMeStatisticsTest().setUp();
        Context app = RuntimeEnvironment.getApplication();
        // no upload is due, so the events stay stored
        ConfigPrefs.setDataUploadTime(app, System.currentTimeMillis());
        HomeTestSupport.start();
        String events = "";
        // Polls for up to 500 × 20 ms until the last expected event appears. The logs are null
        // until something is stored.
        for (int i = 0; i < 500 && !events.contains("20030"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            List<?> logs = StatisticsDao.getAppLogs(app);
            if (logs != null) {
                // The bodies are joined into one string, so the check is a plain search and a
                // failure prints every event.
                events = logs.stream().map(log -> ((AppLogRecord) log).getBody().toString()).collect(Collectors.joining());
            }
        }
        // default launcher, desktop layout, main menu button's place in the dock
        assertTrue(events, events.contains("\"10001\"") && events.contains("\"40016\"")
                && events.contains("\"20030\""));
    }
}
