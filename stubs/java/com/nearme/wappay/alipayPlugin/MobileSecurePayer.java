/*
 * Stand-in for the Alipay secure-pay client (com.nearme.wappay.alipayPlugin.MobileSecurePayer), which hands
 * the order to the Alipay app's pay service and posts that app's answer string to the caller. No Alipay
 * app pays on this machine: the answer is the one the app gives when the user leaves without paying
 * (resultStatus 6001), posted as msg.obj with the caller's what.
 */
package com.nearme.wappay.alipayPlugin;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		callback.sendMessage(callback.obtainMessage(what,
				"resultStatus={6001};memo={user cancelled the payment};result={" + orderInfo + "}"));
		return true;
	}
}
