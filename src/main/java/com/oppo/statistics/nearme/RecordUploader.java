/*
 * Checks each newly captured record against the upload policy and queues upload work on
 * HttpThread. A record whose type is listed as timely queues its own type at once. Separately,
 * once the configured gap has passed since the last stamped upload, every gap type and every
 * timely type is queued. All submits in one call share the same delay, read from preferences.
 */
package com.oppo.statistics.nearme;

import android.content.Context;

import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.nearme.thread.HttpThread;
import com.oppo.statistics.record.LogRecord;
import com.oppo.statistics.util.Logger;

import java.util.List;

public class RecordUploader {

    private static long uploadDelay = 0;

    public static void uploadRecord(Context context, LogRecord record) {
        // The stored delay is multiplied by 1000, so a value of 5 gives 5000 ms; the static field
        // keeps it only for the rest of this call.
        uploadDelay = ConfigPrefs.getUploadDelayTime(context) * 1000L;
        int recordType = record.getType();
        if (UploadConfig.isTypeTimely(context, recordType)) {
            Logger.logInfo("DemoAnalytics", "uploadRecord:upload timely.");
            HttpThread.submit(context, recordType, uploadDelay);
        }

        long lastUploadTime = ConfigPrefs.getDataUploadTime(context);
        long currentTime = System.currentTimeMillis();
        // Gap minutes are turned into milliseconds: a 30-minute gap needs at least 1,800,000 ms
        // since the last stamp. Types already queued by the timely branch are not queued twice
        // while they are still waiting, because QueueThread.enqueue drops duplicates.
        if (currentTime - lastUploadTime >= UploadConfig
                .getUploadGapMinutes(context) * 60000L) {
            Logger.logInfo("DemoAnalytics", "uploadRecord:upload gap.");
            // The time is stamped before submitting, so records that arrive during the next gap
            // skip this branch.
            ConfigPrefs.setDataUploadTime(context, currentTime);
            uploadTypes(context, UploadConfig.getGapTypes(context), uploadDelay);
            uploadTypes(context, UploadConfig.getTimelyTypes(context), uploadDelay);
        }
        // The field is reset so no delay value is left behind between calls.
        uploadDelay = 0L;
    }

    private static void uploadTypes(Context context, List<Integer> types,
                                    long delay) {
        if (types != null && types.size() > 0) {
            for (Integer type : types) {
                HttpThread.submit(context, type, delay);
            }
        }
    }
}
