// Stand-in for the ad SDK's AdLayout; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badlogic.gdx.util.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

public class AdLayout extends LinearLayout {
	public TextView textView;
	ImageView icon;
	ThumbnailLayout thumbnails;
	boolean showing;
	int advertId;
	String title, apkName, provider, appType, appVersion, appSize, updateTime, language;

	public AdLayout(Activity activity, int gravity) {
		super(activity);
		setOrientation(VERTICAL);
		setBackgroundDrawable(new GradientBackground(this, gravity).topGradient);
		icon = new ImageView(activity);
		textView = new TextView(activity);
		textView.setMaxLines(3);
		ImageView expand = new ImageView(activity);
		expand.setImageDrawable(DrawableFactory.drawableFromResource(activity, 1));
		expand.setOnClickListener(new ExpandToggleListener(this, activity, expand));
		thumbnails = new ThumbnailLayout(activity);
		addView(icon);
		addView(textView);
		addView(expand);
		addView(thumbnails);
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
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setLanguage(String language) {
		this.language = language;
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
