package com.nearme.launcher.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Intent helpers shared by the launcher's model and receivers.
 */
public final class Intents {
    public static final String TAG = Intents.class.getSimpleName();

    private Intents() {
    }

    /**
     * A MAIN/LAUNCHER intent with no component; callers set the component or query with it.
     */
    public static Intent createMainLauncherIntent() {
        // MAIN with CATEGORY_LAUNCHER is the pair that launcher activities declare, so it also
        // serves for queries.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    public static ComponentName toComponentName(ResolveInfo info) {
        // Throws at once when info is null; a ResolveInfo for a service or receiver has no
        // activityInfo.
        final ActivityInfo activity = Preconditions.checkNotNull(info).activityInfo;
        return new ComponentName(activity.packageName, activity.name);
    }

    /**
     * The package name of a "package:" URI, as package broadcasts carry it; null for any other
     * URI.
     */
    public static String getDataPackageSchemePart(Uri uri) {
        if (uri != null && "package".equals(uri.getScheme())) {
            // For "package:com.example.app" this gives "com.example.app".
            return uri.getSchemeSpecificPart();
        }
        return null;
    }

    /**
     * Null when the text is null or not a valid intent URI.
     */
    public static Intent parseIntent(String uri, int flags) {
        if (uri == null) {
            return null;
        }
        try {
            // flags go straight to Intent.parseUri, for example Intent.URI_INTENT_SCHEME.
            return Intent.parseUri(uri, flags);
        } catch (URISyntaxException e) {
            Log.e(TAG, "parseIntent:" + uri, e);
            return null;
        }
    }

    /**
     * True when this application's process runs in the foreground.
     */
    public static boolean isApplicationForeground(Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list both lead to false.
        final List<ActivityManager.RunningAppProcessInfo> list = am != null ? am.getRunningAppProcesses() : null;
        if (list != null) {
            final String pkgName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo iter : list) {
                // Only the process named after the package counts; other processes of the same app
                // are not checked.
                if (pkgName.equals(iter.processName)) {
                    // The first matching process decides; visible but not foreground gives false.
                    return iter.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
