package com.nearme.feedback.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nearme.feedback.activity.FeedbackActivity;
import com.nearme.feedback.model.ReplyModel;
import com.nearme.feedback.net.QueryTask;
import com.nearme.themespace.R;

import java.util.Timer;

/**
 * Asks the feedback server for new replies and tells the user of them in a notification that opens
 * FeedbackActivity.
 */
public class NotificationHelper {

    private static final int NOTIFY_ID = 20130;
    private final Context mContext;

    public NotificationHelper(Context context) {
        // The application context is held, so a helper made by an activity does not keep that
        // activity alive.
        this.mContext = context.getApplicationContext();
    }

    /** Runs one query off the main thread; new replies (status "1", info their number) are
     *  counted and notified. */
    public void enableNotify() {
        // A daemon timer never keeps the process alive; it is cancelled once the single answer
        // arrives.
        final Timer timer = new Timer(true);
        // On the main looper, so the counting and the notification run on the main thread
        // whichever thread QueryTask answers from.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                timer.cancel();
                ReplyModel model = (ReplyModel) msg.obj;
                if (model != null && "1".equals(model.status)) {
                    int count = 1;
                    try {
                        // info is the number of new replies: "3" adds 3, and 0 or less still
                        // counts as 1.
                        count = Math.max(1, Integer.parseInt(model.info));
                    } catch (NumberFormatException e) {
                        // info without a number still means a reply came
                    }
                    NewReplyUtil.addCount(mContext, count);
                    showNotification();
                }
            }
        };
        // A delay of 0 and no period: the query runs once, right away.
        timer.schedule(new QueryTask(mContext, handler), 0);
    }

    public void showNotification() {
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
        // notification.
        PendingIntent pi = PendingIntent.getActivity(mContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(mContext)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(mContext.getString(R.string.feedback_new_reply))
                .setContentText(mContext.getString(R.string.feedback_check))
                .setNumber(NewReplyUtil.getCount(mContext))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
        // The same id replaces the earlier notification, so only one shows, carrying the running
        // total from NewReplyUtil.
        manager().notify(NOTIFY_ID, notification);
    }

    public void hideNotification() {
        manager().cancel(NOTIFY_ID);
    }

    private NotificationManager manager() {
        return (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
