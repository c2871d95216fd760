/*
 * Shows one checkbox bound to the sound key in the default preferences, on by default, and writes
 * each change at once.
 */
package com.renvito.basketball;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renvito.game.SoundAdapterFactory;

/**
 * The options screen: sound on or off. The game applies it when it resumes.
 */
public class OptionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		CheckBox sound = new CheckBox(this);
		sound.setText(R.string.preference_sound);
		sound.setChecked(prefs.getBoolean(SoundAdapterFactory.KEY_SOUND, true));
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// commit writes synchronously, so the setting is stored by the time the listener
				// returns.
				prefs.edit().putBoolean(SoundAdapterFactory.KEY_SOUND, checked).commit();
			}
		});
		setContentView(sound);
	}
}
