/*
 * Holds one promotion entry: the fields a server reply carries, plus the fetch time, last show
 * time and show count that RecommendPrefs persists. parse turns a JSON reply into an entry, or
 * into null when the reply's code is nonzero.
 */
package com.renvito.api.promptclient.prompt;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendData {
    public int id;
	public String iconUrl;
	public String title;
	public String desc;
	public String link;
	public String targetPackage;
	public long lastFetchTime;
	public long lastShowTime;
	public int showCount;
	
	public RecommendData() {
	}
	
	public RecommendData(int id, String iconUrl, 
			String title, String desc, String link, String targetPackage) {
	    this.id = id;
		this.iconUrl = iconUrl;
		this.title = title;
		this.desc = desc;
		this.link = link;
		this.targetPackage = targetPackage;
		// A newly built entry counts as fetched now and as never shown.
		this.lastFetchTime = System.currentTimeMillis();
		this.lastShowTime = 0L;
		this.showCount = 0;
	}
	
	/**
	 * getInt and getString throw JSONException for a missing key, so a code-0 reply must carry all
	 * six fields. For example, {"code":1} returns null without reading any other key.
	 */
	public static RecommendData parse(String data) 
	    throws IOException, JSONException {
		RecommendData ret = null;
		JSONObject jsonRoot = new JSONObject(data);
		int code = jsonRoot.getInt("code");
		if (code == 0) {
		    int id = jsonRoot.getInt("id");
			String iconUrl = jsonRoot.getString("icon");
			String title = jsonRoot.getString("title");
			String desc = jsonRoot.getString("description");
			String link = jsonRoot.getString("link");
			String targetPackage = jsonRoot.getString("package");
			ret = new RecommendData(id, iconUrl, title, desc, link, targetPackage);
		}
		return ret;
	}
	
}
