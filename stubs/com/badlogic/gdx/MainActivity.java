// Stand-in for the ad SDK's MainActivity, its ad page; the ad service is not rebuilt. It shows the ad that openDetail
// hands it: the ad's menu (AdLayout) with its icon and screenshots as their downloads finish, and a button for
// each action that ActionClickListener handles.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.badlogic.gdx.download.DownloadTask;

public class MainActivity extends Activity {
	private static final int[] ACTIONS = { 0, 1, 2, 4, 11, 22 };
	private static final String[] WORDS = { "Later", "Download", "Refresh", "Like", "Send", "Recommend" };
	AdPanel panel;
	Handler handler;

	public static void openDetail(Activity activity, AdConfig config) {
		activity.startActivity(new Intent(activity, MainActivity.class).putExtra("config", config));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		panel = new AdPanel();
		panel.activity = this;
		panel.config = (AdConfig) getIntent().getSerializableExtra("config");
		String[] imageUrls = AppUtils.splitString(panel.config.imageUrls, ";");
		panel.count = imageUrls == null ? 0 : imageUrls.length;
		panel.bannerView = new AdLayout(this, 5);
		panel.bannerView.setCount(panel.count);
		panel.bannerView.setTitle(panel.config.title);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		page.addView(panel.bannerView);
		ActionClickListener actions = new ActionClickListener(panel);
		for (int i = 0; i < ACTIONS.length; i++) {
			Button button = new Button(this);
			button.setText(WORDS[i]);
			button.setTag(ACTIONS[i]);
			button.setOnClickListener(actions);
			page.addView(button);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(page);
		setContentView(scroll);
		handler = new ImageLoadHandler(panel);
		DownloadListener downloader = new DownloadListener(this, null, handler);
		download(panel.config.iconUrl, "icon.png.dat", -1, downloader);
		for (int i = 0; i < panel.count; i++) {
			download(imageUrls[i], i + ".png.dat", i, downloader);
		}
	}

	private void download(String url, String name, int tag, DownloadListener downloader) {
		DownloadTask task = new DownloadTask(url, AppUtils.cacheFile(this, name, panel.config.advertId), 0);
		task.setTag(tag);
		DownloadManager.start(this, task, downloader);
	}

	public void refresh() {
		recreate();
	}
}
