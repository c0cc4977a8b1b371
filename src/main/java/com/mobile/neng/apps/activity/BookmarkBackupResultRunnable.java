package com.mobile.neng.apps.activity;

/**
 * Reports the end of the bookmark backup: success, or failure.
 */
final class BookmarkBackupResultRunnable implements Runnable {
	private BookmarkBackupThread thread;

	BookmarkBackupResultRunnable(BookmarkBackupThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		this.thread.owner.showBookmarkResultToast(this.thread.backupSucceeded, -1);
	}
}
