/*
 * PackageManager lookups of an installed package by name or of an APK archive by file path. A
 * missing or unparseable package comes back as false, "", 1 or a default uid instead of an
 * exception. Each method runs its own query with no shared state.
 */
package com.nearme.wappay.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 判断第三方插件是否安装
 */
public class PackageUtil {
	public static boolean isApkInstalled(Context ctx, String packageName) {
		PackageManager packageManager = ctx.getPackageManager();
		try {
			// Flags 0: only existence matters, and NameNotFoundException is the not-installed
			// signal.
			packageManager.getPackageInfo(packageName, 0);
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	public static String getPackageName(Context ctx, String file)
			throws Exception {
		PackageInfo pInfo = ctx.getPackageManager().getPackageArchiveInfo(file,
				PackageManager.GET_ACTIVITIES);
		if (pInfo != null) {
			ApplicationInfo aInfo = pInfo.applicationInfo;
			return aInfo.packageName;
		} else {
			return "";
		}
	}

	public static boolean isApkOK(Context ctx, String file) {
		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageArchiveInfo(
					file, PackageManager.GET_ACTIVITIES);
			if (pInfo != null) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	public static int getAppVersion(Context ctx, String file) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pInfo = pm.getPackageArchiveInfo(file,
				PackageManager.GET_ACTIVITIES);
		if (pInfo != null) {
			return pInfo.versionCode;
		}
		// 1 is returned when the file cannot be parsed as an APK.
		return 1;
	}

	/**
	 * 获取插件UID
	 */
	public static int getUid(Context ctx) {
		// Stays 1 if the fixed package is absent; the exception is printed and swallowed.
		int uid = 1;
		PackageManager packageManager = ctx.getPackageManager();
		try {
			ApplicationInfo aInfo = packageManager.getApplicationInfo(
					"com.nearme.pay", PackageManager.GET_ACTIVITIES);
			if (aInfo != null)
				uid = aInfo.uid;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return uid;
	}

}
