// Stand-in for the ad SDK's ViewHolder; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder extends LinearLayout {
	public ImageView icon;
	public TextView name, info;

	public ViewHolder(AppListAdapter adapter, Context context) {
		super(context);
		icon = new ImageView(context);
		name = new TextView(context);
		info = new TextView(context);
		addView(icon);
		addView(name);
		addView(info);
	}
}
