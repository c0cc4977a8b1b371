package com.mobile.neng.apps.activity;

/**
 * Refreshes the share adapter after new data; must run on the UI thread.
 */
final class FollowAdapterRefreshRunnable implements Runnable {
	private UserSharePageLoader holder;

	FollowAdapterRefreshRunnable(UserSharePageLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.shareAdapter.notifyDataSetChanged();
	}

}
