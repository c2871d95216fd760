/*
 * Tests the ad activity that works through an alert dialog. The positive button either downloads
 * the apk from a local server and opens the installer, or, for adType 5, opens infoUrl. A failed
 * download or the negative button ends with no activity started.
 */
package com.dallalor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class AdNoDialogTest {
	void await(BooleanSupplier done) throws Exception {
		// Unlike the poll in AdSdkTest, this one fails inside the loop after 500 rounds of 10 ms.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue(i < 500);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	// button -1 downloads, -2 cancels; adType -1: the server is gone before the download
	Intent click(int adType, int button) throws Exception {
		ShadowAlertDialog.reset();
		// 22 << 20 is 23068672 bytes, served as the apk.
		PromoServer server = new PromoServer("{}", new byte[22 << 20]);
		AdNoDialog d = Robolectric.buildActivity(AdNoDialog.class, new Intent().putExtra("adType", adType)
				.putExtra("infoUrl", "http://127.0.0.1/info")
				.putExtra("apkUrl", server.url() + "/a.apk").putExtra("iconUrl", server.url() + "/icon")).setup().get();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Closing the server before the click makes the download fail.
		if (adType < 0) {
			server.close();
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The download runs in the background, so the test waits until the activity finishes.
		await(d::isFinishing);
		server.close();
		return shadowOf(d).getNextStartedActivity();
	}

	@Test
	public void downloadEndsInTheInstallerOnlyOnSuccess() throws Exception {
		Intent install = click(0, -1); // over 21 MB, where percent as int * 100 overflowed
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved file has every served byte.
		assertEquals(22 << 20, new File(install.getData().getPath()).length());
		// A failed download starts no activity.
		assertNull(click(-1, -1));
	}

	@Test
	public void browserAdOpensInfoUrlAndCancelFinishes() throws Exception {
		// adType 5 opens infoUrl instead of downloading.
		assertEquals("http://127.0.0.1/info", click(5, -1).getDataString());
		assertNull(click(0, -2));
	}
}
