package com.mobile.neng.apps.activity;

/**
 * Asks the activity to show file dialog 4 (bookmark backups); must run on the UI thread.
 */
final class DelayedTabRunnable implements Runnable {
	private BackupListLoadThread2 holder;

	DelayedTabRunnable(BackupListLoadThread2 holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.showFileDialog(4);
	}

}
