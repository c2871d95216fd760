// Stand-in for the ad SDK's AdRecord; the ad service is not rebuilt.
package com.badlogic.gdx;

import org.json.JSONObject;

public interface AdRecord {
	void parseJson(JSONObject json);

	String getJsonKey();
}
