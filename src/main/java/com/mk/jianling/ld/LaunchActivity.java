package com.mk.jianling.ld;

import android.content.Intent;

import com.welbelix.fusionsdk.FusionSDKLaunchActivity;

/** The app's launcher: the SDK's splash, then the game. */
public class LaunchActivity extends FusionSDKLaunchActivity {

	@Override
	public void onSplashFinish() {
		// 调转到游戏启动Activity类
		startActivity(new Intent(this, GameActivity.class));
	}
}
