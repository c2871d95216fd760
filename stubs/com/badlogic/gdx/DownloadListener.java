// Stand-in for the ad SDK's DownloadListener; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.download.DownloadTask;

public class DownloadListener {
	final Context context;
	final Handler handler;

	public DownloadListener(Context context, AdBody app, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void onDownloaded(DownloadTask task) {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			Bundle data = new Bundle();
			data.putInt("tag", (Integer) task.tag);
			data.putString("filePath", task.file.getPath());
			msg.setData(data);
			handler.sendMessage(msg);
		}
	}
}
