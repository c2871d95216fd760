/*
 * Screen 5, the game-over panel. It shows the final score and a name label, keeps submit hidden
 * until enableSubmit, and reports event 1 to the callback when in place and event 2 when restart
 * sends it away.
 */
package com.renvito.basketball.adapters;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.renvito.basketball.GameActivity;
import com.renvito.basketball.GameContext;

/**
 * Game over: the final score, the name area, and more games (2), share (3), restart (6) and submit (7).
 */
public class GameoverAdapter extends OverlayAdapter {
	private volatile int finalScore;
	private volatile boolean submit;

	public GameoverAdapter(GameContext context, AdapterCallBack callback, Game game, int width, int height) {
		super(5, context, callback, game, width, height, GameActivity.PREPARE_GAMEOVER, new int[] { 6, 7, 3, 2 },
				new String[] { "Restart", "Submit", "Share", "More Games" });
	}

	public void setFinalScore(int score) {
		finalScore = score;
	}

	public void enableSubmit(float adsHeight) {
		submit = true;
		// Lays the buttons out again for the current ad band once submit becomes visible.
		onChange(adsHeight);
	}

	public void disableSubmit() {
		submit = false;
	}

	/** The name area, in logical units. */
	public float getUserNameTop() {
		return panelTop + 140;
	}

	public float getUserNameHeight() {
		return 80;
	}

	@Override
	protected boolean shown(int button) {
		// Only submit (7) can be hidden.
		return button != 7 || submit;
	}

	@Override
	protected void layout() {
		for (int i = 0; i < rects.length; i++) {
			// Buttons fill a two-column grid in button order. Restart and submit sit on the first
			// row at panelTop + 250, and share and more games sit 80 below; the left edges are 60
			// and 250.
			float left = 60 + (i % 2) * 190;
			float top = panelTop + 250 + (i / 2) * 80;
			rects[i].set(left, top, left + 170, top + 60);
		}
	}

	@Override
	protected boolean leaves(int button) {
		return button == 6;
	}

	@Override
	protected void onLeave() {
		callback.onEvent(_id, 2);
	}

	@Override
	protected void onShown() {
		callback.onEvent(_id, 1);
	}

	@Override
	protected void drawPanel(Canvas canvas) {
		text(canvas, "Game Over", width / 2, panelTop + 70, 44);
		text(canvas, "Score " + finalScore, width / 2, panelTop + 120, 32);
		paint.setTextAlign(Paint.Align.LEFT);
		text(canvas, "Name", 60, getUserNameTop() + 50, 24);
		// Alignment goes back to centre, which the text drawn at width / 2 depends on.
		paint.setTextAlign(Paint.Align.CENTER);
	}
}
