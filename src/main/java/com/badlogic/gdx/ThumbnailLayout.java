/*
 * A LinearLayout, horizontal by default, holding at most two ImageButton thumbnails. addThumbnails
 * creates buttons tagged with their index, weighted equally, with 3dp margins and a
 * ThumbnailClickListener. setThumbnail later replaces an existing button's background.
 */
package com.badlogic.gdx;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.badlogic.gdx.util.DrawableFactory;

import java.util.List;

// 截图panel
public class ThumbnailLayout extends LinearLayout {
	private Context context;// 上下文
	ThumbnailListener listener = null;
	private ImageButton button;

	public ThumbnailLayout(Context context) {
		super(context);
		this.context = context;
		setBackgroundColor(0xffECECEC);
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setThumbnail(Bitmap bitmap, int index) {
		// Indexes above 1 are ignored to match the two-button limit; calling this before
		// addThumbnails makes getChildAt return null and throw.
		if (index > 1) {
			return;
		}
		ImageButton imageButton=(ImageButton)getChildAt(index);
		imageButton.setBackgroundDrawable(DrawableFactory.drawableFromBitmap(context, bitmap));
	}

	public void setListener(ThumbnailListener listener) {
		this.listener = listener;
	}

	public void addThumbnails(List bitmaps) {
		for (int i = 0; i < bitmaps.size(); i++) {
			// Stops at the third bitmap, so never more than buttons 0 and 1 exist.
			if (i > 1) {
				return;
			}
			button = new ImageButton(context);
			button.setBackgroundDrawable(DrawableFactory.drawableFromBitmap(
					context, (Bitmap) bitmaps.get(i)));
			button.setTag(i);
			// 设置布局位置
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Equal weights split the row's width evenly between the buttons.
			params.weight = 1.0f;
			int padding = AppUtils.dp(context, 3);
			params.setMargins(padding, padding, padding, padding);
			addView(button, params);
			button.setOnClickListener(new ThumbnailClickListener(
					this));

		}
	}

}
