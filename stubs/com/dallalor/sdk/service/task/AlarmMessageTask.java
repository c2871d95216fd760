// Stand-in for the ad SDK's AlarmMessageTask: the ad network's work, plain here (it does nothing).
package com.dallalor.sdk.service.task;

import android.content.Context;

import com.dallalor.sdk.AdService;

public class AlarmMessageTask implements AdService.Task {
	@Override
	public void run(Context context) {
	}
}
