/*
 * Robolectric tests for an ad library: JSON parsing, byte conversion, the thumbnail strip, the ad
 * page and its tagged actions, the detail dialog and list icons, and the expand toggle and
 * gradients. Image tests serve one 6 by 4 PNG from a local PromoServer and poll until the widths
 * of the loaded drawables add up, so each loaded image counts 6 and each missing one 0. Free
 * storage is set through ShadowStatFs on the external storage directory.
 */
package com.badlogic.gdx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own activity and PNG bytes.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final File sd = Environment.getExternalStorageDirectory();
	final byte[] png = png();

	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 6 wide and 4 high, so a drawable 6 wide marks this image.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static int width(Drawable d) {
		// A null drawable counts as 0; a drawable that is not a BitmapDrawable throws
		// ClassCastException.
		return d == null ? 0 : ((BitmapDrawable) d).getBitmap().getWidth();
	}

	/**
	 * Polls up to 200 times at 25 ms, about five seconds, running main-looper tasks between polls
	 * so results posted from background loads take effect; the test fails if the condition never
	 * holds.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void jsonParserReadsApiResults() {
		// The object sits under key "d"; "a" becomes resultCode and "b" description, as the
		// toString check shows.
		ApiResult one = (ApiResult) JsonParser.parseObject(ApiResult.class, "{\"d\":{\"a\":3,\"b\":\"ok\"}}");
		assertEquals("Result [resultCode=3, description=ok]", one.toString());
		AdRecord[] all = JsonParser.parseArray(ApiResult.class, "{\"d\":[{\"a\":1},{\"b\":\"x\"}]}");
		assertTrue(all instanceof ApiResult[]);
		assertEquals("Result [resultCode=1, description=null]", all[0].toString());
		// An element without "a" leaves resultCode at -1.
		assertEquals(-1, ((ApiResult) all[1]).resultCode);
		// Without a "d" key the object parse gives null, and a null "d" gives a null array.
		assertNull(JsonParser.parseObject(ApiResult.class, "{\"x\":{}}"));
		assertNull(JsonParser.parseArray(ApiResult.class, "{\"d\":null}"));
	}

	@Test
	public void byteUtilsWidthsAndSigns() {
		// One byte 0xFF reads as 255 and a short -2 as 0xfffe, so widths under four bytes read
		// unsigned. Four bytes of -2 read as -2, and eight bytes read big-endian, so 0x80 then
		// 0x01, 0xFF at the end gives MIN_VALUE + 0x1ff.
		assertEquals(255, ByteUtils.bytesToLong(new byte[] { -1 }));
		assertEquals(0xfffe, ByteUtils.bytesToLong(ByteUtils.shortToBytes((short) -2)));
		assertEquals(-2, ByteUtils.bytesToLong(ByteUtils.intToBytes(-2)));
		assertEquals(Long.MIN_VALUE + 0x1ff, ByteUtils.bytesToLong(new byte[] { -128, 0, 0, 0, 0, 0, 1, -1 }));
		assertEquals(0, ByteUtils.bytesToLong(new byte[3]));
	}

	@Test
	public void thumbnailLayoutLimitAndClick() {
		ThumbnailLayout layout = new ThumbnailLayout(activity);
		Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		// Three bitmaps give two children, so the strip keeps at most two thumbnails.
		layout.addThumbnails(Arrays.asList(b, b, b));
		assertEquals(2, layout.getChildCount());
		int[] clicked = { -1 };
		// The listener receives the clicked child's index.
		layout.setListener(i -> clicked[0] = i);
		layout.getChildAt(1).performClick();
		assertEquals(1, clicked[0]);
	}

	/** The ad page as MainActivity.openDetail opens it. */
	MainActivity page(AdConfig ad) {
		MainActivity.openDetail(activity, ad);
		// The intent openDetail started is used to build the page, so it opens with the same
		// extras a real launch would have.
		return Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	static void tap(MainActivity page, int action) {
		// Action views are found by their Integer tag.
		page.getWindow().getDecorView().findViewWithTag(action).performClick();
	}

	@Test
	public void adPagePlacesItsImagesByTag() throws Exception {
		try (PromoServer server = new PromoServer("{}", png)) {
			AdConfig ad = new AdConfig();
			ad.advertId = 4;
			ad.iconUrl = server.url() + "/icon";
			ad.imageUrls = server.url() + "/0";
			MainActivity page = page(ad);
			AdLayout menu = page.panel.bannerView;
			// 6 + 6 = 12 means both the icon and the first thumbnail have loaded.
			await(() -> width(menu.icon.getDrawable()) + width(menu.thumbnails.getChildAt(0).getBackground()) == 12);
			Drawable icon = menu.icon.getDrawable();
			// Messages with tag -2 and tag 1 that point at the icon's own cache file must leave
			// the icon drawable the same object.
			for (int tag : new int[] { -2, 1 }) {
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				data.putInt("tag", tag);
				// The cache directory is named after advertId, here 4.
				data.putString("filePath", sd + "/adcache_4/icon.png.dat");
				msg.setData(data);
				page.handler.handleMessage(msg);
			}
			assertSame(icon, menu.icon.getDrawable());
		}
	}

	@Test
	public void downloadNeedsStorage() {
		AdConfig ad = new AdConfig();
		ad.apkSize = 1 << 20;
		ad.advertId = 3;
		ad.appType = 9;
		MainActivity page = page(ad);
		// 100 blocks with none free, on both external and internal storage.
		ShadowStatFs.registerStats(sd, 100, 0, 0);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
		// Tap on tag 1 with no free space: one toast, no notification with the appType id 9, and
		// still a service started with requestMode 10.
		tap(page, 1);
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(9));
		assertEquals(10, shadowOf(page).getNextStartedService().getIntExtra("requestMode", 0));
	}

	@Test
	public void detailAndListIcons() throws Exception {
		// Mounted, so cache files go to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try (PromoServer server = new PromoServer("{}", png)) {
			AdBody cached = new AdBody();
			cached.advertId = 21;
			cached.apkName = "Game";
			cached.appType = "sport";
			// Writing the icon into ad 21's cache lets its dialog show it without any download.
			Files.write(AppUtils.cacheFile(activity, "icon.png.dat", 21).toPath(), png);
			AdBody fresh = new AdBody();
			fresh.advertId = 22;
			fresh.iconUrl = server.url() + "/icon";
			fresh.captureUrls = server.url() + "/0;" + server.url() + "/1";
			fresh.apkPackage = "pkg";
			activity.getSharedPreferences(SettingKeys.settingKeyX, 0).edit().putBoolean("pkg", false).commit();

			AppDetailDialog detail = new AppDetailDialog(activity, cached, false);
			assertEquals(6, width(detail.menu.icon.getDrawable()));
			assertTrue(detail.isMenuShowing());
			// Name and type are joined by a newline.
			assertEquals("Game\nsport", detail.menu.details.getText().toString());
			AdLayout menu = new AppDetailDialog(activity, fresh, false).menu;
			assertFalse(menu.isShowing());
			ThumbnailLayout shots = menu.thumbnails;
			// 6 + 6 + 6 = 18: the icon and both captures from the semicolon-separated list.
			await(() -> width(menu.icon.getDrawable()) + width(shots.getChildAt(0).getBackground())
					+ width(shots.getChildAt(1).getBackground()) == 18);
			shots.getChildAt(1).performClick();
			// Clicking the second thumbnail shows the same bitmap object in the large view.
			assertSame(((BitmapDrawable) shots.getChildAt(1).getBackground()).getBitmap(),
					((BitmapDrawable) menu.large.getDrawable()).getBitmap());
			// Downloaded captures are cached under adcache_22, named by their index in the list.
			assertEquals(png.length, new File(sd, "adcache_22/1.png.dat").length());

			Map<Integer, AdBody> items = new HashMap<>();
			items.put(0, cached);
			items.put(1, fresh);
			AppListAdapter adapter = new AppListAdapter(activity, items);
			ViewHolder row = (ViewHolder) adapter.getView(0, null, null);
			assertEquals(6, width(row.icon.getDrawable()));
			assertEquals("Game sport", row.name.getText() + " " + row.info.getText());
			// Ad 23 has no cache, so the reused row first shows a drawable 8 wide; after one
			// change notification the downloaded icon, 6 wide, appears.
			fresh.advertId = 23;
			int[] changes = { 0 };
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					changes[0]++;
				}
			});
			assertEquals(8, width(((ViewHolder) adapter.getView(1, row, null)).icon.getDrawable()));
			await(() -> changes[0] == 1);
			assertEquals(6, width(((ViewHolder) adapter.getView(1, row, null)).icon.getDrawable()));
		}
	}

	String sent(ShadowActivity shadow) {
		Intent chooser = shadow.getNextStartedActivity();
		// Share intents come wrapped in a chooser, so the text is read from the inner
		// EXTRA_INTENT.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void actionClickListenerTags() throws Exception {
		// 1000 free blocks, so the download action has room.
		ShadowStatFs.registerStats(sd, 1000, 1000, 1000);
		try (PromoServer server = new PromoServer("{}", png)) {
			AdConfig ad = new AdConfig();
			ad.title = "Hoop";
			ad.url = "http://ads.example/page";
			ad.apkUrl = server.url() + "/a.apk";
			ad.message = "Try";
			ad.appType = 9;
			ad.advertId = 3;
			ad.openFlag = 1;
			ad.apkSize = 1 << 20;
			MainActivity main = page(ad);
			ShadowActivity shadow = shadowOf(main);
			// Tag 4 shows a toast containing the title.
			tap(main, 4);
			assertTrue(ShadowToast.getTextOfLatestToast().contains("Hoop"));
			// Tag 22 shares text containing the apk URL.
			tap(main, 22);
			assertTrue(sent(shadow).contains(ad.apkUrl));
			// Tag 11 shares the message, page URL and apk URL in exactly this layout.
			tap(main, 11);
			assertEquals("Try  \n" + ad.url + " \n" + ad.apkUrl, sent(shadow));
			View none = new View(main);
			none.setTag(23);
			// Tag 23 starts nothing.
			new ActionClickListener(main.panel).onClick(none);
			assertNull(shadow.getNextStartedActivity());
			tap(main, 2);
			assertEquals(ad.url, shadow.getNextStartedActivity().getDataString());
			// Tag 0 starts MainActivity again and finishes the current page.
			tap(main, 0);
			assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
			assertTrue(main.isFinishing());
			// Tag 1 posts notification 9, starts the download service with requestMode 10 and,
			// once the apk has arrived, opens the package installer.
			tap(main, 1);
			assertNotNull(shadowOf(main.getSystemService(NotificationManager.class)).getNotification(9));
			assertEquals(10, shadow.getNextStartedService().getIntExtra("requestMode", 0));
			await(() -> shadow.peekNextStartedActivity() != null);
			assertEquals("application/vnd.android.package-archive", shadow.getNextStartedActivity().getType());
			// With advertId 2, the download tap stores 2 under the key "2" in the settings
			// preferences.
			main.panel.config.advertId = 2;
			tap(main, 1);
			assertEquals(2, main.getSharedPreferences(SettingKeys.settingKeyX, 0).getInt("2", 0));
		}
	}

	@Test
	public void expandToggleAndGradients() {
		AdLayout menu = new AdLayout(activity, 5);
		ImageView icon = new ImageView(activity);
		menu.textView.setMaxLines(9);
		// From 9 lines, the first click lifts the line limit and the second sets it to 3 and marks
		// the toggle collapsed.
		ExpandToggleListener toggle = new ExpandToggleListener(menu, activity, icon);
		toggle.onClick(icon);
		assertEquals(Integer.MAX_VALUE, menu.textView.getMaxLines());
		toggle.onClick(icon);
		assertEquals(3, menu.textView.getMaxLines());
		assertTrue(toggle.collapsed);
		assertNotNull(icon.getDrawable());
		// Checks the gradients' directions and the first colour of each.
		GradientBackground background = new GradientBackground(menu, 5);
		assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, background.topGradient.getOrientation());
		assertEquals(0xFF189810, background.topGradient.getColors()[0]);
		assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, background.bottomGradient.getOrientation());
		assertEquals(0xFFCACACA, background.bottomGradient.getColors()[0]);
	}
}
