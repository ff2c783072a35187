/*
 * Runs the actual network work for each upload type that HttpThread dispatches. Most methods
 * follow one sequence. First they purge invalid rows of their kind through StatisticsDao, which
 * happens even when offline. Then, only if the network is available, they read the pending rows
 * and build or pass a report to StatisticsUploader. On success they tell the DAO to clear the
 * uploaded rows. The config method stamps a time on success. The special-app-start method uploads
 * its rows one at a time.
 */
package com.oppo.statistics.nearme;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.database.ConfigPrefs;
import com.oppo.statistics.database.StatisticsDao;
import com.oppo.statistics.record.DeviceInfoRecord;
import com.oppo.statistics.record.SpecialAppStartRecord;
import com.oppo.statistics.report.ReportJsonBuilder;
import com.oppo.statistics.upload.StatisticsUploader;
import com.oppo.statistics.util.NetworkUtils;
import com.oppo.statistics.util.TimeUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class UploadManager {

    /**
     * Sends the device info to refresh the server config. The config update time is stamped only
     * after a successful result, so a failure or an offline state leaves the old stamp in place.
     */
    public void uploadAndStampTime(Context context) {
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        if (connected) {
            DeviceInfoRecord deviceInfoRecord = DeviceInfoRecord
                    .fromContext(context);
            boolean result = StatisticsUploader.updateServerConfig(context,
                    deviceInfoRecord);
            if (result) {
                long currentTime = TimeUtils.getCurrentTime();
                ConfigPrefs.setConfigUpdateTime(context, currentTime);
            }
        }
    }

    public void uploadCommonRecords(Context context) {
        // The purge runs before the connectivity check, so invalid rows are removed even when
        // nothing can be sent.
        StatisticsDao.clearInvalidExceptions(context);
        boolean connected = NetworkUtils.isNetworkAvailable(context);

        if (connected) {

            LinkedList crashExceptions = StatisticsDao.getExceptions(context);
            if (crashExceptions != null && !crashExceptions.isEmpty()) {
                // The count is taken before the upload, so the clear call receives the number of
                // rows that were sent. Rows added after the read are not part of that count.
                int records = crashExceptions.size();
                String report = ReportJsonBuilder.buildExceptionReport(
                        context, crashExceptions);
                // An empty report is never sent, and the rows stay in storage for a later attempt.
                if (!TextUtils.isEmpty(report)) {
                    boolean result = StatisticsUploader.uploadException(context,
                            report);
                    if (result) {
                        // The rows are cleared only on success. A failed upload keeps them, so the
                        // next run sends them again.
                        StatisticsDao.clearUploadedExceptions(context, records);
                    }
                }
            }
        }
    }

    /**
     * Same sequence as uploadCommonRecords, but for app log rows with an event report.
     */
    public void uploadEventRecords(Context context) {
        StatisticsDao.clearInvalidAppLogs(context);
        boolean connected = NetworkUtils.isNetworkAvailable(context);

        if (connected) {

            LinkedList logRecords = StatisticsDao.getAppLogs(context);
            if (logRecords != null && !logRecords.isEmpty()) {
                int records = logRecords.size();
                String jsonString = ReportJsonBuilder.buildEventReport(
                        context, logRecords);
                if (!TextUtils.isEmpty(jsonString)) {
                    boolean result = StatisticsUploader.uploadAppLog(context,
                            jsonString);
                    if (result) {
                        StatisticsDao.clearUploadedAppLogs(context, records);
                    }
                }
            }
        }
    }

    /**
     * User action rows go to the uploader as a raw list. No JSON is built here, so there is no
     * empty-report check.
     */
    public void uploadErrorRecords(Context context) {
        StatisticsDao.clearInvalidUserActions(context);
        boolean connected = NetworkUtils.isNetworkAvailable(context);

        if (connected) {

            List userActions = StatisticsDao.getUserActions(context);
            if (userActions != null && !userActions.isEmpty()) {
                int records = userActions.size();
                boolean result = StatisticsUploader.uploadUserAction(context,
                        userActions);
                if (result) {
                    StatisticsDao.clearUploadedUserActions(context, records);
                }
            }
        }
    }

    /**
     * Same sequence as uploadErrorRecords, but for app start rows.
     */
    public void uploadPageRecords(Context context) {
        StatisticsDao.clearInvalidAppStarts(context);
        boolean connected = NetworkUtils.isNetworkAvailable(context);

        if (connected) {

            List appStarts = StatisticsDao.getAppStarts(context);
            if (appStarts != null && !appStarts.isEmpty()) {
                int records = appStarts.size();
                boolean result = StatisticsUploader.uploadAppStart(context,
                        appStarts);
                if (result) {
                    StatisticsDao.clearUploadedAppStarts(context, records);
                }
            }
        }
    }

    /**
     * Page visit rows are sent in one grouped action report. They are cleared by count only after
     * that report uploads.
     */
    public void uploadTimingRecords(Context context) {
        StatisticsDao.clearInvalidPageVisits(context);
        boolean connected = NetworkUtils.isNetworkAvailable(context);

        if (connected) {

            LinkedList pageVisits = StatisticsDao.getPageVisits(context);
            if (pageVisits != null && !pageVisits.isEmpty()) {
                int records = pageVisits.size();
                String jsonString = ReportJsonBuilder
                        .buildGroupedActionReport(context, pageVisits);
                if (!TextUtils.isEmpty(jsonString)) {
                    boolean result = StatisticsUploader.uploadPageVisit(
                            context, jsonString);
                    if (result) {
                        StatisticsDao.clearUploadedPageVisits(context, records);
                    }
                }
            }
        }
    }

    /**
     * Each special app start is uploaded on its own. The loop stops at the first failure, so that
     * record and the ones after it stay stored for the next run.
     */
    public void uploadActivityRecords(Context context) {
        StatisticsDao.clearInvalidSpecialAppStarts(context);
        boolean connected = NetworkUtils.isNetworkAvailable(context);

        if (connected) {

            List appStarts = StatisticsDao.getSpecialAppStarts(context);
            if (appStarts != null && !appStarts.isEmpty()) {
                Iterator iterator = appStarts.iterator();
                // Upload one by one and stop at the first failure
                while (iterator.hasNext()) {
                    SpecialAppStartRecord record = (SpecialAppStartRecord) iterator
                            .next();
                    boolean result = StatisticsUploader.uploadSpecialAppStart(
                            context, record);
                    if (!result) {
                        break;
                    }
                    // The clear call takes no count and runs once after every successful single
                    // upload.
                    StatisticsDao.clearUploadedSpecialAppStarts(context);
                }
            }
        }
    }
}
