/*
 * Reads the upload policy that RecordUploader and RecordThread use. The policy comes from a JSON
 * object kept in preferences. It maps each record type, from 1 up to the value under key "-1", to
 * a state. State 0 puts a type in the timely list, and state 1 puts it in the gap list. Any other
 * state leaves the type out of both. The class also reads the upload gap, the list of apps that
 * get no network uploads, and a cached session timeout.
 */
package com.oppo.statistics.nearme;

import android.content.Context;

import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.util.AppInfoUtils;
import com.oppo.statistics.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadConfig {

    private static final String SEPARATOR = "#";
    private static final int MAX_TYPE_KEY = -1;
    private static final int STATE_ON = 1;
    private static final int STATE_OFF = 0;
    private static int cachedValue = 0;

    public static int getUploadGapMinutes(Context context) {
        return ConfigPrefs.getDataUploadPeriod(context);
    }

    public static boolean isTypeTimely(Context context, int type) {
        // A null or empty timely list makes the answer false without a search.
        List types = getTimelyTypes(context);
        return (types != null && !types.isEmpty()) ? types
                .contains(Integer.valueOf(type)) : false;
    }

    /**
     * Keys that are missing are logged and skipped. A policy without "-1" still scans types 1 to
     * 7.
     */
    public static List getTimelyTypes(Context context) {
        List typeList = new ArrayList();
        JSONObject config = loadConfig(context);
        if (config != null) {
            int maxType = 7;
            try {
                maxType = config.getInt(String.valueOf(MAX_TYPE_KEY));
            } catch (JSONException e) {
                Logger.logException("DemoAnalytics", e);
            }

            // With the default policy this loop yields types 1 and 7. Type 6 has state 2, so it
            // appears in neither list.
            for (int i = 1; i <= maxType; ++i) {
                try {
                    int state = config.getInt(String.valueOf(i));
                    if (STATE_OFF == state) {
                        typeList.add(Integer.valueOf(i));
                    }
                } catch (JSONException e) {
                    Logger.logException("DemoAnalytics", e);
                }
            }
        }
        return typeList;
    }

    /**
     * Mirrors getTimelyTypes but collects state 1. With the default policy it returns 2, 3, 4 and
     * 5.
     */
    public static List getGapTypes(Context context) {
        List typeList = new ArrayList();
        int maxType = 7;
        JSONObject config = loadConfig(context);
        if (config != null) {

            try {
                maxType = config.getInt(String.valueOf(MAX_TYPE_KEY));
            } catch (JSONException e) {
                Logger.logException("DemoAnalytics", e);
            }

            for (int i = 1; i <= maxType; ++i) {
                try {
                    int state = config.getInt(String.valueOf(i));
                    if (STATE_ON == state) {
                        typeList.add(Integer.valueOf(i));
                    }
                } catch (JSONException e) {
                    Logger.logException("DemoAnalytics", e);
                }
            }
        }
        return typeList;
    }

    /**
     * The stored value is a "#"-separated list of app ids. The method returns true only when this
     * app's own id matches one of the entries exactly as a string, and false otherwise.
     */
    public static boolean isNetworkAllowed(Context context) {
        boolean isAllow = false;
        int selfAppId = AppInfoUtils.getAppId(context);
        String needlessApp = ConfigPrefs.getNeedlessApp(context);
        String[] apps = needlessApp.split(SEPARATOR);
        for (String app : apps) {
            if (app.equals(String.valueOf(selfAppId))) {
                return !isAllow;
            }
        }
        return isAllow;
    }

    /**
     * Zero acts as "not loaded", so a stored timeout of 0 is read again from preferences on every
     * call.
     */
    public static int getCachedValue(Context context) {
        if (cachedValue == 0) {
            cachedValue = ConfigPrefs.getSessionTimeoutSeconds(context);
        }
        return cachedValue;
    }

    private static JSONObject loadConfig(Context context) {
        // The default is used only when the stored string fails to parse. If that fallback also
        // fails, null is returned and both type lists come back empty.
        String DEFAULT_CONFIG = "{\"7\":0,\"6\":2,\"5\":1,\"4\":1,\"3\":1,\"2\":1,\"1\":0,\"-1\":7}";
        String jsonString = ConfigPrefs.getUploadStrategy(context);
        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject(jsonString);
        } catch (Exception e) {
            Logger.logException("DemoAnalytics", e);
            try {
                jsonObj = new JSONObject(DEFAULT_CONFIG);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }

        return jsonObj;
    }
}
