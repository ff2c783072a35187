package com.nearme.weatherclock.clock.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Locale;

/**
 * Finds the installed app that a widget tap opens, such as the clock or the calendar.
 */
public class FindApp {

    /**
     * Returns a launch intent for the first launcher activity whose package name contains the
     * keyword ("clock" matches com.android.deskclock), or null when no such app is installed.
     */
    public static Intent findIntent(Context context, String keyword) {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        // The package manager decides the order, so with several matches the first one it lists
        // wins.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(main, 0);
        // Locale.US keeps lowercasing the same on every device, whatever the locale's own casing
        // rules are.
        String key = keyword.toLowerCase(Locale.US);
        for (ResolveInfo app : apps) {
            String packageName = app.activityInfo.packageName;
            if (packageName.toLowerCase(Locale.US).contains(key)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClassName(packageName, app.activityInfo.name);
                // Needed to start an activity from a non-activity context such as a widget.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return intent;
            }
        }
        return null;
    }
}
