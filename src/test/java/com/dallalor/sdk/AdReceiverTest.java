/*
 * Checks that the broadcast receiver turns each of three actions into a start of AdService whose
 * "task" extra is the matching task class.
 */
package com.dallalor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dallalor.sdk.service.task.AlarmMessageTask;
import com.dallalor.sdk.service.task.PackageAddedTask;
import com.dallalor.sdk.service.task.UserPresentTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdReceiverTest {
	@Test
	public void eachActionStartsAdServiceWithItsTask() {
		Application app = RuntimeEnvironment.getApplication();
		String[] actions = {Intent.ACTION_USER_PRESENT, "com.dallalor.sdk.ALARM_MESSAGE", Intent.ACTION_PACKAGE_ADDED};
		Class<?>[] tasks = {UserPresentTask.class, AlarmMessageTask.class, PackageAddedTask.class};
		for (int i = 0; i < 3; i++) {
			// Every intent carries a package data URI, the form package-added broadcasts use.
			new AdReceiver().onReceive(app, new Intent(actions[i], Uri.parse("package:a.b")));
			// getNextStartedService removes the intent it returns, so each round sees only its own
			// start.
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(AdService.class.getName(), started.getComponent().getClassName());
			assertEquals(tasks[i], started.getSerializableExtra("task").getClass());
		}
	}
}
