/*
 * Keeps a set of integer ids, stored as strings under one key of the core's private preference
 * file. Each getInstance call makes a new wrapper, but all of them share that file.
 */
package com.garrator.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrator.core.util.PrefsUtil;

import java.util.HashSet;
import java.util.Set;

/** The ids whose pay records are done with, kept in SharedPreferences. */
public final class RecordStore {
	private static final String KEY_IDS = "record_ids";

	private final SharedPreferences prefs;

	private RecordStore(Context context) {
		prefs = context.getSharedPreferences(PrefsUtil.PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static RecordStore getInstance(Context context) {
		return new RecordStore(context);
	}

	public boolean contains(Integer id) {
		return prefs.getStringSet(KEY_IDS, new HashSet<String>()).contains(String.valueOf(id));
	}

	public void add(int id) {
		// The returned set is copied before adding, because the set that getStringSet returns must
		// not be modified in place.
		Set<String> ids = new HashSet<String>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
		ids.add(String.valueOf(id));
		prefs.edit().putStringSet(KEY_IDS, ids).apply();
	}
}
