/*
 * Keeps upgrade and download state in the "update_pro" SharedPreferences file through static get,
 * set and remove methods. Each key is the string from Util.getPackageName(c) followed by one of
 * the suffix constants below, so different packages keep separate values in one file. Every method
 * calls init when sPref is null, so any of them can be called first, and sPref and sContext are
 * then kept as statics. Writes use commit, which writes synchronously, and its boolean result is
 * ignored.
 */
package com.oppo.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class  PrefUtil {

	/** 默认帐号,匿名时使用 */
	public static final String DEFAULT_ACCOUNT = "anonymous@mail.example";
	/**
	 * Both times are stored as strings. getRemindTime defaults to "0" and getLastNoticeTime
	 * defaults to null.
	 */
	public static final String P_REMIND_TIME = ".upgrade.remind.time";
	public static final String P_LAST_NOIICE_TIME = ".upgrade.last.noitce.time";
	/** 保存上次显示弹出时的那天 */
	public static final String P_LAST_SHOW_DIALOG_DAY = ".upgrade.last.show.dialog.day";

	/** 显示弹出框的次数 */
	public static final String P_SHOW_DIALOG_TIMES = ".upgrade.show.dialog.times";

	/** 当前app所在目录 */
	public static final String P_APP_DIR = ".upgrade.app.dir";
	//////////////////////////////////////////////////////////////
	// 以下保存下载的进度、状态、新版本的信息
	public static final String U_DOWNLOAD_STATUS = ".upgrade.download.status";

	/**
	 * The file size, progress and downloaded size are kept as strings whose getters default to
	 * "0", so callers must parse them.
	 */
	public static final String U_DOWNLOAD_FILE_SIZE = ".upgrade.download.file.size";
	public static final String U_APK_SIZE = ".upgrade.apk.size";
	public static final String U_DOWNLOAD_PROGRESS = ".upgrade.download.progress";
	public static final String U_DOWNLOAD_SIZE = ".upgrade.download.size";
	/** 存放新版本下载地址 */
	public static final String NEW_DOWNLOAD_URL = ".new.download.url";
	/** 存放新版本版本号 */
	public static final String NEW_VERSION_CODE = ".new.version.code";
	/** 存放新版本版本名 */
	public static final String NEW_VERSION_NAME = ".new.version.name";
	/** 存放是否升级标志 */
	public static final String NEW_UPGRADE_FLAG = ".new.upgrade.flag";
	/** 存放升级提示 */
	public static final String NEW_UPGRADE_COMMENT = ".new.upgrade.comment";

	/** 文件的MD5码 */
	public static final String NEW_UPGRADE_FILEMD5 = ".new.upgrade.filemd5";
	/** Patch 文件的MD5码 */
	public static final String NEW_UPGRADE_PATCH_FILEMD5 = ".new.upgrade.patch.filemd5";
	/** Patch 文件的下载 URL */
	public static final String NEW_UPGRADE_PATCH_FILE_URL = ".new.upgrade.patch.file.url";
	/** Patch 文件的大小 */
	public static final String NEW_UPGRADE_PATCH_FILE_SIZE = ".new.upgrade.patch.file.size";
	/** 新版本的 Apk 文件的大小 */
	public static final String NEW_UPGRADE_APK_FILE_SIZE = ".new.upgrade.apk.file.size";
	
	
	/** 程序的sharedprefence */
	public static SharedPreferences sPref;

	/**
	 * Set only by the first init call. Later calls with another context replace neither this field
	 * nor sPref.
	 */
	private static Context sContext;

	/**
	 * Opens the preference file in private mode (0) only while both statics are null, so the file
	 * is opened once. The display-metrics steps after the guard run on every call and read
	 * sContext.
	 */
	public static void init(Context c) {
		if (sPref == null && sContext == null) {
			sContext = c;
			sPref = sContext.getApplicationContext().getSharedPreferences(
					"update_pro", 0);
		}

		DisplayMetrics dm = new DisplayMetrics();

		WindowManager w = ((WindowManager) sContext.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE));
		Display d = w.getDefaultDisplay();
		d.getMetrics(dm);
	}

	/**
	 * Written with putInt, the same type getNewVersionCode reads back.
	 */
	public static void setNewVersionCode(Context c, int code) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putInt(Util.getPackageName(c)+NEW_VERSION_CODE, code);
		editor.commit();
	}

	/**
	 * Defaults to the installed versionCode, so with nothing stored the new code equals the
	 * current one: an installed 37 returns 37. If the package lookup fails, the default is 0. The
	 * installed code comes from c.getPackageName(), while the key prefix comes from
	 * Util.getPackageName(c).
	 */
	public static int getNewVersionCode(Context c) {
		if (sPref == null) {
			init(c);
		}
		int v = 0;
		try {
			PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			v = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return sPref.getInt(Util.getPackageName(c)+NEW_VERSION_CODE, v);
	}

	/**
	 * 清除存放的新版本号
	 * 
	 * @param c
	 *            Context
	 */
	public static void removeNewVersionCode(Context c) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+NEW_VERSION_CODE).commit();
	}

	/**
	 * A null or empty name is not written, so the previously stored name stays. commit still runs,
	 * with nothing changed.
	 */
	public static void setNewVersionName(Context c, String code) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		if(!TextUtils.isEmpty(code)) {
			editor.putString(Util.getPackageName(c)+NEW_VERSION_NAME, code);
		}
		editor.commit();
	}

	public static String getNewVersionName(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+NEW_VERSION_NAME, null);
	}

	/**
	 * As with the version name, a null or empty URL leaves the stored URL in place.
	 */
	public static void setNewDownloadUrl(Context c, String code) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		if(!TextUtils.isEmpty(code)) {
			editor.putString(Util.getPackageName(c)+NEW_DOWNLOAD_URL, code);
		}
		editor.commit();
	}

	public static String getNewDownloadUrl(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+NEW_DOWNLOAD_URL, null);
	}

	public static void setUpgradeFlag(Context c, int code) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putInt(Util.getPackageName(c)+NEW_UPGRADE_FLAG, code);
		editor.commit();
	}

	/**
	 * Returns 0 when no flag has been stored.
	 */
	public static int getUpgradeFlag(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getInt(Util.getPackageName(c)+NEW_UPGRADE_FLAG, 0);
	}

	/**
	 * Unlike the name and URL setters, a null or empty comment overwrites the stored one with "".
	 * As a result, getUpgradeComment returns null only if no comment was ever set or it was
	 * removed outside this class.
	 */
	public static void setUpgradeComment(Context c, String code) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		if(!TextUtils.isEmpty(code)) {
			editor.putString(Util.getPackageName(c)+NEW_UPGRADE_COMMENT, code);
		} else {
			editor.putString(Util.getPackageName(c)+NEW_UPGRADE_COMMENT, "");
		}
		editor.commit();
	}

	public static String getUpgradeComment(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+NEW_UPGRADE_COMMENT, null);
	}

	/**
	 * Returns "-1" when no status is recorded, which includes after removeDownloadStatus.
	 */
	public static String getDownloadStatus(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+U_DOWNLOAD_STATUS,"-1");
	}

	public static void setDownloadStatus(Context c, String status) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+U_DOWNLOAD_STATUS, status)
				.commit();
	}

	/**
	 * 清除下载状态记录
	 * 
	 * @param c
	 *            Context
	 */
	public static void removeDownloadStatus(Context c) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+U_DOWNLOAD_STATUS).commit();
	}

	public static String getDownloadSize(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+U_DOWNLOAD_SIZE, "0");
		
	}

	public static void setDownloadSize(Context c, String size) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+U_DOWNLOAD_SIZE, size).commit();
	}

	public static String getDownloadFileSize(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+U_DOWNLOAD_FILE_SIZE, "0");
		
	}

	/**
	 * 清除下载的文件大小
	 * 
	 * @param c
	 *            Context
	 */
	public static void removeDownloadFileSize(Context c) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+U_DOWNLOAD_FILE_SIZE).commit();
	}

	public static void setDownloadFileSize(Context c, String size) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+U_DOWNLOAD_FILE_SIZE, size).commit();
	}

	public static String getDownloadProgress(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+U_DOWNLOAD_PROGRESS, "0");
	}

	public static void setDownloadProgress(Context c, String progress) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+U_DOWNLOAD_PROGRESS, progress).commit();
	}

	/**
	 * 清除下载的进度
	 * 
	 * @param c
	 *            Context
	 */
	public static void removeDownloadProgress(Context c) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+U_DOWNLOAD_PROGRESS).commit();
	}

	/**
	 * The parameter named progress holds the remind time string.
	 */
	public static void setRemindTime(Context c, String progress) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+P_REMIND_TIME, progress).commit();
	}

	public static String getRemindTime(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+P_REMIND_TIME, "0");
	}

	public static void setLastNoticeTime(Context c, String time) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+P_LAST_NOIICE_TIME, time).commit();
	}

	public static String getLastNoticeTime(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+P_LAST_NOIICE_TIME, null);
	}

	public static void setLastShowDialogDay(Context c, String time) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+P_LAST_SHOW_DIALOG_DAY, time).commit();
	}

	public static String getLastShowDialogDay(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+P_LAST_SHOW_DIALOG_DAY, null);
	}

	public static String getAppDir(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+P_APP_DIR, null);
	}

	public static void setAppDir(Context c, String dir) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+P_APP_DIR, dir).commit();
	}

	/**
	 * These remind-times methods use the P_SHOW_DIALOG_TIMES key, so they share the dialog count.
	 * The getter defaults that count to 0.
	 */
	public static void setRemindTimes(Context c, int times) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putInt(Util.getPackageName(c)+P_SHOW_DIALOG_TIMES, times);
		editor.commit();
	}

	public static int getRemindTimes(Context c) {
		if (sPref == null) {
			init(c);
		}
		return sPref.getInt(Util.getPackageName(c)+P_SHOW_DIALOG_TIMES, 0);
	}

	public static void removeRemindTimes(Context c) {
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+P_SHOW_DIALOG_TIMES).commit();
	}
	
	/**
	 * 设置新 Apk文件的 MD5码
	 * */
	public static void setFileMD5(Context c,String fileMD5){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+NEW_UPGRADE_FILEMD5, fileMD5);
		editor.commit();
	}
	/**
	 * 获取新 Apk文件的 MD5码
	 * */
	public static String getFileMD5(Context c){
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+NEW_UPGRADE_FILEMD5,"");
	}
	/**
	 * 删除 Apk文件的 MD5码
	 * */
	public static void removeFileMD5(Context c){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+NEW_UPGRADE_FILEMD5).commit();
	}
	
	/**
	 * 设置新 Patch文件的 MD5码
	 * */
	public static void setPatchFileMD5(Context c,String fileMD5){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILEMD5, fileMD5);
		editor.commit();
	}
	/**
	 * 获取新 Patch文件的 MD5码
	 * */
	public static String getPatchFileMD5(Context c){
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILEMD5,"");
	}
	/**
	 * 删除 Patch文件的 MD5码
	 * */
	public static void removePatchFileMD5(Context c){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILEMD5).commit();
	}
	/**
	 * 更新的Patch的下载地址
	 * */
	public static void setPatchFileUrl(Context c,String fileurl){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putString(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILE_URL, fileurl);
		editor.commit();
	}
	public static String getPatchFileUrl(Context c){
		if (sPref == null) {
			init(c);
		}
		return sPref.getString(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILE_URL,"");
	}
	public static void removePatchFileUrl(Context c){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILE_URL).commit();
	}
	/**
	 * 新版本的 Patch 文件的大小
	 * */
	public static void setPatchFileSize(Context c,long  filesize){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putLong(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILE_SIZE, filesize);
		editor.commit();
	}
	public static long getPatchFileSize(Context c){
		if (sPref == null) {
			init(c);
		}
		return sPref.getLong(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILE_SIZE,0);
	}
	public static void removePatchFileSize(Context c){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+NEW_UPGRADE_PATCH_FILE_SIZE).commit();
	}
	
	/**
	 * 新版本的 apk文件的大小
	 * */
	public static void setNewApkFileSize(Context c,long  filesize){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.putLong(Util.getPackageName(c)+NEW_UPGRADE_APK_FILE_SIZE, filesize);
		editor.commit();
	}
	public static long getNewApkFileSize(Context c){
		if (sPref == null) {
			init(c);
		}
		return sPref.getLong(Util.getPackageName(c)+NEW_UPGRADE_APK_FILE_SIZE,0);
	}
	public static void removeNewApkFileSize(Context c){
		if (sPref == null) {
			init(c);
		}
		Editor editor = sPref.edit();
		editor.remove(Util.getPackageName(c)+NEW_UPGRADE_APK_FILE_SIZE).commit();
	}
	
}
