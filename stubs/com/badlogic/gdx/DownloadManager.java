// Stand-in for the ad SDK's DownloadManager; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.download.DownloadTask;
import com.badlogic.gdx.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager {
	// by URL; an ad without one is a bad URL, whose download fails
	static final Map<String, Thread> running = Collections.synchronizedMap(new HashMap<>());

	public static void start(Context context, DownloadTask task, DownloadListener listener) {
		Thread thread = new Thread(() -> {
			try (InputStream in = new URL(task.url).openStream();
					OutputStream out = new FileOutputStream(task.file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					if (Thread.interrupted()) {
						throw new InterruptedIOException(task.url);
					}
					out.write(buffer, 0, n);
				}
			} catch (IOException e) {
				task.file.delete();
				Logger.log("download failed: " + e);
				return;
			} finally {
				running.remove(task.url);
			}
			listener.onDownloaded(task);
		});
		running.put(task.url, thread);
		thread.start();
	}

	public static void cancel(Context context, String url) {
		Thread thread = running.remove(url);
		if (thread != null) {
			thread.interrupt();
		}
	}

	public static void showNotification(Context context, int icon, String ticker, int id, int flags, Intent intent,
			String title, int progress) {
		Notification notification = new Notification.Builder(context).setSmallIcon(icon).setTicker(ticker)
				.setContentTitle(title).setProgress(100, progress, false)
				.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE)).build();
		notification.flags |= flags;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	public static Intent getDownloadIntent(Activity activity) {
		return new Intent(activity, activity.getClass());
	}
}
