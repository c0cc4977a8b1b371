package com.mobile.neng.apps.weibo.sohu.activity;

/**
 * Paging ended: the loading row goes and the list is told; must run on the UI thread.
 */
final class FriendListRefresherAlt implements Runnable {

	private LoadFriendsThread adapterHolder;

	FriendListRefresherAlt(LoadFriendsThread adapterHolderin) {
		adapterHolder = adapterHolderin;
	}

	@Override
	public final void run() {
		adapterHolder.activity.cursor = null;
		adapterHolder.activity.headerCount = 0;
		adapterHolder.activity.adapter.notifyDataSetChanged();
		adapterHolder.activity.loading = true;
	}
}
