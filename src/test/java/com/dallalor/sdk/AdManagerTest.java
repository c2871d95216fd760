/*
 * Tests AdManager's statics: the app and market ids from an argument, from manifest meta-data or
 * "default"; the push alarm intervals and daily counts; and destroy clearing the caches.
 */
package com.dallalor.sdk;

import static com.dallalor.sdk.AdManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Bundle;

import com.dallalor.sdk.callback.AdBannerDownLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void initTakesIdsFromArgumentOrMetaData() {
		// marketID is a static cache kept across calls, so it is cleared by reflection to make
		// init read again.
		ReflectionHelpers.setStaticField(AdManager.class, "marketID", null);
		init(app, null);
		assertEquals("default", getAppID(app));
		assertEquals("default", getMarketID(app));
		Bundle meta = new Bundle();
		meta.putString("KK_APPID", "app");
		meta.putString("KK_MARKET_ID", "market");
		// Puts the meta-data into the package info Robolectric reports for the app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
		ReflectionHelpers.setStaticField(AdManager.class, "marketID", null);
		init(app, null);
		assertEquals("app", getAppID(app));
		assertEquals("market", getMarketID(app));
		// An explicit argument takes precedence over the meta-data app id.
		init(app, "arg");
		assertEquals("arg", getAppID(app));
	}

	@Test
	public void startAlarmSetsOneRepeatingAlarmADay() {
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		receivePush(app, true);
		// 300000 ms is 5 minutes, and 288 × 5 minutes is 24 hours.
		assertEquals(300000, alarms.getNextScheduledAlarm().getIntervalMs());
		assertEquals(288, getMaxCount());
		receivePush(app, false);
		// Turning push off cancels the alarm.
		assertNull(alarms.getNextScheduledAlarm());
		// With a stored update date far in the past, startAlarm picks 7200000 ms, 2 hours, and 12
		// × 2 hours is again 24 hours.
		app.getSharedPreferences("android", 0).edit().putString("updateDate", "2000-01-01").commit();
		startAlarm(app);
		assertEquals(7200000, alarms.getNextScheduledAlarm().getIntervalMs());
		assertEquals(12, getMaxCount());
	}

	@Test
	public void destroyClearsCaches() {
		Util.imageCache.put("icon", "x");
		AdBannerDownLoadCallback.requestCount = 3;
		destroy();
		// Both must be zero after destroy: the image cache is empty and the request count is
		// reset.
		assertEquals(0, Util.imageCache.size() + AdBannerDownLoadCallback.requestCount);
	}
}
