package com.mobile.neng.apps.activity;

/**
 * Closes the progress dialog when the server gave no resource code for the bookmark backup.
 */
final class BookmarkResourceFailRunnable implements Runnable {
	private BookmarkBackupThread thread;

	BookmarkResourceFailRunnable(BookmarkBackupThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		this.thread.owner.progressDialog.cancel();
	}
}
