/*
 * Stores captured log records on a background queue thread and then triggers uploads. submit
 * queues a record with no delay, but only when isNetworkAllowed returns false. On the thread, each
 * record is written to StatisticsDao according to its type, and RecordUploader then decides which
 * upload types to queue on HttpThread. After three idle minutes the thread quits and clears its
 * singleton.
 */
package com.oppo.statistics.nearme.thread;

import android.content.Context;

import com.oppo.statistics.database.StatisticsDao;
import com.oppo.statistics.nearme.RecordUploader;
import com.oppo.statistics.nearme.UploadConfig;
import com.oppo.statistics.record.AppLogRecord;
import com.oppo.statistics.record.AppStartRecord;
import com.oppo.statistics.record.LogRecord;
import com.oppo.statistics.record.PageVisitRecord;
import com.oppo.statistics.record.SpecialAppStartRecord;
import com.oppo.statistics.record.UserActionRecord;
import com.oppo.statistics.util.Logger;

public class RecordThread extends QueueThread {
    private static volatile RecordThread instance;
    private static Object sLock = new Object();
    private static final long RECORD_INTERVAL_MS = 180000L;
    private Context context;

    private RecordThread(Context context) {
        super("RecordThread");
        this.context = context;
    }

    /**
     * Same lazy singleton pattern as HttpThread. A dead instance is replaced, and the application
     * context is kept.
     */
    private static RecordThread getInstance(Context context) {
        synchronized (sLock) {
            if (instance == null || instance.isDead()) {
                instance = new RecordThread(context.getApplicationContext());
                instance.start();
            }
            return instance;
        }
    }

    public static void submit(Context context, LogRecord record) {
         // When this app's id is in the stored list, records are dropped here and never stored or
         // uploaded.
         boolean allowed = UploadConfig.isNetworkAllowed(context);
         if(!allowed){
             try {
                 // If the instance is marked dead, post throws. The retry then gets a new thread
                 // from getInstance.
                 getInstance(context).post(record, 0L);
             }catch (IllegalThreadStateException e){
                 getInstance(context).post(record, 0L);
             }
         }

    }

    private void dispatchRecord(Context context, LogRecord record) {
        // Types 5 and 6 are not stored. Type 7 falls through only to the end of the switch, so its
        // case order does not matter.
        switch (record.getType()) {
            case 1:
                AppStartRecord appStart = (AppStartRecord) record;
                StatisticsDao.addAppStart(context, appStart.getSsoId(),
                        appStart.getStartTime());
                break;
            case 2:
                UserActionRecord userAction = (UserActionRecord) record;
                StatisticsDao.addUserAction(context, userAction.getActionId(),
                        userAction.getActionDate(), userAction.getActionAmount());
                break;
            case 3:
                StatisticsDao.addPageVisit(context, (PageVisitRecord) record);
                break;
            case 4:
                StatisticsDao.addAppLog(context, (AppLogRecord) record);
                break;
            case 5:
                break;
            case 6:
            default:
                break;
            case 7:
                StatisticsDao.addSpecialAppStart(context, (SpecialAppStartRecord) record);
        }

    }

    @Override
    protected long getIdleDelay() {
        // Three minutes, or 180000 ms, of empty queue pass before the quit check runs.
        return 180000L;
    }

    protected void handleRecord(LogRecord record) {
        if (record != null) {
            try {
                // A storage failure is only logged, so the upload check below still runs for this
                // record.
                this.dispatchRecord(this.context, record);
            } catch (Exception e) {
                Logger.logException("DemoAnalytics", e);
            }

            int type = record.getType();
            // Type 5 never triggers RecordUploader. Every other type can queue timely or gap
            // uploads, even types that were not stored, such as 6.
            if (5 != type) {
                RecordUploader.uploadRecord(this.context, record);
            }
        }

    }

    @Override
    protected void processItem(Object record) {
        this.handleRecord((LogRecord) record);
    }

    @Override
    protected void onQuit() {
        super.onQuit();
        this.context = null;
        // The singleton is cleared so the next submit starts a new thread.
        instance = null;
    }
}
