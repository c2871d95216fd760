/*
 * Screen 2. It draws the last game frame under a pause panel without moving the game, and sends
 * GAME_RESUME_CLICK on any touch down. The first frame drawn after reset reports onFirstShow to
 * the callback once.
 */
package com.renvito.basketball.adapters;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.renvito.basketball.GameActivity;
import com.renvito.basketball.GameContext;
import com.renvito.game.GameSettings;

/**
 * The paused game under a pause panel. A touch resumes; after its first frame the callback hears onFirstShow.
 */
public class PauseGame extends ScreenAdapter {
	private final Game game;
	private final AdapterCallBack callback;
	private volatile boolean firstRun = true;

	public PauseGame(GameContext context, Game game, AdapterCallBack callback) {
		super(2, context, new int[0], new String[0]);
		this.game = game;
		this.callback = callback;
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	public void reset() {
		firstRun = true;
	}

	@Override
	protected void click(int button) {
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			context.sendMessage(GameActivity.GAME_RESUME_CLICK);
		}
		return true;
	}

	@Override
	public void updateModel(GameContext context) {
	}

	@Override
	public void onDrawFrame(Canvas canvas, GameContext context) {
		game.onDrawFrame(canvas, context);
		begin(canvas);
		// The 240-unit panel is centred, so screen height 800 places it from 280 to 520.
		float top = GameSettings.screenHeight / 2 - 120;
		draw(canvas, context.textures.panel, 40, top, 440, top + 240);
		text(canvas, "Paused", 240, top + 100, 48);
		text(canvas, "Touch to resume", 240, top + 170, 28);
		canvas.restore();
		// The flag is cleared before the callback, so the report happens only once until reset.
		if (firstRun) {
			firstRun = false;
			callback.onFirstShow(_id);
		}
	}
}
