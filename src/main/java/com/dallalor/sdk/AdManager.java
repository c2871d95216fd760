/*
 * Gives the host app static entry points. init resolves the app and market ids from the argument
 * or the manifest metadata and stores them in the "android" preferences, and the getters read them
 * back lazily. receivePush registers a repeating alarm that broadcasts
 * "com.dallalor.sdk.ALARM_MESSAGE" to AdReceiver, doing so at most once per calendar day as
 * tracked by "updateDate". isTest shortens both the first delay and the repeat interval, so it
 * must be set before the alarm is registered.
 */
package com.dallalor.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dallalor.sdk.callback.AdBannerDownLoadCallback;

public class AdManager {
	public static String tag="dallalor sdk ";
	private static String appID=null;
	private static String marketID=null;
	public static Boolean isTest=false;
	@SuppressWarnings("static-access")
	public static String getAppID(Context context) {
		// An empty string counts as unset. Once the "default" fallback is cached, later stored
		// values are not re-read in this process.
		if (appID == null || appID.length() <= 0) {
			appID=context.getSharedPreferences("android", context.MODE_PRIVATE).getString("appID", "default");
		}
		return appID;
	}
	@SuppressWarnings("static-access")
	public static String getMarketID(Context context) {
		if (marketID == null || marketID.length() <= 0) {
			marketID=context.getSharedPreferences("android", context.MODE_PRIVATE).getString("marketID", "default");
		}
		return marketID;
	}

	
	/**
	 * An id passed here wins over the manifest, because setInfo reads KK_APPID only while appID is
	 * null.
	 */
	public static void init(Context context,String apID) {
		appID=apID;
		init(context);
	}

	public static void init(Context context) {
		setInfo(context);
	}
	public static void receivePush(Context context,boolean test) {
		isTest=test;
		receivePush(context);
	}
	public static void receivePush(Context context) {
		startAlarm(context);
	}
	public static void startAlarm(Context context) {
		startAlarm(context, loopTime(), firstTime());
	}
	private static void setInfo(Context context) {
		String marketID = null;
		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// With no metadata, marketID stays null and nothing is stored for it.
		if (applicationInfo != null) {
			if (applicationInfo.metaData != null) {
				marketID = applicationInfo.metaData
						.getString("KK_MARKET_ID");
				if (appID==null) {
					appID = applicationInfo.metaData.getString("KK_APPID");	
				}
			}
		}

		SharedPreferences preferences = context.getSharedPreferences("android",
				Context.MODE_PRIVATE);
		if (marketID != null && marketID.length() > 0) {
			preferences.edit().putString("marketID", marketID).commit();
		}
		if (appID != null && appID.length() > 0) {
			preferences.edit().putString("appID", appID).commit();
		}

	}
	private static int loopTime() {
		// Milliseconds: 5 minutes in test mode, otherwise 2 hours.
		return isTest?300000:7200000;
	}
	private static int firstTime() {
		// First alarm fires 5 seconds after registration in test mode, otherwise 20 minutes.
		return isTest?5000:20*60*1000;
	}
	public static int getMaxCount() {
		// Alarm firings per day: 86400000 / 7200000 = 12 normally, 86400000 / 300000 = 288 in test
		// mode.
		return 24 * 60 * 60 * 1000 / loopTime();
	}
	private static void startAlarm(Context context, long loopTime, long firstTime) {
		SharedPreferences preferences = context.getSharedPreferences("android",
				Context.MODE_PRIVATE);
		String updateDate = preferences.getString("updateDate", null);
		String cday = Util.getCurrentDay();
		// Calls on the same day as the last registration do nothing.
		if (!cday.equals(updateDate)) {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, AdReceiver.class);
			intent.setAction("com.dallalor.sdk.ALARM_MESSAGE");
			PendingIntent sender = PendingIntent.getBroadcast(context, 0,
					intent, 0);
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + firstTime, loopTime, sender);
			preferences.edit().putString("updateDate", cday).commit();
		}
	}
	/**
	 * Resets shared static state: the image cache and the banner request counter.
	 */
	public static void destroy() {
		Util.imageCache.clear();
		AdBannerDownLoadCallback.requestCount=0;
	}
	
}
