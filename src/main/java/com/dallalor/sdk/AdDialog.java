/*
 * Shows an ad's info page in a full-screen WebView with download and cancel buttons. When the
 * launching intent sets the "webbrowser" extra, it instead hands infoUrl to an external viewer and
 * closes at once. In the in-app path, onCreate builds the layout, starts the page load and queues
 * a spinner. From then on, page script can call clickOnAndroid or changePage, and the main-thread
 * handler shows or hides the spinner and loads replacement pages. Every way out cancels the
 * notification with id Util.nofityid, and beginDownload hands the download to AdService before
 * finishing.
 */
package com.dallalor.sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.dallalor.sdk.service.task.DownloadTask;

public class AdDialog extends Activity {
	WebView wv;
	String infoUrl;
	String apkUrl;
	String title;
	NotificationManager notifyManager;
	Button cancel;
	String packageName;
	String mainActivity;
	ProgressDialog pd;
	LinearLayout contentView;
	/**
	 * Becomes true once page script calls changePage. beginDownload then reports type 14 instead
	 * of 1 and passes flag 1 to the DownloadTask.
	 */
	boolean isInBrowser=false;
	/**
	 * Page loaded by handler message 5. Only changePage writes it.
	 */
	String url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isInBrowser=false;
		notifyManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		final Intent intent = getIntent();
		// Picks the path: external viewer and finish, or the in-app WebView with buttons.
		boolean isWebbrowser = intent.getBooleanExtra("webbrowser", false);
		infoUrl = intent.getStringExtra("infoUrl");
		if (isWebbrowser) {
			Uri uri = Uri.parse(infoUrl);
			Intent webbrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
			webbrowserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.startActivity(webbrowserIntent);
			this.finish();
			if (notifyManager != null) {
				notifyManager.cancel(Util.nofityid);
			}
		} else {
			apkUrl = intent.getStringExtra("apkUrl");
			title = intent.getStringExtra("title");
			packageName = intent.getStringExtra("packageName");
			mainActivity = intent.getStringExtra("mainActivity");
			contentView = new LinearLayout(this);
			contentView.setLayoutParams(new android.view.ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			contentView.setOrientation(LinearLayout.VERTICAL);
			final LinearLayout lyt = new LinearLayout(this);
			LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			lyt.setOrientation(LinearLayout.VERTICAL);
			// Weight 1 lets the WebView area take all the height the button row leaves free.
			p.weight = 1.0f;
			lyt.setLayoutParams(p);
			initWebView();
			// Loading through loadUrl is not routed to shouldOverrideUrlLoading, so this page and
			// pages loaded for changePage stay inside the WebView.
			wv.loadUrl(infoUrl);
			// Message 0 is handled only after onCreate returns, so pd, created further down,
			// already exists when it is shown.
			handler.sendEmptyMessage(0);
			lyt.addView(wv);
			contentView.addView(lyt);
			LinearLayout lyb = new LinearLayout(this);
			lyb.setLayoutParams(new android.view.ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			lyb.setOrientation(LinearLayout.HORIZONTAL);
			Button down = new Button(this);
			LayoutParams p1 = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Both buttons share p1: wrap-content width with weight 1 splits the spare row width
			// between them.
			p1.width = LayoutParams.WRAP_CONTENT;
			p1.weight = 1.0f;
			p1.gravity = Gravity.CENTER_VERTICAL;
			down.setLayoutParams(p1);
			down.setText("下载");
			down.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					beginDownload();
				}
			});
			lyb.addView(down);
			cancel = new Button(this);
			cancel.setLayoutParams(p1);
			cancel.setText("取消");
			// Stays hidden until the page reports 100% progress (handler message 1).
			cancel.setVisibility(View.GONE);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (notifyManager != null) {
						notifyManager.cancel(Util.nofityid);
					}
					AdDialog.this.finish();
				}
			});
			lyb.addView(cancel);
			contentView.addView(lyb);
			// Must come before setContentView; the platform throws if a window feature is
			// requested after content is set.
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			setContentView(contentView);
			pd = new ProgressDialog(this);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
	}

	private void initWebView() {
		wv = new WebView(this);
		WebViewClient client = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				AdDialog.this.startActivity(intent);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				// 页面结束时关闭图片阻塞
				view.getSettings().setBlockNetworkImage(false);
				super.onPageFinished(view, url);
			}
		};
		wv.setWebViewClient(client);
		wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress arrives as 0–100. Only the final 100 reveals the cancel button, hides
				// the spinner and lets the back key work.
				pd.setMessage("加载..."+newProgress+"%");
				if (newProgress == 100) {
					handler.sendEmptyMessage(1);
					isLoad=true;
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		//页面开始时开启图片阻塞
		wv.getSettings().setBlockNetworkImage(true);
		wv.getSettings().setJavaScriptEnabled(true);   
		// Script reaches only the annotated methods, and not at all where the platform cannot limit it to them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wv.addJavascriptInterface(this,"android");
		}
		wv.setLayoutParams(new android.view.ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}



	/**
	 * Page-script entry point that starts the same download as the button.
	 */
	@JavascriptInterface
	public void clickOnAndroid() {
		beginDownload();
		if (notifyManager != null) {
			notifyManager.cancel(Util.nofityid);
		}
	}

	/**
	 * Bridge calls arrive off the main thread, so the new page is loaded through handler message 5
	 * rather than here. The stored fields replace the current ad for a later beginDownload, and
	 * clearing isLoad blocks the back key again until the new page finishes.
	 */
	@JavascriptInterface
	public void changePage(String url,String apkUrl, String title,
			String packageName, String mainActivity) {
		isInBrowser=true;
		Util.sendCDIMessage(this, packageName, 13);
		isLoad=false;
		this.apkUrl = apkUrl;
		this.title = title;
		this.packageName = packageName;
		this.mainActivity = mainActivity;
		this.url=url;
		handler.sendEmptyMessage(5);
	}
	boolean isLoad=false;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isLoad) {
				return true;
			}
			
		} 
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The package and main activity are saved only when mainActivity is non-null. For example,
	 * after changePage the report is sent as type 14 and the task carries flag 1; otherwise they
	 * are type 1 and flag 0. The activity always finishes afterwards.
	 */
	private void beginDownload() {
		Toast.makeText(AdDialog.this, "开始下载", Toast.LENGTH_SHORT).show();
		SharedPreferences preferences = getSharedPreferences("android",
				Context.MODE_PRIVATE);
		if (mainActivity != null) {
			preferences.edit().putString("packageName", packageName).commit();
			preferences.edit().putString("mainActivity", mainActivity).commit();
		}
		int type=1;
		int flag=0;
		if (isInBrowser) {
			type=14;
			flag=1;
		}
		Util.sendCDIMessage(this, packageName,type);
		Intent intent = new Intent();
		intent.setClass(this, AdService.class);
		intent.putExtra("task", new DownloadTask(apkUrl, title, packageName,flag));
		startService(intent);
		if (notifyManager != null) {
			notifyManager.cancel(Util.nofityid);
		}
		AdDialog.this.finish();
	}



	/**
	 * Runs on the main thread. Message 0 shows the spinner, 1 reveals cancel and hides the
	 * spinner, and 5 shows the spinner and loads url.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0: {
					pd.show();
					break;
				}
				case 1:{
					cancel.setVisibility(View.VISIBLE);
					pd.hide();
					break;
				}
				case 5:{
					pd.show();
					wv.loadUrl(url);
					break;
				}
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}
	};

	/**
	 * Dismissing the dialog here keeps it from outliving its window when the activity is destroyed
	 * while it is showing.
	 */
	protected void onDestroy() {
		if (notifyManager != null) {
			notifyManager.cancel(Util.nofityid);
		}
		if (pd!=null) {
			pd.dismiss();
		}
		super.onDestroy();
	};
}
