/*
 * Abstract fullscreen launch activity that waits for the adapter helper's init callback,
 * optionally plays splash frames, then hands off to the subclass and finishes. onCreate registers
 * SplashInitCallback before calling helper.onCreate. That callback fills splashPrefix and
 * splashLayout, then calls showSplashAnimation or enterGame. The back key is swallowed so the
 * splash cannot be skipped.
 */
package com.welbelix.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.welbelix.fusionsdk.helper.SDKAdapterHelper;
import com.welbelix.fusionsdk.inf.IFusionLaunchSDK;
import com.welbelix.fusionsdk.resource.util.ResourceLoader;
import com.welbelix.fusionsdk.resource.util.ViewHelper;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class FusionSDKLaunchActivity extends Activity implements
		IFusionLaunchSDK {
	private Activity hostActivity;
	View splashLayout;
	ImageView splashImage;
	String splashPrefix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set; here content is only set later,
		// in SplashInitCallback.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.hostActivity = this;
		SDKAdapterHelper helper = SDKAdapterHelper.getInstance();
		// The callback is set before helper.onCreate so init results reach this activity.
		helper.setHelperCallback(new SplashInitCallback(this));
		helper.onCreate(this, savedInstanceState);
	}
	
	@Override
	public int getBackgroundColor() {
		// Zero means no background colour; SplashInitCallback applies the colour only when it is
		// non-zero.
		return 0;
	}
	
	final void showSplashAnimation() {
		List<Drawable> drawables = new ArrayList<Drawable>();
		// Frames prefix+1 to prefix+5 are looked up and missing ones skipped; with 1, 2 and 4
		// present, three drawables are used.
		for (int i = 1; i <= 5; i++) {
			int cur = this.getResources().getIdentifier(this.splashPrefix + i, "drawable", this.getApplicationInfo().packageName);
			if (cur != 0) {
				Drawable drawable = ResourceLoader.getInstance(this).getDrawable(this.splashPrefix + i);
				drawables.add(drawable);
			}
		}

		if (drawables.size() > 0) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
			alphaAnimation.setRepeatMode(Animation.REVERSE);
			// With REVERSE mode each drawable gets a fade-in and a fade-out; three drawables give
			// 5 repeats, or 6 passes of 1000 ms.
			alphaAnimation.setRepeatCount(drawables.size() * 2 - 1);
			alphaAnimation.setDuration(1000);
			alphaAnimation.setFillAfter(true);
			this.splashImage = ((ImageView) this.splashLayout
					.findViewWithTag("image_view_splash"));
			// The first frame is shown as the background before the animation starts.
			if (drawables.get(0) != null) {
				ViewHelper.setBackground(this.splashImage, drawables.get(0));
			}
			this.splashImage.setAnimation(alphaAnimation);
			alphaAnimation.setAnimationListener(new SplashAnimationListener(this, drawables));
		} else {
			// With no frames found, the game starts at once.
			this.enterGame();
		}
	}
	
	final void enterGame() {
		try {
			// onSplashFinish is supplied by the subclass; finish runs on success and on failure,
			// so this activity never stays on screen.
			onSplashFinish();
			finish();
		} catch (Exception e) {
			MkUtil.showTip(this, "调转到游戏启动Activity类出错，请联系GM解决");
			MkLog.e("调转到游戏启动Activity类出错，请联系GM解决", e);
			finish();
		}
	}
	
	@Override
    protected void onPause() {
        // Disables the transition animation when this activity is paused.
        overridePendingTransition(0, 0) ;
        super.onPause();
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKAdapterHelper.getInstance().onNewIntent(intent);
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the user cannot leave during the splash.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			//屏蔽返回键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
