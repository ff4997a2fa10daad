/*
 * Sets a view's background drawable through View.setBackground, which needs API level 16 or later.
 */
package com.welbelix.fusionsdk.resource.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewHelper {
	private ViewHelper() {
	}

	public static void setBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}
}
