/*
 * Writes debug and error messages to Android's log, all under the single tag FusionSDK.
 */
package com.welbelix.fusionsdk.util;

import android.util.Log;

public final class MkLog {
	private static final String TAG = "FusionSDK";

	private MkLog() {
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg, Throwable throwable) {
		Log.e(TAG, msg, throwable);
	}
}
