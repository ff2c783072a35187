/*
 * Stand-in for the Alipay plugin updater (com.nearme.wappay.alipayPlugin.ApkUrlHelper), which asks
 * Alipay's update server for the download address of the Alipay app. That server is not reached from this
 * machine, so the lookup fails as it does without a connection.
 */
package com.nearme.wappay.alipayPlugin;

import android.app.Activity;

import com.nearme.wappay.util.PayException;

public class ApkUrlHelper {

	public static String checkNewUpdate(Activity activity) throws PayException {
		throw new PayException("the Alipay update server is not reachable");
	}
}
