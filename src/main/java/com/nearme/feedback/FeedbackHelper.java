/*
 * Gathers the feedback feature's entry points as static calls. Each call builds a fresh
 * NotificationHelper or Intent from the caller's Context and keeps no state between calls. Both
 * openers call hideNotification before launching FeedbackActivity. The network check passes its
 * address to NetLogService as an intent extra.
 */
package com.nearme.feedback;

import android.content.Context;
import android.content.Intent;

import com.nearme.feedback.activity.FeedbackActivity;
import com.nearme.feedback.service.NetLogService;
import com.nearme.feedback.util.NewReplyUtil;
import com.nearme.feedback.util.NotificationHelper;

/**
 * 线上反馈的入口类
 */
public class FeedbackHelper {

    /**
     * 启动反馈类
     * @param c context
     */
    public static void openFeedback(Context c){

        NotificationHelper notificationHelper = new NotificationHelper(c);
        notificationHelper.hideNotification();

        Intent intent = new Intent(c,FeedbackActivity.class);
        c.startActivity(intent);
    }

    /**
     * 打开反馈
     * @param c context
     * @param set_bright 自动设置亮度的值
     * @param is_open 是否自动设置亮度
     */
    public static void openFeedback(Context c,int set_bright, boolean is_open){

        NotificationHelper notificationHelper = new NotificationHelper(c);
        notificationHelper.hideNotification();

        Intent intent = new Intent(c,FeedbackActivity.class);
        // FeedbackActivity gets these values under the keys "bright" and "isOpen"; the
        // one-argument overload sets neither key, so neither extra is present.
        intent.putExtra("bright",set_bright);
        intent.putExtra("isOpen",is_open);
        c.startActivity(intent);
    }

    /**
     * 启用回复通知
     * @param c context
     */
    public static void enableNotify(Context c){
        NotificationHelper notificationHelper = new NotificationHelper(c);
        notificationHelper.enableNotify();
    }

    /**
     * 网络诊断
     * @param c context
     * @param address 传入网址或ip
     */
    public static void netDiag(Context c, String address){
        Intent serviceIntent = new Intent(c,NetLogService.class);
        // The given URL or IP goes unchanged into the "address" extra for NetLogService.
        serviceIntent.putExtra("address",address);
        c.startService(serviceIntent);
    }

    /**
     * 获取未读回复的数量
     * @param c context
     * @return 未读回复的数量
     */
    public static int getNewReplyCount (Context c){
        // Only forwards to NewReplyUtil, so the count is whatever that utility returns for this
        // Context.
        return NewReplyUtil.getCount(c);
    }
}
