// Stand-in for the ad SDK's AppUtils; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class AppUtils {
	public static int defaultMode;

	// free space in KB
	public static long availableSdSize() {
		return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() / 1024;
	}

	public static long availableInternalSize() {
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / 1024;
	}

	public static File cacheFile(Context context, String name, int id) {
		File file = new File(Environment.getExternalStorageDirectory(), SettingKeys.settingKeyX + id + "/" + name);
		file.getParentFile().mkdirs();
		return file;
	}

	public static void openPage(Context context, String page, int id, AdConfig config, int mode, boolean a,
			boolean b) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.url)));
	}

	public static void saveConfig(Context context, AdConfig config) {
		context.getSharedPreferences(SettingKeys.settingKeyX, 0).edit()
				.putInt(String.valueOf(config.advertId), config.state).apply();
	}

	public static Class<?> resolveService(Context context, Class<?> c) {
		return c;
	}

	public static String[] splitString(String s, String separator) {
		return s == null || s.isEmpty() ? null : s.split(separator);
	}

	// a setting that was never written counts as enabled
	public static boolean isSettingEnabled(Context context, String key) {
		return context.getSharedPreferences(SettingKeys.settingKeyX, 0).getBoolean(key, true);
	}

	public static int dp(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
