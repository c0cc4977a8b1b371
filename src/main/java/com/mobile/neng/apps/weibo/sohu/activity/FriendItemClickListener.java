/*
 * Row click listener that FollowedAdapter sets on each row whose FeedItem carries friend info; it
 * holds the adapter and that FeedItem.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.view.View;

import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

final class FriendItemClickListener implements View.OnClickListener {
	
	private FollowedAdapter adapter;
	
	private final FeedItem friend;
	
	FriendItemClickListener(FollowedAdapter adapter, FeedItem friend) {
	    this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View view) {
	}
}
