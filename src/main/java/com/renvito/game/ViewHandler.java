/*
 * Render loop: start makes one thread that, about every 16 ms, locks the current surface's canvas,
 * has the Render draw it and posts it. The surface callbacks record the holder and pass the event
 * on to the Render. The loop body and surfaceDestroyed lock the same object, so clearing the
 * holder waits for any frame being drawn. stop clears the thread field, which the loop checks each
 * round, and joins the thread.
 */
package com.renvito.game;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The render loop: while started and a surface exists, a thread draws each frame through the Render.
 */
public class ViewHandler implements SurfaceHolder.Callback, Runnable {
	private static final long FRAME_DELAY = 16;
	private final Render render;
	private volatile SurfaceHolder holder;
	/**
	 * The loop runs only while this field refers to its own thread, so clearing it, or starting a
	 * newer thread, ends the old loop at its next check.
	 */
	private volatile Thread thread;

	public ViewHandler(Render render) {
		this.render = render;
	}

	public synchronized void start() {
		// Checked under the lock, so a second start while the loop runs makes no second thread.
		if (thread == null) {
			thread = new Thread(this, "render");
			thread.start();
		}
	}

	/** Waits for the loop to end, unless called from the loop itself. */
	public void stop() {
		Thread running = thread;
		// Cleared before joining so the loop sees it has to end. When stop is called from the loop
		// thread itself it skips the join, which would otherwise wait forever.
		thread = null;
		if (running != null && running != Thread.currentThread()) {
			try {
				running.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void run() {
		Thread self = Thread.currentThread();
		while (thread == self) {
			synchronized (this) {
				SurfaceHolder current = holder;
				// With no surface, or when lockCanvas gives null, the frame is skipped but the
				// loop keeps running.
				Canvas canvas = current == null ? null : current.lockCanvas();
				if (canvas != null) {
					try {
						render.onDrawFrame(canvas);
					} finally {
						// In finally, so the canvas is posted even when drawing throws; the
						// exception still ends the thread afterwards.
						current.unlockCanvasAndPost(canvas);
					}
				}
			}
			try {
				// Sleeping outside the lock lets surface callbacks get in between frames. 16 ms
				// caps the rate near 60 frames a second, and the rate is lower when drawing takes
				// time.
				Thread.sleep(FRAME_DELAY);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once.
				return;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		holder = surfaceHolder;
		render.surfaceCreated(surfaceHolder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		holder = surfaceHolder;
		render.surfaceChanged(surfaceHolder, format, width, height);
	}

	/** Waits for a frame in progress, so that nothing draws on a surface that is gone. */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		synchronized (this) {
			holder = null;
		}
		// The Render is told after the holder is cleared and outside the lock.
		render.surfaceDestroyed(surfaceHolder);
	}

	public interface Render extends SurfaceHolder.Callback {
		void onDrawFrame(Canvas canvas);
	}
}
