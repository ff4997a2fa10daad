/*
 * Handles the adapter helper's init result for FusionSDKLaunchActivity. Success and failure follow
 * the same path: pick the landscape or portrait frame prefix, show the splash layout if frame 1
 * exists, otherwise enter the game at once. The init outcome does not change what the user sees.
 */
package com.welbelix.fusionsdk;

import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;
import com.welbelix.fusionsdk.resource.util.ResourceLoader;
import com.welbelix.fusionsdk.util.MkUtil;

final class SplashInitCallback implements IAdapterHelperCallback {
	final FusionSDKLaunchActivity activity;

	SplashInitCallback(FusionSDKLaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onInitSuccess(String chnUserId) {
		// splashPrefix must be set before showSplashAnimation, which builds frame names from it.
		this.activity.splashPrefix = MkUtil.isLandScape(this.activity) ? "mk_game_splash_l_"
				: "mk_game_splash_p_";
		int id = this.activity.getResources().getIdentifier(
				this.activity.splashPrefix + "1", "drawable",
				this.activity.getApplicationInfo().packageName);
		// Frame 1 decides whether the splash is shown at all, even if later frames exist.
		if (id != 0) {
			this.activity.splashLayout = ResourceLoader.getInstance(this.activity).getLayoutView("mk_game_splash_layout");
			this.activity.setContentView(this.activity.splashLayout);
			this.activity.showSplashAnimation();
		} else {
			this.activity.enterGame();
		}
		// The colour is applied only when the layout was created, because splashLayout is not set
		// when id is 0.
		if (this.activity.getBackgroundColor() != 0 && id != 0) {
			this.activity.splashLayout.setBackgroundColor(this.activity
					.getBackgroundColor());
		}
	}

	@Override
	public final void onInitFailed(int failedApiType, int failedCode,
			String msg) {
		this.activity.splashPrefix = MkUtil.isLandScape(this.activity) ? "mk_game_splash_l_"
				: "mk_game_splash_p_";
		int id = this.activity.getResources().getIdentifier(
				this.activity.splashPrefix + "1", "drawable",
				this.activity.getApplicationInfo().packageName);
		if (id != 0) {
			this.activity.splashLayout = ResourceLoader.getInstance(this.activity).getLayoutView("mk_game_splash_layout");
			this.activity.setContentView(this.activity.splashLayout);
			this.activity.showSplashAnimation();
		} else {
			this.activity.enterGame();
		}
		// Same guard as on success: the layout exists only when id is non-zero.
		if (this.activity.getBackgroundColor() != 0 && id != 0) {
			this.activity.splashLayout.setBackgroundColor(this.activity
					.getBackgroundColor());
		}
	}
}
