/*
 * Opens the owner's file choose dialog, passing 1 as its argument.
 */
package com.mobile.neng.apps.activity;

final class ShowFileChooserRunnable implements Runnable {
	private BackupLoadThread4 loader;

	ShowFileChooserRunnable(BackupLoadThread4 loader) {
		this.loader = loader;
	}

	public final void run() {
		this.loader.owner.showFileChooseDialog(1);
	}
}
