package com.mobile.neng.apps.weibo.renren.api;

import org.json.JSONObject;

/**
 * One user of a users.getInfo response.
 */
public final class RenrenUser {

	private long userId;
	private String nickName;
	private String iconUrl;

	RenrenUser(JSONObject json) {
		this.userId = json.optLong("uid");
		this.nickName = json.optString("name", null);
		// headurl is the 100px avatar; tinyurl the 50px one, used when headurl is missing.
		this.iconUrl = json.optString("headurl", null);
		if (this.iconUrl == null || this.iconUrl.length() == 0) {
			this.iconUrl = json.optString("tinyurl", null);
		}
	}

	public long getUserId() {
		return this.userId;
	}

	public String getNickName() {
		return this.nickName;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}
}
