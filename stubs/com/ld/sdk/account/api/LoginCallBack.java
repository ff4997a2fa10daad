/* Stand-in for the channel's sign-in and billing SDK (outside code that cannot be had here). */
package com.ld.sdk.account.api;

public interface LoginCallBack {
	void callback(int code, String uid, String username, String token, String errorMsg);
}
