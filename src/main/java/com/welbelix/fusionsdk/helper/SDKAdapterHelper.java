/*
 * Process-wide singleton that links the game to one channel adapter. onCreate reads the settings
 * file from the app's assets, builds the adapter named by its adapter key through a no-argument
 * constructor, and calls initSDK on it. getAdapter and onNewIntent then use that adapter. The
 * helper callback and the SDK listener are plain fields that the game sets and that BaseAdapter's
 * after* methods read back.
 */
package com.welbelix.fusionsdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;
import com.welbelix.fusionsdk.inf.IFusionSDKListener;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** Loads the channel adapter named in the SDK settings and hands it the game's calls. */
public final class SDKAdapterHelper {
	/** The SDK settings in the app's assets. */
	public static final String SETTINGS_FILE = "fusion_sdk.properties";

	private static final SDKAdapterHelper INSTANCE = new SDKAdapterHelper();

	private final Properties sdkParams = new Properties();
	private IAdapterHelperCallback helperCallback;
	private IFusionSDKListener sdkListener;
	private BaseAdapter adapter;

	public static SDKAdapterHelper getInstance() {
		return INSTANCE;
	}

	public void setHelperCallback(IAdapterHelperCallback helperCallback) {
		this.helperCallback = helperCallback;
	}

	public IAdapterHelperCallback getHelperCallback() {
		return helperCallback;
	}

	public void setSDKListener(IFusionSDKListener sdkListener) {
		this.sdkListener = sdkListener;
	}

	public IFusionSDKListener getSDKListener() {
		return sdkListener;
	}

	/** The channel adapter, for the game's login, pay, role info, float view, exit and lifecycle calls. */
	public BaseAdapter getAdapter() {
		return adapter;
	}

	public String getSdkParam(String key) {
		return sdkParams.getProperty(key);
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		// Try-with-resources closes the asset stream even when loading fails.
		try (InputStream in = activity.getAssets().open(SETTINGS_FILE)) {
			sdkParams.load(new InputStreamReader(in, "UTF-8"));
			// A missing adapter key passes null to Class.forName and ends in the
			// IllegalStateException below. The same happens with a missing file, an unknown class
			// or a class that is not a BaseAdapter.
			adapter = (BaseAdapter) Class.forName(sdkParams.getProperty("adapter"))
					.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot load the channel adapter from " + SETTINGS_FILE, e);
		}
		// initSDK is called outside the try, so the exceptions it throws are not wrapped.
		adapter.initSDK(activity);
	}

	public void onNewIntent(Intent intent) {
		// Before onCreate has set the adapter, this throws a NullPointerException.
		adapter.onNewIntent(intent);
	}
}
