package com.oppo.upgrade.util;

import android.content.Context;

/**
 * Finds the upgrade screens' resources by name in the app's own package, so the upgrade code
 * runs inside whichever app carries its resources.
 */
public class GetResource {

    public static int getStringResource(Context context, String name) {
        return getResource(context, name, "string");
    }

    public static int getIdResource(Context context, String name) {
        return getResource(context, name, "id");
    }

    public static int getLayoutResource(Context context, String name) {
        return getResource(context, name, "layout");
    }

    private static int getResource(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
