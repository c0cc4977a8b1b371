/*
 * Runnable posted to the UI thread that makes the owning loader's activity adapter redraw its list
 * rows.
 */
package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnable implements Runnable {

	private MoreAppsLoaderThread owner;

	AdapterRefreshRunnable(MoreAppsLoaderThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// 更新界面
		owner.activity.adapter.notifyDataSetChanged();
	}

}
