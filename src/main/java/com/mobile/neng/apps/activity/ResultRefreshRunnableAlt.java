/*
 * Notifies the activity's friend adapter that its data changed, redrawing the friend list without
 * adding entries.
 */
package com.mobile.neng.apps.activity;

final class ResultRefreshRunnableAlt implements Runnable {
	private UserInfoPageLoader holder;

	ResultRefreshRunnableAlt(UserInfoPageLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.activity.friendAdapter.notifyDataSetChanged();
	}
}
