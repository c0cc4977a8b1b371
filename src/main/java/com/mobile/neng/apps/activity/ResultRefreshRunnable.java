package com.mobile.neng.apps.activity;

/**
 * Refreshes the activity's result adapter; must run on the UI thread.
 */
final class ResultRefreshRunnable implements Runnable {
	private UserInfoPageLoader holder;

	ResultRefreshRunnable(UserInfoPageLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.activity.friendAdapter.notifyDataSetChanged();
	}
}
