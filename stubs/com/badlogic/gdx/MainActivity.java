// Stand-in for the ad SDK's MainActivity; the ad service is not rebuilt.
package com.badlogic.gdx;

import android.app.Activity;
import android.content.Intent;

public class MainActivity extends Activity {

	public static void openDetail(Activity activity, AdConfig config) {
		activity.startActivity(new Intent(activity, MainActivity.class).putExtra("title", config.title));
	}

	public void refresh() {
		recreate();
	}
}
