/*
 * Keeps the logged-in user's name and token in the app's private preferences file "ucplugin". The
 * getters return "" for a key that was never set or has been removed, so "" is what shows that no
 * one is logged in. Each write uses commit, which writes synchronously; its boolean result is not
 * checked.
 */
package com.nearme.ucplugin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录用户的用户名与token。未登录时读出为空串。
 */
public class PrefUtil {
	private static final String PREF_NAME = "ucplugin";
	private static final String KEY_USER_TOKEN = "user_token";
	private static final String KEY_USER_NAME = "user_name";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getUserToken(Context context) {
		return getPrefs(context).getString(KEY_USER_TOKEN, "");
	}

	public static void setUserToken(Context context, String token) {
		getPrefs(context).edit().putString(KEY_USER_TOKEN, token).commit();
	}

	public static void removeUserToken(Context context) {
		getPrefs(context).edit().remove(KEY_USER_TOKEN).commit();
	}

	public static String getUserName(Context context) {
		return getPrefs(context).getString(KEY_USER_NAME, "");
	}

	public static void setUserName(Context context, String userName) {
		getPrefs(context).edit().putString(KEY_USER_NAME, userName).commit();
	}

	public static void removeUserName(Context context) {
		getPrefs(context).edit().remove(KEY_USER_NAME).commit();
	}
}
