/*
 * Runnable that has the loader thread's activity open its file-choose dialog, passing 4.
 */
package com.mobile.neng.apps.activity;

final class BookmarkStepRunnable implements Runnable {
	private BackupListLoadThread owner;

	BookmarkStepRunnable(BackupListLoadThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.activity.showFileChooseDialog(4);
	}
}
