package com.mobile.neng.apps.activity;

final class PageRefreshRunnable implements Runnable {
	private BackupLoadThread holder;
	PageRefreshRunnable(BackupLoadThread holder) {
		this.holder = holder;
	}
	public final void run() {
		// Always passes the fixed argument 3, whatever the holder's state.
		holder.activity.refreshPage(3);
	}
}
