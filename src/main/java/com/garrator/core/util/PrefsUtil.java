/*
 * Holds the name of the core's private preference file and writes long values into it with apply.
 */
package com.garrator.core.util;

import android.content.Context;

public final class PrefsUtil {
	public static final String PREFS_NAME = "garrator_core";

	private PrefsUtil() {
	}

	public static void putLong(Context context, String key, long value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
	}
}
