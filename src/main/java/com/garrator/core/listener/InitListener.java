package com.garrator.core.listener;

/** Called by ApiClient once it is ready to reach the pay server. */
public interface InitListener {
	void onInit();
}
