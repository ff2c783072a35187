/*
 * Queries the PackageManager for activities that match an intent and collects the results into a
 * caller's list or map. Each query method falls back to the main launcher intent when given null.
 * Every match goes through onFilter, which drops packages LauncherApplication marks hidden before
 * applying the optional IResolveFilter. Results are appended to the receiver without clearing it,
 * and queryPackageList narrows the launcher query to one package.
 */
package com.nearme.launcher.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nearme.launcher.common.Intents;
import com.nearme.launcher.common.Preconditions;
import com.nearme.launcher.utils.Utils;
import com.oppo.launcher.LauncherApplication;

import java.util.List;
import java.util.Map;

public class IntentHelper {
    public final static String TAG = IntentHelper.class.getSimpleName();

    /**
     * Shared default for null intents in all three query methods, so nothing here may modify it.
     */
    public final static Intent HOME_INTENT = Intents.createMainLauncherIntent();

    private final Context mContext;
    private final PackageManager mPM;

    public IntentHelper(Context context) {
        // The application context is kept, not the context that was passed in.
        mContext = context.getApplicationContext();
        mPM = mContext.getPackageManager();
    }

    public void queryResolveInfoList(final List<ResolveInfo> receiver, Intent intent, IResolveFilter filter) {
        intent = intent == null ? HOME_INTENT : intent;
        final List<ResolveInfo> apps = mPM.queryIntentActivities(intent, 0);
        if (apps != null && !apps.isEmpty()) {
            for (ResolveInfo iter : apps) {
                if (onFilter(filter, iter)) {
                    receiver.add(iter);
                }
            }
        }
    }

    public final void queryList(final List<ComponentName> receiver, Intent intent, IResolveFilter filter) {
        intent = intent == null ? HOME_INTENT : intent;
        final List<ResolveInfo> apps = mPM.queryIntentActivities(intent, 0);
        if (apps != null && !apps.isEmpty()) {
            for (ResolveInfo iter : apps) {
                if (onFilter(filter, iter)) {
                    // Matches whose component can't be derived are skipped.
                    ComponentName addItem = Intents.toComponentName(iter);
                    if (addItem != null) {
                        receiver.add(addItem);
                    }
                }
            }
        }
    }

    public final void queryMap(final Map<ComponentName, ResolveInfo> receiver, Intent intent, IResolveFilter filter) {
        intent = intent == null ? HOME_INTENT : intent;
        final List<ResolveInfo> apps = mPM.queryIntentActivities(intent, 0);
        if (apps != null && !apps.isEmpty()) {
            for (ResolveInfo iter : apps) {
                if (onFilter(filter, iter)) {
                    ComponentName addItem = Intents.toComponentName(iter);
                    if (addItem != null) {
                        // A component that matches twice keeps the ResolveInfo of its last match,
                        // since put replaces the earlier entry.
                        receiver.put(addItem, iter);
                    }
                }
            }
        }
    }

    public final void queryPackageList(final List<ComponentName> receiver,
                                       final String packageName, IResolveFilter filter) {
        // A null or empty package name fails the state check.
        Preconditions.checkState(!Utils.isNullOrEmpty(packageName));
        // A fresh intent is built so that setPackage does not alter the shared HOME_INTENT.
        final Intent intent = Intents.createMainLauncherIntent();
        intent.setPackage(packageName);
        queryList(receiver, intent, filter);
    }

    /**
     * The hidden-package check runs first, so a caller's filter can't let a hidden app back in. A
     * null filter accepts everything else.
     */
    protected boolean onFilter(IResolveFilter filter, ResolveInfo info) {
        if (LauncherApplication.shouldHideApplication(mContext, info.activityInfo.packageName)) {
            return false;
        }
        return filter != null ? filter.filter(info) : true;
    }

    public static interface IResolveFilter {
        public boolean filter(final ResolveInfo info);
    }
}
