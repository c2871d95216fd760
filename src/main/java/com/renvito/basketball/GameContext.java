/*
 * Shared by all screens. It carries the activity, textures and sound, forwards messages to the
 * activity's handler, and keeps the game clock, which updateFrame advances once per frame and
 * pause resets. The sound manager can be swapped from another thread, which is why it is volatile.
 */
package com.renvito.basketball;

import android.os.Handler;
import android.os.SystemClock;

import com.renvito.game.SoundManager;

/**
 * What each screen receives: the activity's handler, the sounds, the textures and the frame clock.
 */
public class GameContext {
	public final GameActivity activity;
	public final GLTextures800 textures;
	private final Handler handler;
	private volatile SoundManager sound;
	/** Game time in ms, and how far the current frame moved it. */
	public long time;
	public int frameTime;
	private long lastFrame;

	public GameContext(GameActivity activity, Handler handler, SoundManager sound, GLTextures800 textures) {
		this.activity = activity;
		this.handler = handler;
		this.sound = sound;
		this.textures = textures;
	}

	/** Advances the clock by the time since the last frame, never by more than one frame interval. */
	public void updateFrame() {
		long now = SystemClock.uptimeMillis();
		// The first frame after start or pause counts 0, and later frames are capped, so with a 33
		// ms interval a 200 ms stall moves the clock only 33 ms.
		frameTime = lastFrame == 0 ? 0 : (int) Math.min(now - lastFrame, textures.frameInterval);
		lastFrame = now;
		time += frameTime;
	}

	/** The time away is not counted: the next frame starts the clock afresh. */
	public void pause() {
		lastFrame = 0;
	}

	public SoundManager getSound() {
		return sound;
	}

	public void setSound(SoundManager sound) {
		this.sound = sound;
	}

	public void playGameOver() {
		sound.playGameOver();
	}

	public void stopGameOver() {
		sound.stopGameOver();
	}

	public void release() {
		sound.release();
		textures.release();
	}

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	public void sendMessage(int what, int arg1) {
		// arg1 carries a value such as the clicked button, and arg2 is 0.
		handler.obtainMessage(what, arg1, 0).sendToTarget();
	}
}
