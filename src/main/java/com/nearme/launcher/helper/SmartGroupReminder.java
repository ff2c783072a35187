/*
 * Decides when to offer a one-time dialog that suggests smart grouping of the main-menu apps.
 * After reset() turns it on, each content change queues a CheckApplicationSizeTask on a background
 * handler, which counts the non-system apps in the main menu and posts the result back to
 * mHandler. If the count reaches MIN_REMINDER_SIZE, onStateChanged() registers this object as a
 * page-moving listener, and a stop in paging schedules mShowReminderRunnable. Showing the dialog
 * writes false to the "pref.key.remind_smart_group" preference, so it is offered once, and clear()
 * detaches the current AllApps2D.
 */
package com.nearme.launcher.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.nearme.launcher.R;
import com.nearme.launcher.common.Cursors;
import com.nearme.launcher.dialog.PositiveNegativeDialog;
import com.nearme.launcher.settings.layout.ILayoutStrategy;
import com.oppo.launcher.AllApps2D;
import com.oppo.launcher.LauncherModel;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.MainMenu;
import com.oppo.launcher.PagedView;
import com.oppo.launcher.settings.Setting;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class SmartGroupReminder implements PagedView.IPageMovingListener {
    public static final String TAG = SmartGroupReminder.class.getSimpleName();

    /**
     * Threshold on the count of non-system main-menu apps: a count of 47 leaves the reminder
     * ineligible, while 48 makes it eligible.
     */
    private static final int MIN_REMINDER_SIZE = 48;

    /**
     * Delay in milliseconds, used both before recounting after a content change and before showing
     * the dialog after paging stops.
     */
    private static final long CHECK_REMINDER_SIZE_DELAY = 1000;


    /**
     * Created lazily by getInstance(Context); getInstance() returns null until that has run.
     */
    private static SmartGroupReminder sInstance;

    private final Context mContext;
    /**
     * Counting runs here rather than on mHandler because it queries a content provider and
     * PackageManager for every row.
     */
    private final Handler mNonMainHandler;
    /**
     * Bound to the looper of the thread that constructs the singleton; count results and the
     * delayed show are posted here.
     */
    private final Handler mHandler = new Handler();

    private AllApps2D mAllApps2D;
    private PositiveNegativeDialog mRemindDialog;

    /**
     * Loaded from the preference in reset() and set to false by clear() and finishReminder().
     */
    private boolean mIsReminderOpen = false;
    /**
     * Result of the latest applied size check: true once a count reached MIN_REMINDER_SIZE.
     */
    private boolean mMeetRenderSize = false;

    private final AtomicInteger mTaskIdGenerator = new AtomicInteger(0);
    /**
     * Id of the task whose result was last applied; -1 until a check reports.
     */
    private int mLastTaskId = -1;

    /**
     * The id check suppresses the dialog while a newer check is queued. Example: task 3's result
     * is applied (mLastTaskId 3), then a content change creates task 4 (generator 4), so nothing
     * is shown until task 4 reports.
     */
    private final Runnable mShowReminderRunnable = new Runnable() {

        public void run() {
            if (mIsReminderOpen && mMeetRenderSize && mLastTaskId == mTaskIdGenerator.get()) {
                requestShowReminderDialog();
            }
        }
    };

    /**
     * AllApps2D may already have been detached by clear(), hence the null check before requesting
     * smart grouping.
     */
    private final View.OnClickListener mReminderPositionListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (mAllApps2D != null) {
                mAllApps2D.reminderPerformRequestSmartGroup();
            }
        }
    };

    private final View.OnClickListener mReminderNegativeListener = new View.OnClickListener() {

        public void onClick(View v) {
        }
    };

    private final DialogInterface.OnCancelListener mReminderCancelListener = new DialogInterface.OnCancelListener() {

        public void onCancel(final DialogInterface dialog) {
        }
    };

    /**
     * The id is taken from the shared generator at construction, so constructing a newer task
     * makes every task queued earlier stale.
     */
    private class CheckApplicationSizeTask implements Runnable {
        private final int mTaskId = mTaskIdGenerator.incrementAndGet();

        public CheckApplicationSizeTask() {
        }

        public void run() {
            final int taskId = this.mTaskId;
            // Stale tasks skip the query entirely. For example, three quick content changes create
            // tasks 1, 2 and 3, and only task 3 counts.
            if (taskId == mTaskIdGenerator.get()) {
                final int size = checkReminderSize();
                final boolean meetReminderSize = size >= MIN_REMINDER_SIZE;
                // The result is handed to mHandler so that mLastTaskId and mMeetRenderSize are
                // written on that thread, the same thread that reads them in
                // mShowReminderRunnable.
                mHandler.post(new Runnable() {

                    public void run() {
                        mLastTaskId = mTaskId;
                        updateMeetReminderSize(meetReminderSize);
                    }
                });
            }
        }
    }

    private SmartGroupReminder(Context ctx) {
        // The application context is kept because this singleton outlives any single activity.
        this.mContext = ctx.getApplicationContext();
        this.mNonMainHandler = LauncherModel.getAsyncHandler();
    }

    /**
     * Drops a pending show while the user starts scrolling.
     */
    public void onPageMovingStart() {
        if (mIsReminderOpen) {
            mHandler.removeCallbacks(mShowReminderRunnable);
        }
    }

    /**
     * Removing before posting keeps at most one pending show, and each stop restarts the
     * one-second wait.
     */
    public void onPageMovingStop() {
        if (mIsReminderOpen) {
            mHandler.removeCallbacks(mShowReminderRunnable);
            if (mMeetRenderSize) {
                mHandler.postDelayed(mShowReminderRunnable, CHECK_REMINDER_SIZE_DELAY);
            }
        }
    }

    /**
     * Each call constructs a new task and therefore a new id, which makes any tasks already queued
     * skip their count.
     */
    public void onContentChanged() {
        if (mIsReminderOpen) {
            mNonMainHandler.postDelayed(new CheckApplicationSizeTask(), CHECK_REMINDER_SIZE_DELAY);
        }
    }

    /**
     * Must be called with the current AllApps2D before a dialog can appear. It drops the old
     * dialog, re-reads the preference (default true) and, if enabled, schedules a first check.
     */
    public void reset(AllApps2D apps2d) {
        this.mAllApps2D = apps2d;
        this.mRemindDialog = null;
        final SharedPreferences settingPref = Setting.getLauncherSettingPreferences(mContext);
        this.mIsReminderOpen = settingPref.getBoolean("pref.key.remind_smart_group", true);
        if (this.mIsReminderOpen) {
            mHandler.post(new Runnable() {

                public void run() {
                    onContentChanged();
                }
            });
        }
    }

    /**
     * onStateChanged() runs while mAllApps2D is still set, so with mIsReminderOpen false it can
     * reach the main menu to unregister the listener before the reference is nulled.
     */
    public void clear() {
        mIsReminderOpen = false;
        mRemindDialog = null;
        onStateChanged();
        mHandler.removeCallbacks(mShowReminderRunnable);
        mAllApps2D = null;
    }

    public boolean isShowingDialog() {
        return mRemindDialog != null && mRemindDialog.isShowing();
    }

    /**
     * Writing false makes later reset() calls keep the reminder off, and onStateChanged()
     * unregisters the page listener.
     */
    private void finishReminder() {
        mIsReminderOpen = false;
        onStateChanged();
        SharedPreferences settingPref = Setting.getLauncherSettingPreferences(mContext);
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putBoolean("pref.key.remind_smart_group", false);
        editor.commit();
    }

    /**
     * Shows only when no dialog is visible and AllApps2D permits it. The dialog is built once per
     * reset() and reused afterwards.
     */
    private void requestShowReminderDialog() {
        if ((mRemindDialog == null || !mRemindDialog.isShowing()) && mAllApps2D != null && mAllApps2D.canShowReminderDialog()) {
            if (mRemindDialog == null) {
                mRemindDialog = new PositiveNegativeDialog(mAllApps2D.getContext());
                mRemindDialog.setTitle(R.string.remind_smart_group_dialog_title);
                mRemindDialog.setMessage(R.string.remind_smart_group_dialog_messg);
                mRemindDialog.setPositiveButton(R.string.remind_smart_group_dialog_positive_button, mReminderPositionListener);
                mRemindDialog.setNegativeButton(R.string.remind_smart_group_dialog_negative_button, mReminderNegativeListener);
                mRemindDialog.setCancelable(true);
                mRemindDialog.setCanceledOnTouchOutside(false);
                mRemindDialog.setOnCancelListener(mReminderCancelListener);
            }
            mRemindDialog.show();
            // Finishing is posted right after show(), so the preference is cleared whichever
            // button the user picks or whether the dialog is cancelled.
            mHandler.post(new Runnable() {

                public void run() {
                    finishReminder();
                }
            });
        }
    }

    private void updateMeetReminderSize(boolean meetRenderSize) {
        this.mMeetRenderSize = meetRenderSize;
        onStateChanged();
    }

    /**
     * The page listener stays registered only while the reminder is enabled and the size threshold
     * is met, so paging stops lead to a show only in that state.
     */
    private void onStateChanged() {
        if (mAllApps2D != null) {
            MainMenu mainMenu = mAllApps2D.getMainMenu();
            if (mainMenu != null) {
                if (mIsReminderOpen && mMeetRenderSize) {
                    mainMenu.registerPageMovingListener(this);
                } else {
                    mainMenu.unregisterPageMovingListener(this);
                }
            }
        }
    }

    /**
     * Counts main-menu application rows of the current layout type whose package resolves and
     * lacks FLAG_SYSTEM. It returns 0 when there is no layout strategy or the query yields no
     * rows, and it runs on mNonMainHandler.
     */
    private int checkReminderSize() {
        ILayoutStrategy strategy = Setting.getLayoutStrategy();
        if (strategy == null) {
            return 0;
        }
        int layoutType = strategy.getType();

        ContentResolver cr = mContext.getContentResolver();
        Uri uri = LauncherSettings.AllApps.CONTENT_URI_NO_NOTIFICATION;
        // Locale.US keeps the %d values formatted as plain ASCII digits in the SQL selection.
        String selection = String.format(Locale.US, "%s=%d AND %s=%d AND %s=%d",
                "layout_type", layoutType,
                "itemType", LauncherSettings.AllApps.ITEM_TYPE_APPLICATION,
                "container", LauncherSettings.AllApps.CONTAINER_MAINMENU);
        Cursor cursor = cr.query(uri, null, selection, null, null);
        try {
            if (cursor == null || cursor.getCount() == 0) {
                return 0;
            }
            final PackageManager pm = mContext.getPackageManager();
            int size = 0;
            final int pkgNameIndex = cursor.getColumnIndex("packageName");
            cursor.moveToFirst();
            do {
                String pkgName = cursor.getString(pkgNameIndex);
                if (pkgName != null && pkgName.length() == 0) {
                }
                ApplicationInfo appInfo;
                try {
                    // A package that cannot be resolved is logged and left out of the count.
                    appInfo = pm.getApplicationInfo(pkgName, 0);
                    if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        size++;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());

            return size;
        } finally {
            // Reached on every return path, including the early return of 0 for an empty cursor.
            Cursors.close(cursor);
        }
    }

    /**
     * Double-checked creation: the first caller's context is used and the contexts of later
     * callers are ignored.
     */
    public static SmartGroupReminder getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (SmartGroupReminder.class) {
                if (sInstance == null) {
                    sInstance = new SmartGroupReminder(ctx);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null if getInstance(Context) has never been called.
     */
    public static SmartGroupReminder getInstance() {
        return sInstance;
    }
}
