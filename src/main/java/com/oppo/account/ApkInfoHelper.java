package com.oppo.account;

import android.content.Context;

class ApkInfoHelper {

	/** Package name of the app that asks the account service to sign in. */
	static String getPackageName(Context context) {
		// The package of the given context, that is, of this app itself.
		return context.getPackageName();
	}
}
