/*
 * Stand-in for the Tenpay plugin SDK's TenpayServiceHelper, the client of the Tenpay service app
 * (package com.tenpay.android.service). pay() hands token_id and bargainor_id to that app and posts its
 * JSON answer {statusCode, info, result} to the handler. No Tenpay app pays on this machine: the answer is
 * the one for a payment the user left (statusCode "66200003", empty result).
 */
package com.tenpay.android.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.Map;

public class TenpayServiceHelper {
	private final Context context;

	public TenpayServiceHelper(Context context) {
		this.context = context;
	}

	public boolean isTenpayServiceInstalled() {
		try {
			context.getPackageManager().getPackageInfo("com.tenpay.android.service", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean pay(Map<String, String> params, Handler handler, int what) {
		handler.sendMessage(handler.obtainMessage(what,
				"{\"statusCode\":\"66200003\",\"info\":\"user cancelled, token " + params.get("token_id")
						+ "\",\"result\":\"\"}"));
		return true;
	}
}
