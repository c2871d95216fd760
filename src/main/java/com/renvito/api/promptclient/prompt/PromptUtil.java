/*
 * Talks to the promo server and opens the rate prompt. fetch pulls the recommendation at most once
 * a day on its own thread and stores it through RecommendPrefs. shows opens RateActivity only
 * while RatePrefs says the player has not yet rated or shared.
 */
package com.renvito.api.promptclient.prompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PromptUtil {
	
	/**
	 * One day in ms: 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	
	/**
	 * The promo server's address: the system property promo.server, else the default host.
	 */
	public static String server() {
		return System.getProperty("promo.server", "http://promo-server.example");
	}
	
	/**
	 * Once a day has passed since the last fetch, fetches and stores the recommendation on a
	 * background thread and returns that thread; otherwise returns null.
	 */
	public static Thread fetch(Context context) {
		// The gap is measured from the stored last fetch time, so a fetch made 23 hours ago gives
		// null and starts no thread.
		if (System.currentTimeMillis() - RecommendPrefs.retrive(context).lastFetchTime < DAY) {
			return null;
		}
		// The thread keeps the application context rather than the caller, so an activity that
		// finishes is not held while the request runs.
		final Context app = context.getApplicationContext();
		Thread thread = new Thread() {
			public void run() {
				InputStream in = null;
				try {
					in = new URL(server() + "/recommend").openStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// Copies the body in 4 KB chunks until read reports end of stream with -1.
					for (int n; (n = in.read(buf)) > 0; ) {
						body.write(buf, 0, n);
					}
					RecommendData data = RecommendData.parse(body.toString("UTF-8"));
					// A body that parse rejects with null leaves the stored recommendation as it
					// was.
					if (data != null) {
						RecommendPrefs.save(app, data);
					}
				} catch (Exception e) {
					// Any failure, network or parse, is only logged, and the thread then ends
					// normally.
					Log.w("PromptUtil", "fetch failed", e);
				}
				// in is still null if the connection never opened, which closeQuiet accepts.
				closeQuiet(in);
			}
		};
		thread.start();
		return thread;
	}
	
	public static void shows(Activity activity, boolean portrait, String message) {
		// The short form sends a null path extra.
		shows(activity, portrait, message, null);
	}
	
	/**
	 * Opens the rate dialog until the player has rated or shared.
	 */
	public static void shows(Activity activity, boolean portrait, String message, String path) {
		if (RatePrefs.isPromptWanted(activity)) {
			activity.startActivity(new Intent(activity, RateActivity.class)
					.putExtra("message", message).putExtra("path", path));
		}
	}
	
	/**
	 * Closes and ignores any IOException; null is accepted, so callers need no check.
	 */
	public static void closeQuiet(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}

}
