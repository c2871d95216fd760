// Stand-in for the ad SDK's DownloadCallBack: what a DownloadThread reports to.
package com.dallalor.sdk.callback;

public interface DownloadCallBack {
	void callback(String result);

	void processed(int max, int processed);
}
