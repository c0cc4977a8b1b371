/*
 * Notifies the activity's adapter that its data changed, without adding any rows.
 */
package com.mobile.neng.apps.activity;

final class DataSetRefreshRunnableAlt implements Runnable {
	private FriendAppsLoadThread owner;

	DataSetRefreshRunnableAlt(FriendAppsLoadThread owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.activity.adapter.notifyDataSetChanged();
	}
}
