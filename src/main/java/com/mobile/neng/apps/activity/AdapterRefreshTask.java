/*
 * Runnable that makes the loader's activity adapter redraw its list by calling
 * notifyDataSetChanged.
 */
package com.mobile.neng.apps.activity;

final class AdapterRefreshTask implements Runnable {
	
	private CurrentUserSyncAppLoader owner;
	
	AdapterRefreshTask(CurrentUserSyncAppLoader loader) {
		owner = loader;
	}

	@Override
	public final void run() {
		owner.activity.appsAdapter.notifyDataSetChanged();
	}
	
}
