/*
 * Runs product downloads as a started service. An intent carrying a product stops any running task
 * for that product id and starts a fresh one on CustomAsyncTask.DUAL_THREAD_EXECUTOR, while an
 * intent carrying only an id deletes its record and cancels its task. Running tasks live in a
 * static map keyed by product id and listeners in a static list; both are shared by every instance
 * and emptied in onDestroy. Each task is built with a reference to this service, and the public
 * onDownload methods turn each outcome into a status-bar notice whose id is the product id cast to
 * int, then forward the event to every registered listener.
 */
package com.nearme.themespace.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.widget.RemoteViews;

import com.nearme.themespace.R;
import com.nearme.themespace.activities.DynamicDetailActivity;
import com.nearme.themespace.activities.DynamicWallpaperActivity;
import com.nearme.themespace.activities.FontActivity;
import com.nearme.themespace.activities.FontDetailActivity;
import com.nearme.themespace.activities.LiveWeatherDetailActivity;
import com.nearme.themespace.activities.LockActivity;
import com.nearme.themespace.activities.LockDetailActivity;
import com.nearme.themespace.activities.ThemeDetailActivity;
import com.nearme.themespace.activities.ThemeMainActivity;
import com.nearme.themespace.activities.WallpaperActivity;
import com.nearme.themespace.activities.WallpaperDetailActivity;
import com.nearme.themespace.db.DownloadDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.FileUtil;
import com.nearme.themespace.util.StatisticsUtil;
import com.nearme.themespace.util.SystemUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("UseSparseArrays")
public class DownloadService extends Service {
    /**
     * Intent extra keys read by onStartCommand: a parcelable product starts a download, a token
     * string travels with it, and a long id on its own cancels one.
     */
    public static final String PRODUCT = "PRODUCT";
    public static final String USER_TOKEN = "user_token";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    /**
     * Keyed by product id, so at most one task per product is tracked; a later put for the same id
     * replaces the earlier entry.
     */
    public static ConcurrentHashMap<Long, DownloadTask> mDownloadMap = new ConcurrentHashMap<Long, DownloadTask>();
    /**
     * Shared by all service instances and copied on write. Listeners are added and removed from
     * outside while the callbacks below iterate it.
     */
    private static List<DownloadListener> mDownloadListenerList = new CopyOnWriteArrayList<DownloadListener>();
    /**
     * Set in onCreate; because notice ids are the product id, a new notice for the same product
     * replaces the one already shown.
     */
    private NotificationManager mNotificationMgr;

    @Override
    public IBinder onBind(Intent intent) {
        // With no binder, clients can only reach the service through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        // Notices are cancelled before the map is cleared, so no progress notice outlives the
        // tasks being forgotten.
        mNotificationMgr.cancelAll();
        clear();
        super.onDestroy();
    }

    private void clear() {
        mDownloadMap.clear();
        // Listeners are dropped too, so screens must register again after the service is
        // recreated.
        mDownloadListenerList.clear();
    }

    /**
     * Both stop calls are issued to the task, and onDownloadPause runs even when no task was
     * found, so the notice is cleared and listeners hear a pause either way.
     */
    public void cancelTask(long masterId) {
        DownloadTask task = mDownloadMap.get(masterId);

        if (task != null) {
            task.cancelTask();
            task.cancel(true);
        }
        onDownloadPause(masterId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent, which is ignored here.
        if (intent != null) {
            LocalProductInfo info = intent.getParcelableExtra(PRODUCT);
            
            String userToken = intent.getStringExtra(USER_TOKEN);

            if (info != null) {
                DownloadTask task = mDownloadMap.get(info.masterId);
                // The old task for the same id is stopped before a new one starts, so two tasks
                // never run for one product.
                if (task != null) {
                    task.cancelTask();
                    task.cancel(true);
                }
                // The download record is written before the task starts.
                DownloadDao.addDownload(getApplicationContext(), info.getMasterId());
                task = new DownloadTask(this, info, userToken);
                // The product id is the task's single execute parameter.
                task.executeOnExecutor(CustomAsyncTask.DUAL_THREAD_EXECUTOR, info.masterId);
                mDownloadMap.put(info.masterId, task);
            } else {
                // -1 marks an absent id, so an intent with neither extra does nothing.
                long masterId = intent.getLongExtra(PRODUCT_ID, -1);
                if (masterId != -1) {
                    // no product given: remove the download record and stop its task
                    DownloadDao.deleteDownloadProduct(getApplicationContext(), masterId);
                    cancelTask(masterId);
                }
            }
        }
        // START_STICKY asks the system to restart the service after it is killed, which is why the
        // intent may be null.
        return START_STICKY;
    }

    /**
     * Forgets the task and posts a dismissible notice that opens the list screen for the product's
     * type.
     */
    private void notifyDownloadPause(LocalProductInfo info) {
        mDownloadMap.remove(info.masterId);
        Intent mainIntent = new Intent(getApplicationContext(), getActivityClass(info.type));
        // SINGLE_TOP reuses the screen if it is already on top instead of stacking a copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("is_first_in_local", true);

        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        CharSequence tickerText = getString(R.string.notify_download_pause_ticket);
        notification.tickerText = tickerText;
        setLatestEventInfo(notification, getApplicationContext(),
                getString(R.string.notify_download_pause_title),
                getString(R.string.notify_download_pause_content),
                PendingIntent.getActivity(getApplicationContext(), 0, mainIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        mNotificationMgr.notify((int) info.masterId, notification);
    }

    /**
     * The title, text and tap action of a notice, as the platform's Notification.setLatestEventInfo
     * (gone from the SDK) set them.
     */
    private static void setLatestEventInfo(Notification notification, Context context,
            CharSequence title, CharSequence text, PendingIntent intent) {
        // Only the title, text and tap action are written; the context argument is not used.
        notification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
        notification.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        notification.contentIntent = intent;
    }

    /**
     * State 0 builds a success notice that opens the product's detail screen; any other value
     * builds a failure notice. In this class the only caller is onDownloadFail, which passes 1.
     */
    private void notifyComplete(LocalProductInfo info, int state) {
        mDownloadMap.remove(info.masterId);
        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (state == 0) {
            Intent intent = new Intent();
            // Type codes map to detail screens here; a type with no case leaves the intent without
            // a target class.
            switch (info.type) {
                case 0:
                    intent.setClass(getApplicationContext(), ThemeDetailActivity.class);
                    break;
                case 1:
                    intent.setClass(getApplicationContext(), WallpaperDetailActivity.class);
                    break;
                case 2:
                    intent.setClass(getApplicationContext(), LockDetailActivity.class);
                    break;
                case 6:
                    intent.setClass(getApplicationContext(), DynamicDetailActivity.class);
                    break;
                case 3:
                    intent.setClass(getApplicationContext(), LiveWeatherDetailActivity.class);
                    break;
                case 4:
                    intent.setClass(getApplicationContext(),FontDetailActivity.class);
                default:
                    break;
            }
            intent.putExtra("product_info", info);
            CharSequence tickerText = getString(R.string.notify_download_success, info.name);
            notification.tickerText = tickerText;
            
            setLatestEventInfo(notification, getApplicationContext(),
                    getString(R.string.notify_install_success,info.name),
                    getString(R.string.notify_download_success, info.name),
                    PendingIntent.getActivity(getApplicationContext(), (int) info.masterId, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            // On failure the notice leads to the list screen rather than a detail screen.
            Intent intent = new Intent(getApplicationContext(), getActivityClass(info.type));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("is_first_in_local", true);
            CharSequence tickerText = getString(R.string.notify_download_fail, info.name);
            notification.tickerText = tickerText;
            setLatestEventInfo(notification, getApplicationContext(),
                    getString(R.string.notify_install_fail,info.name),
                    getString(R.string.notify_download_fail, info.name),
                    PendingIntent.getActivity(getApplicationContext(), 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
        }
        mNotificationMgr.notify((int) info.masterId, notification);
    }

    /**
     * Unlike the other notice builders, this one leaves the task map alone: it only redraws an
     * ongoing, non-dismissible progress notice.
     */
    private void notifyUpdate(LocalProductInfo info) {
        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        Intent intent = new Intent(getApplicationContext(), getActivityClass(info.type));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("is_first_in_local", true);
        notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.status_bar_ongoing_event_progress_bar);
        contentView.setTextViewText(R.id.title, info.name);
        // The bar is indeterminate when fileSize is -1; sizes are cast to int for the view.
        contentView.setProgressBar(R.id.progress_bar, (int) info.fileSize, (int) info.currentSize,
                info.fileSize == -1);
        contentView.setTextViewText(R.id.progress_text,
                getDownloadingText(info.fileSize, info.currentSize));
        contentView.setImageViewResource(R.id.appIcon, android.R.drawable.stat_sys_download);
        notification.contentView = contentView;
        mNotificationMgr.notify((int) info.masterId, notification);
    }

    private void notifyNoEnoughSpace(LocalProductInfo info) {
        Intent mainIntent = new Intent(getApplicationContext(), getActivityClass(info.type));
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("is_first_in_local", true);

        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        CharSequence tickerText = getString(R.string.notify_download_pause_ticket);
        notification.tickerText = tickerText;
        setLatestEventInfo(notification, getApplicationContext(),
                getString(R.string.notify_no_enough_space),
                getString(R.string.notify_download_pause_content),
                PendingIntent.getActivity(getApplicationContext(), 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        mNotificationMgr.notify((int) info.masterId, notification);
    }

    private void notifyNoNetwork(LocalProductInfo info) {
        Intent mainIntent = new Intent(getApplicationContext(), getActivityClass(info.type));
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.putExtra("is_first_in_local", true);

        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        CharSequence tickerText = getString(R.string.notify_download_pause_ticket);
        notification.tickerText = tickerText;
        setLatestEventInfo(notification, getApplicationContext(), getString(R.string.notify_no_network), getString(R.string.notify_download_pause_content),
                PendingIntent.getActivity(getApplicationContext(), 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        mNotificationMgr.notify((int) info.masterId, notification);
    }

    private void notifySdcardExist(LocalProductInfo info) {
        Intent intent = new Intent(getApplicationContext(), getActivityClass(info.type));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("is_first_in_local", true);
        Notification notification = new Notification();
        notification.icon = android.R.drawable.stat_sys_download_done;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        CharSequence tickerText = getString(R.string.notify_install_fail,info.name)
                +"," +getString(R.string.notify_sdcard_no_exist);
        notification.tickerText = tickerText;
        setLatestEventInfo(notification, getApplicationContext(),
                getString(R.string.notify_install_fail,info.name), 
                getString(R.string.notify_sdcard_no_exist),
                PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        mNotificationMgr.notify((int) info.masterId, notification);
    }

    /**
     * Example: total 2000 and current 500 give 500*100/2000 = 25, so "25%". A total of zero or
     * less, including -1 for an unknown size, gives an empty string and avoids dividing by zero.
     */
    private static String getDownloadingText(long totalBytes, long currentBytes) {
        String text;
        if (totalBytes <= 0) {
            text = "";
        } else {
            long progress = currentBytes * 100 / totalBytes;
            text = progress + "%";
        }

        return text;
    }

    public static void addDownloadListener(DownloadListener downloadListener) {
        // Adding the same listener twice keeps one entry, so each event reaches it once.
        if (!mDownloadListenerList.contains(downloadListener)) {
            mDownloadListenerList.add(downloadListener);
        }
    }

    public static void removeDownloadListener(DownloadListener downloadListener) {
        // Removing a listener that was never added changes nothing.
        mDownloadListenerList.remove(downloadListener);
    }

    private static File getSdRootFile(Context ctx) {
        File baseFile;
        try {
            baseFile = Environment.getExternalStorageDirectory();
        } catch (Exception e) {
            baseFile = Environment.getExternalStorageDirectory();
        }
        return baseFile;
    }

    // free space on external storage, keeping four blocks in reserve
    private long getLeftSpace() {
        File file = getSdRootFile(getApplicationContext());
        StatFs statFs = new StatFs(file.getAbsolutePath());
        // Example: 4096-byte blocks with 1004 available give 4096 * 1000 = 4,096,000 bytes. With
        // fewer than four blocks free the result is negative, which onDownloadFail reads as too
        // little space.
        return statFs.getBlockSize() * (statFs.getAvailableBlocks()-4L);
    }

    public void onDownloadStart(LocalProductInfo info) {
        // Clears any earlier pause or failure notice for this product before the new run reports
        // progress.
        mNotificationMgr.cancel((int) info.masterId);
        for (DownloadListener downloadListener : mDownloadListenerList) {
            downloadListener.onDownloadStart(info);
        }
    }

    public void onDownloadSuccess(LocalProductInfo info) {
        // The finished task is forgotten and its progress notice cancelled before status,
        // listeners and statistics are told.
        mDownloadMap.remove(info.masterId);

        mNotificationMgr.cancel((int) info.masterId);
        StatusCache.sendMessage(this, info.type, 2, info, info.downloadStatus);

        for (DownloadListener downloadListener : mDownloadListenerList) {
            downloadListener.onDownloadComplete(info);
        }
        StatisticsUtil.doDownloadAction(this,info);
    }

    public void onDownloadFail(LocalProductInfo info) {
        mDownloadMap.remove(info.masterId);

        // Causes are checked in a fixed order: missing storage, then space, then network, then a
        // partial download, and only then a generic failure notice.
        if (!SystemUtility.isSdcardExist()) {
            notifySdcardExist(info);
        } else if ((info.fileSize != Long.MAX_VALUE && getLeftSpace() < info.fileSize)
                || !FileUtil.remainingSpace(info.fileSize)) {
            notifyNoEnoughSpace(info);
        } else if (!SystemUtility.isNetWorking(getApplicationContext())) {
            notifyNoNetwork(info);
        } else if (info.currentSize > 0 && info.currentSize < info.fileSize) {
            notifyDownloadPause(info);
        } else {
            notifyComplete(info, 1);
        }

        // Listeners hear a pause whatever notice was chosen.
        for (DownloadListener downloadListener : mDownloadListenerList) {
            downloadListener.onDownloadPause(info.masterId);
        }
    }

    public void onDownloadUpdate(LocalProductInfo info) {
        // Each update re-posts the notice under the same id, replacing the previous progress.
        notifyUpdate(info);
        for (DownloadListener downloadListener : mDownloadListenerList) {
            downloadListener.onDownloadUpdate(info);
        }
    }

    /**
     * Ends tracking for the id and removes its notice without posting a new one.
     */
    public void onDownloadPause(long masterId) {
        mDownloadMap.remove(masterId);
        mNotificationMgr.cancel((int) masterId);
        for (DownloadListener downloadListener : mDownloadListenerList) {
            downloadListener.onDownloadPause(masterId);
        }
    }

    /**
     * Picks the list screen a notice opens. Type 3 opens a detail screen, and type 0 as well as
     * any type without a case opens ThemeMainActivity.
     */
    private Class<?> getActivityClass(int type) {
        Class cls;
        switch (type) {
            case 0:
                cls = ThemeMainActivity.class;
                break;
            case 1:
                cls = WallpaperActivity.class;
                break;
            case 2:
                cls = LockActivity.class;
                break;
            case 3:
                cls = LiveWeatherDetailActivity.class;
                break;
            case 4:
                cls = FontActivity.class;
                break;
            case 6:
                cls = DynamicWallpaperActivity.class;
                break;
            default:
                cls = ThemeMainActivity.class;
        }
        return cls;
    }
}
