/*
 * Stand-in for the channel's sign-in and billing SDK (outside code that cannot be had here). It answers
 * through the callbacks: init succeeds, login fails (code 1) until a test's own call gives it an account,
 * charge answers unpaid (code 2) unless a test's own call sets another code, enterGame and exit answer 0.
 * It keeps what it was handed so that a test can read it.
 */
package com.ld.sdk;

import android.app.Activity;

import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;

public class LdSdkManger {
	private static LdSdkManger instance = new LdSdkManger();

	/** Set by a test's own call: init's answer, and the signed-in account (none by default). */
	public int initCode;
	public String uid;
	public String token;
	/** Set by a test's own call: charge's answer, 2 (unpaid) by default. */
	public int chargeCode = 2;

	public LdInfo info;
	public LdPayInfo payInfo;
	public LdGameInfo gameInfo;
	public boolean floatViewShown;
	public boolean released;
	private LoginCallBack loginCallBack;

	public static LdSdkManger getInstance() {
		return instance;
	}

	/** A test's own call: a new SDK with nothing handed to it. */
	public static LdSdkManger reset() {
		instance = new LdSdkManger();
		return instance;
	}

	public void init(Activity activity, LdInfo info, InitCallBack callBack) {
		this.info = info;
		callBack.callback(initCode, initCode == 0 ? "" : "init failed");
	}

	public void showLoginView(Activity activity, LoginCallBack callBack) {
		loginCallBack = callBack;
		if (uid == null) {
			callBack.callback(1, null, null, null, "not signed in");
		} else {
			callBack.callback(0, uid, uid, token, "");
		}
	}

	/** A test's own call: the user signs out from the float view. */
	public void signOutFromFloatView() {
		uid = null;
		loginCallBack.callback(2, null, null, null, "");
	}

	public void showChargeView(Activity activity, LdPayInfo payInfo, PayCallback callback) {
		this.payInfo = payInfo;
		callback.callback(chargeCode, payInfo.orderId, payInfo.amount, payInfo.productId,
				chargeCode == 0 ? "" : "charge failed: " + chargeCode);
	}

	public void enterGame(Activity activity, LdGameInfo gameInfo, EntryCallback callback) {
		this.gameInfo = gameInfo;
		callback.callback(0, "");
	}

	public void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public void hideFlowView(Activity activity) {
		floatViewShown = false;
	}

	public void showExitView(Activity activity, ExitCallBack callBack) {
		callBack.onFinish(0, "");
	}

	public void DoRelease(Activity activity) {
		floatViewShown = false;
		released = true;
	}
}
