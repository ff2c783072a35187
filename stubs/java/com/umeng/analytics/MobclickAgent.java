/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (outside code, an ad/analytics service). The served
 * com.umeng.analytics:analytics:6.1.4 lacks onEvent(Context, String, int), which the app calls, so this plain
 * stand-in holds just the members the app calls. It records nothing anywhere and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, int count) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
