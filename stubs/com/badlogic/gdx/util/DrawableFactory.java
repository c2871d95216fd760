// Stand-in for the ad SDK's DrawableFactory: plain placeholders, nothing decoded; the ad service is not rebuilt.
package com.badlogic.gdx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableFactory {

	// a small solid placeholder whose colour depends on the index
	public static Bitmap bitmapFromResource(Context context, int index) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF000000 | index * 0x1F3D5B);
		return bitmap;
	}

	public static Drawable drawableFromBitmap(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public static Drawable drawableFromResource(Context context, int index) {
		return drawableFromBitmap(context, bitmapFromResource(context, index));
	}
}
