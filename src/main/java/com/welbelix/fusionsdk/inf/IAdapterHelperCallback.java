package com.welbelix.fusionsdk.inf;

public interface IAdapterHelperCallback {
	/** failedApiType of a failed channel SDK init */
	int API_TYPE_INIT = 1;

	void onInitSuccess(String chnUserId);

	void onInitFailed(int failedApiType, int failedCode, String msg);
}
