package com.mobile.neng.apps.activity;

/**
 * Opens the call log file dialog, still showing its loading text, while AccountBackupLoaderThread
 * fetches the list of call log backups.
 */
final class BackupRetryRunnable implements Runnable {
	private final AccountBackupLoaderThread owner;

	BackupRetryRunnable(AccountBackupLoaderThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.activity.showFileDialog(2);
	}
}
