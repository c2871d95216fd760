/*
 * Screen 4, the level-up panel over the game. It shows the next level's number and the score given
 * to setNumbers; only next level or cover close it, while more games leaves it up.
 */
package com.renvito.basketball.adapters;

import android.graphics.Canvas;

import com.renvito.basketball.GameActivity;
import com.renvito.basketball.GameContext;

/**
 * Level up: the next level and the score, with next level (8), the cover (9) and more games (2).
 */
public class GameLevelUp extends OverlayAdapter {
	private volatile int level;
	private volatile int score;

	public GameLevelUp(GameContext context, AdapterCallBack callback, Game game, int width, int height) {
		super(4, context, callback, game, width, height, GameActivity.PREPARE_LEVELUP, new int[] { 8, 9, 2 },
				new String[] { "Next Level", "Cover", "More Games" });
	}

	/** level is the index of the level that comes next. */
	public void setNumbers(int level, int score) {
		this.level = level;
		this.score = score;
	}

	@Override
	protected void layout() {
		for (int i = 0; i < rects.length; i++) {
			// Three 60-unit buttons, 75 apart from panelTop + 200, so the last one ends at
			// panelTop + 410, inside the 460 panel.
			float top = panelTop + 200 + i * 75;
			rects[i].set(width / 2 - 120, top, width / 2 + 120, top + 60);
		}
	}

	@Override
	protected boolean leaves(int button) {
		return button == 8 || button == 9;
	}

	@Override
	protected void drawPanel(Canvas canvas) {
		text(canvas, "Level Up!", width / 2, panelTop + 70, 44);
		text(canvas, "Next: Level " + (level + 1) + "   Score " + score, width / 2, panelTop + 130, 28);
	}
}
