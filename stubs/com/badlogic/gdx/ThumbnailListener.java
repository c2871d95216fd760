// Stand-in for the ad SDK's ThumbnailListener; the ad service is not rebuilt.
package com.badlogic.gdx;

public interface ThumbnailListener {
	void onThumbnailClick(int index);
}
