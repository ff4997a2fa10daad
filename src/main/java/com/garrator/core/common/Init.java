package com.garrator.core.common;

import android.content.Context;

/** The pay-record core's application context, set when a paid order's verification starts. */
public final class Init {
	public static Context context;

	private Init() {
	}
}
