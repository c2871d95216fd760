/*
 * Starts HighScoresActivity for a mode. The int overload also puts the score extra, which makes
 * that screen show the player's score line, while the boolean overload leaves that line hidden.
 */
package com.renvito.api.scoreclient.ui;

import android.app.Activity;
import android.content.Intent;

import com.renvito.basketball.AdController;

/**
 * Opens the local high-score screen; the int form also shows the player's score.
 */
public class HighScoresHelper {
	
	public static void showHighScores(Activity activity, AdController adController, int mode, int score) {
		activity.startActivity(new Intent(activity, HighScoresActivity.class)
				.putExtra("mode", mode).putExtra("score", score));
	}
	
	public static void showHighScores(Activity activity, AdController adController, int mode, boolean local) {
		activity.startActivity(new Intent(activity, HighScoresActivity.class).putExtra("mode", mode));
	}

}
