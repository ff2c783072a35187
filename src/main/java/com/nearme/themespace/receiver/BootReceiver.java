/*
 * On a broadcast, logs and calls GetPushReceiver.getRandomPush to show or schedule a
 * recommendation, then ends the whole process.
 */
package com.nearme.themespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nearme.themespace.util.LogUtil;

/**
 * 本类功能：开机后判断是否需要弹出通知栏
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.dout("BootReceiver");
		// 获取一条随机推荐
		GetPushReceiver.getRandomPush(context);
		System.exit(0);
	}
}
