/*
 * Base for the game's button screens. It keeps one hit rectangle per button, at the same index as
 * the buttons and labels arrays, and one shared paint that already has the game typeface, white
 * colour and centred text. onTouch acts only when a finger lifts: it plays the click sound and
 * passes the first shown button whose rectangle holds the point to click. Subclasses set rects in
 * logical units and draw between begin and canvas.restore(), so the drawn buttons and the touch
 * coordinates use the same units.
 */
package com.renvito.basketball.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.renvito.basketball.GameContext;
import com.renvito.basketball.R;
import com.renvito.game.CustomizeFontMgr;
import com.renvito.game.GameSettings;
import com.renvito.game.IGameAdapter;

/**
 * What the screens share: drawing on the logical screen and buttons that report their index when released.
 */
abstract class ScreenAdapter extends IGameAdapter {
	protected final GameContext context;
	private final int[] buttons;
	private final String[] labels;
	/**
	 * New rectangles are empty, and an empty RectF contains no point, so a button cannot be hit
	 * until a subclass gives it bounds.
	 */
	protected final RectF[] rects;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	ScreenAdapter(int id, GameContext context, int[] buttons, String[] labels) {
		super(id);
		this.context = context;
		this.buttons = buttons;
		this.labels = labels;
		// labels must be at least as long as buttons, because drawButtons reads labels[i] for
		// every button index.
		rects = new RectF[buttons.length];
		for (int i = 0; i < rects.length; i++) {
			rects[i] = new RectF();
		}
		paint.setTypeface(CustomizeFontMgr.init());
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** A button's press; only buttons that are shown are pressed. */
	protected abstract void click(int button);

	protected boolean shown(int button) {
		return true;
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// Only ACTION_UP is tested, so a tap acts once, on release; the break means that when
		// rectangles overlap only the earliest matching button fires.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < buttons.length; i++) {
				if (shown(buttons[i]) && rects[i].contains(x, y)) {
					context.getSound().play(R.raw.click);
					click(buttons[i]);
					break;
				}
			}
		}
		// A touch is always reported as taken, even when it hits no button.
		return true;
	}

	/** Scales the canvas to the logical screen; each begin is closed by canvas.restore(). */
	protected void begin(Canvas canvas) {
		canvas.save();
		canvas.scale(GameSettings.scale, GameSettings.scale);
	}

	protected void draw(Canvas canvas, Bitmap bitmap, float left, float top, float right, float bottom) {
		// A null source rectangle draws the whole bitmap stretched into the given box; the box is
		// a new RectF on every call.
		canvas.drawBitmap(bitmap, null, new RectF(left, top, right, bottom), null);
	}

	protected void drawButtons(Canvas canvas) {
		for (int i = 0; i < buttons.length; i++) {
			if (shown(buttons[i])) {
				canvas.drawBitmap(context.textures.button, null, rects[i], null);
				// The label is centred horizontally by the paint's CENTER alignment, and its
				// baseline is 9 units below the rectangle's centre at text size 26.
				text(canvas, labels[i], rects[i].centerX(), rects[i].centerY() + 9, 26);
			}
		}
	}

	protected void text(Canvas canvas, String text, float x, float y, float size) {
		// The text size is shared paint state, so each call sets its own size before drawing
		// rather than relying on an earlier call.
		paint.setTextSize(size);
		canvas.drawText(text, x, y, paint);
	}
}
