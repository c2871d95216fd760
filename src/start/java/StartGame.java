/*
 * Starts GameActivity in Robolectric with native graphics, the way the launcher would. A proxy
 * SurfaceHolder returns one canvas over a bitmap the size of the display and counts posts, and
 * every callback registered on the game's SurfaceView holder is told the surface was created and
 * sized. The main looper is run until five frames are posted or about five seconds pass; then the
 * bitmap is saved as PNG and the activity is paused, stopped and destroyed.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.renvito.basketball.GameActivity;
import com.renvito.basketball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The start: runs GameActivity as the launcher starts it, plays the host's part for its SurfaceView (a surface
 * whose canvas draws into a bitmap), lets it draw its first frames and writes them to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartGame {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume and makes it visible.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, launch).setup();
		GameActivity activity = controller.get();
		// Relies on the game's SurfaceView being the first child of the wrapper layout.
		SurfaceView view = (SurfaceView) ((LinearLayout) activity.findViewById(R.id.game_view_wrap)).getChildAt(0);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		AtomicInteger posted = new AtomicInteger();
		// lockCanvas always returns the same canvas, so each frame draws over the last one in the
		// one bitmap. unlockCanvasAndPost only counts, and every other method returns null.
		SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						return canvas;
					}
					if (method.getName().equals("unlockCanvasAndPost")) {
						posted.incrementAndGet();
					}
					return null;
				});
		// Each registered callback, including any render loop the game added, gets created and
		// then changed, with the display's pixel size.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface);
			callback.surfaceChanged(surface, PixelFormat.RGBA_8888, width, height);
		}
		// At most 500 rounds of 10 ms, about five seconds. Idling the main looper runs messages
		// posted to it, such as those sent through the game's handler.
		for (int i = 0; i < 500 && posted.get() < 5; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		controller.pause();
		File png = new File("target/start.png");
		// FileOutputStream fails if the target directory does not exist under the working
		// directory.
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Drew " + posted.get() + " frames; the game view is in " + png.getAbsolutePath());
		controller.stop().destroy();
	}
}
