// Stand-in for the ad SDK's AdBannerDownLoadCallback: only the request count that AdManager.destroy resets.
package com.dallalor.sdk.callback;

public class AdBannerDownLoadCallback {
	public static int requestCount;
}
