/*
 * Tests drive the channel adapter the way the game does: LaunchActivity is built first, and the
 * adapter is then taken from SDKAdapterHelper. Each game callback is recorded as a string in
 * results, and the assertions compare against those strings. The test reads what the LdSdkManger
 * stub was handed, and sets the stub's fields to choose its answers for login and charge.
 */
package com.welbelix.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ld.sdk.LdGameInfo;
import com.ld.sdk.LdPayInfo;
import com.ld.sdk.LdSdkManger;
import com.mk.jianling.ld.LaunchActivity;
import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.SDKAdapterHelper;
import com.welbelix.fusionsdk.inf.IFusionSDKListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The channel adapter as the game reaches it: through SDKAdapterHelper, after the launcher created it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdapterTest {
	private final List<String> results = new ArrayList<String>();
	/**
	 * JUnit builds a new test instance per test, so this reset gives each test a fresh stub before
	 * setUp builds the activity.
	 */
	private final LdSdkManger sdk = LdSdkManger.reset();
	private final GameRoleInfo role = new GameRoleInfo(3, "r1", "Hero", "mage", 42, 7, "S7", 900L, "Clan");
	private Activity activity;
	private BaseAdapter adapter;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		SDKAdapterHelper.getInstance().setSDKListener(new IFusionSDKListener() {
			public void onLoginSuccess(String loginAccount) {
				results.add("login " + loginAccount);
				adapter.submitGameRoleInfo(activity, role); // as a game does: it enters once signed in
			}

			public void onLoginFailed(int code, String msg) {
				results.add("loginFailed " + code + " " + msg);
			}

			public void onLogout() {
				results.add("logout");
			}

			public void onPaySuccess() {
				results.add("paid");
			}

			public void onPayFailed(int code, String msg) {
				results.add("payFailed " + code + " " + msg);
			}

			public void onExit() {
				results.add("exit");
			}
		});
		// The adapter is read only after the activity was built, because the launcher is what
		// created it.
		adapter = SDKAdapterHelper.getInstance().getAdapter();
	}

	private void signIn() {
		// Giving the stub a uid makes showLoginView answer code 0 with this account instead of
		// failing.
		sdk.uid = "u1";
		sdk.token = "t1";
		adapter.login(activity, null);
	}

	private void pay() {
		adapter.pay(activity, new FsOrderInfo("bill1", 600L, "g1", "Gems", "60 gems"), role, null);
	}

	@Test
	public void loginFailsThenSucceedsThenFloatViewSignsOut() throws Exception {
		adapter.login(activity, null);
		// The stub's login code 1 with "not signed in" reaches the game as 32002 with the same
		// message.
		assertEquals("loginFailed 32002 not signed in", results.remove(0));
		signIn();
		// The login result is a JSON account string carrying useruid and user_token.
		JSONObject account = new JSONObject(results.remove(0).substring("login ".length()));
		assertEquals("u1", account.getString("useruid"));
		assertEquals("t1", account.getString("user_token"));
		// The stub calls the stored login callback with code 2, which the adapter passes on as a
		// logout.
		sdk.signOutFromFloatView();
		assertEquals("[logout]", results.toString());
	}

	@Test
	public void logoutReachesGame() {
		adapter.logout(activity);
		assertEquals("[logout]", results.toString());
	}

	@Test
	public void payFillsChargeAndFailsWhenUnpaid() {
		pay();
		LdPayInfo info = sdk.payInfo;
		// productDesc comes before productName here, so "60 gems" precedes "Gems"; the amount
		// arrives as the string 600.
		assertEquals("bill1 600 g1 60 gems Gems r1 Hero 7 S7", info.orderId + " " + info.amount + " "
				+ info.productId + " " + info.productDesc + " " + info.productName + " " + info.roleId + " "
				+ info.roleName + " " + info.serverId + " " + info.serverName);
		assertEquals("[payFailed 34001 charge failed: 2]", results.toString());
	}

	@Test
	public void payCodesMapToGameResults() {
		// Code 0 maps to paid, while 1 and 3 both give 34002; the default 2 gives 34001 in the
		// previous test.
		for (int code : new int[] {0, 1, 3}) {
			sdk.chargeCode = code;
			pay();
		}
		assertEquals("[paid, payFailed 34002 charge failed: 1, payFailed 34002 charge failed: 3]",
				results.toString());
	}

	@Test
	public void enteringRoleIsSentWithLoginUidOtherTypesAreNot() {
		// Per the assertion below, a role whose first argument is 1 is not passed to enterGame,
		// while the shared role (first argument 3) is.
		adapter.submitGameRoleInfo(activity, new GameRoleInfo(1, "r0", "Old", "", 1, 1, "S1", 0L, ""));
		assertNull(sdk.gameInfo);
		signIn();
		assertEquals("u1", sdk.gameInfo.uid);
		adapter.submitGameRoleInfo(activity, role);
		LdGameInfo info = sdk.gameInfo;
		assertEquals("u1 7 S7 r1 Hero mage 42 900 Clan", info.uid + " " + info.serverId + " " + info.serverName
				+ " " + info.roleId + " " + info.roleName + " " + info.roleType + " " + info.level + " "
				+ info.money + " " + info.partyName);
	}

	@Test
	public void floatViewFollowsCallsAndLifecycle() {
		adapter.showFloatView(activity, true);
		assertTrue(sdk.floatViewShown);
		adapter.showFloatView(activity, false);
		assertFalse(sdk.floatViewShown);
		// The lifecycle calls also toggle the float view, and onDestroy releases the SDK.
		adapter.onResume(activity);
		assertTrue(sdk.floatViewShown);
		adapter.onPause(activity);
		assertFalse(sdk.floatViewShown);
		adapter.onDestroy(activity);
		assertTrue(sdk.released);
	}

	@Test
	public void exitGoesThroughExitView() {
		assertTrue(adapter.isShowExitDialog());
		adapter.exit(activity);
		assertEquals("[exit]", results.toString());
	}

	@Test
	public void featureUrlIsTheChannels() {
		assertEquals("https://api.channel.example", adapter.getChannelFeatureFsUrl());
	}
}
