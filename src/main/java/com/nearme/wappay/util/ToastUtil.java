/*
 * Shows toasts built from a custom layout, looked up by name through GetResource and centered on
 * screen. The Context is cast to Activity to get its LayoutInflater, so callers must pass an
 * Activity. Only showShortTime with a resource id throttles, using the static lastResID and
 * oldTime shared by every caller.
 */
package com.nearme.wappay.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
	private static long oldTime;
	private static int lastResID;

	public static void showShortTime(Context mContext, int resID) {
		// A new id shows at once without touching oldTime. A repeated id shows only if more than
		// 2000 ms have passed since oldTime, which only this branch updates: after a repeat shown
		// at t, the same id at t+1500 ms is dropped and at t+2500 ms is shown.
		if (resID != lastResID) {
			lastResID = resID;
			String msg = mContext.getString(resID);
			showShortTime(mContext, msg);
		} else {
			long curTime = System.currentTimeMillis();
			if (curTime - oldTime > 2000) {
				lastResID = resID;
				String msg = mContext.getString(resID);
				showShortTime(mContext, msg);
				oldTime = curTime;
			}
		}
	}

	public static void showShortTime(Context mContext, String msg) {
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		View view = inflater.inflate(GetResource.getLayoutResource(mContext, "nearmepay_toast_layout"), null);
		TextView textView = (TextView) view.findViewById(GetResource.getIdResource(mContext, "toast_msg"));
		textView.setText(msg);
		Toast toast = new Toast(mContext);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();

	}

	public static void showLongTime(Context mContext, String msg) {
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		View view = inflater.inflate(GetResource.getLayoutResource(mContext, "nearmepay_toast_layout"), null);
		TextView textView = (TextView) view.findViewById(GetResource.getIdResource(mContext, "toast_msg"));
		textView.setText(msg);
		Toast toast = new Toast(mContext);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public static void showLongTime(Context mContext, int resId) {
		String msg = mContext.getString(resId);
		showLongTime(mContext, msg);
	}

	public static void show(Context mContext, int resID) {
		showShortTime(mContext, resID);
	}

	public static void show(Context mContext, String text) {
		showShortTime(mContext, text);
	}
}
