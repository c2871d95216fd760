/*
 * Handles clicks on an AdPanel's buttons, branching on the Integer tag each clicked view carries.
 * Depending on the tag it opens the detail page, starts an APK download, refreshes the activity,
 * shows a thank-you toast or opens a text share chooser. Every branch reads and changes the
 * panel's shared config and activity, and the private helpers exist only to serve these branches.
 */
package com.badlogic.gdx;

import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.badlogic.gdx.download.DownloadTask;

import java.io.File;

class ActionClickListener implements View.OnClickListener {
	final AdPanel panel;

	ActionClickListener(AdPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Wraps a plain-text ACTION_SEND in a chooser, so the caller receives the chooser intent
	 * rather than the raw send intent.
	 */
	private Intent createShareIntent(String message) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, message);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Solution");
		shareIntent = Intent.createChooser(shareIntent, "分享给朋友");
		return shareIntent;
	}

	private void startDownload() {

		File file;
		// Integer division by 1024, so 5,242,880 becomes 5120; the strict comparisons below need
		// free space to exceed this value.
		int appSize = panel.config.apkSize / 1024;
		int sdSize = (int) AppUtils.availableSdSize();
		// Storage is tried in order: SD card first, internal storage only if that check fails, and
		// otherwise a toast with no download task created.
		if (sdSize > appSize) {// 优选SD卡存储
			file = AppUtils.cacheFile(panel.activity, panel.config.fileName
					+ ".apk", panel.config.appType);
		} else if (AppUtils.availableInternalSize() > appSize) {
			file = new File("/data/data/" + panel.activity.getPackageName()
					+ "/" + panel.config.fileName + ".apk");
			// The parent directory is created up front so the download has somewhere to write the
			// file.
			File parentFile = file.getParentFile();
			if (!parentFile.exists()) {// 创建父目录
				parentFile.mkdirs();
			}
		} else {
			Toast
					.makeText(panel.activity,
							"SD卡存储空间不足，请删除一些文件之后再重试！", 3000)
					.show();
			return;
		}
		DownloadTask task = new DownloadTask(panel.config.apkUrl, file,
				1);
		if (panel.config.notifyFlag == 1) {
			task.setTag(DownloadManager.getDownloadIntent(panel.activity));
		}
		task.setTag(-2);
		// The notification is posted before the download starts, and it carries an empty Intent.
		DownloadManager.showNotification(panel.activity,
				android.R.drawable.stat_sys_download, "正在下载...",
				panel.config.appType, Notification.FLAG_AUTO_CANCEL,
				new Intent(), panel.config.title, 0);
		DownloadManager.start(panel.activity, task, new AdAdapter(
				panel.activity, panel.config, null));
	}

	@Override
	public void onClick(View v) {
		// Unboxing the tag means a view with no tag throws NullPointerException, and a view whose
		// tag is not an Integer throws ClassCastException.
		switch ((Integer) v.getTag()) {
		case 0:
			MainActivity.openDetail(panel.activity, panel.config);
			Toast.makeText(panel.activity,
					"您可稍候通过桌面上 [" + panel.config.title + "] 快捷方式进入该软件的下载页面！",
					Toast.LENGTH_LONG).show();
			// For advertId 7 the ad page opens immediately, before the activity is finished.
			if (panel.config.advertId == 7) {
				// 直接显示广告页面
				AppUtils.openPage(panel.activity, null, -1, panel.config,
						AppUtils.defaultMode, false, true);
			}
			panel.activity.finish();
			break;
		case 1:// 马上下载
			// State 2 is saved before startDownload, so it stays saved even when startDownload
			// returns early for lack of space.
			panel.config.state = 2;
			AppUtils.saveConfig(panel.activity, panel.config);
			if (panel.config.advertId == 1) {
				// 直接显示广告页面
				AppUtils.openPage(panel.activity, null, -1, panel.config,
						AppUtils.defaultMode, false, true);
			}
			// advertId 1 gets both the page opened above and a download here; advertId 2 cancels
			// any running download of the same URL and saves state 2 again.
			switch (panel.config.advertId) {
			case 1:
			case 7:
			case 11:
			case 5:
			case 3:// 直接下载文件
			{
				startDownload();
			}
			break;
			case 2: {// 可取消的下载, 需要取消正在下载的任务
				DownloadManager.cancel(panel.activity, panel.config.apkUrl);
				panel.config.state = 2;
				AppUtils.saveConfig(panel.activity, panel.config);
			}
				break;
			default:
				break;
			}

			// Whatever the advertId, the activity finishes and MainService is started with
			// requestMode 10.
			panel.activity.finish();
			Intent uploadLog = new Intent(panel.activity, AppUtils
					.resolveService(panel.activity, MainService.class));
			uploadLog.putExtra("requestMode", 10);
			panel.activity.startService(uploadLog);
			break;
		// The cast requires panel.activity to be a MainActivity; any other activity throws
		// ClassCastException.
		case 2: {
			((MainActivity) panel.activity).refresh();
			if (panel.config.openFlag == 1) {// 直接显示广告页面
				AppUtils.openPage(panel.activity, null, -1, panel.config,
						AppUtils.defaultMode, false, true);
			}

		}
			break;
		case 4:
			Toast.makeText(panel.activity,
					"谢谢您对 [" + panel.config.title + "] 支持！", Toast.LENGTH_SHORT)
					.show();
			break;

		case 23:
			if (!panel.loaded) {
			}
			break;
		case 22: {
			String shareText = "HI，我刚下载安装了" + panel.config.title
					+ "，感觉不错，特意推荐给你！下载地址：" + panel.config.apkUrl;
			panel.activity.startActivity(createShareIntent(shareText));
		}
			break;
		case 11: {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain"); // 纯文本

			// The text joins message, url and apkUrl on separate lines.
			intent.putExtra(Intent.EXTRA_TEXT, panel.config.message + "  \n" + panel.config.url + " \n" + panel.config.apkUrl);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			panel.activity.startActivity(Intent.createChooser(intent, "请选择共享方式"));


			break;
		}
		default: {

			break;
		}
		}

	}

}
