/*
 * Checks two engine pieces. SoundAdapterFactory.refleshSound must hand back the same SoundManager
 * until the options sound setting changes. After the change, both the new manager and the old one
 * must stay silent. ViewHandler must draw frames on its own between start and stop and none after
 * stop. The render loop is fed through java.lang.reflect.Proxy, where one handler plays both
 * Render and SurfaceHolder. lockCanvas returns a fixed canvas, onDrawFrame is counted, and every
 * other call returns null.
 */
package com.renvito.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.renvito.basketball.OptionActivity;
import com.renvito.basketball.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@Test
	public void theOptionsSoundSettingDecidesWhetherTheManagerPlays() {
		Context context = RuntimeEnvironment.getApplication();
		SoundManager on = SoundAdapterFactory.refleshSound(context);
		assertSame(on, SoundAdapterFactory.refleshSound(context));
		// play returns 1 while sound is on and 0 once it is off.
		assertEquals(1, on.play(R.raw.shoot));
		// Clicking the first child of the options content view is expected to switch sound off.
		OptionActivity options = Robolectric.buildActivity(OptionActivity.class).setup().get();
		((ViewGroup) options.findViewById(android.R.id.content)).getChildAt(0).performClick();
		SoundManager off = SoundAdapterFactory.refleshSound(context);
		assertNotSame(on, off);
		assertEquals(0, off.play(R.raw.shoot));
		// The old manager must also stop playing once the setting changes.
		assertEquals(0, on.play(R.raw.shoot));
		SoundAdapterFactory.releaseSound();
	}

	@Test
	public void renderLoopDrawsWhileStartedAndNotAfterStop() throws Exception {
		AtomicInteger drawn = new AtomicInteger();
		Canvas canvas = new Canvas();
		InvocationHandler host = (proxy, method, args) -> {
			if (method.getName().equals("lockCanvas")) {
				return canvas;
			}
			if (method.getName().equals("onDrawFrame")) {
				assertSame(canvas, args[0]);
				drawn.incrementAndGet();
			}
			return null;
		};
		ClassLoader loader = getClass().getClassLoader();
		ViewHandler loop = new ViewHandler((ViewHandler.Render) Proxy.newProxyInstance(loader,
				new Class<?>[] { ViewHandler.Render.class }, host));
		// The handler gets the faked holder before start, so lockCanvas has a canvas to give.
		loop.surfaceCreated((SurfaceHolder) Proxy.newProxyInstance(loader, new Class<?>[] { SurfaceHolder.class }, host));
		loop.start();
		// The test waits up to 300 × 10 ms = 3 s for at least three frames.
		for (int i = 0; i < 300 && drawn.get() < 3; i++) {
			Thread.sleep(10);
		}
		loop.stop();
		int frames = drawn.get();
		assertTrue(frames >= 3);
		// If the count is unchanged 100 ms later, no frame was drawn after stop returned.
		Thread.sleep(100);
		assertEquals(frames, drawn.get());
	}
}
