/*
 * Turns one friends.getFriends page into FriendListItem rows, which FriendsListHolder later
 * reorders and adds to the activity's list.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.weibo.renren.common.ResponseBean;
import com.mobile.neng.apps.weibo.renren.exception.RenrenException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Response of friends.getFriends: a JSON array of friends, one page of them.
 */
public final class FriendsResponse extends ResponseBean {

	private final ArrayList<FriendListItem> friendList = new ArrayList<FriendListItem>();

	public FriendsResponse(String response) throws RenrenException {
		super(response);
		try {
			// An object without error_code passes ResponseBean but fails here as -8.
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				this.friendList.add(new FriendListItem(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			throw new RenrenException(-8, "bad response: " + e.getMessage(), response);
		}
	}

	/**
	 * Returns the live list; FriendsListHolder reorders it in place before posting it.
	 */
	public ArrayList<FriendListItem> getFriendList() {
		return this.friendList;
	}
}
