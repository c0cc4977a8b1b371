/*
 * Tells the activity's user share list adapter that its data changed, so the list redraws.
 */
package com.mobile.neng.apps.activity;

final class ListRefreshRunnable implements Runnable {
	private UserShareLoadThread holder;

	ListRefreshRunnable(UserShareLoadThread holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.activity.userShareAppListAdapter.notifyDataSetChanged();
	}
}
