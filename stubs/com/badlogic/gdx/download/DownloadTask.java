// Stand-in for the ad SDK's DownloadTask; the ad service is not rebuilt.
package com.badlogic.gdx.download;

import java.io.File;

public class DownloadTask {
	public final String url;
	public final File file;
	public Object tag;

	public DownloadTask(String url, File file, int kind) {
		this.url = url;
		this.file = file;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
