/*
 * Starts the recommendation screen from the caller's activity with a plain explicit intent that
 * carries no extras.
 */
package com.renvito.api.promptclient.more;

import android.app.Activity;
import android.content.Intent;

import com.renvito.api.promptclient.prompt.RecommendActivity;
import com.renvito.basketball.AdController;

/**
 * The more-games button: opens the recommendation screen.
 */
public class MoreHelper {
	
	public static void showMoreGames(Activity activity, AdController adController) {
		activity.startActivity(new Intent(activity, RecommendActivity.class));
	}

}
