/*
 * Shows short toasts and reports whether a context's current configuration is landscape; every
 * other orientation, including undefined, counts as not landscape.
 */
package com.welbelix.fusionsdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

public final class MkUtil {
	private MkUtil() {
	}

	public static void showTip(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean isLandScape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
