/*
 * Drives LaunchActivity under Robolectric after resetting LdSdkManger. It checks the splash image
 * for each orientation, the adapter and game id that the launch sets up, and that the game still
 * opens after a failed channel init. It also checks the back key and new intents, and the tip
 * shown when the game activity cannot be started. launchAndCheckSplash creates the activity and
 * checks the splash while it is still open. It then resumes the activity and idles the main
 * looper, so the animation runs to its end and the launcher is expected to finish.
 */
package com.mk.jianling.ld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ld.sdk.LdSdkManger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	private ActivityController<LaunchActivity> controller;

	@Before
	public void setUp() {
		// The shared LdSdkManger instance is reset before each test, since one test sets its
		// initCode.
		LdSdkManger.reset();
		controller = Robolectric.buildActivity(LaunchActivity.class);
	}

	/** Creates the launcher, checks the splash it shows, then runs the splash animation to its end. */
	private void launchAndCheckSplash(int splashImage) {
		LaunchActivity activity = controller.create().get();
		// The splash image is found by its tag, not by an id.
		View image = activity.getWindow().getDecorView().findViewWithTag("image_view_splash");
		// Compares the resource that the background drawable was created from, which tells the
		// portrait splash from the landscape one.
		assertEquals(splashImage, shadowOf(image.getBackground()).getCreatedFromResId());
		assertFalse(activity.isFinishing());
		controller.start().resume().visible();
		// Idling the main looper runs the queued splash animation through to its end callback
		// before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(image.getAnimation().hasEnded());
		assertTrue(activity.isFinishing());
	}

	private void assertGameOpened() {
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void launchShowsPortraitSplashThenOpensGame() {
		launchAndCheckSplash(R.drawable.mk_game_splash_p_1);
		// The adapter class is the one expected from the SDK settings that the helper loads at
		// create.
		assertEquals("com.welbelix.fusionsdk.adapter.SDKleidianAdapter",
				com.welbelix.fusionsdk.helper.SDKAdapterHelper.getInstance().getAdapter().getClass().getName());
		// The launch is expected to have passed game id 1001 to the channel SDK.
		assertEquals("1001", LdSdkManger.getInstance().info.gameId);
		assertGameOpened();
	}

	/**
	 * The land qualifier runs this test in a landscape configuration, so the landscape splash is
	 * expected.
	 */
	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsLandscapeSplash() {
		launchAndCheckSplash(R.drawable.mk_game_splash_l_1);
		assertGameOpened();
	}

	@Test
	public void failedInitStillShowsSplashThenOpensGame() {
		// A nonzero initCode makes the channel init fail; the splash and the game are still
		// expected.
		LdSdkManger.getInstance().initCode = 1;
		launchAndCheckSplash(R.drawable.mk_game_splash_p_1);
		assertGameOpened();
	}

	@Test
	public void backKeyIsHeldAndNewIntentReachesAdapter() {
		LaunchActivity activity = controller.create().get();
		// onKeyDown returning true means the launcher consumes the back key. Neither the key nor
		// the new intent, which goes on to the adapter, is expected to finish the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK)));
		controller.newIntent(new Intent(Intent.ACTION_VIEW));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void missingGameActivityShowsTipAndFinishes() {
		Application app = RuntimeEnvironment.getApplication();
		// checkActivities makes startActivity throw for activities the package manager does not
		// know. Removing GameActivity from it makes the start of the game fail.
		shadowOf(app).checkActivities(true);
		shadowOf(app.getPackageManager()).removeActivity(new ComponentName(app, GameActivity.class));
		controller.setup();
		shadowOf(Looper.getMainLooper()).idle();
		// The launcher is expected to show this tip, finish, and leave no started activity.
		assertEquals("调转到游戏启动Activity类出错，请联系GM解决", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
