// Stand-in for the ad SDK's AdBody; the ad service is not rebuilt.
package com.badlogic.gdx;

public class AdBody {
	public int advertId;
	public String captureUrls, iconUrl, title, body, apkName, provider, appType, appVersion, appSize, updateTime,
			language, apkPackage;
}
