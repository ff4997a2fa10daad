package com.welbelix.fusionsdk.inf;

/** The channel SDK's results that reach the game; set on SDKAdapterHelper. */
public interface IFusionSDKListener {
	void onLoginSuccess(String loginAccount);

	void onLoginFailed(int code, String msg);

	void onLogout();

	void onPaySuccess();

	void onPayFailed(int code, String msg);

	void onExit();
}
