/*
 * Runnable that tells the activity's share adapter its data changed so the list redraws.
 */
package com.mobile.neng.apps.activity;

final class FriendAdapterRefreshRunnable implements Runnable {
	private UserSharePageLoader holder;

	FriendAdapterRefreshRunnable(UserSharePageLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.shareAdapter.notifyDataSetChanged();
	}

}
