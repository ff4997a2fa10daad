package com.garrator.core.net;

/** The pay server's answer to an ApiClient call, on the main thread. */
public interface ApiCallback {
	/** @param answer the server's answer, or null when the call failed */
	void onResult(boolean success, String answer);
}
