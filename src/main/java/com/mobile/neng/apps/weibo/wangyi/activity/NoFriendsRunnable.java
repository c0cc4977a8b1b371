package com.mobile.neng.apps.weibo.wangyi.activity;

/**
 * Redraws the list once it is known to be empty (noFriends), so it shows "无关注好友". Runs on
 * the UI thread.
 */
final class NoFriendsRunnable implements Runnable {

	private final FriendsLoadThread thread;

	NoFriendsRunnable(FriendsLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		this.thread.activity.adapter.notifyDataSetChanged();
	}
}
