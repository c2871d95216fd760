// Stand-in for the ad SDK's AdAdapter; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.badlogic.gdx.download.DownloadTask;

public class AdAdapter extends DownloadListener {

	public AdAdapter(Activity activity, AdConfig config, Handler handler) {
		super(activity, null, handler);
	}

	@Override
	public void onDownloaded(DownloadTask task) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(task.file), "application/vnd.android.package-archive");
		context.startActivity(install);
	}
}
