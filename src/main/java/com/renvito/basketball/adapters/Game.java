/*
 * Screen 0, the shooting game itself. updateModel runs the level clock and moves the ball under
 * gravity in steps of at most 10 ms. A ball that drops down through the rim line near the hoop
 * scores, and three floor bounces or leaving the sides brings a new ball. When the clock runs out
 * it sends GAME_NEXTLEVEL if the score reached the level target, else GAME_OVER.
 */
package com.renvito.basketball.adapters;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.renvito.basketball.GameActivity;
import com.renvito.basketball.GameContext;
import com.renvito.basketball.R;
import com.renvito.basketball.level.LevelManager.Level;
import com.renvito.game.GameSettings;

/**
 * The play: flick the ball at the hoop before the level's clock runs out. Logical units, y downwards, ms.
 */
public class Game extends ScreenAdapter {
	/**
	 * Logical units per ms squared, added to vy each step.
	 */
	static final float GRAVITY = 0.0025f;
	static final float RADIUS = 30;
	static final float HOOP_X = 240;
	static final float RIM_Y = 220;
	/** How far from the hoop's middle the ball's centre may pass and still drop through. */
	static final float HOLE = 35;
	private static final int MAX_BOUNCES = 3;
	private final float floorY;
	final float startY;
	private Level level;
	private volatile int score;
	private long timeLeft;
	private boolean ended;
	float x, y, vx, vy;
	private boolean flying, practice, scored;
	private int bounces;
	private float downX, downY;

	public Game(GameContext context) {
		super(0, context, new int[0], new String[0]);
		floorY = GameSettings.screenHeight - 60;
		startY = floorY - 140;
	}

	/** Plays the level, keeping the running score. */
	public void reset(Level level) {
		this.level = level;
		timeLeft = level.seconds * 1000L;
		ended = false;
		newBall();
	}

	public void restart(Level level) {
		score = 0;
		reset(level);
	}

	public int getScore() {
		return score;
	}

	/** A practice shot that shows the player a throw through the hoop; it scores nothing. */
	public void testShooting() {
		newBall();
		// This upward speed makes the ball peak 60 units above the rim. With startY 600 it is
		// sqrt(2 × 0.0025 × 440), about 1.48 units a ms, and the ball then falls straight through
		// the hoop.
		shoot(0, -(float) Math.sqrt(2 * GRAVITY * (startY - RIM_Y + 60)));
		// Set after shoot, so the scoring check sees practice and adds nothing.
		practice = true;
	}

	private void newBall() {
		x = HOOP_X;
		y = startY;
		vx = vy = 0;
		flying = practice = scored = false;
		bounces = 0;
	}

	void shoot(float speedX, float speedY) {
		vx = speedX;
		vy = speedY;
		flying = true;
		context.getSound().play(R.raw.shoot);
	}

	@Override
	protected void click(int button) {
	}

	@Override
	public boolean onTouch(float touchX, float touchY, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = touchX;
			downY = touchY;
		} else if (event.getAction() == MotionEvent.ACTION_UP && !flying && touchY < downY) {
			// Speed is the swipe distance over its duration, counted as at least 20 ms, so 200
			// units up in 100 ms gives vy of -2 units a ms.
			float time = Math.max(event.getEventTime() - event.getDownTime(), 20);
			shoot((touchX - downX) / time, (touchY - downY) / time);
		}
		return true;
	}

	@Override
	public void updateModel(GameContext context) {
		if (!ended) {
			long before = timeLeft;
			timeLeft -= context.frameTime;
			if (timeLeft <= 0) {
				timeLeft = 0;
				ended = true;
				// ended limits this message to one per level.
				context.sendMessage(score >= level.target ? GameActivity.GAME_NEXTLEVEL : GameActivity.GAME_OVER);
			} else if (timeLeft < 5000 && before / 1000 != timeLeft / 1000) {
				context.getSound().play(R.raw.timecount);
			}
		}
		// A 33 ms frame moves in steps of 10, 10, 10 and 3, so the ball cannot skip past the rim
		// line in one jump. The loop stops once newBall clears flying.
		for (int left = context.frameTime; flying && left > 0; left -= 10) {
			move(Math.min(left, 10));
		}
	}

	private void move(float dt) {
		float lastY = y;
		vy += GRAVITY * dt;
		x += vx * dt;
		y += vy * dt;
		// Scores once per throw, only on the way down, and only when this step crossed the rim
		// line within HOLE of the hoop's middle.
		if (!scored && vy > 0 && lastY < RIM_Y && y >= RIM_Y && Math.abs(x - HOOP_X) <= HOLE) {
			scored = true;
			if (!practice) {
				score++;
			}
			context.getSound().play(R.raw.shot2);
		}
		if (y + RADIUS > floorY) {
			y = floorY - RADIUS;
			// Each bounce keeps 60% of the speed.
			vy = -vy * 0.6f;
			bounces++;
			context.getSound().play(R.raw.bounce_floor);
		}
		if (bounces >= MAX_BOUNCES || x < -RADIUS || x > GameSettings.screenWidth + RADIUS) {
			newBall();
		}
	}

	@Override
	public void onDrawFrame(Canvas canvas, GameContext context) {
		begin(canvas);
		draw(canvas, context.textures.bg, 0, 0, GameSettings.screenWidth, GameSettings.screenHeight);
		draw(canvas, context.textures.board, HOOP_X - 80, RIM_Y - 100, HOOP_X + 80, RIM_Y + 10);
		draw(canvas, context.textures.ball, x - RADIUS, y - RADIUS, x + RADIUS, y + RADIUS);
		draw(canvas, context.textures.rim, HOOP_X - 50, RIM_Y - 4, HOOP_X + 50, RIM_Y + 4);
		text(canvas, "Level " + (level.index + 1) + "   Target " + level.target, 240, 60, 26);
		// Seconds are rounded up, so 4001 ms shows 5 and only 0 shows 0.
		text(canvas, "Score " + score + "   Time " + (timeLeft + 999) / 1000, 240, 95, 26);
		canvas.restore();
	}
}
