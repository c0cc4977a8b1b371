/*
 * Holds the four fields of one friend read from a JSON object; FriendListItem extends it with row
 * state.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import org.json.JSONObject;

/**
 * A friend as friends.getFriends returns it: {"id":…,"name":…,"headurl":…,"tinyurl":…}.
 */
public class RenrenFriend {

	private long id;
	private String name;
	private String headUrl;
	private String tinyUrl;

	RenrenFriend(JSONObject json) {
		// An absent id reads as 0, and absent text fields as null rather than empty strings.
		this.id = json.optLong("id");
		this.name = json.optString("name", null);
		this.headUrl = json.optString("headurl", null);
		this.tinyUrl = json.optString("tinyurl", null);
	}

	public final long getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getHeadUrl() {
		return this.headUrl;
	}

	public final String getTinyUrl() {
		return this.tinyUrl;
	}
}
