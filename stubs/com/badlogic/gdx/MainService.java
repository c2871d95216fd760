// Stand-in for the ad SDK's MainService; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MainService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
