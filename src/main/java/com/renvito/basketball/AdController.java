/*
 * Starts the ad SDK for an activity through AdManager, initialising it before asking for push ads;
 * INSTANCE is a shared handle with no state.
 */
package com.renvito.basketball;

import android.app.Activity;

import com.dallalor.sdk.AdManager;

/**
 * Starts the push-ad SDK for the game; INSTANCE is what the score and prompt screens are handed.
 */
public class AdController {
	public static final AdController INSTANCE = new AdController();

	public static void loadAd(Activity activity) {
		AdManager.init(activity);
		AdManager.receivePush(activity);
	}
}
