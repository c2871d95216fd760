// Stand-in for the ad SDK's AdClickListener; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.view.View;

class AdClickListener implements View.OnClickListener {
	final AppDetailDialog dialog;

	AdClickListener(AppDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.startActivity(dialog.createShareIntent(dialog.app.title + " " + dialog.app.apkName));
	}
}
