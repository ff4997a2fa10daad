/*
 * Looks up the app's drawables and layouts by resource name, through getIdentifier on the
 * context's own package. Each getInstance call makes a new loader that holds the given context.
 */
package com.welbelix.fusionsdk.resource.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/** Loads the app's own resources by name. */
public final class ResourceLoader {
	private final Context context;

	private ResourceLoader(Context context) {
		this.context = context;
	}

	public static ResourceLoader getInstance(Context context) {
		return new ResourceLoader(context);
	}

	public Drawable getDrawable(String name) {
		return context.getResources().getDrawable(getId(name, "drawable"));
	}

	public View getLayoutView(String name) {
		return LayoutInflater.from(context).inflate(getId(name, "layout"), null);
	}

	private int getId(String name, String type) {
		// getIdentifier returns 0 for an unknown name, and loading resource 0 then throws
		// Resources.NotFoundException.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
