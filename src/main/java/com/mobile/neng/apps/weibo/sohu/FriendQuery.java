package com.mobile.neng.apps.weibo.sohu;

import android.os.Bundle;

/**
 * Paging of /statuses/friends: the cursor ("-1" for the first page, then the cursor_id of the
 * previous page) and the page size.
 */
public final class FriendQuery {

	private String cursor = "-1";
	private int count = 20;

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public String getCursor() {
		return this.cursor;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return this.count;
	}

	Bundle toBundle() {
		Bundle params = new Bundle();
		params.putString("cursor", this.cursor);
		params.putString("count", String.valueOf(this.count));
		return params;
	}
}
