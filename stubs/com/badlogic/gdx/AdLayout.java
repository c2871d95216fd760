// Stand-in for the ad SDK's AdLayout, the ad's menu; the ad service is not rebuilt. Icon, details and body stand on
// the top gradient, the screenshots on the bottom one; a tapped screenshot shows large below them.
package com.badlogic.gdx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badlogic.gdx.util.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

public class AdLayout extends LinearLayout {
	public TextView textView;
	TextView details;
	ImageView icon, large;
	ThumbnailLayout thumbnails;
	boolean showing;
	int advertId;
	String title, apkName, provider, appType, appVersion, appSize, updateTime, language;

	public AdLayout(Activity activity, int gravity) {
		super(activity);
		setOrientation(VERTICAL);
		GradientBackground background = new GradientBackground(this, gravity);
		setBackgroundDrawable(background.topGradient);
		icon = new ImageView(activity);
		details = new TextView(activity);
		details.setTextColor(0xFFFFFFFF);
		textView = new TextView(activity);
		textView.setTextColor(0xFFFFFFFF);
		textView.setMaxLines(3);
		ImageView expand = new ImageView(activity);
		expand.setImageDrawable(DrawableFactory.drawableFromResource(activity, 1));
		expand.setOnClickListener(new ExpandToggleListener(this, activity, expand));
		thumbnails = new ThumbnailLayout(activity);
		large = new ImageView(activity);
		thumbnails.setListener(index -> large.setImageBitmap(
				((BitmapDrawable) thumbnails.getChildAt(index).getBackground()).getBitmap()));
		LinearLayout lower = new LinearLayout(activity);
		lower.setOrientation(VERTICAL);
		lower.setBackgroundDrawable(background.bottomGradient);
		lower.addView(thumbnails);
		lower.addView(large);
		addView(icon);
		addView(details);
		addView(textView);
		addView(expand);
		addView(lower);
	}

	// the details that are set, a line each
	private void showDetails() {
		StringBuilder text = new StringBuilder();
		for (String detail : new String[] { title, apkName, provider, appType, appVersion, appSize, updateTime,
				language }) {
			if (detail != null) {
				text.append(text.length() > 0 ? "\n" : "").append(detail);
			}
		}
		details.setText(text);
	}

	public void setCount(int count) {
		List<Bitmap> bitmaps = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			bitmaps.add(DrawableFactory.bitmapFromResource(getContext(), 2));
		}
		thumbnails.addThumbnails(bitmaps);
	}

	public void setThumbnail(Bitmap bitmap, int index) {
		thumbnails.setThumbnail(bitmap, index);
	}

	public void setIcon(Bitmap bitmap) {
		icon.setImageBitmap(bitmap);
	}

	public void setBody(String body) {
		textView.setText(body);
	}

	public void setAdvertId(int advertId) {
		this.advertId = advertId;
	}

	public void setTitle(String title) {
		this.title = title;
		showDetails();
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
		showDetails();
	}

	public void setProvider(String provider) {
		this.provider = provider;
		showDetails();
	}

	public void setAppType(String appType) {
		this.appType = appType;
		showDetails();
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
		showDetails();
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
		showDetails();
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
		showDetails();
	}

	public void setLanguage(String language) {
		this.language = language;
		showDetails();
	}

	public void setClickListener(View.OnClickListener listener) {
		icon.setOnClickListener(listener);
	}

	public void show() {
		((Activity) getContext()).addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		showing = true;
	}

	public boolean isShowing() {
		return showing;
	}
}
