/*
 * Screen 1, the cover. It draws the background, the app name and six buttons, lays the buttons out
 * once onChange gives the ad band height, and forwards each click to the activity as
 * COVER_BUTTON_CLICK with the button number.
 */
package com.renvito.basketball.adapters;

import android.graphics.Canvas;

import com.renvito.basketball.GameActivity;
import com.renvito.basketball.GameContext;
import com.renvito.basketball.R;

/**
 * The cover: new game, options, more games, share, high scores and the MyYearbook link (buttons 0 to 5).
 */
public class CoverAdapter extends ScreenAdapter {
	private final int width;
	private final int height;
	private float titleY;

	public CoverAdapter(GameContext context, int width, int height) {
		super(1, context, new int[] { 0, 1, 2, 3, 4, 5 },
				new String[] { "New Game", "Options", "More Games", "Share", "High Scores", "MyYearbook" });
		this.width = width;
		this.height = height;
	}

	/** Lays the buttons out below the ad band, on a surface hOverride units shorter than the display. */
	public void onChange(float adsHeight, float hOverride) {
		float top = adsHeight + 20;
		// Rows are at most 70 units apart, and closer when six would not fit. Height 800, a 50
		// band and no override give top 70 and (800-70-100)/6 = 105, so the step is 70 and the
		// buttons sit at 160, 230 and so on, each 60 tall.
		float step = Math.min(70, (height - hOverride - top - 100) / rects.length);
		titleY = top + 50;
		for (int i = 0; i < rects.length; i++) {
			float y = top + 90 + i * step;
			rects[i].set(width / 2 - 120, y, width / 2 + 120, y + step - 10);
		}
	}

	@Override
	protected void click(int button) {
		context.sendMessage(GameActivity.COVER_BUTTON_CLICK, button);
	}

	@Override
	public void updateModel(GameContext context) {
	}

	@Override
	public void onDrawFrame(Canvas canvas, GameContext context) {
		begin(canvas);
		draw(canvas, context.textures.bg, 0, 0, width, height);
		text(canvas, context.activity.getString(R.string.app_name), width / 2, titleY, 48);
		drawButtons(canvas);
		canvas.restore();
	}
}
