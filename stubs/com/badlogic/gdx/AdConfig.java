// Stand-in for the ad SDK's AdConfig; the ad service is not rebuilt. MainActivity.openDetail hands it to the ad page.
package com.badlogic.gdx;

import java.io.Serializable;

public class AdConfig implements Serializable {
	public int apkSize, appType, notifyFlag, advertId, state, openFlag;
	public String fileName, apkUrl, title, message, url;
	// the ad page's icon and its screenshots, separated by ';'
	public String iconUrl, imageUrls;
}
