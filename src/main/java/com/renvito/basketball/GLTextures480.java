/*
 * Reuses the 800 loader but makes its decode options scale each bitmap by smallScale.
 */
package com.renvito.basketball;

import android.content.res.Resources;

import com.renvito.game.GameSettings;

/**
 * The textures for displays under 384 px wide: the 320-wide art, scaled to the display by smallScale.
 */
public class GLTextures480 extends GLTextures800 {
	public GLTextures480(Resources resources, String folder, int frameInterval) {
		super(resources, folder, frameInterval);
	}

	@Override
	public void prepareLoading() {
		// super runs first, so these settings overwrite its unscaled options.
		super.prepareLoading();
		options.inScaled = true;
		options.inDensity = 320;
		// Bitmaps decode from density 320 to 320 times smallScale; with smallScale 0.75 the target
		// is 240, so each image comes out three quarters as wide and as high.
		options.inTargetDensity = Math.round(320 * GameSettings.smallScale);
	}
}
