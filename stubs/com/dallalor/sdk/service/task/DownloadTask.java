// Stand-in for the ad SDK's DownloadTask: downloads the apk and opens the package installer on it.
package com.dallalor.sdk.service.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dallalor.sdk.AdService;
import com.dallalor.sdk.callback.DownloadCallBack;
import com.dallalor.sdk.thread.DownloadThread;

import java.io.File;

public class DownloadTask implements AdService.Task {
	private String apkUrl;

	public DownloadTask(String apkUrl, String title, String packageName, int flag) {
		this.apkUrl = apkUrl;
	}

	@Override
	public void run(final Context context) {
		new DownloadThread(new DownloadCallBack() {
			@Override
			public void callback(String result) {
				if (result.startsWith("ok:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(result.substring(3))),
							"application/vnd.android.package-archive");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}

			@Override
			public void processed(int max, int processed) {
			}
		}, apkUrl).start();
	}
}
