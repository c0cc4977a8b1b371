package com.mobile.neng.apps.activity;

/**
 * Asks the activity to show list dialog 4; must run on the UI thread.
 */
final class DelayedTabRunnable implements Runnable {
	private BackupListLoader holder;

	DelayedTabRunnable(BackupListLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.showListDialog(4);
	}

}
