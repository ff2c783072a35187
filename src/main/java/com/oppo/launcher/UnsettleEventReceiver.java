/*
 * Turns two broadcasts into a package name and a count for LauncherModel.dealUnsettleEvent. For
 * the unsettled-event action, three listed packages supply the count through the number extra, the
 * OTA package always counts 1, and any other or missing package is forwarded with 0. The
 * OTA-update-success broadcast forwards the OTA package with 0.
 */
package com.oppo.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UnsettleEventReceiver extends BroadcastReceiver {
	private static final String TAG = "Launcher.UnsettleEventReceiver";
    private static final boolean DEBUG_NORMAL = false;

    public static final String ACTION_UNSETTLEDEVENT = "com.oppo.unsettledevent";

    public static final String ACTION_OPPO_OTA_UPDATE_SUCCESSED = "android.intent.action.OPPO_OTA_UPDATE_SUCCESSED";

    public static final String NUMBER = "number";
    public static final String PACKAGE_NAME = "pakeageName";
    @Override
    public void onReceive(Context context, Intent intent) {
		final Context appContext = context.getApplicationContext();
		// The cast requires the application context to be a LauncherApplication.
		LauncherModel model = ((LauncherApplication) appContext).getModel();
		if (ACTION_UNSETTLEDEVENT.equals(intent.getAction())) {
 		    String packageName = intent.getStringExtra(PACKAGE_NAME);
 		    int number = 0;
 		    Log.d(TAG, "onReceive ACTION_UNSETTLEDEVENT  packageName = " + packageName);
 		    // Null-checked first, so a missing package name skips both branches and is forwarded
 		    // with a count of 0.
 		    if (packageName != null && (packageName.equals("com.oppo.market") || packageName.equals("com.nearme.feedback") || packageName.equals("com.nearme.gamecenter"))) {
 		        number = intent.getIntExtra(NUMBER, 0);
 		    } else if (packageName != null && packageName.equals("com.oppo.ota")) {
 		        number = 1;
 		    }
 		    // A null model drops the event without any retry.
 		    if (model != null) {
 		        model.dealUnsettleEvent(context, packageName, number);
 		    }
        } else if (ACTION_OPPO_OTA_UPDATE_SUCCESSED.equals(intent.getAction())) {
            Log.d(TAG, "onReceive ACTION_UNSETTLEDEVENT");
            int number = 0;
            String packageName = "com.oppo.ota";
            if (model != null) {
                model.dealUnsettleEvent(context, packageName, number);
            }
        }
    }

}
