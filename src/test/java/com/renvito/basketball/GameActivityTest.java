/*
 * Plays GameActivity on a 480 × 800 canvas by feeding it touches, back keys and drawn frames. Each
 * test checks which screen adapter is current and which activities it started. launch() builds a
 * fresh activity and end() tears it down. frames() moves the main looper 85 ms before each draw,
 * so timers and posted messages run in order with the frames. started() pops the next intent that
 * the application started, so some tests call it only to drain a start they do not check.
 */
package com.renvito.basketball;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvito.api.scoreclient.ui.HighScoresActivity;
import com.renvito.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.renvito.basketball.level.LevelManager;
import com.renvito.basketball.pay.paypal.AdFree;
import com.renvito.basketball.replay.GameReplay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;

/** The game as GameActivity joins it, on a 480 x 800 display (scale 1, the ad band 50 units high). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameActivityTest {
	/**
	 * Compared by name against the component of a started intent.
	 */
	private static final String RECOMMEND = "com.renvito.api.promptclient.prompt.RecommendActivity";
	private static final String HIGH_SCORES = "com.renvito.api.scoreclient.ui.HighScoresActivity";
	/**
	 * Matches the configured display, so the drawing works in the same units as the touches.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
	/**
	 * Null unless launch() ran, which lets end() skip tests that never start the activity.
	 */
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	private void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
	}

	@After
	public void end() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** Frames of 85 ms, each after the messages of the one before. */
	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(85));
			game.onDrawFrame(canvas);
		}
		shadowOf(getMainLooper()).idle();
	}

	private void touch(float x0, float y0, float x1, float y1, long ms) {
		// Both events use down time 0, and the up event's time of ms gives the gesture's duration.
		game.onTouch(game.gameView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
		game.onTouch(game.gameView, MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(getMainLooper()).idle();
	}

	private void touch(float x, float y) {
		touch(x, y, x, y, 50);
	}

	private void cover(int button) {
		// Cover buttons lie 70 units apart from y = 190, so button 0 is at 190, 3 at 400 and 5 at
		// 540.
		touch(240, 190 + 70 * button);
	}

	/** A flick from the ball, then the frames until a new ball is ready. */
	private void shoot(float dx) {
		// The flick rises 148 units in 100 ms. The 35 frames that follow are 35 × 85 = 2,975 ms of
		// game time.
		touch(240, 600, 240 + dx, 452, 100);
		frames(35);
	}

	private void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(getMainLooper()).idle();
	}

	private Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void newGame() {
		cover(0);
		frames(35);
		assertSame(game._gameImpl, game._currentAdapter);
	}

	@Test
	public void startsOnTheCoverWithTheAdBandAndTheAdSdk() {
		launch();
		assertSame(game._coverImpl, game._currentAdapter);
		assertEquals(View.GONE, game.findViewById(R.id.username_edit).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.ad_area).getVisibility());
		RelativeLayout.LayoutParams band = (RelativeLayout.LayoutParams) game.findViewById(R.id.ads_view_wrap)
				.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, band.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		assertNotNull(shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void aRecordedPurchaseHidesTheAdBand() {
		RuntimeEnvironment.getApplication().getSharedPreferences(AdFree.PREFS, Context.MODE_PRIVATE).edit()
				.putBoolean(AdFree.KEY_AD_FREE, true).commit();
		launch();
		assertEquals(View.GONE, game.findViewById(R.id.ad_area).getVisibility());
		assertNull(shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void baskets_scoreAndTheClockEndsInLevelUpOrGameOver() {
		launch();
		// A flick 150 units to the side must miss, so the score stays 0.
		newGame();
		shoot(150);
		assertEquals(0, game._gameImpl.getScore());
		for (int level = 0; level < 5; level++) {
			if (level > 0) {
				// From level 1 on, a tap at (240, 375) on the level-up screen is expected to start
				// play again.
				touch(240, 375);
				frames(10);
				assertSame(game._gameImpl, game._currentAdapter);
			}
			// A fresh LevelManager gives each level's target, and the loop shoots straight until
			// the score reaches it.
			int target = new LevelManager().gotoLevel(level).target;
			while (game._gameImpl.getScore() < target) {
				shoot(0);
			}
			// 400 frames are 34,000 ms, long enough for the level's clock to run out. Levels 0 to
			// 3 end on level-up and level 4 on game over.
			frames(400);
			assertSame(level < 4 ? game._levelupImpl : game._gameoverImpl, game._currentAdapter);
		}
		assertEquals(23, game._gameImpl.getScore());
	}

	@Test
	public void coverButtonsOpenTheirScreensAndBackLeaves() {
		launch();
		cover(1);
		assertEquals(OptionActivity.class.getName(), started().getComponent().getClassName());
		cover(2);
		assertEquals(RECOMMEND, started().getComponent().getClassName());
		cover(3);
		// The share button must wrap a send with a picture stream in a chooser and write the
		// picture to external storage.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(new File(Environment.getExternalStorageDirectory(), GameActivity.SHARE_PICTURE_SDCARD).exists());
		cover(4);
		assertEquals(HIGH_SCORES, started().getComponent().getClassName());
		cover(5);
		assertTrue(started().getDataString().startsWith("market://details?id=com.myyearbook.m"));
		back();
		assertTrue(game.isFinishing());
	}

	@Test
	public void levelUpGoesToTheCoverOrToMoreGames() {
		launch();
		newGame();
		// Three straight baskets are expected to reach level 0's target, so the clock's end leads
		// to level-up.
		for (int i = 0; i < 3; i++) {
			shoot(0);
		}
		frames(400);
		touch(240, 525);
		assertEquals(RECOMMEND, started().getComponent().getClassName());
		touch(240, 450);
		frames(10);
		assertSame(game._coverImpl, game._currentAdapter);
	}

	@Test
	public void submitUnderTheDefaultNameAsksForANameFirst() {
		launch();
		newGame();
		frames(400);
		// Drains the rate prompt that game over starts.
		started();
		// Under the default name, the submit spot opens a SubmitDialog instead of the score list.
		// Submitting it without a name starts nothing.
		touch(335, 425);
		SubmitDialog dialog = (SubmitDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_submit_btn).performClick();
		assertNull(started());
		touch(335, 425);
		((EditText) dialog.findViewById(R.id.username_edit)).setText("Ann");
		dialog.findViewById(R.id.dialog_submit_btn).performClick();
		assertEquals(HIGH_SCORES, started().getComponent().getClassName());
		// The same game's second submit starts nothing; (145, 505) shares and (335, 505) opens the
		// recommendation.
		touch(335, 425);
		assertNull(started());
		touch(145, 505);
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		touch(335, 505);
		assertEquals(RECOMMEND, started().getComponent().getClassName());
		back();
		assertSame(game._coverImpl, game._currentAdapter);
		// Once "Ann" is set, a later game submits straight to the score list.
		newGame();
		frames(400);
		started();
		touch(335, 425);
		assertEquals(HIGH_SCORES, started().getComponent().getClassName());
	}

	@Test
	public void belowTheTarget_gameOverShowsTheNameAndThePrompt() {
		launch();
		newGame();
		frames(400);
		assertSame(game._gameoverImpl, game._currentAdapter);
		assertEquals(View.VISIBLE, game.findViewById(R.id.username_edit).getVisibility());
		assertEquals("com.renvito.api.promptclient.prompt.RateActivity", started().getComponent().getClassName());
		// 20 more frames let the game-over score reach the local list for board 0.
		frames(20);
		assertEquals(1, ScoreClientManagerSingleton.get().getLocalScores(0).getCount());
		((EditText) game.findViewById(R.id.username_edit)).setText("Zoe");
		touch(335, 425);
		ListView list = Robolectric.buildActivity(HighScoresActivity.class, started()).setup().get()
				.findViewById(com.renvito.api.scoreclient.R.id.highscores_list);
		Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(0);
		assertEquals("Zoe 0", row.get("name") + " " + row.get("score"));
		// (145, 425) starts a new game, which hides the name field again.
		touch(145, 425);
		frames(10);
		assertSame(game._gameImpl, game._currentAdapter);
		assertEquals(View.GONE, game.findViewById(R.id.username_edit).getVisibility());
	}

	@Test
	public void backOnThePauseScreenTwiceReachesTheCoverAfterItsFirstFrame() {
		launch();
		newGame();
		back();
		assertSame(game._pauseImpl, game._currentAdapter);
		// A second back stays on the pause screen until one frame has been drawn there.
		back();
		assertSame(game._pauseImpl, game._currentAdapter);
		frames(1);
		back();
		assertSame(game._coverImpl, game._currentAdapter);
	}

	@Test
	public void leavingDuringPlayPausesAndATouchResumes() {
		launch();
		newGame();
		// Pausing and resuming the activity during play must land on the pause screen.
		controller.pause().resume();
		assertSame(game._pauseImpl, game._currentAdapter);
		frames(1);
		touch(240, 400);
		assertSame(game._gameImpl, game._currentAdapter);
	}

	@Test
	public void levelManagerGivesTheLevelsInOrder() {
		LevelManager levels = new LevelManager();
		LevelManager.Level first = levels.gotoLevel(0);
		assertTrue(levels.hasNext());
		// Later levels have higher targets, and level 4 is the last.
		assertTrue(levels.gotoLevel(1).target > first.target);
		levels.gotoLevel(4);
		assertFalse(levels.hasNext());
	}

	@Test
	public void saveThenLoadGivesTheReplayBack() throws Exception {
		File file = new File(GameActivity.REPLAY_PATH);
		// Deleting the file first makes load() return null, so the check does not depend on
		// earlier runs.
		file.delete();
		assertNull(GameActivity.load());
		GameReplay replay = new GameReplay();
		replay.avaiable = true;
		GameActivity.save(replay);
		assertTrue(GameActivity.load().avaiable);
		file.delete();
	}
}
