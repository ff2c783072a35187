package com.nearme.ucplugin.util;

import android.content.Context;

/**
 * Looks the plugin's resources up by name in the host app's package (0 for a name it does not
 * have).
 */
public class GetResource {

	public static int getLayoutResource(Context context, String name) {
		return getResource(context, name, "layout");
	}

	public static int getIdResource(Context context, String name) {
		return getResource(context, name, "id");
	}

	public static int getStringResource(Context context, String name) {
		return getResource(context, name, "string");
	}

	private static int getResource(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
