/*
 * Keeps one boolean in the private rate_prefs file. It starts false and turns true only when the
 * rate dialog reports a rating, and the prompt is wanted while it stays false.
 */
package com.renvito.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the player has rated or shared; cancel records nothing.
 */
public class RatePrefs {
	
	private static final String RATED = "rated";
	
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE);
	}
	
	public static void onRateDialogBtnClicked(Context context, boolean rated) {
		// Only a true click writes, so once set the flag never goes back to false.
		if (rated) {
			prefs(context).edit().putBoolean(RATED, true).commit();
		}
	}
	
	public static boolean isPromptWanted(Context context) {
		return !prefs(context).getBoolean(RATED, false);
	}

}
