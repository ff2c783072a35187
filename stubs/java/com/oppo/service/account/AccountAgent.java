/*
 * Stand-in for the vendor account SDK's com.oppo.service.account.AccountAgent, the client of the system
 * account app (package com.oppo.service.account). That app keeps the signed-in user as an Android
 * account of type "com.oppo" with one auth token per provider id; this stand-in reads that account and,
 * to sign in, opens the user centre (action oppo.intent.action.usercenter). Without the app, as on this
 * machine, it answers like the SDK then does: no user, no token, and a sign-in request ends with
 * UserEntity result 30001007 "No service APK!".
 */
package com.oppo.service.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.nearme.aidl.UserEntity;

public class AccountAgent {
	private static final String SERVICE_PACKAGE = "com.oppo.service.account";
	private static final String ACCOUNT_TYPE = "com.oppo";

	public static boolean hasServiceAPK(Context context) {
		try {
			context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Version code of the account app, 0 when it is not installed. */
	public static int getUCServiceVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static boolean isLogin(Context context) {
		return getAccount(context) != null;
	}

	public static boolean isLogin(Context context, String provider) {
		return !TextUtils.isEmpty(getTokenByProvider(context, provider));
	}

	public static String getTokenByProvider(Context context, String provider) {
		Account account = getAccount(context);
		return account == null ? null : AccountManager.get(context).peekAuthToken(account, provider);
	}

	public static String getNameByProvider(Context context, String provider) {
		Account account = getAccount(context);
		return account == null ? null : account.name;
	}

	/** Sends the signed-in user (30001001) to the handler, or asks the user centre to sign in. */
	public static void reqToken(Context context, Handler handler, String provider) {
		String token = getTokenByProvider(context, provider);
		if (token != null) {
			handler.sendMessage(handler.obtainMessage(0,
					new UserEntity(30001001, "", getNameByProvider(context, provider), token)));
		} else {
			signIn(context, handler);
		}
	}

	/** Drops the provider's token and asks the user centre to sign in again. */
	public static void forceReqReSignin(Context context, Handler handler, String provider) {
		String token = getTokenByProvider(context, provider);
		if (token != null) {
			AccountManager.get(context).invalidateAuthToken(ACCOUNT_TYPE, token);
		}
		signIn(context, handler);
	}

	/** Opens the user centre's account page. */
	public static void jumpToFuc(Context context, String provider) {
		startUserCenter(context);
	}

	private static Account getAccount(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
		return accounts.length > 0 ? accounts[0] : null;
	}

	private static void signIn(Context context, Handler handler) {
		if (!startUserCenter(context)) {
			handler.sendMessage(handler.obtainMessage(0, new UserEntity(30001007, "No service APK!", "", "")));
		}
	}

	private static boolean startUserCenter(Context context) {
		Intent intent = new Intent("oppo.intent.action.usercenter").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}
}
