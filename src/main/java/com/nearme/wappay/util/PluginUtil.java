/*
 * Reports which of two payment plugins are installed as a combined code, querying PackageUtil for
 * one and TenpayServiceHelper for the other.
 */
package com.nearme.wappay.util;

import android.content.Context;

import com.tenpay.android.service.TenpayServiceHelper;

public class PluginUtil {

	/**
	 * 获取所有插件类型
	 */
	public static int getPluginType(Context context) {
		// 0 when neither check passes, 1 for isAlipayPluginExists only, 2 for isTenpayPluginExists
		// only, 3 for both; each check can run up to three times per call.
		int plugType = 0;
		if (isAlipayPluginExists(context)&&!isTenpayPluginExists(context)) {
			plugType = 1;
		} else if (!isAlipayPluginExists(context)&&isTenpayPluginExists(context)) {
			plugType = 2;
		} else if (isAlipayPluginExists(context)&&isTenpayPluginExists(context)) {
			plugType = 3;
		}
		return plugType;
	}

	/**
	 * 支付宝插件是否存在
	 */
	private static boolean isAlipayPluginExists(Context context) {
		return PackageUtil.isApkInstalled(context, "com.alipay.android.app");
	}

	/**
	 * 财付通插件是否存在
	 */
	private static boolean isTenpayPluginExists(Context context) {
		TenpayServiceHelper tenpayServiceHelper = new TenpayServiceHelper(
				context);
		LogUtility.i("TP", tenpayServiceHelper.isTenpayServiceInstalled());
		return tenpayServiceHelper.isTenpayServiceInstalled();
	}
}
