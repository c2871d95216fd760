/*
 * Reads one boolean from a private preferences file; a missing file or key reads as false, meaning
 * not ad-free.
 */
package com.renvito.basketball.pay.paypal;

import android.content.Context;

/**
 * The purchase check for the ad-free game. It answers from the stored purchase record; the app itself writes none.
 */
public class AdFree {
	public static final String PREFS = "paypal";
	public static final String KEY_AD_FREE = "ad_free";

	public static boolean isAdFree(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AD_FREE, false);
	}
}
