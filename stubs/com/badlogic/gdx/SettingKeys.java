// Stand-in for the ad SDK's SettingKeys; the ad service is not rebuilt.
package com.badlogic.gdx;

public class SettingKeys {
	public static final String settingKeyX = "adcache_";
}
