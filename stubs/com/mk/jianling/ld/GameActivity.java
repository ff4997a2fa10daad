package com.mk.jianling.ld;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the game's own activity, which the game engine (the host) provides: it only shows that the
 * game has started. The launcher opens it at the end of the splash.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setText("Game started");
		setContentView(view);
	}
}
