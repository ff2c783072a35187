/*
 * Handles package-removal broadcasts. Unless the removal is part of an update, or
 * Constants.RomVersion is nonzero, it looks up the local resource record by package name. When
 * that record's download status is 1, it shows a toast, deletes the resource, reports the new
 * state to StatusCache, and broadcasts a finish request carrying the package name.
 */
package com.nearme.themespace.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nearme.themespace.Constants;
import com.nearme.themespace.R;
import com.nearme.themespace.activities.BaseDetailActivity;
import com.nearme.themespace.db.LocalThemeDao;
import com.nearme.themespace.model.LocalProductInfo;
import com.nearme.themespace.model.ProductDetilsInfo;
import com.nearme.themespace.services.all.StatusCache;
import com.nearme.themespace.util.CancelUtil;
import com.nearme.themespace.util.ToastUtil;

/**
 * 本类功能：应用卸载后删除对应的本地资源记录
 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("android.intent.action.PACKAGE_ADDED")) {
					// 安装时不处理
				} else if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
					String packageName = intent.getDataString();
					// EXTRA_REPLACING is true when the removal is part of an update, so updated
					// packages keep their records.
					if (packageName != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
						if (Constants.RomVersion == 0) {
							delPackageName(context, packageName);
						}
					}
				}
			}
		}
	}

	private static String getPackageName(String packageName) {
		// Keeps the text after the first colon, so package:com.example.x becomes com.example.x.
		// With no colon, indexOf returns -1 and the whole string is kept.
		int start = packageName.indexOf(":");
		return packageName.substring(start + 1);
	}

	public static void delPackageName(Context context, String pName) {
		String packageName = getPackageName(pName);
		final LocalProductInfo localProductInfo = LocalThemeDao.getLocalProductInfo(context, "package_name",
				packageName);
		if (localProductInfo == null) {
			return;
		}
		// Only records with download status 1 are deleted; others are left in place.
		if (localProductInfo.downloadStatus == 1) {
			delInfo(context, localProductInfo);
		}
	}

	public static void delInfo(final Context context, final ProductDetilsInfo localProductInfo) {
		// The toast is shown before deletion starts.
		ToastUtil.showToast(context.getString(R.string.delete_success));
		// Type 4 is removed by package name; every other type by master id and type.
		if (localProductInfo.type == 4) {
			CancelUtil.delFonf(context, localProductInfo.packageName);
		} else {
			CancelUtil.delTheme(context, localProductInfo.masterId, localProductInfo.type);
		}
		StatusCache.sendMessage(context, localProductInfo.type, 0);
		finishActivity(context, localProductInfo.packageName);
	}

	public static void finishActivity(Context context, String pkgName) {
		Intent intent = new Intent(BaseDetailActivity.FINISH_ACTION);
		intent.putExtra(BaseDetailActivity.PACKAGE_NAME, pkgName);
		// Broadcasts BaseDetailActivity.FINISH_ACTION with the package name as an extra.
		context.sendBroadcast(intent);
	}
}
