/*
 * Runnable that calls notifyDataSetChanged on the adapter reached through the holder's owner, so
 * that views bound to that adapter redraw their rows.
 */
package com.mobile.neng.apps.activity;

final class AdapterRefreshRunnable2 implements Runnable {

	private UserAppsSyncLoadThread holder;

	AdapterRefreshRunnable2(UserAppsSyncLoadThread holder) {
		this.holder = holder;
	}

	public final void run() {
		holder.owner.self.notifyDataSetChanged();
	}

}
