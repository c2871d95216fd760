/*
 * Tests the ad dialog activity in both modes. With webbrowser true it opens infoUrl in another
 * activity and finishes at once. Otherwise it shows a WebView page, ignores Back until the page
 * reports full progress, and offers a download button and a cancel button, each of which finishes
 * it.
 */
package com.dallalor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.dallalor.sdk.service.task.DownloadTask;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {
	AdDialog open(boolean browser) {
		Intent intent = new Intent().putExtra("webbrowser", browser).putExtra("infoUrl", "http://127.0.0.1/info");
		return Robolectric.buildActivity(AdDialog.class, intent).setup().get();
	}

	boolean back(AdDialog d) {
		// Back needs both the down and the up event; the result is whether the activity is
		// finishing.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return d.isFinishing();
	}

	@Test
	public void browserModeOpensInfoUrlAndFinishes() {
		AdDialog d = open(true);
		assertEquals("http://127.0.0.1/info", shadowOf(d).getNextStartedActivity().getDataString());
		assertTrue(d.isFinishing());
	}

	@Test
	public void pageModeHoldsBackUntilLoadedThenDownloadsOrCancels() {
		AdDialog d = open(false);
		assertFalse(back(d));
		// Reports full load through the WebView's chrome client, then runs the UI changes it
		// posted.
		shadowOf(d.wv).getWebChromeClient().onProgressChanged(d.wv, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, d.cancel.getVisibility());
		assertTrue(back(d));
		// the page's script reaches only the bridge's annotated methods
		assertTrue(d.getApplicationInfo().targetSdkVersion >= 17);
		Set<String> bridge = new TreeSet<>();
		// getMethods includes inherited public methods; only the annotated names are kept, and the
		// TreeSet sorts them so the string is stable.
		for (Method m : shadowOf(d.wv).getJavascriptInterface("android").getClass().getMethods()) {
			if (m.isAnnotationPresent(JavascriptInterface.class)) {
				bridge.add(m.getName());
			}
		}
		assertEquals("[changePage, clickOnAndroid]", bridge.toString());
		// A new activity for each button, since the earlier one is already finishing.
		d = open(false);
		((ViewGroup) d.contentView.getChildAt(1)).getChildAt(0).performClick();
		// The download button starts a service whose task extra is a DownloadTask and then
		// finishes.
		assertEquals(DownloadTask.class, shadowOf(d).getNextStartedService().getSerializableExtra("task").getClass());
		assertTrue(d.isFinishing());
		d = open(false);
		d.cancel.performClick();
		assertTrue(d.isFinishing());
	}
}
