/*
 * Loads each listed raw sound into a pool of up to four streams and maps resource id to sample id.
 * play looks the sample up and returns the stream id, or 0 when sound is off, the pool is released
 * or the resource is not listed. The level-end stream is remembered so stopGameOver can cut it
 * short.
 */
package com.renvito.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.renvito.basketball.R;

/**
 * Plays the game's sounds (raw resources). With sound off it loads nothing and stays silent.
 */
public class SoundManager {
	private static final int[] SOUNDS = { R.raw.shoot, R.raw.shot2, R.raw.bounce_floor, R.raw.click,
			R.raw.timecount, R.raw.levelend };
	private SoundPool pool;
	private final SparseIntArray loaded = new SparseIntArray();
	private int gameOverStream;

	public SoundManager(Context context, boolean on) {
		if (on) {
			pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			for (int sound : SOUNDS) {
				// With sound off nothing is loaded, so every lookup misses.
				loaded.put(sound, pool.load(context, sound, 1));
			}
		}
	}

	/** Plays one of the raw sounds; answers its stream, 0 when silent. */
	public synchronized int play(int sound) {
		// SparseIntArray.get returns 0 for a missing key, which play treats as not loaded.
		int id = loaded.get(sound);
		// Arguments: full volume on both sides, priority 1, no loop, normal rate.
		return pool == null || id == 0 ? 0 : pool.play(id, 1f, 1f, 1, 0, 1f);
	}

	public void playGameOver() {
		gameOverStream = play(R.raw.levelend);
	}

	public synchronized void stopGameOver() {
		if (pool != null && gameOverStream != 0) {
			pool.stop(gameOverStream);
		}
		// Reset after stopping, so a second stopGameOver does nothing.
		gameOverStream = 0;
	}

	public synchronized void release() {
		if (pool != null) {
			pool.release();
			// After release, pool is null, so play returns 0 and stopGameOver only clears the
			// stream.
			pool = null;
		}
	}
}
