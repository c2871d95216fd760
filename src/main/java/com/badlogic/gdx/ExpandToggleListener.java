/*
 * Toggles the AdLayout text between unlimited lines and 3 lines, and swaps the icon between
 * drawable resources 10 and 1. collapsed starts true, so the first click expands the text.
 */
package com.badlogic.gdx;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.badlogic.gdx.util.DrawableFactory;

class ExpandToggleListener implements View.OnClickListener {
	final AdLayout panel;
	final Activity activity;
	final ImageView icon;

	boolean collapsed;

	ExpandToggleListener(AdLayout panel, Activity activity, ImageView icon) {
		this.panel = panel;
		this.activity = activity;
		this.icon = icon;
		collapsed = true;
	}

	@Override
	public void onClick(View v) {
		if (collapsed) {
			panel.textView.setMaxLines(Integer.MAX_VALUE);
			icon.setImageDrawable(DrawableFactory.drawableFromResource(
					activity, 10));
			collapsed = false;
		} else {
			panel.textView.setMaxLines(3);
			icon.setImageDrawable(DrawableFactory.drawableFromResource(
					activity, 1));
			collapsed = true;
		}
	}
}
