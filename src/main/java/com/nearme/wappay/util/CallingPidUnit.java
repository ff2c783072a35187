/*
 * Looks up running app processes through ActivityManager to map a process name to its pid, map a
 * pid back to its process name, or test whether a pid is still present. Each method takes a fresh
 * snapshot of the process list and stops at the first match, so a result holds only for the moment
 * of the call.
 */
package com.nearme.wappay.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public class CallingPidUnit {
	/**
	 * 返回对应包名的pid值
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static int getPid (Context context, String packageName) {
		// Integer.MIN_VALUE is returned when no process matches, a value no real pid takes.
		int pid = Integer.MIN_VALUE;
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo runningAppProcessInfo : appProcessInfos) {
			// Compares the whole process name, ignoring case, so a process whose name only starts
			// with the package name is not matched.
			if (runningAppProcessInfo.processName.equalsIgnoreCase(packageName)) {
				pid = runningAppProcessInfo.pid;
				break;
			}
		}
		return pid;
	}
	
	/**
	 * 返回对应pid值的包名
	 * 
	 * @param context
	 * @param pid
	 * @return
	 */
	public static String getPackage (Context context, int pid) {
		// Stays an empty string when the pid is not in the list, so callers see "" rather than
		// null.
		String packageName = "";
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo runningAppProcessInfo : appProcessInfos) {
			if (runningAppProcessInfo.pid == pid) {
				packageName = runningAppProcessInfo.processName;
				break;
			}
		}
		return packageName;
	}
	
	
	/**
	 * 判断原发起支付的包名对应的pid是否仍在进程列表中
	 * @param context
	 * @param orgPid 原发起支付的包名对应的pid值
	 * @return 返回true时表示该进程仍在进程列表中;
	 * false表示原包名的进程不在进程列表中
	 */
	public static boolean detectPid (Context context, int orgPid) {
		boolean bContinue = false;
		final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo runningAppProcessInfo : appProcessInfos) {
			if (runningAppProcessInfo.pid == orgPid) {
				bContinue = true;
				break;
			}
		}
		return bContinue;
	}
	
}
