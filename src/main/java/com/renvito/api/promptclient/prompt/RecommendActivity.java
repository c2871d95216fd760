/*
 * Shows a full-screen promotion built from the RecommendData last saved through RecommendPrefs.
 * The title and description are set at once, while the icon is downloaded on a background thread.
 * The download button opens the promotion's link and closes the screen, and cancel just closes it.
 * The icon thread hands the decoded bitmap to the view through post, so the ImageView is only
 * touched on the UI thread.
 */
package com.renvito.api.promptclient.prompt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvito.api.promptclient.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RecommendActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// hide title and status bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow(); 
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
		          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Content is set only after the window feature and fullscreen flags, because
		// requestWindowFeature is not allowed once content exists.
		setContentView(R.layout.r_dlg);
		
		// retrive returns a filled object even if nothing was ever saved, with empty strings for
		// the text fields, so the screen can then show blank text.
		final RecommendData data = RecommendPrefs.retrive(this);
		
		TextView titleView = (TextView) findViewById(R.id.r_dlg_title);
		TextView descView = (TextView) findViewById(R.id.r_dlg_desc);
		final ImageView iconView = (ImageView) findViewById(R.id.r_dlg_icon);
		ImageView okBtn = (ImageView) findViewById(R.id.r_dlg_download);
		ImageView cancelBtn = (ImageView) findViewById(R.id.r_dlg_cancel);
		
		titleView.setText(data.title);
		descView.setText(data.desc);
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.link));
				startActivity(intent);
				finish();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The download runs off the main thread, because Android does not allow network access on
		// the UI thread.
		new Thread () {
			public void run() {
				setIconInThread(data.iconUrl, iconView);
			}
		}.start();
		
	}

	/**
	 * Downloads and decodes the icon. An IOException or an undecodable image leaves the view
	 * unchanged, and the stream and connection are closed in both cases since the catch falls
	 * through to the cleanup.
	 */
	private static void setIconInThread(String icon, final ImageView iconView) {
		
		DataInputStream in = null;
		HttpURLConnection connection = null;
		
		try {
			// iconUrl is a path appended to the promo server's address, so an empty value requests the host
			// root.
			URL fileurl = new URL(PromptUtil.server() + icon);
			connection = (HttpURLConnection) fileurl.openConnection();
			
			// Only the connect wait is bounded, at 5000 ms; no read timeout is set.
			connection.setConnectTimeout(5000);  
			
			in = new DataInputStream(new BufferedInputStream(connection.getInputStream()));
			
			final Bitmap iconBmp = BitmapFactory.decodeStream(in);
			if (iconBmp != null) {
				// post queues the update on the UI thread, which owns the view.
				iconView.post(new Runnable() {
					@Override
					public void run() {
						iconView.setImageBitmap(iconBmp);	
					}
				});
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		PromptUtil.closeQuiet(in);
		
		if (connection != null) {
			connection.disconnect();
		}	
			
	}

}
