/*
 * Base class for each channel adapter that SDKAdapterHelper loads by class name. Subclasses must
 * implement init, login, logout, pay, exit, the exit-dialog choice and the feature URL; the role,
 * float view and lifecycle hooks do nothing by default. When a channel SDK answers, the subclass
 * calls the matching protected after* method. Init results go to the helper's
 * IAdapterHelperCallback, and all other results go to its IFusionSDKListener. Both are read from
 * the SDKAdapterHelper singleton and must be set before an adapter reports, or the call throws a
 * NullPointerException.
 */
package com.welbelix.fusionsdk.baseadapter;

import android.app.Activity;
import android.content.Intent;

import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.SDKAdapterHelper;
import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;

import java.util.HashMap;

import org.json.JSONObject;

/** A channel's adapter: it calls the channel's SDK and reports each result with an after* method. */
public abstract class BaseAdapter {

	public abstract void initSDK(Activity activity);

	public abstract void login(Activity activity, String passObject);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo,
			JSONObject jsPayArgs);

	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
	}

	public void showFloatView(Activity activity, boolean isShowFloatView) {
	}

	public abstract boolean isShowExitDialog();

	public abstract void exit(Activity activity);

	public void onNewIntent(Intent intent) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public abstract String getChannelFeatureFsUrl();

	/** A parameter from the SDK settings. */
	public String getSdkParam(String key) {
		// Reads from the properties that SDKAdapterHelper loads in onCreate; it gives null for a
		// missing key or before onCreate.
		return SDKAdapterHelper.getInstance().getSdkParam(key);
	}

	/** The login account for the game: the channel's login parameters (uid, token) as JSON. */
	public static String getApiLoginAccount(HashMap<String, String> params) {
		// Each map entry becomes a string field, so {uid=7, token=t} yields an object with uid and
		// token; the field order is not fixed.
		return new JSONObject(params).toString();
	}

	protected void afterInitSDK() {
		// Init success passes an empty channel user id.
		SDKAdapterHelper.getInstance().getHelperCallback().onInitSuccess("");
	}

	protected void afterInitSDKFailed(int code, String msg) {
		// Init failures carry API_TYPE_INIT as the failed API type, along with the channel's code
		// and message.
		SDKAdapterHelper.getInstance().getHelperCallback()
				.onInitFailed(IAdapterHelperCallback.API_TYPE_INIT, code, msg);
	}

	protected void afterLoginSDK(String loginAccount) {
		SDKAdapterHelper.getInstance().getSDKListener().onLoginSuccess(loginAccount);
	}

	protected void afterLoginSDKFailed(int code, String msg) {
		SDKAdapterHelper.getInstance().getSDKListener().onLoginFailed(code, msg);
	}

	protected void afterLogoutSDK() {
		SDKAdapterHelper.getInstance().getSDKListener().onLogout();
	}

	protected void afterPaySDK() {
		SDKAdapterHelper.getInstance().getSDKListener().onPaySuccess();
	}

	protected void afterPaySDKFailed(int code, String msg) {
		SDKAdapterHelper.getInstance().getSDKListener().onPayFailed(code, msg);
	}

	protected void afterExitSDK() {
		SDKAdapterHelper.getInstance().getSDKListener().onExit();
	}
}
