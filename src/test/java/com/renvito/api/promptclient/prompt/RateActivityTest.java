/*
 * Drives the rate prompt. prompt() lets PromptUtil.shows decide whether to start RateActivity from
 * a plain host activity, and it builds the activity from the started intent or returns null. The
 * tests expect cancel to keep the prompt coming back, and rating or sharing to stop it for good.
 * The state that counts this lives in the application, so it carries across calls within one test.
 */
package com.renvito.api.promptclient.prompt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.renvito.api.promptclient.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {
	Activity host = Robolectric.setupActivity(Activity.class);

	RateActivity prompt() {
		PromptUtil.shows(host, true, "msg");
		Intent intent = shadowOf(host).getNextStartedActivity();
		// A null here means PromptUtil chose not to start the prompt.
		return intent == null ? null : Robolectric.buildActivity(RateActivity.class, intent).setup().get();
	}

	@Test
	public void promptStopsAfterRateNotAfterCancel() {
		RateActivity rate = prompt();
		rate.findViewById(R.id.dialog_cancel_btn).performClick();
		assertTrue(rate.isFinishing());
		rate = prompt();
		rate.findViewById(R.id.dialog_rate_btn).performClick();
		// Rating opens the market details page for the host's own package, and afterwards prompt()
		// gives null.
		assertEquals("market://details?id=" + host.getPackageName(),
				shadowOf(rate).getNextStartedActivity().getDataString());
		assertNull(prompt());
	}

	/**
	 * share builds RateActivity straight from extras "message" and "path", without PromptUtil. The
	 * started intent carries the real ACTION_SEND in EXTRA_INTENT, as a chooser does.
	 */
	Intent share(String path) {
		Intent intent = new Intent(host, RateActivity.class).putExtra("message", "msg").putExtra("path", path);
		RateActivity rate = Robolectric.buildActivity(RateActivity.class, intent).setup().get();
		rate.findViewById(R.id.dialog_share_btn).performClick();
		assertTrue(rate.isFinishing());
		Intent sent = shadowOf(rate).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("msg", sent.getStringExtra(Intent.EXTRA_TEXT));
		return sent;
	}

	@Test
	public void shareSendsFullestPayloadAndStopsPrompt() {
		// With a path the payload is image/jpeg, and its stream is the file Uri of that same path.
		Intent sent = share("/sdcard/shot.jpg");
		assertEquals("image/jpeg", sent.getType());
		assertEquals(Uri.fromFile(new File("/sdcard/shot.jpg")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		// A null path falls back to text/plain with no stream extra.
		sent = share(null);
		assertEquals("text/plain", sent.getType());
		assertFalse(sent.hasExtra(Intent.EXTRA_STREAM));
		// Sharing also stops the prompt, even though both shares bypassed PromptUtil.shows.
		assertNull(prompt());
	}
}
