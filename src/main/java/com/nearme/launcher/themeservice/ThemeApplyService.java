/*
 * Applies a theme package named by the start intent's "path" extra on a background task, then
 * reloads the application's theme, clears cached and stored app icons and restarts the Launcher
 * activity. onStartCommand starts at most one ApplyThemeTask at a time, guarded by isApplyTheme,
 * which the task clears again when it finishes or is cancelled. isForceReload is a static flag
 * that is reset whenever the service is created and set just before the restart.
 */
package com.nearme.launcher.themeservice;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nearme.launcher.R;
import com.nearme.launcher.common.ToastEx;
import com.nearme.themespace.util.LauncherUtil;
import com.oppo.launcher.Launcher;
import com.oppo.launcher.LauncherApplication;
import com.oppo.launcher.LauncherSettings;
import com.oppo.launcher.Utilities;
import com.oppo.launcher.theme.ThirdPartOppoThemeUtil;
import com.oppo.launcher.theme.WaitingDialog;

public class ThemeApplyService extends Service {
	/**
	 * True while a theme task is running; a start request that arrives meanwhile is dropped rather
	 * than queued.
	 */
	private boolean isApplyTheme = false;
	/**
	 * Public and static, so it is reachable without a service instance; within this class it
	 * becomes true only in forceReload.
	 */
	public static boolean isForceReload = false;

	@Override
	public void onCreate() {
		super.onCreate();
		isApplyTheme = false;		
		isForceReload = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is skipped, which matters because with START_STICKY the system may restart
		// the service with a null intent.
		if (intent != null && !isApplyTheme) {
			isApplyTheme = true;
			final String themeFilePath = intent.getStringExtra("path");
			final boolean isdefalut = intent.getBooleanExtra("isdefault", false);
			// The isdefault extra only goes to the theme utility's static setDefault; the task
			// below is always built with isDefault false.
			ThirdPartOppoThemeUtil.setDefault(isdefalut);
			ApplyThemeTask task = new ApplyThemeTask(this, themeFilePath, false);
			task.execute();
		}
		return START_STICKY;
	}

	/**
	 * 该类是用来在当前Service中异步刷新Launcher主题和桌面图标的
	 */
	private class ApplyThemeTask extends CustomAsyncTask<Object, Integer, Integer> {
		private Context mContext;
		private WaitingDialog mWaitingDialog;
		private String mThemeFilePath;
		private boolean mIsDefault;

		public ApplyThemeTask(Context context, String themeFilePath, boolean isDefault) {
			mContext = context;
			mThemeFilePath = themeFilePath;
			mIsDefault = isDefault;
			mWaitingDialog = new WaitingDialog(mContext);
		}

		@Override
		protected void onPreExecute() {
			isApplyTheme = true;
			try {
				mWaitingDialog.show();
			} catch (Exception e) {

			}
		}

		@Override
		protected Integer doInBackground(Object... arg0) {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
			// Stays -1 if applyTheme throws, so a caught exception reaches onPostExecute as an
			// ordinary failure code.
			int ret = -1;
			try {
				ret = LauncherUtil.applyTheme(mContext, mThemeFilePath, -1, mIsDefault);
			} catch (Exception e) {
				
			}
			return ret;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			isApplyTheme = false;
			try {
				mWaitingDialog.dismiss();
				ToastEx.showToast(mContext, R.string.fail);
			} catch (Exception e) {
				
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				isApplyTheme = false;
				mWaitingDialog.dismiss();
				// Only 0 counts as success; any other code, including the -1 from a caught
				// exception, shows the fail toast.
				if (result == 0) {
					themeChange(mContext);
				} else {
					ToastEx.showToast(mContext, R.string.fail);
				}
			} catch (Exception e) {
			}
		}

		/**
		 * The application reloads its theme before the all-apps bitmaps and stored icons are
		 * cleared, and all of that happens before the Launcher is restarted.
		 */
		private void themeChange(Context context) {
			LauncherApplication app = (LauncherApplication) context.getApplicationContext();
			app.loadTheme();
			Utilities.setAllAppsBitmapEmpty();
			resetDateBaseIcon(context);
			forceReload();
		}

		private void resetDateBaseIcon(Context context) {
			ContentResolver mContentResolver = context.getContentResolver();
			ContentValues values = new ContentValues();
			// The null selection matches every row, so the icon column of all all-apps rows is set
			// to an empty string.
			values.put("icon", "");
			mContentResolver.update(LauncherSettings.AllApps.CONTENT_URI, values, null, null);
		}

		/**
		 * 强制重启Launcher
		 */
		public void forceReload() {
			isForceReload = true;
			Intent intent = new Intent(ThemeApplyService.this, Launcher.class);
			// NEW_TASK is needed because the activity is started from a Service context rather
			// than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("restart", true);
			startActivity(intent);
		}
	}

}
