/*
 * Bridges BaseAdapter to LdSdkManger. Each method copies SDK params, order or role fields into Ld
 * objects, then maps Ld callback codes onto BaseAdapter's after* methods with fixed error codes.
 * mUid is captured at login and reused when role data is submitted. The float view is shown on
 * resume and hidden on pause.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.ld.sdk.account.api.EntryCallback;
import com.ld.sdk.account.api.ExitCallBack;
import com.ld.sdk.account.api.InitCallBack;
import com.ld.sdk.account.api.LoginCallBack;
import com.ld.sdk.account.api.PayCallback;
import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.util.MkLog;

import java.util.HashMap;

import org.json.JSONObject;

public class SDKleidianAdapter extends BaseAdapter {

	private String mUid = "";

	@Override
	public void initSDK(Activity activity) {
		LdInfo info = new LdInfo();
		// Values come from getSdkParam under these keys and are passed through unchanged.
		info.gameId = getSdkParam("game_id");
		info.channel = getSdkParam("channel_id");
		info.sunChannel = getSdkParam("sun_channel_id");
		info.appSecret = getSdkParam("app_key");
		LdSdkManger.getInstance().init(activity, info, new InitCallBack() {
			@Override
			public void callback(int type, String errorMsg) {
				// Only 0 is success; 1 and any other code fail with 31001.
				switch (type) {
				case 0:
					// 初始化成功
					afterInitSDK();
					break;
				case 1:
					afterInitSDKFailed(31001, errorMsg);
					break;

				default:
					// 初始化失败
					afterInitSDKFailed(31001, errorMsg);
					break;
				}
			}
		});
	}

	@Override
	public void login(Activity activity, String passObject) {
		LdSdkManger.getInstance().showLoginView(activity,
				new LoginCallBack() {
					@Override
					public void callback(int code, String uid,
							String username, String token, String errorMsg) {

						// 0 logs in and passes useruid and user_token through getApiLoginAccount;
						// 1 fails with 32002; 2 means logout from the float window; any other code
						// makes no call.
						switch (code) {
						case 0:
							// 登录成功
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("useruid", uid);
							params.put("user_token", token);
							// mUid stays "" until a successful login, so role data sent earlier
							// carries an empty uid.
							mUid = uid;
							afterLoginSDK(SDKleidianAdapter
									.getApiLoginAccount(params));
							break;
						case 1:
							// 登录失败
							afterLoginSDKFailed(
									32002,
									errorMsg);
							break;
						case 2:
							// 悬浮窗退出登录
							MkLog.d("悬浮窗退出登录成功");
							afterLogoutSDK();
							break;
						}
					}
				});
	}

	@Override
	public void logout(Activity activity) {
		// 直接返回登出成功
		afterLogoutSDK();
	}

	@Override
	public void pay(Activity activity, FsOrderInfo orderInfo,
			GameRoleInfo gameRoleInfo, JSONObject jsPayArgs) {
		LdPayInfo ldPayInfo = new LdPayInfo();
		ldPayInfo.orderId = orderInfo.getUsBillNo();
		// The amount is the decimal string of getPayMoneyLong, so 600 becomes "600".
		ldPayInfo.amount = String.valueOf(orderInfo.getPayMoneyLong());
		ldPayInfo.productId = orderInfo.getGoodsId();
		ldPayInfo.productDesc = orderInfo.getGoodsDesc();
		ldPayInfo.productName = orderInfo.getGoodsName();
		ldPayInfo.roleId = gameRoleInfo.getRoleID();
		ldPayInfo.roleName = gameRoleInfo.getRoleName();
		ldPayInfo.serverId = String.valueOf(gameRoleInfo.getServerID());
		ldPayInfo.serverName = gameRoleInfo.getServerName();

		LdSdkManger.getInstance().showChargeView(activity, ldPayInfo, new PayCallback() {
			@Override
			public void callback(int code, String orderId, String amount,
					String goodsId, String errorMsg) {
				// 0 reports success, 2 fails with 34001, 1 and 3 fail with 34002, and any other
				// code makes no callback.
				switch (code) {
				case 0:
					// 支付成功
					afterPaySDK();
					break;
				case 1:
					afterPaySDKFailed(34002, errorMsg);
					break;
				case 2:
					afterPaySDKFailed(34001, errorMsg);
					break;
				case 3:
					afterPaySDKFailed(34002, errorMsg);
					break;
				}
			}
		});
	}

	@Override
	public void submitGameRoleInfo(Activity activity,
			GameRoleInfo gameRoleInfo) {
		super.submitGameRoleInfo(activity, gameRoleInfo);

		// super receives every submission, but only dataType 3 is forwarded to LdSdkManger.
		if (gameRoleInfo.getDataType() == 3) {
			LdGameInfo ldGameInfo = new LdGameInfo();
			ldGameInfo.uid = mUid;
			ldGameInfo.serverId = String.valueOf(gameRoleInfo
					.getServerID());
			ldGameInfo.serverName = gameRoleInfo
					.getServerName();
			ldGameInfo.roleId = gameRoleInfo.getRoleID();
			ldGameInfo.roleName = gameRoleInfo
					.getRoleName();
			ldGameInfo.roleType = gameRoleInfo
					.getRoleCategory();
			ldGameInfo.level = String.valueOf(gameRoleInfo
					.getRoleLevel());
			ldGameInfo.money = String.valueOf(gameRoleInfo.getCoinNum());
			ldGameInfo.partyName = gameRoleInfo.getFamilyName();
			LdSdkManger.getInstance().enterGame(activity, ldGameInfo, new EntryCallback() {
				@Override
				public void callback(int code, String errorMsg) {
					// The result is only logged, whatever the code.
					switch (code) {
					case 0:
						// 上传成功
						MkLog.d("上传成功:" + errorMsg);
						break;
					case 1:
						// 参数错误
						MkLog.d("参数错误:" + errorMsg);
						break;
					case 2:
						// 网络错误
						MkLog.d("网络错误:" + errorMsg);
						break;
					case 3:
						// 上传错误
						MkLog.d("上传错误:" + errorMsg);
						break;
					}
				}
			});
		}
	}
	
	@Override
	public void showFloatView(Activity activity, boolean isShowFloatView) {
		super.showFloatView(activity, isShowFloatView);
		// Shows or hides the float view according to the flag, after super has handled it.
		if (isShowFloatView) {
			LdSdkManger.getInstance().showFloatView(activity);
		}else {
			LdSdkManger.getInstance().hideFlowView(activity);
		}
	}
	
	@Override
	public boolean isShowExitDialog() {
		return true;
	}
	
	@Override
	public void exit(Activity activity) {
		LdSdkManger.getInstance().showExitView(activity, new ExitCallBack() {
			
			@Override
			public void onFinish(int code, String errorMsg) {
				// Only code 0 calls afterExitSDK; any other code makes no call.
				switch (code) {
				case 0:
					// 退出成功
					afterExitSDK();
					break;

				}
			}
		});
	}
	
	@Override
	public void onResume(Activity activity) {
		// Shown before super.onResume and hidden in onPause, matching the activity's visible
		// period.
		LdSdkManger.getInstance().showFloatView(activity);
		super.onResume(activity);
	}
	
	@Override
	public void onPause(Activity activity) {
		LdSdkManger.getInstance().hideFlowView(activity);
		super.onPause(activity);
	}
	
	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		// DoRelease runs after super.onDestroy has handled the activity.
		LdSdkManger.getInstance().DoRelease(activity);
	}
	
	@Override
	public String getChannelFeatureFsUrl() {
		return "https://api.channel.example";
	}
}
