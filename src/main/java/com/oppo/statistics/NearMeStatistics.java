package com.oppo.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.nearme.thread.HttpThread;
import com.oppo.statistics.nearme.thread.RecordThread;
import com.oppo.statistics.record.AppLogRecord;
import com.oppo.statistics.record.AppStartRecord;
import com.oppo.statistics.record.PageVisitRecord;
import com.oppo.statistics.record.SpecialAppStartRecord;
import com.oppo.statistics.record.UserActionRecord;
import com.oppo.statistics.report.ReportJsonBuilder;
import com.oppo.statistics.util.Logger;
import com.oppo.statistics.util.SsoUtils;
import com.oppo.statistics.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The statistics facade the screens call. Each call becomes a record that RecordThread stores in
 * the statistics database; RecordUploader then sends it by its type's upload strategy.
 */
public class NearMeStatistics {

    /** logType of plain events and of key-value events in the app log table. */
    private static final String LOG_TYPE_EVENT = "event";
    private static final String LOG_TYPE_KV = "kv";
    private static final String VISIT_TYPE = "pageVisit";
    /** The server config is asked for at most once a day, at the start of a session. */
    private static final long CONFIG_UPDATE_GAP_MS = 24 * 60 * 60 * 1000L;
    private static final int TYPE_SERVER_CONFIG = 6;

    public static void onEvent(Context context, String eventId) {
        // An empty tag marks the event without telling cases apart.
        onEvent(context, eventId, "");
    }

    /** An event with a tag telling its cases apart (a keyword, a category, a source). */
    public static void onEvent(Context context, String eventId, String tag) {
        long now = TimeUtils.getCurrentTime();
        JSONObject body = ReportJsonBuilder.buildEventObject(eventId, tag, 1,
                TimeUtils.formatTime(now), 0);
        // The record carries the time of this call, not the time it is stored.
        RecordThread.submit(context, new AppLogRecord(LOG_TYPE_EVENT, body, now));
    }

    /** The int is a code telling the cases of the event apart (a product type ...); it is sent as
     *  its decimal text, like StatisticsProxy does with int events. */
    public static void onEvent(Context context, String eventId, int value) {
        onEvent(context, eventId, String.valueOf(value));
    }

    public static void onKVEvent(Context context, String eventId, Map<String, String> map) {
        long now = TimeUtils.getCurrentTime();
        JSONObject body = ReportJsonBuilder.buildCustomEventObject(eventId, map,
                TimeUtils.formatTime(now), 0);
        RecordThread.submit(context, new AppLogRecord(LOG_TYPE_KV, body, now));
    }

    /** Counts one action of the code for today; the database sums a day's actions. */
    public static void onUserAction(Context context, int actionCode) {
        // This is the day in the device's time zone, for example "2013-05-20". Actions of one
        // local day share this key, so the database can sum them.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(TimeUtils.getCurrentTime()));
        RecordThread.submit(context, new UserActionRecord(actionCode, day, 1));
    }

    /** A start of the app that is known to the server under appId (rather than this app's id). */
    public static void onSpecialAppStart(Context context, int appId) {
        RecordThread.submit(context, new SpecialAppStartRecord(SsoUtils.getSsoId(context),
                TimeUtils.formatTime(TimeUtils.getCurrentTime()), appId));
    }

    /**
     * A screen comes to the front. When no screen was shown for longer than the pause timeout, the
     * previous session's page visit is sent, and a new session starts: an app start is recorded
     * and the server config is refreshed when it is a day old.
     */
    public static void onResume(Context context) {
        long now = TimeUtils.getCurrentTime();
        long lastEnd = ConfigPrefs.getActivityEndTime(context);
        // -1 means no screen has left the front yet. The timeout is in seconds: with 30, a gap
        // over 30000 ms starts a new session. 1000L keeps the product a long.
        if (lastEnd == -1 || now - lastEnd > ConfigPrefs.getActivityPauseTimeout(context) * 1000L) {
            // This must run before the start time is overwritten below, because submitPageVisit
            // reads the previous session's start time.
            submitPageVisit(context);
            ConfigPrefs.setPagevisitStartTime(context, now);
            RecordThread.submit(context, new AppStartRecord(SsoUtils.getSsoId(context),
                    TimeUtils.formatTime(now)));
            // This check sits inside the new-session branch, so the config is asked for at most
            // once per session and once per day.
            if (now - ConfigPrefs.getConfigUpdateTime(context) >= CONFIG_UPDATE_GAP_MS) {
                HttpThread.submit(context, TYPE_SERVER_CONFIG, 0L);
            }
        }
        // onPause compares its own class name with this one. Only the pause of the screen that
        // resumed last adds time.
        ConfigPrefs.setCurrentActivity(context, context.getClass().getName());
        ConfigPrefs.setActivityStartTime(context, now);
    }

    /** The screen leaves the front: its time is added to the session's route of screens. */
    public static void onPause(Context context) {
        long now = TimeUtils.getCurrentTime();
        long start = ConfigPrefs.getActivityStartTime(context);
        String name = context.getClass().getName();
        // -1 means this screen's time was already counted. A pause of a screen other than the last
        // resumed one adds nothing.
        if (start != -1 && name.equals(ConfigPrefs.getCurrentActivity(context))) {
            // Truncated to whole seconds: 2999 ms counts as 2.
            int seconds = (int) ((now - start) / 1000L);
            // The routes are stored as JSON array text. If it cannot be parsed, only this page
            // entry is lost; the duration below still counts.
            try {
                String routes = ConfigPrefs.getPagevisitRoutes(context);
                JSONArray array = TextUtils.isEmpty(routes) ? new JSONArray() : new JSONArray(routes);
                JSONObject page = new JSONObject();
                page.put("page", context.getClass().getSimpleName());
                page.put("duration", seconds);
                array.put(page);
                ConfigPrefs.setPagevisitRoutes(context, array.toString());
            } catch (Exception e) {
                Logger.error("NearMeStatistics", e);
            }
            ConfigPrefs.setPagevisitDuration(context, ConfigPrefs.getPagevisitDuration(context) + seconds);
            // -1 keeps a second pause from adding the same time twice.
            ConfigPrefs.setActivityStartTime(context, -1);
        }
        // Set on every pause, even an ignored one, so the timeout in onResume counts from the last
        // screen to leave.
        ConfigPrefs.setActivityEndTime(context, now);
    }

    /**
     * Sends the routes and total duration collected since the page visit start as one record. With
     * no routes nothing is sent, but both are still reset.
     */
    private static void submitPageVisit(Context context) {
        String routes = ConfigPrefs.getPagevisitRoutes(context);
        if (!TextUtils.isEmpty(routes)) {
            long start = ConfigPrefs.getPagevisitStartTime(context);
            try {
                JSONObject body = new JSONObject();
                body.put("startTime", TimeUtils.formatTime(start));
                body.put("duration", ConfigPrefs.getPagevisitDuration(context));
                body.put("routes", new JSONArray(routes));
                RecordThread.submit(context, new PageVisitRecord(VISIT_TYPE, body, start));
            } catch (Exception e) {
                Logger.error("NearMeStatistics", e);
            }
        }
        // Reset even when sending failed, so a broken route list does not carry into the next
        // session.
        ConfigPrefs.setPagevisitRoutes(context, "");
        ConfigPrefs.setPagevisitDuration(context, 0);
    }
}
