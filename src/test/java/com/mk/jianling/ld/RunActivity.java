/*
 * Builds the chosen activity through its full create-to-resume setup and idles the main looper, so
 * queued work such as the splash animation runs. It then prints the view tree, the latest toast
 * and the next started activity. If an activity was started, it is built the same way from that
 * intent, and its content view is printed too. print walks the views depth first, two spaces
 * deeper per level, showing each view's class, tag, text and background image name.
 */
package com.mk.jianling.ld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts an activity as the app would (default: the launcher) under Robolectric, the host here, and prints
 * what it shows and the activity it opens: mvn -q test -Dtest=RunActivity [-Dactivity=CLASS]
 */
@RunWith(RobolectricTestRunner.class)
public class RunActivity {

	@Test
	public void run() throws Exception {
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(System.getProperty("activity",
				LaunchActivity.class.getName())).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + type.getName() + ", showing:");
		print(activity.getWindow().getDecorView(), "  ");
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("Opened: " + (next == null ? "nothing" : next.getComponent().getClassName())
				+ (activity.isFinishing() ? "; the launcher finished" : ""));
		if (next != null) {
			Activity game = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			print(game.findViewById(android.R.id.content), "  ");
		}
	}

	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// An id of 0 or below, as for a missing background or one not made from a resource, prints
		// no image entry.
		int image = view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
		String background = image <= 0 ? "" : " image=" + view.getResources().getResourceEntryName(image);
		System.out.println(indent + view.getClass().getSimpleName() + (view.getTag() == null ? "" : " tag="
				+ view.getTag()) + text + background);
		if (view instanceof ViewGroup) {
			// Each child is printed with two more spaces, so nesting depth shows as indentation.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
