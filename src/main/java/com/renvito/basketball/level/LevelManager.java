/*
 * Gives out level definitions by index from a fixed table and remembers the last index asked for,
 * which hasNext compares with the table's length.
 */
package com.renvito.basketball.level;

/**
 * The levels in order, each a time limit and a target for the running score.
 */
public class LevelManager {
	/** Seconds, target score. */
	private static final int[][] LEVELS = { { 30, 3 }, { 30, 7 }, { 30, 12 }, { 25, 17 }, { 25, 23 } };
	private int current;

	public Level gotoLevel(int index) {
		current = index;
		// The index must be 0 to LEVELS.length - 1. For example, gotoLevel(3) gives 25 seconds and
		// target 17.
		return new Level(index, LEVELS[index][0], LEVELS[index][1]);
	}

	public boolean hasNext() {
		// After gotoLevel(4), 4 + 1 < 5 is false, so the last level has no next.
		return current + 1 < LEVELS.length;
	}

	public static class Level {
		public final int index;
		public final int seconds;
		public final int target;

		Level(int index, int seconds, int target) {
			this.index = index;
			this.seconds = seconds;
			this.target = target;
		}
	}
}
