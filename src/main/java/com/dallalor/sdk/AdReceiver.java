/*
 * Turns selected broadcasts into AdService work by putting a task object in the "task" extra.
 * Device unlock starts a UserPresentTask. The SDK alarm action registered by AdManager starts an
 * AlarmMessageTask. A package install starts a PackageAddedTask built from the intent's data URI.
 */
package com.dallalor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dallalor.sdk.service.task.AlarmMessageTask;
import com.dallalor.sdk.service.task.PackageAddedTask;
import com.dallalor.sdk.service.task.UserPresentTask;

public class AdReceiver extends BroadcastReceiver {
 
    @Override
    public void onReceive(Context context, Intent intent) {
		
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {

			Intent intentService = new Intent();
			intentService.setClass(context, AdService.class);
			intentService.putExtra("task", new UserPresentTask());
			context.startService(intentService);
        } else if ("com.dallalor.sdk.ALARM_MESSAGE".equals(intent.getAction())) {
			Intent intentService = new Intent();
			intentService.setClass(context, AdService.class);
			intentService.putExtra("task", new AlarmMessageTask());
			context.startService(intentService);
		}else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// For an install the data is a "package:" URI such as "package:com.example.app". The
			// whole string, scheme included, is passed to the task.
			Uri packageUri = intent.getData();
			Intent intentService = new Intent();
			intentService.setClass(context, AdService.class);
			intentService.putExtra("task", new PackageAddedTask(packageUri.toString()));
			context.startService(intentService);
        }else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			intent.getData();
        }
    }
}
