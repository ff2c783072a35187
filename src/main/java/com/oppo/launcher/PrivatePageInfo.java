package com.oppo.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application behind a private page widget: its package and its name as the page title.
 */
public class PrivatePageInfo {
    public final String mPackageName;
    public final CharSequence mTitle;

    public PrivatePageInfo(Context context, ApplicationInfo info) {
        mPackageName = info.packageName;
        // The title is the application's label as loaded by the package manager.
        mTitle = info.loadLabel(context.getPackageManager());
    }
}
