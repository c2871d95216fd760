// Stand-in for the ad SDK's IconHandler; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.os.Handler;
import android.os.Message;

class IconHandler extends Handler {
	final AppListAdapter adapter;

	IconHandler(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
	}
}
