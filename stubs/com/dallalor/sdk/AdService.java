// Stand-in for the ad SDK's AdService: a plain replacement that runs the task it is started with.
package com.dallalor.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.Serializable;

public class AdService extends Service {
	public interface Task extends Serializable {
		void run(Context context);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		((Task) intent.getSerializableExtra("task")).run(this);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
