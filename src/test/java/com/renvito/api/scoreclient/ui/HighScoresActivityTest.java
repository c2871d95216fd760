/*
 * Covers the local high-score path. The test caps the list at three rows through the config prefs
 * and names the player through UsernameEdit. It saves scores on two boards, then opens
 * HighScoresActivity from the intent that HighScoresHelper starts. The rows must be board 0's best
 * three in descending order, each with a 1-based rank and the trimmed name.
 */
package com.renvito.api.scoreclient.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvito.api.scoreclient.Constants;
import com.renvito.api.scoreclient.R;
import com.renvito.api.scoreclient.widget.UsernameEdit;
import com.renvito.basketball.AdController;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighScoresActivityTest {
	@Test
	public void namedScoresListedBestFirstCutAtSize() {
		Activity host = Robolectric.setupActivity(Activity.class);
		// With a size of 3, the four saved scores 5, 40, 20 and 30 keep only 40, 30 and 20, and
		// the 5 drops off.
		host.getSharedPreferences(Constants.CONFIG_FILE_NAME, 0).edit()
				.putInt(Constants.CONFIG_LOCAL_SCORE_LIST_SIZE, 3).commit();
		UsernameEdit edit = new UsernameEdit(host, null);
		ScoreClientManagerSingleton manager = ScoreClientManagerSingleton.get();
		// A name of only spaces is refused and the default name stays; " ann " is accepted and
		// listed as "ann".
		assertFalse(edit.changeUserName("  "));
		assertTrue(manager.isLocalUserNameDefault());
		assertTrue(edit.changeUserName(" ann "));
		assertFalse(manager.isLocalUserNameDefault());
		for (int score : new int[] {5, 40, 20, 30}) {
			edit.saveScore(score, 0);
		}
		// A score on board 1 must not appear in board 0's list, even though it is the highest.
		edit.saveScore(99, 1);
		// Board 0 is shown, and 20 is the player's score that "Your score: 20" reports.
		HighScoresHelper.showHighScores(host, AdController.INSTANCE, 0, 20);
		Activity screen = Robolectric.buildActivity(HighScoresActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		ListAdapter list = ((ListView) screen.findViewById(R.id.highscores_list)).getAdapter();
		assertEquals(3, list.getCount());
		String[] best = {"40", "30", "20"};
		for (int i = 0; i < 3; i++) {
			// Each row is a map keyed by rank, name and score.
			Map<?, ?> row = (Map<?, ?>) list.getItem(i);
			assertEquals(i + 1 + " ann " + best[i], row.get("rank") + " " + row.get("name") + " " + row.get("score"));
		}
		assertEquals("Your score: 20", ((TextView) screen.findViewById(R.id.my_score)).getText().toString());
		// The no-score tip hides once the list has rows.
		assertEquals(View.GONE, screen.findViewById(R.id.no_score_tip).getVisibility());
	}
}
