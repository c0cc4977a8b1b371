/*
 * Turns one JSON page of followed users into WangyiFriendItem rows plus its paging numbers; the
 * static parse is the only place the fields are set, and the getters just read them.
 */
package com.mobile.neng.apps.weibo.wangyi.model;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.json.JsonArray;
import com.mobile.neng.apps.weibo.sina.json.JsonException;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a followed list: {"users":[…],"next_cursor":…,"total_number":…}; next_cursor 0 means
 * it was the last page.
 */
public final class WangyiFriendsResult {

	private List<WangyiFriendItem> items;
	private int totalNumber;
	private int nextCursor;

	public static WangyiFriendsResult parse(WeiboJsonObject json) throws WeiboException {
		try {
			WangyiFriendsResult result = new WangyiFriendsResult();
			JsonArray users = json.optJsonArray("users");
			// A missing "users" array gives size 0, so items becomes an empty list rather than
			// null.
			int size = users == null ? 0 : users.length();
			result.items = new ArrayList<WangyiFriendItem>(size);
			for (int i = 0; i < size; i++) {
				result.items.add(new WangyiFriendItem(users.getJsonObject(i)));
			}
			result.nextCursor = json.optInt("next_cursor");
			result.totalNumber = json.optInt("total_number");
			return result;
		} catch (JsonException e) {
			// A JSON error from any single user entry lands here too, so one bad row fails the
			// whole page as a WeiboException.
			throw new WeiboException(e);
		}
	}

	public List<WangyiFriendItem> getItems() {
		return this.items;
	}

	public int getTotalNumber() {
		return this.totalNumber;
	}

	public int getNextCursor() {
		return this.nextCursor;
	}
}
