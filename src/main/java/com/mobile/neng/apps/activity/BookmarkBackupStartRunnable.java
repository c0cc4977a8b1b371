package com.mobile.neng.apps.activity;

/**
 * Opens progress dialog 7 (bookmark backup) once there are bookmarks to back up.
 */
final class BookmarkBackupStartRunnable implements Runnable {
	private BookmarkBackupThread thread;

	BookmarkBackupStartRunnable(BookmarkBackupThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		this.thread.owner.showProgressDialog(7);
	}
}
