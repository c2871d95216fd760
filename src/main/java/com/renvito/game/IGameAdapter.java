/*
 * Lifecycle base for one screen. It starts paused; onResume clears the flag and onPause sets it
 * again. Subclasses supply the model update, the drawing and the touch handling, and
 * AdapterCallBack lets a screen report events and its first showing by id.
 */
package com.renvito.game;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.renvito.basketball.GameContext;

/**
 * One screen of the game. _id tells the screens apart; a paused screen is drawn but its model does not advance.
 */
public abstract class IGameAdapter {
	public final int _id;
	/**
	 * volatile so that a write on one thread, such as a lifecycle call, is seen by a reader on
	 * another, such as a render thread. It starts true, so a screen does not advance before
	 * onResume.
	 */
	private volatile boolean paused = true;

	protected IGameAdapter(int id) {
		_id = id;
	}

	public boolean isPaused() {
		return paused;
	}

	public void onStart() {
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public void onStop() {
	}

	public abstract void updateModel(GameContext context);

	public abstract void onDrawFrame(Canvas canvas, GameContext context);

	/** x and y are logical units; answers whether the touch was taken. */
	public abstract boolean onTouch(float x, float y, MotionEvent event);

	public interface AdapterCallBack {
		void onEvent(int id, int event);

		void onFirstShow(int id);
	}
}
