// Stand-in for the ad SDK's Logger; the ad service is not rebuilt.
package com.badlogic.gdx.util;

import android.util.Log;

public class Logger {

	public static void log(String message) {
		Log.d("Logger", message);
	}
}
