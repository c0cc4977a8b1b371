package com.mobile.neng.apps.weibo.sohu.activity;

import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

import java.util.List;

/**
 * Adds the loaded page (its rows and the loading row) and calls notifyDataSetChanged, which must
 * all run on the UI thread, so post this instead of calling them.
 */
final class FriendListRefresher implements Runnable {

	private LoadFriendsThread adapterHolder;
	private List<FeedItem> followed;
	private int headerCount;

	FriendListRefresher(LoadFriendsThread adapterHolderin, List<FeedItem> followedin, int headerCountin) {
		adapterHolder = adapterHolderin;
		followed = followedin;
		headerCount = headerCountin;
	}

	@Override
	public final void run() {
		adapterHolder.activity.friends.addAll(followed);
		adapterHolder.activity.headerCount = headerCount;
		adapterHolder.activity.adapter.notifyDataSetChanged();
		adapterHolder.activity.loading = true;
	}
}
