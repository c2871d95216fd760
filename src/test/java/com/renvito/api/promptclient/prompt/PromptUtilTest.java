/*
 * Tests the recommendation fetch against a local PromoServer, along with RecommendData.parse and
 * the RecommendPrefs save and retrive round trip. fetchDue stores a record whose last fetch looks
 * long overdue and points the "promo.server" system property at a server that gives the supplied
 * reply. It then waits for PromptUtil.fetch to finish. Each test expects fetch to return null
 * instead of a future when no fetch is due.
 */
package com.renvito.api.promptclient.prompt;

import static org.junit.Assert.*;

import android.app.Application;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class PromptUtilTest {
	Application app = RuntimeEnvironment.getApplication();

	static String all(RecommendData d) {
		return d.id + " " + d.iconUrl + " " + d.title + " " + d.desc + " " + d.link + " " + d.targetPackage;
	}

	/**
	 * lastFetchTime 1 is one millisecond after the epoch, so fetch must return a future here;
	 * join() waits for the reply to be stored before the server is closed.
	 */
	void fetchDue(String reply) throws Exception {
		RecommendData due = new RecommendData();
		due.lastFetchTime = 1;
		RecommendPrefs.save(app, due);
		// No picture body is served, since only the JSON reply is read in these tests.
		PromoServer server = new PromoServer(reply, new byte[0]);
		System.setProperty("promo.server", server.url());
		PromptUtil.fetch(app).join();
		server.close();
	}

	@Test
	public void fetchStoresRecommendationUnlessCodeIsNotZero() throws Exception {
		fetchDue("{\"code\":1}");
		// A reply whose code is 1 must leave the stored record untouched, so the seeded time of 1
		// survives.
		assertEquals(1, RecommendPrefs.retrive(app).lastFetchTime);
		fetchDue("{\"code\":0,\"id\":4,\"icon\":\"/i.png\",\"title\":\"T\",\"description\":\"D\","
				+ "\"link\":\"L\",\"package\":\"p\"}");
		// JSON keys map to fields as icon to iconUrl, description to desc and package to
		// targetPackage.
		assertEquals("4 /i.png T D L p", all(RecommendPrefs.retrive(app)));
		// A record that has just been stored makes the next fetch not due.
		assertNull(PromptUtil.fetch(app));
	}

	@Test
	public void parseThrowsOnMissingKey() throws Exception {
		try {
			// Only code and id are present, so parse is expected to fail on the first missing key.
			RecommendData.parse("{\"code\":0,\"id\":1}");
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void prefsRoundTripAndFirstReadPutsFetchTwoHoursAhead() {
		RecommendData saved = new RecommendData(7, "/i.png", "T", "D", "L", "p");
		RecommendPrefs.save(app, saved);
		RecommendData got = RecommendPrefs.retrive(app);
		assertEquals("7 /i.png T D L p", all(got));
		assertEquals(saved.lastFetchTime, got.lastFetchTime);
		// A blank record's title comes back as "" and its lastFetchTime as now minus 22 ×
		// 3,600,000 = 79,200,000 ms, within 1,000 ms, and fetch is still not due.
		RecommendPrefs.save(app, new RecommendData());
		long now = System.currentTimeMillis();
		assertEquals("", RecommendPrefs.retrive(app).title);
		assertEquals(now - 22 * 3600000L, RecommendPrefs.retrive(app).lastFetchTime, 1000);
		assertNull(PromptUtil.fetch(app));
	}
}
