/*
 * Runnable that notifies the activity's following adapter that its data changed, so the list
 * redraws.
 */
package com.mobile.neng.apps.activity;

final class InboxAdapterRefreshRunnable implements Runnable {
	private UserFollowingLoadThread holder;

	InboxAdapterRefreshRunnable(UserFollowingLoadThread holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.followingAdapter.notifyDataSetChanged();
	}

}
