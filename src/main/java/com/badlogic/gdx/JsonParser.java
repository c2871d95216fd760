/*
 * Turns a JSON string into AdRecord instances by reflection. A first instance supplies the key,
 * then the nested object or array under that key is parsed. Both methods return null for null
 * input, a missing key or any JSON or reflection failure.
 */
package com.badlogic.gdx;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {


	// 解析对象
	public static AdRecord parseObject(Class<? extends AdRecord> clazz,
			String object) {
		AdRecord record = null;
		if (object != null) {
			try {
				JSONObject json = new JSONObject(object);
				// clazz needs an accessible no-argument constructor, or an exception is caught and
				// null is returned.
				AdRecord instance = clazz.newInstance();
				String jsonKey = instance.getJsonKey();
				if (!json.isNull(jsonKey)) {
					instance.parseJson(json.getJSONObject(jsonKey));
					record = instance;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}

		}
		return record;
	}

	// 解析数组
	public static AdRecord[] parseArray(Class<? extends AdRecord> clazz,
			String array) {
		AdRecord[] records = null;
		if (array != null) {
			try {
				JSONObject object = new JSONObject(array);
				AdRecord record = clazz.newInstance();
				if(!object.isNull(record.getJsonKey())){
					JSONArray ary=object.getJSONArray(record.getJsonKey());
					if (ary != null) {
						// Array.newInstance creates an array of the real clazz, so callers can
						// cast the result to, say, ApiResult[].
						AdRecord[] items = (AdRecord[]) Array.newInstance(clazz, ary.length());
						for (int i = 0; i < ary.length(); i++) {
							AdRecord item = clazz.newInstance();
							// A single malformed element throws out of the loop, and the whole
							// array comes back as null.
							item.parseJson(ary.getJSONObject(i));
							items[i] = item;
						}
						records = items;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		return records;
	}
}
