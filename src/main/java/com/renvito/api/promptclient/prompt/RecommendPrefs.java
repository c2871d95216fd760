/*
 * Persists a single RecommendData in the app's default SharedPreferences under fixed keys, so each
 * save replaces the previous entry. save and retrive are both synchronized on the class, and both
 * lazily obtain the preferences on first use. retrive fills absent values with 0 or empty strings.
 */
package com.renvito.api.promptclient.prompt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RecommendPrefs {
	
	private static final String RECOMMEND_ID = "r_id";
	private static final String ICON_URL = "r_icon_url";
	private static final String TITLE = "r_title";
	private static final String DESC = "r_desc";
	private static final String LINK = "r_LINK";
	private static final String TARGET = "r_target";
	private static final String LAST_FETCH_TIME = "r_last_fetch_time";
	private static final String LAST_SHOW_TIME = "r_last_show_time";
	private static final String SHOW_COUNT = "r_show_count";
	
	/**
	 * Set by ensureInit on the first call and reused for every later read and write.
	 */
	private static SharedPreferences _recommendPrefs;

	private static void ensureInit(Context context) {
		if (_recommendPrefs == null) {
			_recommendPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}
	}
	
	public synchronized static void save(Context context, RecommendData data) {
		ensureInit(context);
		
		SharedPreferences.Editor editor = _recommendPrefs.edit();
        editor.putInt(RECOMMEND_ID, data.id);
        editor.putLong(LAST_FETCH_TIME, data.lastFetchTime);
		editor.putLong(LAST_SHOW_TIME, data.lastShowTime);
		editor.putInt(SHOW_COUNT, data.showCount);
		editor.putString(DESC, data.desc);
		editor.putString(ICON_URL, data.iconUrl);
		editor.putString(LINK, data.link);
		editor.putString(TARGET, data.targetPackage);
		editor.putString(TITLE, data.title);
		
		// commit writes synchronously before returning, unlike apply.
		editor.commit();
	}
	
	public synchronized static RecommendData retrive(Context context) {
		ensureInit(context);
		
		// Filled field by field, so nothing is saved yet: id reads as 0 and strings as "".
		RecommendData data = new RecommendData();
		data.id = _recommendPrefs.getInt(RECOMMEND_ID, 0);
		data.title =  _recommendPrefs.getString(TITLE, "");
		data.lastShowTime = _recommendPrefs.getLong(LAST_SHOW_TIME, 0L);
		data.showCount = _recommendPrefs.getInt(SHOW_COUNT, 0);
		
		data.lastFetchTime = _recommendPrefs.getLong(LAST_FETCH_TIME, 0L);
		// On the first read, a fetch time 22 hours in the past is stored and returned.
		if (data.lastFetchTime == 0L) {
			SharedPreferences.Editor editor = _recommendPrefs.edit();
			
			long now = System.currentTimeMillis();
			// The int products stay in range: 86,400,000 minus 7,200,000 gives 79,200,000 ms,
			// which is then subtracted from the long now.
			long fetchTime = now - 24*60*60*1000 + 2*60*60*1000;
			
			// Persisting the back-dated value means it is set only once, and later reads return it
			// until save overwrites it.
			editor.putLong(LAST_FETCH_TIME, fetchTime);
			editor.commit();
			
			data.lastFetchTime = fetchTime;
		}
		
		data.desc = _recommendPrefs.getString(DESC, "");
		data.iconUrl = _recommendPrefs.getString(ICON_URL, "");
		data.link = _recommendPrefs.getString(LINK, "");
		data.targetPackage = _recommendPrefs.getString(TARGET, "");
		return data;
	}

}
