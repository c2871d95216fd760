/*
 * Passes a thumbnail button's Integer tag index to the layout's ThumbnailListener and then logs
 * it; setListener must have been called first, or the call throws NullPointerException.
 */
package com.badlogic.gdx;

import android.view.View;

import com.badlogic.gdx.util.Logger;

class ThumbnailClickListener implements View.OnClickListener {
	final ThumbnailLayout layout;

	ThumbnailClickListener(ThumbnailLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.listener.onThumbnailClick((Integer) v.getTag());
		Logger.log("tag ------- " + v.getTag());
	}
}
