/*
 * Sends each event to both NearMe and Umeng, or to neither, depending on the shared RELEASE flag.
 * checkRelease clears the flag when the assets contain no_statics.txt and sets it otherwise.
 * BaseStaticsActivity reads the same flag.
 */
package com.nearme.commonlib.statics;

import android.content.Context;

import com.oppo.statistics.NearMeStatistics;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

/**
 * 代理统计类
 */
public class StatisticsProxy {

    /**
     * Public and mutable; it starts true, so events are reported until checkRelease finds the
     * marker file.
     */
    public static boolean RELEASE = true;

    private StatisticsProxy() {
    }

    /**
     * 资源中存在 no_statics.txt 时关闭统计
     */
    public static void checkRelease(Context context) {
        try {
            InputStream is = context.getAssets().open("no_statics.txt");
            // AssetManager.open throws IOException when the file is absent, so the catch below is
            // the usual way back to true.
            if (is != null) {
                is.close();
                RELEASE = false;
            } else {
                RELEASE = true;
            }
        } catch (IOException e) {
            RELEASE = true;
        }
    }

    @Deprecated
    public static void onUserAction(Context context, int value) {
        if (RELEASE)
            NearMeStatistics.onUserAction(context, value);
    }

    public static void onEvent(Context context, int stat) {
        if (RELEASE) {
            // For example, 20001 becomes "20001", the same text a String constant would carry.
            String stringEvent = String.valueOf(stat);
            NearMeStatistics.onEvent(context, stringEvent);
            MobclickAgent.onEvent(context, stringEvent);
        }
    }

    public static void onEvent(Context context, String value) {
        if (RELEASE) {
            NearMeStatistics.onEvent(context, value);
            MobclickAgent.onEvent(context, value);
        }
    }

    public static void onEvent(Context context, String id, String tag) {
        if (RELEASE) {
            NearMeStatistics.onEvent(context, id, tag);
            MobclickAgent.onEvent(context, id, tag);
        }
    }
}
