/*
 * Receives download results for an AdPanel on the handler's thread. It reads "tag" and "filePath",
 * decodes the bitmap, and sends tag -1 to the icon and tags 0 to count-1 to thumbnail slots.
 */
package com.badlogic.gdx;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.util.BitmapLoader;

class ImageLoadHandler extends Handler {
	final AdPanel panel;

	ImageLoadHandler(AdPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		int tag = data.getInt("tag");
		String imagePath = data.getString("filePath");
		Bitmap bitmap = null;
		if (imagePath != null) {
			bitmap = BitmapLoader.loadBitmap(panel.activity, imagePath);
			// A failed decode or a missing bannerView drops the result silently.
			if (bitmap != null && panel.bannerView != null) {
				if (tag == -1) {// 图标
					panel.bannerView.setIcon(bitmap);
				} else if (tag > -1&&tag<panel.count) {// 展示截图
					panel.bannerView.setThumbnail(bitmap, tag);
				}
			}
		}
	}
}
