/*
 * Counts the repeats of one repeating fade on the launch activity's splash image. After every
 * second repeat, that is one fade in and out, it puts the next drawable on the image; when the
 * animation ends it enters the game.
 */
package com.welbelix.fusionsdk;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import com.welbelix.fusionsdk.resource.util.ViewHelper;

import java.util.List;

/** Fades each splash drawable in and out in turn, then enters the game. */
final class SplashAnimationListener implements Animation.AnimationListener {
	private final FusionSDKLaunchActivity activity;
	private final List<Drawable> drawables;
	private int repeats;

	SplashAnimationListener(FusionSDKLaunchActivity activity, List<Drawable> drawables) {
		this.activity = activity;
		this.drawables = drawables;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		repeats++;
		// Repeats 2 and 4 show drawables 1 and 2, so the animation's repeat count must keep
		// repeats / 2 below the list's size.
		if (repeats % 2 == 0) {
			// 淡出结束，显示下一张
			ViewHelper.setBackground(activity.splashImage, drawables.get(repeats / 2));
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.enterGame();
	}
}
