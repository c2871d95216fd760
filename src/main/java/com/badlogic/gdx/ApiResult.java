/*
 * Server result record. parseJson fills resultCode and description from the object under key "d",
 * using -1 and null for absent fields.
 */
package com.badlogic.gdx;

import org.json.JSONObject;

// 服务端返回结果json对象
public class ApiResult implements AdRecord {

	public int resultCode;
	public String description;

	@Override
	public void parseJson(JSONObject json) {
		// A parse error is only printed, and any fields not yet set keep their previous values.
		try {
			resultCode = json.isNull("a") ? -1 : json.getInt("a");
			description = json.isNull("b") ? null : json.getString("b");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getJsonKey() {
		return "d";
	}

	@Override
	public String toString() {
		return "Result [resultCode=" + resultCode + ", description="
				+ description + "]";
	}
}
