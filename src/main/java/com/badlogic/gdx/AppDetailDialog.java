/*
 * Builds an AdLayout detail view for one AdBody and fills in its icon and screenshots. Files
 * already cached on external storage are loaded directly. Missing ones are queued on
 * DownloadManager with a DownloadListener that reports to AdImageHandler, tagged -1 for the icon
 * and with the capture index for each screenshot. The layout is shown at once when autoShow is set
 * or the app's package setting is enabled.
 */
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.badlogic.gdx.download.DownloadTask;
import com.badlogic.gdx.util.BitmapLoader;

import java.io.File;

// 显示广告详细页面视图
public class AppDetailDialog {
	Activity activity;
	AdBody app;
	public AdLayout menu;
	private DownloadListener downloader;
	int imageCount = 0;// 静态文件个数
	boolean ready = false;
	Handler handler = new AdImageHandler(this);
	boolean autoShow;
	View.OnClickListener clickListener = new AdClickListener(this);

	public AppDetailDialog(Activity activity, AdBody app, boolean autoShow) {
		this.activity = activity;
		this.app = app;
		this.autoShow = autoShow;
		// Splitting captureUrls on ';' gives the screenshot count; a null result leaves imageCount
		// at 0, so the loop below never indexes imageUrls.
		String[] imageUrls=AppUtils.splitString(app.captureUrls, ";");
		if(imageUrls!=null){
			imageCount=imageUrls.length;
		}
		// setupMenu must run before any icon or thumbnail is set, because those calls go through
		// menu.
		setupMenu();
		String iconPath = Environment.getExternalStorageDirectory() + "/"
				+ SettingKeys.settingKeyX + app.advertId + "/icon.png.dat";
		File iconFile = new File(iconPath);
		if (iconFile.exists()) {// 使用本地文件
			BitmapDrawable drawable = (BitmapDrawable) BitmapLoader
					.loadDrawable(activity, iconPath);
			menu.setIcon(drawable.getBitmap());
		}
		downloader = new DownloadListener(activity, app, handler);
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Downloads happen only when media is mounted, and they write to the same path checked
			// above, so a later open loads the cached file instead.
			if (!iconFile.exists()) {// 请求对应的图标
				DownloadTask iconTask = new DownloadTask(app.iconUrl, AppUtils
						.cacheFile(activity, "icon.png.dat",
								app.advertId), 0);
				iconTask.setTag(-1);
				DownloadManager.start(activity, iconTask, downloader);
			}
			// File name i.png.dat and task tag i share the same index, so a finished download
			// lands in thumbnail slot i.
			for (int i = 0; i < imageCount; i++) {// 请求对应的截图
				String imagePath = Environment.getExternalStorageDirectory()
						+ "/" + SettingKeys.settingKeyX + app.advertId + "/" + i
						+ ".png.dat";
				File imageFile = new File(imagePath);
				if (imageFile.exists()) {
					BitmapDrawable drawable = (BitmapDrawable) BitmapLoader
							.loadDrawable(activity, imagePath);
					menu.setThumbnail(drawable.getBitmap(), i);
				} else {
					DownloadTask imageTask = new DownloadTask(imageUrls[i], AppUtils
							.cacheFile(activity, i
									+ ".png.dat",
									app.advertId), 0);
					imageTask.setTag(i);
					DownloadManager.start(activity, imageTask, downloader);
				}
			}
		}
	}

	final Intent createShareIntent(String message) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, message);
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Solution");
		shareIntent = Intent.createChooser(shareIntent, "分享给朋友");
		return shareIntent;
	}

	private void setupMenu() {
		menu = new AdLayout(activity, 5);
		menu.setCount(imageCount);
		menu.setBody(app.body);
		menu.setAdvertId(app.advertId);
		menu.setTitle(app.title);
		menu.setApkName(app.apkName);
		menu.setProvider(app.provider);
		menu.setClickListener(clickListener);
		menu.setAppType(app.appType);
		menu.setAppVersion(app.appVersion);
		menu.setAppSize(app.appSize);
		menu.setUpdateTime(app.updateTime);
		menu.setLanguage(app.language);
		// autoShow from the constructor is widened by the per-package setting before deciding
		// whether to show.
		autoShow = autoShow || AppUtils.isSettingEnabled(activity, app.apkPackage);
		if (autoShow) {
			menu.show();
		}

	}

	public boolean isMenuShowing() {
		return menu.isShowing();
	}

}
