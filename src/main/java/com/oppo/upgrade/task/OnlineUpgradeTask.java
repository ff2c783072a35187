/*
 * Downloads either a patch or the whole apk on a background thread and checks it against the MD5
 * kept in PrefUtil. A patch is then merged into a full apk, and that apk must match the full apk's
 * MD5 before it is handed to the system installer. The byte count saved in preferences lets a
 * later run resume a partial file with a Range request. The volatile download_status is written by
 * stopDownload from another thread and read by the copy loop once per buffer. The listener hears
 * the outcome on the UI thread, and a stopped download reports nothing.
 */
package com.oppo.upgrade.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.nearme.patchtool.UpdatePatchTool;
import com.oppo.upgrade.util.GetResource;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.MyHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads the new version that CheckUpgrade stored (the patch when there is one, else the whole
 * apk), resuming a stopped download, checks its MD5 and hands the apk to the installer.
 */
public class OnlineUpgradeTask extends AsyncTask<Void, Long, Integer> {

    /**
     * All four calls arrive on the UI thread, through onProgressUpdate and onPostExecute.
     */
    public interface UpdateDownloadInfo {
        /** progress in percent, 0 to 100 */
        void updateDownloadProgress(long progress);

        void downloadFail();

        void downloadSuccess();

        void wrongMD5();
    }

    /** The screen a tap on the progress notification brings back. */
    public static Class<?> mainActivityClass;

    public static final int STATUS_DOWNLOADING = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_DONE = 2;
    /**
     * Volatile so that the background loop sees a stop written from another thread.
     */
    public volatile int download_status = STATUS_DOWNLOADING;
    /** True while the connection is being opened; pause and cancel wait for it. */
    public volatile boolean doingRequest;

    /**
     * Codes that doInBackground returns and onPostExecute turns into a listener call;
     * RESULT_STOPPED has none.
     */
    private static final int RESULT_OK = 0;
    private static final int RESULT_FAIL = 1;
    private static final int RESULT_WRONG_MD5 = 2;
    private static final int RESULT_STOPPED = 3;
    /**
     * Serves both as the notification id and as the PendingIntent request code.
     */
    private static final int NOTIFY_ID = 10011;

    private final Context ctx;
    /** 1 for a required upgrade: its dialog stays in front, so no progress notification is shown. */
    private final int force;
    private final UpdateDownloadInfo listener;
    /**
     * Set in doInBackground and read in onPostExecute; on success it is the file given to the
     * installer.
     */
    private File apkFile;

    public OnlineUpgradeTask(Context ctx, int force, UpdateDownloadInfo listener) {
        this.ctx = ctx;
        this.force = force;
        this.listener = listener;
    }

    /**
     * Only raises the flag: the copy loop ends before its next read, and the bytes already written
     * stay for a later resume.
     */
    public void stopDownload() {
        download_status = STATUS_STOPPED;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // One flag picks the URL, the target file, the expected size and the MD5, so all four
        // always describe the same download.
        boolean patch = Util.isDownloadPatchFile(ctx);
        File file = new File(patch ? Util.getPatchFileDownloadPath(ctx) : Util.getDownloadPath(ctx));
        int result = download(patch ? PrefUtil.getPatchFileUrl(ctx) : PrefUtil.getNewDownloadUrl(ctx), file,
                patch ? PrefUtil.getPatchFileSize(ctx) : PrefUtil.getNewApkFileSize(ctx));
        if (result != RESULT_OK) {
            return result;
        }
        if (!matches(file, patch ? PrefUtil.getPatchFileMD5(ctx) : PrefUtil.getFileMD5(ctx))) {
            return RESULT_WRONG_MD5;
        }
        apkFile = file;
        if (patch) {
            apkFile = merge(file);
            // Null means the patch tool threw; the merged file must match the full apk's MD5, not
            // the patch's.
            if (apkFile == null || !matches(apkFile, PrefUtil.getFileMD5(ctx))) {
                // the patch does not fit this install: a retry downloads the whole apk
                PrefUtil.removePatchFileUrl(ctx);
                PrefUtil.removePatchFileMD5(ctx);
                return RESULT_WRONG_MD5;
            }
        }
        return RESULT_OK;
    }

    /** A file whose MD5 differs is deleted, so that it is downloaded again from the start. */
    private boolean matches(File file, String md5) {
        // A null digest counts as a mismatch, and equalsIgnoreCase ignores the letter case of the
        // hex digits.
        String real = Util.getMD5(file);
        if (real != null && real.equalsIgnoreCase(md5)) {
            return true;
        }
        file.delete();
        // Resetting the saved size makes download start again from byte 0 rather than trust the
        // file's length.
        PrefUtil.setDownloadSize(ctx, "0");
        return false;
    }

    /**
     * Builds the full apk from the file at Util.getNewApkFilePath and the patch; catching
     * Throwable also covers Errors, not just Exceptions.
     */
    private File merge(File patchFile) {
        try {
            return UpdatePatchTool.createPatchedFile(ctx, new File(Util.getNewApkFilePath(ctx)), patchFile);
        } catch (Throwable e) {
            // the native patch tool may be missing
            Util.debugMsg("merge patch:" + e);
            return null;
        }
    }

    private int download(String url, File file, long total) {
        doingRequest = true;
        DefaultHttpClient client = new MyHttpClient(ctx).create();
        HttpGet get = null;
        try {
            file.getParentFile().mkdirs();
            // Resume only when the file's length equals the saved count: a 40,000-byte file with
            // "40000" saved asks for "bytes=40000-", and any other length starts from 0 and
            // overwrites the file.
            long done = file.exists() && file.length() == Util.parseLong(PrefUtil.getDownloadSize(ctx))
                    ? file.length() : 0;
            // For example, with a stored size of 1,000,000 and a 1,000,000-byte file, no request
            // is made and doInBackground goes straight to the MD5 check.
            if (total > 0 && done >= total) {
                // downloaded before, but not yet checked
                return RESULT_OK;
            }
            get = new HttpGet(url);
            if (done > 0) {
                get.addHeader("Range", "bytes=" + done + "-");
            }
            HttpResponse response = client.execute(get);
            int status = response.getStatusLine().getStatusCode();
            // 200 means the server ignored the Range and sends the whole file, so done returns to
            // 0 and the file is overwritten rather than appended to.
            if (status == 200) {
                done = 0;
            } else if (status != 206) {
                return RESULT_FAIL;
            }
            HttpEntity entity = response.getEntity();
            // Size unknown: with 40,000 bytes already held and a Content-Length of 60,000, total
            // becomes 100,000.
            if (total <= 0) {
                total = done + entity.getContentLength();
            }
            PrefUtil.setDownloadFileSize(ctx, String.valueOf(total));
            // Cleared once the response headers have arrived, before the body is read.
            doingRequest = false;
            InputStream in = entity.getContent();
            FileOutputStream out = new FileOutputStream(file, done > 0);
            byte[] buf = new byte[8192];
            int n;
            long lastPercent = -1;
            try {
                while (download_status == STATUS_DOWNLOADING && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // For example, 250,000 of 1,000,000 bytes gives 25. Preferences and progress
                    // are written only when the percent changes, not once per 8 KB buffer.
                    long percent = total > 0 ? done * 100 / total : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        PrefUtil.setDownloadSize(ctx, String.valueOf(done));
                        PrefUtil.setDownloadProgress(ctx, String.valueOf(percent));
                        publishProgress(percent);
                    }
                }
            } finally {
                // Runs even when a read throws, so the file is closed and the count of bytes
                // written is saved for a resume.
                out.close();
                PrefUtil.setDownloadSize(ctx, String.valueOf(done));
            }
            if (download_status != STATUS_DOWNLOADING) {
                // Aborting drops the connection so the rest of the body is not read.
                get.abort();
                return RESULT_STOPPED;
            }
            in.close();
            // A stream that ends before total reports a failure; the saved count lets a retry
            // resume.
            return done >= total ? RESULT_OK : RESULT_FAIL;
        } catch (Exception e) {
            Util.debugMsg("download:" + e);
            // An exception raised after a stop, such as one from the aborted stream, counts as a
            // stop and not as a failure.
            return download_status == STATUS_DOWNLOADING ? RESULT_FAIL : RESULT_STOPPED;
        } finally {
            doingRequest = false;
            // A new client is made for each download, so its connection manager is shut down here.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        listener.updateDownloadProgress(values[0]);
        // Any nonzero force skips the notification, and so does a stop, but the listener still
        // gets the percent.
        if (force == 0 && download_status == STATUS_DOWNLOADING) {
            Notification.Builder builder = new Notification.Builder(ctx)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(ctx.getString(GetResource.getStringResource(ctx, "upgrade_dialog_download_ing")))
                    .setContentText(values[0] + "%")
                    .setProgress(100, values[0].intValue(), false)
                    .setOngoing(true);
            // Without mainActivityClass the notification has no tap action.
            if (mainActivityClass != null) {
                Intent intent = new Intent(ctx, mainActivityClass);
                // NEW_TASK is needed to start an activity from a context that may not be an
                // activity; SINGLE_TOP reuses an instance already on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                builder.setContentIntent(PendingIntent.getActivity(ctx, NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }
            // The fixed id makes each update replace the same notification.
            notificationManager().notify(NOTIFY_ID, builder.build());
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Cancelled whatever the result, including a stop.
        notificationManager().cancel(NOTIFY_ID);
        if (result == RESULT_OK) {
            download_status = STATUS_DONE;
            // Reset so that the next download starts from 0, and the saved percent is cleared.
            PrefUtil.setDownloadSize(ctx, "0");
            PrefUtil.removeDownloadProgress(ctx);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW on a file with the package-archive type opens the system package
            // installer.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
            listener.downloadSuccess();
        } else if (result == RESULT_WRONG_MD5) {
            listener.wrongMD5();
        } else if (result == RESULT_FAIL) {
            listener.downloadFail();
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
