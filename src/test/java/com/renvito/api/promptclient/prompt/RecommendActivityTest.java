/*
 * Shows a stored recommendation in RecommendActivity. The test stores a record, and the
 * PromoServer answers "{}" to JSON requests while serving ball.png as the icon body. The title
 * must show at once, and the icon must arrive later from the server. The download button must open
 * the record's link and finish the activity. A second instance must finish on cancel without
 * starting anything.
 */
package com.renvito.api.promptclient.prompt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvito.api.promptclient.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {
	/**
	 * Throws ClassCastException if the view holds anything but a BitmapDrawable.
	 */
	private static int width(ImageView icon) {
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void showsStoredRecommendationLoadsIconAndOpensLink() throws Exception {
		PromoServer server = new PromoServer("{}", Files.readAllBytes(Paths.get("src/main/assets/imgs_800_480/ball.png")));
		System.setProperty("promo.server", server.url());
		RecommendPrefs.save(RuntimeEnvironment.getApplication(),
				new RecommendData(3, "/icon.png", "Hoops", "Shoot more", "market://details?id=x.y", "x.y"));
		RecommendActivity screen = Robolectric.setupActivity(RecommendActivity.class);
		assertEquals("Hoops", ((TextView) screen.findViewById(R.id.r_dlg_title)).getText().toString());
		// The icon loads in the background, so the loop waits at most 200 × 25 ms = 5 s. Each pass
		// idles the main looper so that a posted result can reach the view.
		ImageView icon = (ImageView) screen.findViewById(R.id.r_dlg_icon);
		// the served picture is 60 px wide, the layout's own icon 48
		for (int i = 0; i < 200 && width(icon) != 60; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The server stays open until the icon has arrived or the wait has run out.
		server.close();
		assertEquals(60, width(icon));
		screen.findViewById(R.id.r_dlg_download).performClick();
		assertEquals("market://details?id=x.y", shadowOf(screen).getNextStartedActivity().getDataString());
		assertTrue(screen.isFinishing());
		// A fresh instance reads the same stored record, which is why it needs no new setup.
		screen = Robolectric.setupActivity(RecommendActivity.class);
		screen.findViewById(R.id.r_dlg_cancel).performClick();
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
