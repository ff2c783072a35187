/*
 * Reads the launcher's "allapps" rows whose customerModel column is 1 from a content provider,
 * then disables or re-enables each row's whole application package through PackageManager. hideApp
 * and showApp each start a new thread, so the provider query and the package changes run off the
 * caller's thread. Each thread calls loadCustomerModelApps, which returns a list of component
 * names and never null. The thread then walks that list using only the package names. Nothing
 * orders a hide thread against a show thread started close to it.
 */
package com.oppo.visitormode;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

public class ShowAndHideApp {
	private static final String TAG = "ShowAppRecieve";
	
	private static final String AUTHORITY = "com.nearme.launcher.settings";
    private static final String PARAMETER_NOTIFY = "notify";
    private static final String TABLE_ALLAPPS = "allapps";
    private static final String PACKAGE_NAME = "packageName";
    private static final String CLASS_NAME ="className";
	
	/**
	 * Disables the whole package named by the row, not one component; a flags value of 0 leaves
	 * out DONT_KILL_APP.
	 */
	private static void hideLancherApp(Context mContext,String pkgName,PackageManager packageManager){
		Log.i(TAG, "dzc ShowAndHideAppReceiver hideLancherApp pkgName = "+pkgName);
		packageManager.setApplicationEnabledSetting(pkgName, packageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
	}
	
	private static void showLancherApp(Context mContext,String pkgName,PackageManager packageManager){
		Log.i(TAG, "dzc ShowAndHideAppReceiver showLancherApp pkgName = "+pkgName);
		packageManager.setApplicationEnabledSetting(pkgName, packageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
	}
	
	/**
	 * Returns as soon as the thread is started, so the caller is never blocked on the query or on
	 * the package changes.
	 */
	public static void hideApp(Context mContext){
		PackageManager packageManager = mContext.getPackageManager();
		ArrayList<ComponentName> mHideApps = new ArrayList<ComponentName>();
		HideAppsThread thread = new HideAppsThread(mContext);
		thread.start();		
	}
	
	/**
	 * Mirrors hideApp but starts a thread that enables the packages again.
	 */
	public static void showApp(Context mContext){
		PackageManager packageManager = mContext.getPackageManager();
		ArrayList<ComponentName> mShowApps = new ArrayList<ComponentName>();
		ShowAppsThread thread = new ShowAppsThread(mContext);
		thread.start();
	}
	
	private static class HideAppsThread extends Thread{
		private ArrayList<ComponentName> mHideApps = null;
		private Context mContext = null;
		private PackageManager packageManager = null;
		public HideAppsThread(Context context){
			mContext = context;
			packageManager = mContext.getPackageManager();
		}
		
		@Override
		public void run() {
			// The provider query runs here on the worker thread, not on the thread that called
			// hideApp.
			mHideApps = loadCustomerModelApps(mContext);
			// A null cursor, a cursor with no rows or a failed query all give an empty list, so no
			// package changes.
			if(mHideApps != null&&mHideApps.size()>0){
				for (ComponentName showApp : mHideApps) {
					// the file manager is never hidden
					if (!showApp.getPackageName().equals("com.oppo.filemanager")){
						// Only the package name is used, so two rows for the same package disable
						// it twice.
						hideLancherApp(mContext, showApp.getPackageName(), packageManager);
					}	
				}
				mHideApps.clear();
				mHideApps =null ;
			}
			
		}
		
		
	}
	
	private static class ShowAppsThread extends Thread{
		private ArrayList<ComponentName> mShowApps = null;
		private Context mContext = null;
		private PackageManager packageManager = null;
		public ShowAppsThread(Context context){
			mContext = context;
			packageManager = mContext.getPackageManager();
		}

		@Override
		public void run() {
			mShowApps = loadCustomerModelApps(mContext);
			if(mShowApps != null&&mShowApps.size()>0){
				for (ComponentName showApp : mShowApps) {	
					// No package is excluded here, so the file manager is enabled like every other
					// listed package.
					showLancherApp(mContext, showApp.getPackageName(), packageManager);	
				}
				mShowApps.clear();
				mShowApps = null;
			}
			
		}
		
		
	}
	
	private static ArrayList<ComponentName> loadCustomerModelApps(Context context) {
        Cursor c = null;
        ArrayList<ComponentName> customerModelApps = new ArrayList<ComponentName>();
        try {
            ContentResolver cr = context.getContentResolver();
            Uri uri = Uri.parse("content://" + AUTHORITY + "/" + TABLE_ALLAPPS + "?" + PARAMETER_NOTIFY + "=true");
            c = cr.query(uri, null, "customerModel=?",
                    new String[]{String.valueOf(1)}, null);
            if (c == null) {
                Log.e(TAG, " cursor == null ");
                return customerModelApps;
            } else if (c.getCount() <= 0) {
            	Log.e(TAG, " cursor.getCount() <= 0 ");
            	return customerModelApps;
            }
            // A missing column makes getColumnIndexOrThrow throw; the catch below turns that into
            // an empty result.
            final int packageNameIndex = c.getColumnIndexOrThrow(PACKAGE_NAME);
            final int classNameIndex = c.getColumnIndexOrThrow(CLASS_NAME);
            while (c.moveToNext()) {
                String packageName = c.getString(packageNameIndex);
                String className = c.getString(classNameIndex);
                // This only swaps the class part of the name; callers read the package name alone.
                if ("com.nearme.themespace.activities.OnlineSlidingActivity".equals(className))
                    className = "com.nearme.themespace.activities.ThemeActivity";
                // Rows with a null or empty package name are skipped rather than turned into a
                // ComponentName.
                if (packageName == null || "".equals(packageName)) {
                	continue;
                }
                ComponentName cname = new ComponentName(packageName, className);
                customerModelApps.add(cname);
            }
        } catch (Exception e) {
            Log.e(TAG, " isFolderHasApp(long container) ", e);
        } finally {
            // Runs on every path, including the two early returns, so the cursor is always closed
            // once it was opened.
            if (c != null) {
                c.close();
            }
        }
        return customerModelApps;
	}

}
