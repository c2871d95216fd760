/*
 * Static, mutable figures that other code writes at start and reads while drawing. The defaults
 * describe a 480 by 800 screen at scale 1.
 */
package com.renvito.game;

/**
 * Screen figures, set once at start. The game draws on a logical screen 480 units wide.
 */
public class GameSettings {
	/** The ad banner's width in dp. */
	public static final int ADS_WIDTH = 320;
	/** The name field's text size and left margin, in logical units. */
	public static final float USER_NAME_SIZE = 28f;
	public static final float USER_NAME_MARGINLEFT = 120f;

	/**
	 * ScreenAdapter.begin multiplies the canvas by this. For example, scale 1.5 spreads the
	 * 480-unit width over 720 pixels.
	 */
	public static float scale = 1f;
	public static float scaleReciprocal = 1f;
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static int realWidth;
	public static int realHeight;
	public static boolean smallScreen;
	public static float smallScale = 1f;
	public static float densityParam;
	public static float adsScale;
	public static float adsMobHeight;
}
