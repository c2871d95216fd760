/*
 * Shows an ad as a native alert dialog over a 10×10 placeholder layout. onCreate reads the ad
 * fields and fetches the icon on a background thread, then posts message 3 so showDialog runs on
 * the main thread whether or not the icon arrived. Choosing download either opens infoUrl
 * externally (adType 5) or runs a DownloadThread behind a horizontal progress dialog. On success
 * the saved file is opened with the package-archive type. progress and toastMsg are written on the
 * download thread and read by the handler.
 */
package com.dallalor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dallalor.sdk.callback.DownloadCallBack;
import com.dallalor.sdk.thread.DownloadThread;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class AdNoDialog extends Activity {

	/**
	 * Set by the icon thread and read in showDialog. It stays null when the fetch fails, and the
	 * dialog then shows no icon.
	 */
	Drawable iconBmp = null;
	String title;
	String info;
	String packageName;
	String infoUrl;
	String toastMsg = "";
	/**
	 * Download percentage, 0–100, computed in processed().
	 */
	int progress = 0;
	String apkUrl;
	DownloadThread thread = null;
	ProgressDialog mProgressDialog;
	int adType;
	AlertDialog.Builder ad;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Intent intent = getIntent();
		if (intent != null) {
			adType = intent.getIntExtra("adType", 0);
			title = intent.getStringExtra("title");
			info = intent.getStringExtra("info");
			infoUrl = intent.getStringExtra("infoUrl");
			apkUrl = intent.getStringExtra("apkUrl");
			packageName = intent.getStringExtra("packageName");
			final String iconUrl = intent.getStringExtra("iconUrl");
			// Network reads are not allowed on the main thread, so the icon is fetched here.
			new Thread() {
				public void run() {
					try {
						InputStream in = new URL(iconUrl).openStream();
						try {
							iconBmp = Drawable.createFromStream(in, "src");
						} finally {
							in.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sent after the try/catch so the dialog appears even when the icon fetch
					// throws.
					handler.sendEmptyMessage(3);
				};
			}.start();
		}
		initPressDialog(this);
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams laparams = new RelativeLayout.LayoutParams(10, 10);
		setContentView(layout, laparams);
	}

	/**
	 * Message 0 updates the bar, 1 resets and closes it, 2 shows toastMsg, and 3 builds the ad
	 * dialog.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					mProgressDialog.setProgress(progress);
					break;
				case 1:
					mProgressDialog.setProgress(0);
					mProgressDialog.cancel();
					break;
				case 2:
					Toast.makeText(AdNoDialog.this, toastMsg, Toast.LENGTH_SHORT).show();
					break;
				case 3: {
					showDialog();
					break;
				}
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}
	};

	@Override
	protected void onDestroy() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		super.onDestroy();
	}

	boolean isExit = false;

	/**
	 * Back cannot dismiss the progress dialog. Only its cancel button can, which clears the
	 * thread's isRuning flag, resets progress and finishes the activity.
	 */
	public void initPressDialog(Context mContext) {
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setTitle("正在下载");
		mProgressDialog.setIcon(android.R.drawable.stat_sys_download);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (thread != null) {
							thread.isRuning = false;
						}
						progress = 0;
						mProgressDialog.setProgress(0);
						dialog.cancel();
						finish();
					}
				});
	}

	/**
	 * Nothing is shown when apkUrl is null.
	 */
	public void showDialog() {
		if (apkUrl != null) {
			ad = new AlertDialog.Builder(this);
			if (iconBmp != null) {
				ad.setIcon(iconBmp);
				System.out.println("set icon");
			}
			ad.setTitle(title);
			ad.setMessage(info);
			ad.setCancelable(false);
			ad.setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int i) {
					Util.sendCDIMessage(AdNoDialog.this, packageName, 10);
					if (adType == 5) {
						Uri uri = Uri.parse(infoUrl);
						Intent webbrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
						webbrowserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						AdNoDialog.this.startActivity(webbrowserIntent);
						AdNoDialog.this.finish();
					} else {
						mProgressDialog.show();
						thread = new DownloadThread(new DownloadCallBack() {
							@Override
							public void callback(String result) {
								// Message 1 closes the progress dialog on both outcomes.
								handler.sendEmptyMessage(1);
								// Success needs both the "ok:" prefix and a progress of exactly
								// 100. For "ok:/sdcard/a.apk" at 100%, substring(3) yields
								// "/sdcard/a.apk". Any other result text is shown as a toast
								// before finishing.
								if (!result.startsWith("ok:")
										|| progress != 100) {
									toastMsg = result;
									handler.sendEmptyMessage(2);
									AdNoDialog.this.finish();
								} else {
									SharedPreferences preferences = getSharedPreferences(
											"android", Context.MODE_PRIVATE);
									// Remembers the package under "downLoadPackageNameDesktop".
									preferences
											.edit()
											.putString(
													"downLoadPackageNameDesktop",
													packageName).commit();
									String zippath = result.substring(3);
									File file = new File(zippath);
									// The install prompt opens only when the downloaded file
									// exists.
									if (file.exists()) {
										Intent intent = new Intent(
												Intent.ACTION_VIEW);
										intent.setDataAndType(Uri
												.fromFile(file),
												"application/vnd.android.package-archive");
										startActivity(intent);
										AdNoDialog.this.finish();
									}
									Util.sendCDIMessage(AdNoDialog.this,
											packageName, 11);
								}
							}

							@Override
							public void processed(int max, int processed) {
								// The multiplication is done in long: 30,000,000 × 100 would
								// overflow int. With max 60,000,000 the result is 50.
								progress = (int) (processed * 100L / max);
								handler.sendEmptyMessage(0);
							}
						}, apkUrl);
						thread.start();
					}
				}
			});
			ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int i) {
					dialog.dismiss();
					AdNoDialog.this.finish();
				}
			});
			ad.show();
			// Sent once the dialog is on screen, before the user picks a button.
			Util.sendCDIMessage(this, packageName, 9);
		}
	}

}
