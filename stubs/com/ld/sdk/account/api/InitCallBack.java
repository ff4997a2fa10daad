/* Stand-in for the channel's sign-in and billing SDK (outside code that cannot be had here). */
package com.ld.sdk.account.api;

public interface InitCallBack {
	void callback(int type, String errorMsg);
}
