// Stand-in for the ad SDK's AdPanel; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.app.Activity;

public class AdPanel {
	public Activity activity;
	public AdConfig config;
	public boolean loaded;
	public AdLayout bannerView;
	public int count;
}
