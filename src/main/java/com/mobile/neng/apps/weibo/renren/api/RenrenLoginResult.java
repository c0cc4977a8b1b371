/*
 * Parses a users.getInfo body into RenrenUser objects once ResponseBean has rejected null and
 * error-object bodies.
 */
package com.mobile.neng.apps.weibo.renren.api;

import com.mobile.neng.apps.weibo.renren.common.ResponseBean;
import com.mobile.neng.apps.weibo.renren.exception.RenrenException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of users.getInfo: a JSON array of users.
 */
public final class RenrenLoginResult extends ResponseBean {

	private final List<RenrenUser> users = new ArrayList<RenrenUser>();

	public RenrenLoginResult(String response) throws RenrenException {
		super(response);
		try {
			// A body such as a plain object without error_code gets past super but fails here and
			// becomes error -8.
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				this.users.add(new RenrenUser(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw new RenrenException(-8, "bad response: " + e.getMessage(), response);
		}
	}

	/**
	 * Returns the live list, so changes by the caller change this result.
	 */
	public List<RenrenUser> getUsers() {
		return this.users;
	}
}
