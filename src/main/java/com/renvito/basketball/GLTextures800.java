/*
 * Loads the six game bitmaps from one assets folder with shared decode options and recycles them
 * on release. prepareLoading must run before loadTextures, because it creates the options that
 * subclasses then adjust.
 */
package com.renvito.basketball;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The screens' bitmaps, from one folder of the assets. The screens draw them into logical rectangles.
 */
public class GLTextures800 {
	private final Resources resources;
	private final String folder;
	/** The frame interval in ms: the most that one frame may move the game clock. */
	public final int frameInterval;
	protected BitmapFactory.Options options;
	public Bitmap bg, ball, board, rim, button, panel;

	public GLTextures800(Resources resources, String folder, int frameInterval) {
		this.resources = resources;
		this.folder = folder;
		this.frameInterval = frameInterval;
	}

	public void prepareLoading() {
		options = new BitmapFactory.Options();
		options.inScaled = false;
	}

	public void loadTextures() throws IOException {
		bg = load("bg");
		ball = load("ball");
		board = load("board");
		rim = load("rim");
		button = load("button");
		panel = load("panel");
	}

	private Bitmap load(String name) throws IOException {
		// The folder is joined as is, so it needs its trailing slash: folder tex/ gives
		// tex/ball.png.
		InputStream in = resources.getAssets().open(folder + name + ".png");
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	public void release() {
		for (Bitmap bitmap : new Bitmap[] { bg, ball, board, rim, button, panel }) {
			// Skips images that were never loaded; the fields still point at recycled bitmaps
			// afterwards, so they must not be drawn after release.
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
	}
}
