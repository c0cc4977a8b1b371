package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.BrowserMarkBackup;

/**
 * Forwards the bookmark backup's progress, truncated to an int, to the backup grid's progress
 * dialog as message 101.
 */
final class ProgressListener implements BrowserMarkBackup.OnUpdateProgress {
	private BookmarkBackupThread thread;

	ProgressListener(BookmarkBackupThread thread) {
		this.thread = thread;
	}

	@Override
	public final void sendMessage(double progress, int totalCount, String message) {
		BackupGridAdapter.sendProgressMessage(this.thread.owner, (int) progress, totalCount, 101);
	}
}
