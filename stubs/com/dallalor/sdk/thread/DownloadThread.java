// Stand-in for the ad SDK's DownloadThread: a plain download of a URL to a file on external storage.
package com.dallalor.sdk.thread;

import android.net.Uri;
import android.os.Environment;

import com.dallalor.sdk.callback.DownloadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadThread extends Thread {
	public volatile boolean isRuning = true;
	private DownloadCallBack callBack;
	private String url;

	public DownloadThread(DownloadCallBack callBack, String url) {
		this.callBack = callBack;
		this.url = url;
	}

	@Override
	public void run() {
		File file = new File(Environment.getExternalStorageDirectory(), "download/" + Uri.parse(url).getLastPathSegment());
		file.getParentFile().mkdirs();
		try {
			URLConnection conn = new URL(url).openConnection();
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
				int max = conn.getContentLength();
				byte[] buf = new byte[8192];
				int done = 0;
				for (int n; isRuning && (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
					done += n;
					if (max > 0) {
						callBack.processed(max, done);
					}
				}
			}
		} catch (IOException e) {
			callBack.callback(e.toString());
			return;
		}
		callBack.callback(isRuning ? "ok:" + file.getAbsolutePath() : "cancelled");
	}
}
