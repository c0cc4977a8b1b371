package com.mobile.neng.apps.activity;

/**
 * Runnable that calls showProgressDialog with 8 on the restore thread's activity, for running on
 * the UI thread.
 */
final class ProgressHideRunnable implements Runnable {
	private BrowserBookmarkRestoreThread thread;
	
	ProgressHideRunnable(final BrowserBookmarkRestoreThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void run() {
		this.thread.activity.showProgressDialog(8);
	}
}
