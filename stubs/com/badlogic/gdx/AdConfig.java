// Stand-in for the ad SDK's AdConfig; the ad service is not rebuilt.
package com.badlogic.gdx;

public class AdConfig {
	public int autoInstall, appType, notifyFlag, advertId, captureUrls, openFlag;
	public String appSize, apkName, title, showDialog, url;
}
