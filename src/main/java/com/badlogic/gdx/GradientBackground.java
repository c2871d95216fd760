/*
 * Holds the background drawables for AdLayout: green top-to-bottom and grey bottom-to-top. Each
 * gradient repeats a single colour three times, so each one renders as a flat fill.
 */
package com.badlogic.gdx;

import android.graphics.drawable.GradientDrawable;

// 绘制menu背景
class GradientBackground {
	final AdLayout owner;

	GradientDrawable topGradient;
	GradientDrawable bottomGradient;

	public GradientBackground(AdLayout owner, int gravity) {
		this.owner = owner;

		topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
				0xFF189810, 0xFF189810, 0xFF189810 });
		bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
				new int[] { 0xFFCACACA, 0xFFCACACA, 0xFFCACACA });

	}

}
