// Stand-in for the ad SDK's PackageAddedTask: the ad network's work, plain here (it does nothing).
package com.dallalor.sdk.service.task;

import android.content.Context;

import com.dallalor.sdk.AdService;

public class PackageAddedTask implements AdService.Task {
	public PackageAddedTask(String packageUri) {
	}

	@Override
	public void run(Context context) {
	}
}
