/*
 * Callbacks that a launch activity implements: splash background colour and splash end.
 */
package com.welbelix.fusionsdk.inf;

public interface IFusionLaunchSDK {
	/** 闪屏背景色，0 为不设置 */
	int getBackgroundColor();

	/** 闪屏结束，跳转到游戏启动Activity */
	void onSplashFinish();
}
