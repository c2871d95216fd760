/*
 * Base activity whose handler runs on the main looper with the activity as its callback, so
 * handleMessage runs on the main thread whichever thread calls sendMessage.
 */
package com.renvito.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The base of a game activity: its handler delivers the game's messages to handleMessage on the main thread.
 */
public abstract class AbstractGameActivity extends Activity implements Handler.Callback {
	protected final Handler handler = new Handler(Looper.getMainLooper(), this);

	protected void initFont() {
		CustomizeFontMgr.init();
	}

	public void sendMessage(int what, int arg1, int arg2) {
		// obtainMessage takes a Message from the platform pool, and sendToTarget queues it on this
		// handler.
		handler.obtainMessage(what, arg1, arg2).sendToTarget();
	}
}
