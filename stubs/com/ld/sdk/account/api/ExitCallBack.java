/* Stand-in for the channel's sign-in and billing SDK (outside code that cannot be had here). */
package com.ld.sdk.account.api;

public interface ExitCallBack {
	void onFinish(int code, String errorMsg);
}
