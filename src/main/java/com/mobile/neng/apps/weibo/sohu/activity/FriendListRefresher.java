package com.mobile.neng.apps.weibo.sohu.activity;

/**
 * Calls notifyDataSetChanged, which must run on the UI thread, so post this instead of calling it.
 */
final class FriendListRefresher implements Runnable {

	private LoadFriendsThread adapterHolder;

	FriendListRefresher(LoadFriendsThread adapterHolderin) {
		adapterHolder = adapterHolderin;
	}

	@Override
	public final void run() {
		adapterHolder.activity.adapter.notifyDataSetChanged();
	}
}
