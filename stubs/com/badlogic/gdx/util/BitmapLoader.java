// Stand-in for the ad SDK's BitmapLoader; the ad service is not rebuilt.
package com.badlogic.gdx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapLoader {

	public static Bitmap loadBitmap(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Drawable loadDrawable(Context context, String path) {
		return new BitmapDrawable(context.getResources(), loadBitmap(context, path));
	}
}
