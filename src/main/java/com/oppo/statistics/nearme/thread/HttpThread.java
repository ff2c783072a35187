/*
 * Runs upload work on a single background queue thread that is created on demand. Callers submit
 * record type numbers with a delay. QueueThread removes duplicate types and hands each one to
 * uploadType, which maps the number to an UploadManager method. After two idle minutes the thread
 * quits and clears the singleton, and the next submit starts a new thread.
 */
package com.oppo.statistics.nearme.thread;

import android.content.Context;

import com.oppo.statistics.nearme.UploadManager;
import com.oppo.statistics.util.Logger;

public class HttpThread extends QueueThread {
    private static volatile HttpThread instance;
    private static Object sLock = new Object();
    private static final long UPLOAD_INTERVAL_MS = 120000L;
    private UploadManager uploader = new UploadManager();
    private Context context;

    private HttpThread(Context context) {
        super("HttpThread");
        this.context = context;
    }

    /**
     * A thread that has started quitting counts as absent, so callers never post to a dying
     * looper. The application context is kept so the thread does not hold on to a shorter-lived
     * context.
     */
    private static HttpThread getInstance(Context context) {
        synchronized (sLock) {
            if (instance == null || instance.isDead()) {
                instance = new HttpThread(context.getApplicationContext());
                instance.start();
            }
            return instance;
        }
    }

    /**
     * 根据 {@link HttpThread} 的状态进行不同的操作，以完成线程安全的任务
     *
     * @param context 上下文
     * @param type    上传类型
     * @param delay   上传延时时间
     */
    public static void submit(Context context, Integer type, long delay) {
        // post throws when the current instance is marked dead. The second getInstance call then
        // sees it as dead and starts a new thread for the retry.
        try {
            getInstance(context).post(type, delay);
        } catch (IllegalThreadStateException ex) {
            //添加重试处理，防止延时时间内{@link IllegalThreadStateException}的异常
            getInstance(context).post(type, delay);
        }
    }

    @Override
    protected long getIdleDelay() {
        // Two minutes, or 120000 ms, of empty queue pass before the quit check runs.
        return 120000L;
    }

    protected void handleUpload(Integer type) {
        if (type != null) {
            uploadType(type);
        }

    }

    @Override
    protected void processItem(Object type) {
        this.handleUpload((Integer) type);
    }

    @Override
    protected void onQuit() {
        super.onQuit();
        this.context = null;
        // Clearing the singleton lets the next getInstance create a new thread, whether or not it
        // checks isDead first.
        instance = null;
    }

    public void uploadType(Integer type) {
        try {
            // Types 1 to 7 follow the same numbering as the upload policy keys and the
            // RecordThread dispatch. Any other number does nothing. Exceptions are logged, so one
            // failed upload does not stop the queue from being drained.
            switch (type) {
                case 1:
                    this.uploader.uploadPageRecords(this.context);
                    break;
                case 2:
                    this.uploader.uploadErrorRecords(this.context);
                    break;
                case 3:
                    this.uploader.uploadTimingRecords(this.context);
                    break;
                case 4:
                    this.uploader.uploadEventRecords(this.context);
                    break;
                case 5:
                    this.uploader.uploadCommonRecords(this.context);
                    break;
                case 6:
                    this.uploader.uploadAndStampTime(this.context);
                    break;
                case 7:
                    this.uploader.uploadActivityRecords(this.context);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.logException("DemoAnalytics", e);
        }

    }
}
