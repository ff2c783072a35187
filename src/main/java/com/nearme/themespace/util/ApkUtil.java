/*
 * Installs and removes APKs. It first calls the hidden PackageManager installPackage and
 * deletePackage methods through reflection. When reflection fails, it falls back to the system
 * installer or uninstaller screens. A PackageInstallObserver deletes the source APK two seconds
 * after the install callback. On devices where Constants.RomVersion is 1, it also copies a bundled
 * ThemeSpaceLib.apk out of assets when the installed copy is older than version 12 or missing, and
 * it asks that package's service to set permissions.
 */
package com.nearme.themespace.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;

import com.nearme.themespace.Constants;
import com.nearme.themespace.unlock.LockUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class ApkUtil {
	public static final int FAIL_HAS_INSTALLED = -1;
	public static final int FAIL_PATH_IS_NULL = -2;
	public static final int FAIL_NOT_DETELE_QUIETLY = -3;
	public static final int FAIL_NOT_ENOUGH_SPACE = -4;

	public static final int SUCCUSS = 0;

	protected static final int INSTALL_REPLACE_EXISTING = 2;

	/** 安装APK */
	public static int installPackage(Context context, String path) {
		// A null path returns -2. When FileUtil.remainingSpace rejects the file's length, -1 is
		// returned and nothing is installed.
		if (path == null) {
			return FAIL_PATH_IS_NULL;
		}
		try {
			File file_path = new File(path);
			if (!FileUtil.remainingSpace(file_path.length())) {
				return FAIL_HAS_INSTALLED;
			}
		
			installSilencePackage(context, path);
		} catch (Exception e) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(path)),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
			} catch (Exception e2) {
			}
		}
		// SUCCUSS only means an install was started or handed to the UI. The result of the silent
		// install arrives later through the observer.
		return SUCCUSS;
	}
	
	/** 卸载APK */
	public static int deletePackage(Context context, String path) {
		if (path == null) {
			return FAIL_PATH_IS_NULL;
		} else {
			try {
				// The path is turned into a package name by LockUtil.getPackageName before the
				// silent uninstall.
				deleteSilencePackage(context, LockUtil.getPackageName(context, path));
			} catch (Exception e) {
				try {
					String packageName = LockUtil.getPackageName(context, path);
					Intent intent = new Intent(
							Intent.ACTION_DELETE,
							Uri.parse(new StringBuilder()
									.append("package:").append(packageName)
									.toString()));
					context.startActivity(intent);
					// -3 tells the caller that uninstall was handed to the system dialog rather
					// than done silently. If even that fails, -1 is returned.
					return FAIL_NOT_DETELE_QUIETLY;
				} catch (Exception e2) {
					return FAIL_HAS_INSTALLED;
				}
			}
		}
		return SUCCUSS;
	}
	
	private static void installSilencePackage(Context context, String path)
			throws Exception {
		PackageManager mPm = context.getPackageManager();
		// getDeclaredMethod only finds methods declared on the concrete PackageManager class at
		// runtime. A NoSuchMethodException is thrown to installPackage, which then uses the
		// fallback.
		Method installMethod = mPm.getClass().getDeclaredMethod(
				"installPackage", new Class[] { Uri.class,
						IPackageInstallObserver.class, int.class, String.class });
		installMethod.setAccessible(true);
		PackageInstallObserver mInstallObserver = new PackageInstallObserver(
				context, path);
		installMethod.invoke(
				mPm,
				new Object[] { Uri.fromFile(new File(path)), mInstallObserver,
						Integer.valueOf(INSTALL_REPLACE_EXISTING), null });
	}
	
	/**
	 * Despite its name, the second argument is a package name. It is passed with no observer and
	 * flags 0.
	 */
	private static void deleteSilencePackage(Context context, String path)
			throws Exception {
		PackageManager mPm = context.getPackageManager();
		Method deleteMethod = mPm.getClass().getDeclaredMethod(
				"deletePackage",
				new Class[] { String.class, IPackageDeleteObserver.class,
						int.class });
		deleteMethod.setAccessible(true);
		deleteMethod.invoke(mPm, new Object[] { path, null, Integer.valueOf(0) });
	}
	/** 判断是否还在*/
	public static boolean hasInstalled(Context context, String packageName) {
		// Names that are null or only whitespace count as not installed.
		if (packageName == null || packageName.trim().equals("")) {
			return false;
		}
		try {
			context.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns -1 when the package isn't installed or the lookup fails in any way, which
	 * installThemeSpaceLib treats as older than 12.
	 */
	private static int getAPKVerCode(Context context){
		try {
				PackageInfo pkgInfo = context.getPackageManager().getPackageInfo("com.nearme.themespacelib", 0);
				return pkgInfo.versionCode;
			} catch (Exception e) {
		}
		return -1;
	}
	
	public static void setPermission(Context context){
		if (Constants.RomVersion == 1){
			try {
				Intent serviceIntent = new Intent("com.nearme.themespacelib.theme_service");
				// FLAG_INCLUDE_STOPPED_PACKAGES lets the intent reach the service even if its
				// package is in the stopped state. Both Exceptions and Errors are swallowed.
				serviceIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				serviceIntent.putExtra("KEY_ORDER", "com.nearme.themespace.set_system_permission");
				context.startService(serviceIntent);
			} catch (Exception  e) {
			} catch (Error  e) {
			}
		}
	}
	
	public static void installThemeSpaceLib(Context context){
		if (Constants.RomVersion == 1){
			int apkVersion = getAPKVerCode(context);
			// Versions below 12 get the bundled copy. For example, a missing package gives -1 and
			// triggers the copy and install.
			if (apkVersion< 12){
				try {
					String libPath = Constants.getApkDir() + "ThemeSpaceLib.apk";
					InputStream is = context.getAssets().open("ThemeSpaceLib.apk");
					FileOutputStream os = new FileOutputStream(libPath);
					byte[] buff = new byte[4096];
					int len = -1;
					// Copies the asset in 4096-byte chunks until read returns 0 or less.
					while ((len = is.read(buff))>0){
						os.write(buff, 0, len);
					}
					is.close();
					os.close();
					installPackage(context, libPath);
					// Blocks the calling thread for 500 ms after starting the install.
					SystemClock.sleep(500);
				} catch (Exception  e) {
					
				}
			}else{
				// With version 12 or newer installed, any leftover copied APK in the apk directory
				// is deleted.
				String libPath = Constants.getApkDir() + "ThemeSpaceLib.apk";
				File f=new File(libPath);
				if(f.exists()){
					f.delete();
				}
			}
		}
	}

	/**
	 * Cleans up the installed APK file. The name and status from the callback are not checked, so
	 * the file is removed whether or not the install succeeded.
	 */
	static class PackageInstallObserver extends InstallObserver {

		private String mPath;

		public PackageInstallObserver(Context context, String path) {
			mPath = path;
		}

		@Override
		public void onPackageInstalled(String name, int status) {
			
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					File file = new File(mPath);
					if (file.exists()){
						file.delete();
					}
				}
			};
			// The delete runs once, 2000 ms later, on the Timer's own background thread.
			timer.schedule(task, 2000);
		}
	}

	
}
