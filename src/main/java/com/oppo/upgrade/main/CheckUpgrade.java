/*
 * Runs an upgrade check in two stages: checkUpgrade stores the product code, app folder and
 * request headers, then an AsyncTask runs requestUpgrade off the main thread and onChecked on it
 * with the resulting flag. requestUpgrade sends the query, parses the XML answer and writes the
 * new version, download and patch details to PrefUtil, dropping a partial download when the
 * offered version changes. onChecked then toasts, calls back, opens the dialog or posts a
 * notification, depending on the flag, on whether the user asked, on mounted storage and on the
 * remind count. The product code fields are public statics, so they outlive each instance.
 */
package com.oppo.upgrade.main;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.oppo.statistics.open.MobileClickAgent;
import com.oppo.upgrade.activity.UpgradeDialog;
import com.oppo.upgrade.util.GetResource;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;
import com.oppo.upgrade.util.http.UpgradeResponse;
import com.oppo.upgrade.model.ForceUpgradeCancelCallBack;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Asks the upgrade server whether a newer version of the app exists, keeps what it answers in
 * PrefUtil and offers it in UpgradeDialog (or, for an automatic check, in a notification once the
 * dialog was shown that day).
 */
public class CheckUpgrade {

    /** The product code given to checkUpgrade; used instead of the manifest's when produtCodeFlag is set. */
    public static String product_code = "";
    /**
     * Recomputed on every checkUpgrade; product_code keeps its old value when this turns false, so
     * it only counts while this is true.
     */
    public static boolean produtCodeFlag = false;

    /** type of checkUpgrade: 0 an automatic check (only a new version shows), 1 the user asked. */
    public static final int TYPE_MANUAL = 1;
    /** upgradeFlag of the answer: 0 no newer version, 1 a newer version, 2 the newer version is required. */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_FORCE = 2;
    /**
     * Marks a failed request, a bad answer or an exception; it sits beside the server's flags, so
     * it must differ from 0, 1 and 2.
     */
    private static final int RESULT_NET_ERROR = -1;
    /** An automatic check shows the dialog at most once a day and this many times in a row. */
    private static final int MAX_REMIND_TIMES = 3;
    private static final int NOTIFY_ID = 19191;
    private static final String URL = "https://upgrade.example/upgrade/CheckUpgrade";

    private final Context ctx;
    /**
     * Read when the request is built, so setMoblieName has to run before checkUpgrade.
     */
    private String mobileName = Build.MODEL;

    public CheckUpgrade(Context ctx) {
        this.ctx = ctx;
    }

    /** The model the server is told, for a device it does not know under its own model. */
    public void setMoblieName(String name) {
        mobileName = name;
    }

    public void setRemindTimes(int times) {
        // Lets the caller reset the automatic reminder count, for example to 0 so automatic
        // dialogs can show again after reaching MAX_REMIND_TIMES.
        PrefUtil.setRemindTimes(ctx, times);
    }

    /**
     * @param productCode the product to check, or "0" for the manifest's upgrade_product_code
     * @param appDir the app's folder on the external storage, where the download goes
     */
    public void checkUpgrade(final int type, String productCode, String appDir,
            final ForceUpgradeCancelCallBack callBack) {
        // An empty code or "0" clears the flag; the flag is what requestUpgrade passes to
        // Util.getRightProduct.
        produtCodeFlag = !Util.isEmpty(productCode) && !"0".equals(productCode);
        if (produtCodeFlag) {
            product_code = productCode;
        }
        // the download paths are built as <external storage>/<app dir>/.sysdir/...
        String root = Environment.getExternalStorageDirectory().getPath();
        // An absolute path loses the storage root: with root /mnt/sdcard, /mnt/sdcard/Music/
        // becomes /Music/, and the trim below leaves Music.
        if (appDir.startsWith(root)) {
            appDir = appDir.substring(root.length());
        }
        PrefUtil.setAppDir(ctx, appDir.replaceAll("^/+|/+$", ""));
        // Set on the main thread before the task starts, so the background request already sees
        // them.
        UpgradeHttpClient.ExtSystem = MobileClickAgent.getExtSystem(ctx);
        UpgradeHttpClient.ExtUser = MobileClickAgent.getExtUser(ctx);

        // Only a manual check from an Activity gets the spinner; a ProgressDialog needs an
        // Activity window, and an automatic check stays silent.
        final ProgressDialog progress = type == TYPE_MANUAL && ctx instanceof Activity
                ? ProgressDialog.show(ctx, null, ctx.getString(GetResource.getStringResource(ctx,
                        "upgrade_update_checking")), true) : null;
        // The network call runs in doInBackground; onPostExecute runs on the main thread, which
        // the toasts, dialogs and startActivity in onChecked need.
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return requestUpgrade();
            }

            @Override
            protected void onPostExecute(Integer flag) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                onChecked(type, flag, callBack);
            }
        }.execute();
    }

    /** Sends the check and stores the answer; returns its upgrade flag, or RESULT_NET_ERROR. */
    private int requestUpgrade() {
        try {
            int versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
            // Model and screen text are URL-encoded because they may hold spaces or symbols; the
            // other values go as returned.
            String query = "productCode=" + Util.getRightProduct(ctx, produtCodeFlag)
                    + "&versionCode=" + versionCode
                    + "&model=" + URLEncoder.encode(mobileName, "UTF-8")
                    + "&language=" + Util.getSystemLanguage()
                    + "&rom=" + Util.getMobileRom(ctx)
                    + "&screen=" + URLEncoder.encode(Util.getScreenSize(ctx), "UTF-8");
            // A JVM system property, when set, replaces the default address.
            UpgradeResponse response = new UpgradeHttpClient(ctx).httpGet(
                    System.getProperty("nearme.upgrade.url", URL), query);
            // A null response, a non-200 status or an empty body counts as a network error, not as
            // no upgrade.
            if (response == null || response.statusCode != 200 || Util.isEmpty(response.content)) {
                return RESULT_NET_ERROR;
            }
            Element root = Util.parseXmlStr(response.content);
            if (root == null) {
                return RESULT_NET_ERROR;
            }
            int flag = Util.parseInt(text(root, "upgradeFlag"));
            int newCode = Util.parseInt(text(root, "versionCode"));
            // The flag holds only when the offered code is above the installed one: installed 12
            // and offered 12 give FLAG_NONE even if upgradeFlag is 2, and nothing is written to
            // PrefUtil.
            if (flag == FLAG_NONE || newCode <= versionCode) {
                return FLAG_NONE;
            }
            // The first offer of a new version resets the saved size and progress and deletes both
            // partial files; a repeat offer of the same version keeps them.
            if (newCode != PrefUtil.getNewVersionCode(ctx)) {
                // a download begun for another version cannot be resumed
                PrefUtil.setDownloadSize(ctx, "0");
                PrefUtil.removeDownloadProgress(ctx);
                new File(Util.getDownloadPath(ctx)).delete();
                new File(Util.getPatchFileDownloadPath(ctx)).delete();
            }
            PrefUtil.setNewVersionCode(ctx, newCode);
            PrefUtil.setNewVersionName(ctx, text(root, "versionName"));
            PrefUtil.setNewDownloadUrl(ctx, text(root, "downloadUrl"));
            PrefUtil.setUpgradeFlag(ctx, flag);
            PrefUtil.setUpgradeComment(ctx, text(root, "comment"));
            PrefUtil.setFileMD5(ctx, text(root, "md5"));
            PrefUtil.setNewApkFileSize(ctx, Util.parseLong(text(root, "size")));
            // Patch details are replaced or removed on every stored offer, so a patch of an
            // earlier answer is not kept with a new version.
            Node patch = Util.getChildNode(root, "patch");
            if (patch != null) {
                PrefUtil.setPatchFileUrl(ctx, Util.getAttributeValue(patch, "url"));
                PrefUtil.setPatchFileMD5(ctx, Util.getAttributeValue(patch, "md5"));
                PrefUtil.setPatchFileSize(ctx, Util.parseLong(Util.getAttributeValue(patch, "size")));
            } else {
                PrefUtil.removePatchFileUrl(ctx);
                PrefUtil.removePatchFileMD5(ctx);
                PrefUtil.removePatchFileSize(ctx);
            }
            return flag;
        } catch (Exception e) {
            // Any exception, a parse failure or a missing package among them, is reported as a
            // network error.
            Util.debugMsg("checkUpgrade:" + e);
            return RESULT_NET_ERROR;
        }
    }

    private static String text(Element root, String key) {
        Node node = Util.getChildNode(root, key);
        return node == null ? null : node.getTextContent().trim();
    }

    private void onChecked(int type, int flag, ForceUpgradeCancelCallBack callBack) {
        boolean manual = type == TYPE_MANUAL;
        // An automatic check says nothing when there is no upgrade or the request failed; only a
        // manual one toasts.
        if (flag == RESULT_NET_ERROR || flag == FLAG_NONE) {
            if (manual) {
                toast(flag == FLAG_NONE ? "upgrade_update_already" : "upgrade_network_error");
            }
            return;
        }
        // Without mounted external storage there is nowhere to download, so a required upgrade is
        // reported to the callback as not taken.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (manual || flag == FLAG_FORCE) {
                toast("upgrade_no_sdcard");
            }
            if (flag == FLAG_FORCE && callBack != null) {
                callBack.OnForceUpgradeCancel();
            }
            return;
        }
        // The dialog shows for a manual check, a required upgrade, or an automatic check when
        // Util.getRemindInervalDay is at least 1 and fewer than MAX_REMIND_TIMES were shown; with
        // times 2 it shows and times becomes 3, after which automatic checks only notify.
        int times = PrefUtil.getRemindTimes(ctx);
        if (manual || flag == FLAG_FORCE
                || (Util.getRemindInervalDay(ctx) >= 1 && times < MAX_REMIND_TIMES)) {
            // Only automatic showings are dated and counted, so manual checks never use up the
            // remind count.
            if (!manual) {
                PrefUtil.setLastShowDialogDay(ctx, new SimpleDateFormat("yyyyMMdd").format(new Date()));
                PrefUtil.setRemindTimes(ctx, times + 1);
            }
            ctx.startActivity(dialogIntent(flag));
        } else {
            notifyUpgrade(flag);
        }
    }

    private Intent dialogIntent(int flag) {
        Intent intent = new Intent(ctx, UpgradeDialog.class);
        intent.putExtra("upgradeFlag", flag);
        // ctx need not be an Activity, and startActivity from an Application or Service context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void notifyUpgrade(int flag) {
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent, so the
        // notification carries the latest upgradeFlag; reusing NOTIFY_ID for the notification
        // replaces the old one.
        PendingIntent pi = PendingIntent.getActivity(ctx, NOTIFY_ID, dialogIntent(flag),
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(ctx)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(ctx.getString(GetResource.getStringResource(ctx, "upgrade_notify_upgrade_label")))
                .setContentText(ctx.getString(GetResource.getStringResource(ctx, "upgrade_notify_upgrade_content"),
                        PrefUtil.getNewVersionName(ctx)))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification);
    }

    private void toast(String name) {
        Toast.makeText(ctx, GetResource.getStringResource(ctx, name), Toast.LENGTH_SHORT).show();
    }
}
