/*
 * Rebuilds an APK by applying a patch file to the app's own installed APK through the native
 * bspatch wrapper in Patch. createPatchedFile finds the installed APK and checks that the patch
 * exists. It returns newApkFile on success, or null on any failure.
 */
package com.nearme.patchtool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class UpdatePatchTool {
	public static File createPatchedFile(Context context,
			File newApkFile, File patchFile) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getApplicationContext()
					.getPackageManager()
					.getPackageInfo(context.getPackageName(),
							0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		File oldApkFile = null;
		if (packageInfo != null) {
			oldApkFile = new File(packageInfo.applicationInfo.sourceDir);

			try {
				if ((!patchFile.exists())) {
					return null;
				}

				if (createNewPatchedFile(oldApkFile.getAbsolutePath(), 
						newApkFile.getAbsolutePath(), patchFile.getAbsolutePath())) {
					return newApkFile;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}
	
	/**
	 * 生成新文件
	 */
	private static boolean createNewPatchedFile( String apkOldFilePath,
												 String apkNewFilePath, String updateFilePath) {

		// Arguments are joined with tabs in the order old, new, patch, e.g.
		// "bspatch\t/a/old.apk\t/b/new.apk\t/c/p.patch".
		String stCommandLine = "bspatch";
		Object[] objArgs = {apkOldFilePath, apkNewFilePath, updateFilePath };
		int iArgsCount = objArgs.length;
		for (int idx = 0; idx < iArgsCount; idx++) {
			stCommandLine += "\t" + (String) objArgs[idx];
		}
		int iRet = Patch.fnExecute(stCommandLine);
		// Any nonzero native result counts as failure.
		if (iRet != 0) {
			return false;
		}
        return true;
	}
}
