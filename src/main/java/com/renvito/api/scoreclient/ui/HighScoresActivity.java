/*
 * Builds the high-score list for one mode. It reads the mode's saved scores from the shared
 * manager, turns each cursor row into a map of rank, name and score, and binds those maps to the
 * list through a SimpleAdapter. The player's own score line shows only when the intent carries a
 * score extra.
 */
package com.renvito.api.scoreclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renvito.api.scoreclient.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the local scores of the mode in the intent, best first.
 */
public class HighScoresActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscores);
		// init must run before get, which then returns the shared manager.
		ScoreClientManagerSingleton.init(this);
		
		Intent intent = getIntent();
		TextView myScore = (TextView) findViewById(R.id.my_score);
		if (intent.hasExtra("score")) {
			myScore.setText(getString(R.string.highscores_score_label) + ": " + intent.getIntExtra("score", 0));
		} else {
			myScore.setVisibility(View.GONE);
		}
		
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The mode is 0 when the extra is absent.
		Cursor cursor = ScoreClientManagerSingleton.get().getLocalScores(intent.getIntExtra("mode", 0));
		while (cursor.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			// Rank comes from the cursor position, which already follows score order, so the third
			// row gets 3.
			row.put("rank", String.valueOf(cursor.getPosition() + 1));
			row.put("name", cursor.getString(0));
			row.put("score", cursor.getString(1));
			rows.add(row);
		}
		cursor.close();
		
		// The tip shows only when the mode has no saved scores.
		findViewById(R.id.no_score_tip).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		ListView list = (ListView) findViewById(R.id.highscores_list);
		// Keys and view ids pair by index: rank goes to score_rank, name to player_name and score
		// to score_info.
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.list_item_score,
				new String[] {"rank", "name", "score"},
				new int[] {R.id.score_rank, R.id.player_name, R.id.score_info}));
	}

}
