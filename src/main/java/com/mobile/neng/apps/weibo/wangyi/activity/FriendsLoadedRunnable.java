package com.mobile.neng.apps.weibo.wangyi.activity;

/**
 * Redraws the list after a page was appended. Runs on the UI thread.
 */
final class FriendsLoadedRunnable implements Runnable {

	private final FriendsLoadThread thread;

	FriendsLoadedRunnable(FriendsLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		this.thread.activity.adapter.notifyDataSetChanged();
	}
}
