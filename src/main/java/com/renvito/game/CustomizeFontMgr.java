/*
 * Keeps one typeface, created on first use, and applies it to every TextView in a dialog's view
 * tree by walking the tree recursively.
 */
package com.renvito.game;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The game's typeface (a bold sans serif that the platform has), for the screens and the dialogs.
 */
public class CustomizeFontMgr {
	private static Typeface font;

	public static synchronized Typeface init() {
		// The method is synchronized, so concurrent first calls still create only one typeface.
		if (font == null) {
			font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		}
		return font;
	}

	public static void setFont(Dialog dialog) {
		setFont(dialog.getWindow().getDecorView(), init());
	}

	private static void setFont(View view, Typeface typeface) {
		// Buttons and edit fields extend TextView, so they get the typeface too; a TextView's own
		// children are not searched.
		if (view instanceof TextView) {
			((TextView) view).setTypeface(typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setFont(group.getChildAt(i), typeface);
			}
		}
	}
}
