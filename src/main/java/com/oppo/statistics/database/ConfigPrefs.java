/*
 * Persists the statistics module's settings as key-value pairs in three private SharedPreferences
 * files, each named by a fixed prefix followed by the app id from AppInfoUtils: one for
 * configuration, one for client settings such as channel, ssoid and session timeout, and one for
 * in-progress event and page-visit timing. Every setter opens its file, writes one key and commits
 * on the calling thread, and every getter reads one key with a fallback default. With a null
 * context no file is opened, setters do nothing and getters return their local initial value,
 * which for some keys differs from the absent-key default.
 */
package com.oppo.statistics.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.oppo.statistics.util.AppInfoUtils;

/**
 * Manage the config settings storing in the sharedPreferences
 */
public class ConfigPrefs {
    /**
     * Keys stored in the config file returned by getConfigPreferences.
     */
    public static final String KEY_CONFIG_MD5 = "config.md5";
    public static final String KEY_NEEDLESS_APP = "needless.app";
    public static final String KEY_DATA_UPLOAD_PERIOD = "data.upload.period";
    public static final String KEY_UPLOAD_STRATEGY = "data.upload.strategy.v305";
    public static final String KEY_CONFIG_UPDATE_TIME = "config.update.time";
    public static final String KEY_ACTIVITY_PAUSE_TIMEOUT = "activity.pause.timeout";

    /**
     * Keys stored in the setting file; KEY_SSOID is the only public one of these four.
     */
    private static final String KEY_CHANNEL = "channel";
    public static final String KEY_SSOID = "ssoid";
    private static final String KEY_SESSION_TIMEOUT = "session.timeout.seconds";
    private static final String KEY_UPLOAD_DELAY_TIME = "upload.delay.time";

    /**
     * Keys stored in the func file; KEY_EVENT_START and KEY_KV_START are prefixes that get an
     * event id and label appended, while the rest are used whole.
     */
    public static final String KEY_DATA_UPLOAD_TIME = "data.upload.time";
    public static final String KEY_EVENT_START = "event.start";
    public static final String KEY_KV_START = "kv.start";
    public static final String KEY_PAGEVISIT_ROUTES = "pagevisit.routes";
    public static final String KEY_ACTIVITY_END_TIME = "activity.end.time";
    public static final String KEY_ACTIVITY_START_TIME = "activity.start.time";
    public static final String KEY_CURRENT_ACTIVITY = "current.activity";
    public static final String KEY_PAGEVISIT_DURATION = "pagevisit.duration";
    public static final String KEY_PAGEVISIT_START_TIME = "pagevisit.start.time";


    /**
     * Fallbacks returned by the getters when a key has never been written.
     */
    public static final String DEFAULT_NEEDLESS_APP = "xx";
    public static final String DEFAULT_CHANNEL = "_channel_default";
    public static final int DEFAULT_PAUSE_TIMEOUT = 30;
    public static final int DEFAULT_UPLOAD_PERIOD = 5;
    public static final long DEFAULT_TIME = 0;
    public static final String EMPTY = "";
    /**
     * Returned by getUploadStrategy as a JSON object string until a strategy has been stored.
     */
    public static final String DEFAULT_UPLOAD_STRATEGY = "{\"7\":0,\"6\":2,\"5\":1,\"4\":1,\"3\":1,\"2\":1,\"1\":0,\"-1\":7}";
    /**
     * Fallback for both the upload delay and the page-visit duration.
     */
    private static final int DEFAULT_COUNT = 0;
    private static final int DEFAULT_SESSION_TIMEOUT = 30;

    /**
     * A null context yields null, and every config accessor checks for that before touching the
     * file.
     */
    public static SharedPreferences getConfigPreferences(Context context) {
        if (null == context) {
            return null;
        }
        // The app id suffix gives each app id its own file; MODE_PRIVATE limits access to the
        // calling app.
        return context.getSharedPreferences("nearme_config_" + AppInfoUtils.getAppId(context),
                Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key under the SharedPreferences contract, so the next read returns
     * DEFAULT_NEEDLESS_APP.
     */
    public static void setNeedlessApp(Context context, String needlessApp) {
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_NEEDLESS_APP, needlessApp);
            // commit writes before returning, and its success flag is not passed back to the
            // caller.
            editor.commit();
        }
    }

    /**
     * Yields null only when context is null, and "xx" when nothing was stored.
     */
    public static String getNeedlessApp(Context context) {
        String needlessApp = null;
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            needlessApp = prefs.getString(KEY_NEEDLESS_APP, DEFAULT_NEEDLESS_APP);
        }
        return needlessApp;
    }

    public static void setDataUploadPeriod(Context context, int uploadPeriod) {
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putInt(KEY_DATA_UPLOAD_PERIOD, uploadPeriod);
            editor.commit();
        }
    }

    /**
     * Yields 0 with a null context but DEFAULT_UPLOAD_PERIOD (5) when the key is absent, so 0
     * appears only when no file could be opened or 0 was stored.
     */
    public static int getDataUploadPeriod(Context context) {
        int uploadPeriod = 0;
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            uploadPeriod = prefs.getInt(KEY_DATA_UPLOAD_PERIOD, DEFAULT_UPLOAD_PERIOD);
        }
        return uploadPeriod;
    }

    public static void setConfigUpdateTime(Context context, long time) {
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putLong(KEY_CONFIG_UPDATE_TIME, time);
            editor.commit();
        }
    }

    /**
     * Yields 0 both for a null context and for a never-stored time, so 0 means no update has been
     * recorded.
     */
    public static long getConfigUpdateTime(Context context) {
        long time = 0;
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            time = prefs.getLong(KEY_CONFIG_UPDATE_TIME, DEFAULT_TIME);
        }
        return time;
    }

    public static void setConfigMd5(Context context, String md5) {
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_CONFIG_MD5, md5);
            editor.commit();
        }
    }

    /**
     * Yields null for a null context but the empty string when no digest was stored.
     */
    public static String getConfigMd5(Context context) {
        String md5 = null;
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            md5 = prefs.getString(KEY_CONFIG_MD5, EMPTY);
        }
        return md5;
    }

    public static void setActivityPauseTimeout(Context context, int timeout) {
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putInt(KEY_ACTIVITY_PAUSE_TIMEOUT, timeout);
            editor.commit();
        }
    }

    /**
     * Both the null-context path and the absent key yield 30.
     */
    public static int getActivityPauseTimeout(Context context) {
        int timeout = 30;
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            timeout = prefs.getInt(KEY_ACTIVITY_PAUSE_TIMEOUT, DEFAULT_PAUSE_TIMEOUT);
        }
        return timeout;
    }

    public static void setUploadStrategy(Context context, String uploadStrategy) {
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_UPLOAD_STRATEGY, uploadStrategy);
            editor.commit();
        }
    }

    /**
     * Yields null for a null context, otherwise the stored string or DEFAULT_UPLOAD_STRATEGY.
     */
    public static String getUploadStrategy(Context context) {
        String uploadStrategy = null;
        SharedPreferences prefs = getConfigPreferences(context);
        if (null != prefs) {
            uploadStrategy = prefs.getString(KEY_UPLOAD_STRATEGY, DEFAULT_UPLOAD_STRATEGY);
        }
        return uploadStrategy;
    }

    // ----------------------------------
    // Store Setting

    public static SharedPreferences getSettingPreferences(Context context) {
        // Settings live in their own file, separate from config but keyed by the same app id, so
        // the two sets of keys can never overwrite each other.
        if (null == context) {
            return null;
        }
        return context.getSharedPreferences("nearme_setting_" + AppInfoUtils.getAppId(context),
                Context.MODE_PRIVATE);
    }

    public static void setChannel(Context context, String channel) {
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_CHANNEL, channel);
            editor.commit();
        }
    }

    /**
     * Both the null-context path and the absent key yield DEFAULT_CHANNEL.
     */
    public static String getChannel(Context context) {
        String channel = DEFAULT_CHANNEL;
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            channel = prefs.getString(KEY_CHANNEL, DEFAULT_CHANNEL);
        }
        return channel;
    }

    public static void setSsoid(Context context, String ssoid) {
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_SSOID, ssoid);
            editor.commit();
        }
    }

    /**
     * Writes "0", the same value getSsoid returns when nothing is stored, so a reset ssoid and a
     * never-set one read alike.
     */
    public static void resetSsoid(Context context) {
        setSsoid(context, "0");
    }

    public static String getSsoid(Context context) {
        String ssoid = "0";
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            ssoid = prefs.getString(KEY_SSOID, "0");
        }
        return ssoid;
    }

    public static void setSessionTimeoutSeconds(Context context, int seconds) {
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putInt(KEY_SESSION_TIMEOUT, seconds);
            editor.commit();
        }
    }

    /**
     * Both the null-context path and the absent key yield 30 seconds.
     */
    public static int getSessionTimeoutSeconds(Context context) {
        int seconds = 30;
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            seconds = prefs.getInt(KEY_SESSION_TIMEOUT, DEFAULT_SESSION_TIMEOUT);
        }
        return seconds;
    }

    public static void setUploadDelayTime(Context context, int time) {
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putInt(KEY_UPLOAD_DELAY_TIME, time);
            editor.commit();
        }
    }

    /**
     * Both the null-context path and the absent key yield 0.
     */
    public static int getUploadDelayTime(Context context) {
        int time = 0;
        SharedPreferences prefs = getSettingPreferences(context);
        if (null != prefs) {
            time = prefs.getInt(KEY_UPLOAD_DELAY_TIME, DEFAULT_COUNT);
        }
        return time;
    }

    // ----------------------------------
    // Operations of EVENT_FUNC

    public static SharedPreferences getFuncPreferences(Context context) {
        // The func file holds per-run timing state, kept apart from the config and setting files.
        if (null == context) {
            return null;
        }
        return context.getSharedPreferences("nearme_func_" + AppInfoUtils.getAppId(context),
                Context.MODE_PRIVATE);
    }

    public static void setDataUploadTime(Context context, long time) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putLong(KEY_DATA_UPLOAD_TIME, time);
            editor.commit();
        }
    }

    /**
     * Yields 0 until an upload time has been stored.
     */
    public static long getDataUploadTime(Context context) {
        long time = 0;
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            time = prefs.getLong(KEY_DATA_UPLOAD_TIME, DEFAULT_TIME);
        }
        return time;
    }

    public static void setEventStart(Context context, String eventId, String label, long millis) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            // The key joins prefix, eventId, "_" and label with no separator after the prefix:
            // eventId "e1" with label "L" gives "event.starte1_L"; a null label becomes the text
            // "null" through string concatenation.
            editor.putLong(KEY_EVENT_START + eventId + "_" + label, millis);
            editor.commit();
        }
    }

    /**
     * Must be called with the same eventId and label as setEventStart to find the entry; yields 0
     * when none was stored.
     */
    public static long getEventStart(Context context, String eventId, String label) {
        long start = 0;
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            start = prefs.getLong(KEY_EVENT_START + eventId + "_" + label, DEFAULT_TIME);
        }
        return start;
    }

    // ----------------------------------
    // Operations of EVENT_KV

    public static void setKvStart(Context context, String eventId, String kvString, String label) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            // kvString is the stored value and only eventId and label form the key, e.g.
            // "kv.starte1_L"; note the argument order differs from getKvStart.
            editor.putString(KEY_KV_START + eventId + "_" + label, kvString);
            editor.commit();
        }
    }

    /**
     * Yields the empty string when no KV start exists for this eventId and label.
     */
    public static String getKvStart(Context context, String eventId, String label) {
        String start = "";
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            start = prefs.getString(KEY_KV_START + eventId + "_" + label, EMPTY);
        }
        return start;
    }

    // ----------------------------------
    // Operations of PAGE_VISIT

    public static void setPagevisitRoutes(Context context, String routes) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_PAGEVISIT_ROUTES, routes);
            editor.commit();
        }
    }

    /**
     * Yields the empty string until routes have been stored.
     */
    public static String getPagevisitRoutes(Context context) {
        String routes = "";
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            routes = prefs.getString(KEY_PAGEVISIT_ROUTES, EMPTY);
        }
        return routes;
    }

    public static void setActivityStartTime(Context context, long time) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putLong(KEY_ACTIVITY_START_TIME, time);
            editor.commit();
        }
    }

    /**
     * Both paths yield -1, so an unset start time is told apart from a stored timestamp of 0.
     */
    public static long getActivityStartTime(Context context) {
        long time = -1;
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            time = prefs.getLong(KEY_ACTIVITY_START_TIME, -1);
        }
        return time;
    }

    public static void setActivityEndTime(Context context, long time) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putLong(KEY_ACTIVITY_END_TIME, time);
            editor.commit();
        }
    }

    /**
     * Both paths yield -1, matching getActivityStartTime for an unset value.
     */
    public static long getActivityEndTime(Context context) {
        long time = -1;
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            time = prefs.getLong(KEY_ACTIVITY_END_TIME, -1);
        }
        return time;
    }

    public static void setCurrentActivity(Context context, String activityName) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putString(KEY_CURRENT_ACTIVITY, activityName);
            editor.commit();
        }
    }

    /**
     * Yields the empty string when no activity name is stored.
     */
    public static String getCurrentActivity(Context context) {
        String activityName = "";
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            activityName = prefs.getString(KEY_CURRENT_ACTIVITY, EMPTY);
        }
        return activityName;
    }

    public static void setPagevisitDuration(Context context, int time) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putInt(KEY_PAGEVISIT_DURATION, time);
            editor.commit();
        }
    }

    /**
     * A null context yields -1, while an absent key yields DEFAULT_COUNT (0).
     */
    public static int getPagevisitDuration(Context context) {
        int time = -1;
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            time = prefs.getInt(KEY_PAGEVISIT_DURATION, DEFAULT_COUNT);
        }
        return time;
    }

    public static void setPagevisitStartTime(Context context, long time) {
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            Editor editor = prefs.edit();
            editor.putLong(KEY_PAGEVISIT_START_TIME, time);
            editor.commit();
        }
    }

    /**
     * Yields 0 until a page-visit start time is stored.
     */
    public static long getPagevisitStartTime(Context context) {
        long time = 0;
        SharedPreferences prefs = getFuncPreferences(context);
        if (null != prefs) {
            time = prefs.getLong(KEY_PAGEVISIT_START_TIME, DEFAULT_TIME);
        }
        return time;
    }

}
