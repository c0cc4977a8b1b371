package com.mobile.neng.apps.activity;

/**
 * Refreshes the following adapter after a load; must run on the UI thread.
 */
final class MessageAdapterRefreshRunnable implements Runnable {
	private UserFollowingLoadThread holder;

	MessageAdapterRefreshRunnable(UserFollowingLoadThread holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.followingAdapter.notifyDataSetChanged();
	}

}
