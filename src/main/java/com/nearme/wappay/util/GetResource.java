package com.nearme.wappay.util;

import android.content.Context;

/**
 * Looks pay resources up by name in the host app's package, so the pay code needs no R class.
 * Returns 0 for a name the package does not have.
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
		// Looks up by name in the context's own package. Check for 0 before passing the id to
		// getString or setContentView.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
