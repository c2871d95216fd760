// Stand-in for the ad SDK's AdImageHandler; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.os.Message;

class AdImageHandler extends ImageLoadHandler {
	final AppDetailDialog dialog;

	AdImageHandler(AppDetailDialog dialog) {
		super(new AdPanel());
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		panel.activity = dialog.activity;
		panel.bannerView = dialog.menu;
		panel.count = dialog.imageCount;
		super.handleMessage(msg);
	}
}
