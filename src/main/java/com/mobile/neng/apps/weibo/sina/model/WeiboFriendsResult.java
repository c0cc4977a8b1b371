/*
 * Parses one page of followed users into SinaPostCallback objects. For the object form it reads
 * "users" plus the two cursors. For a bare array it reads only users, and both cursors stay at
 * their default of 0.
 */
package com.mobile.neng.apps.weibo.sina.model;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the users the logged-in user follows (statuses/friends), with the cursors.
 */
public final class WeiboFriendsResult {

	private ArrayList<SinaPostCallback> users;
	private long nextCursor;
	private long previousCursor;

	public WeiboFriendsResult(String text) throws WeiboException {
		try {
			JsonArray array;
			if (text.trim().startsWith("{")) {
				WeiboJsonObject json = new WeiboJsonObject(text);
				array = json.getJsonArray("users");
				// The cursors are read only in the object branch, so with array input a next
				// cursor of 0 does not distinguish the last page.
				nextCursor = json.optLong("next_cursor");
				previousCursor = json.optLong("previous_cursor");
			} else {
				array = new JsonArray(text);
			}
			// The list is presized to the element count, so adding the users never resizes it.
			users = new ArrayList<SinaPostCallback>(array.length());
			for (int i = 0; i < array.length(); i++) {
				users.add(new SinaPostCallback(array.getJsonObject(i)));
			}
		} catch (JsonException e) {
			throw new WeiboException(e.getMessage() + ":" + text, e);
		}
	}

	public final List<SinaPostCallback> getUsers() {
		return users;
	}

	/**
	 * The same users, as the list activity/WeiboMessageHandler sorts and shows.
	 */
	public final List<SinaPostCallback> getFriends() {
		// Returns the same list object as getUsers, so sorting it in place also reorders getUsers.
		return users;
	}

	public final long getNextCursor() {
		return nextCursor;
	}

	public final long getPreviousCursor() {
		return previousCursor;
	}
}
