/*
 * Same as ListRefreshRunnable: it notifies the activity's user share list adapter so the list
 * redraws.
 */
package com.mobile.neng.apps.activity;

final class ListRefreshRunnableAlt implements Runnable {
	private UserShareLoadThread holder;

	ListRefreshRunnableAlt(UserShareLoadThread holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.activity.userShareAppListAdapter.notifyDataSetChanged();
	}
}
