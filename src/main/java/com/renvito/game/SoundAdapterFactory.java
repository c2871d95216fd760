/*
 * Caches one SoundManager and builds a new one whenever the stored sound preference (on when
 * unset) differs from the setting the cached one was built with; releaseSound frees the cached
 * one.
 */
package com.renvito.game;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Hands out the sound manager for the current sound setting (the options screen's), making a new one when the
 * setting has changed.
 */
public class SoundAdapterFactory {
	public static final String KEY_SOUND = "sound";
	private static SoundManager sound;
	private static boolean soundOn;

	public static synchronized SoundManager refleshSound(Context context) {
		boolean on = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SOUND, true);
		if (sound == null || on != soundOn) {
			// The old pool is released before the new manager is made, so two pools never exist at
			// once.
			releaseSound();
			// The application context lets the cached manager outlive any one activity without
			// holding it.
			sound = new SoundManager(context.getApplicationContext(), on);
			soundOn = on;
		}
		return sound;
	}

	public static synchronized void releaseSound() {
		if (sound != null) {
			sound.release();
			sound = null;
		}
	}
}
