package com.mobile.neng.apps.activity;

final class PageRefreshRunnable implements Runnable {
	private BackupLoadThread holder;
	PageRefreshRunnable(BackupLoadThread holder) {
		this.holder = holder;
	}
	public final void run() {
		// Opens the contacts (type 3) backup-file dialog; BackupLoadThread then fills its list.
		holder.activity.showFileDialog(3);
	}
}
