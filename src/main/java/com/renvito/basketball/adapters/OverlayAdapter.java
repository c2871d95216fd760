/*
 * Base of the sliding panels. onStart puts the panel one screen height down, and updateModel
 * slides it up at 2 units a ms until SHOWN. Clicks then go to the activity's handler with the
 * adapter's message, and a leaving button slides the panel back down until GONE. The under screen
 * is drawn first, so the panel sits on top of it; onChange must run before drawing, because it
 * sets panelTop and the button rects.
 */
package com.renvito.basketball.adapters;

import android.graphics.Canvas;

import com.renvito.basketball.GameContext;
import com.renvito.game.IGameAdapter;

/**
 * A panel that slides up over another screen, takes a button, and slides away; the callback hears
 * onEvent(id, 0) once the screen under it shows alone.
 */
abstract class OverlayAdapter extends ScreenAdapter {
	static final float PANEL_HEIGHT = 460;
	/** Logical units a ms. */
	private static final float SPEED = 2f;
	/**
	 * The panel moves from ENTERING to SHOWN to LEAVING to GONE, and onStart begins the cycle
	 * again.
	 */
	private static final int ENTERING = 0, SHOWN = 1, LEAVING = 2, GONE = 3;
	protected final AdapterCallBack callback;
	protected final int width;
	protected final int height;
	private final int message;
	private volatile IGameAdapter under;
	private volatile int state = GONE;
	private float offset;
	protected float panelTop;
	private volatile int lastClick = -1;

	OverlayAdapter(int id, GameContext context, AdapterCallBack callback, Game game, int width, int height,
			int message, int[] buttons, String[] labels) {
		super(id, context, buttons, labels);
		this.callback = callback;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	/** Keeps the panel clear of the ad band at the bottom. */
	public void onChange(float adsHeight) {
		// Centres the panel in the space above the ad band, at least 10 from the top: height 800
		// with a 50 band gives 145, and height 480 gives 10.
		panelTop = Math.max(10, (height - adsHeight - PANEL_HEIGHT) / 2);
		layout();
	}

	/** Places the buttons (rects) for panelTop. */
	protected abstract void layout();

	/** Draws the panel's text, the canvas moved to the panel's place. */
	protected abstract void drawPanel(Canvas canvas);

	/** Whether the button takes the panel away. */
	protected abstract boolean leaves(int button);

	/** The panel is in place. */
	protected void onShown() {
	}

	/** The panel starts to leave. */
	protected void onLeave() {
	}

	public void setUnderAdapter(IGameAdapter adapter) {
		under = adapter;
	}

	public int getLastClick() {
		return lastClick;
	}

	@Override
	public void onStart() {
		offset = height;
		lastClick = -1;
		state = ENTERING;
	}

	@Override
	protected void click(int button) {
		// Taps while the panel moves are ignored, so one pass of the panel sends at most one
		// leaving click.
		if (state != SHOWN) {
			return;
		}
		lastClick = button;
		context.sendMessage(message, button);
		if (leaves(button)) {
			onLeave();
			state = LEAVING;
		}
	}

	@Override
	public void updateModel(GameContext context) {
		// With a height of 800 each slide takes 400 ms of game time.
		float move = SPEED * context.frameTime;
		if (state == ENTERING) {
			offset -= move;
			if (offset <= 0) {
				offset = 0;
				state = SHOWN;
				onShown();
			}
		} else if (state == LEAVING) {
			offset += move;
			if (offset >= height) {
				state = GONE;
				// Fires once, as the state leaves LEAVING.
				callback.onEvent(_id, 0);
			}
		}
	}

	@Override
	public void onDrawFrame(Canvas canvas, GameContext context) {
		IGameAdapter screen = under;
		if (screen != null) {
			screen.onDrawFrame(canvas, context);
		}
		if (state != GONE) {
			begin(canvas);
			// The offset moves the panel, its text and its buttons together.
			canvas.translate(0, offset);
			draw(canvas, context.textures.panel, 40, panelTop, width - 40, panelTop + PANEL_HEIGHT);
			drawPanel(canvas);
			drawButtons(canvas);
			canvas.restore();
		}
	}
}
