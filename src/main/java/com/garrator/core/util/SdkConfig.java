package com.garrator.core.util;

public final class SdkConfig {
	/** Preference key of the last paid order's time. */
	public static final String KEY_PAY_TIME = "pay_time";

	/** The pay server's address, a setting of the game's (tests point it at their stand-in server). */
	public static String serverUrl = "https://pay.example.com";

	/** The order being verified. */
	public static String currentOrderId;

	private SdkConfig() {
	}
}
