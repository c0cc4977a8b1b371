/*
 * Screens the raw body once in the constructor, so subclasses run their own parsing only on a body
 * that is neither null nor an error object.
 */
package com.mobile.neng.apps.weibo.renren.common;

import com.mobile.neng.apps.weibo.renren.exception.RenrenException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed REST response. An error response ({"error_code":…,"error_msg":…}) is raised as
 * RenrenException instead.
 */
public abstract class ResponseBean {

	protected final String response;

	public ResponseBean(String response) throws RenrenException {
		if (response == null) {
			throw new RenrenException(-9, "null response", null);
		}
		// Only bodies that start with "{" after trimming are checked; "[{...}]" or plain text
		// skips the error test.
		String text = response.trim();
		if (text.startsWith("{")) {
			try {
				JSONObject json = new JSONObject(text);
				if (json.has("error_code")) {
					// Not a JSONException, so it leaves the catch below unchanged.
					throw new RenrenException(json.optInt("error_code"), json.optString("error_msg"), response);
				}
			} catch (JSONException e) {
				throw new RenrenException(-8, "bad response: " + e.getMessage(), response);
			}
		}
		// The untrimmed body is kept and returned by toString.
		this.response = response;
	}

	@Override
	public String toString() {
		return this.response;
	}
}
