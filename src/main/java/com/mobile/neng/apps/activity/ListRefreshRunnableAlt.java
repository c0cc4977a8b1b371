package com.mobile.neng.apps.activity;

/**
 * Refreshes the activity's list adapter; must run on the UI thread.
 */
final class ListRefreshRunnableAlt implements Runnable {
	private ListHolder holder;

	ListRefreshRunnableAlt(ListHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.activity.adapter.notifyDataSetChanged();
	}
}
