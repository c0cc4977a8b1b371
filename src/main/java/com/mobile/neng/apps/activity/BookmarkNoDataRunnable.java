package com.mobile.neng.apps.activity;

/**
 * Reports that there were no bookmarks to back up (result 0).
 */
final class BookmarkNoDataRunnable implements Runnable {
	private BookmarkBackupThread thread;

	BookmarkNoDataRunnable(BookmarkBackupThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		this.thread.owner.showBookmarkResultToast(this.thread.backupSucceeded, 0);
	}
}
