// Stand-in for the ad SDK's Util: a plain replacement, the ad network is not contacted.
package com.dallalor.sdk;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Util {
	public static int nofityid;
	public static Map<String, Object> imageCache = new HashMap<String, Object>();

	public static void sendCDIMessage(Context context, String packageName, int type) {
		Log.d(AdManager.tag, "ad event " + type + " " + packageName);
	}

	public static String getCurrentDay() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
