package com.mobile.neng.apps.weibo.sohu.activity;

/**
 * Same as FriendListRefresher; must run on the UI thread.
 */
final class FriendListRefresherAlt implements Runnable {

	private LoadFriendsThread adapterHolder;

	FriendListRefresherAlt(LoadFriendsThread adapterHolderin) {
		adapterHolder = adapterHolderin;
	}

	@Override
	public final void run() {
		adapterHolder.activity.adapter.notifyDataSetChanged();
	}
}
