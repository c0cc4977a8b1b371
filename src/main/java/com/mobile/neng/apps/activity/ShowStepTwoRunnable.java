/*
 * Runnable that calls showFileChooseDialog(2) on the screen held by its BackupLoadThread5.
 */
package com.mobile.neng.apps.activity;

final class ShowStepTwoRunnable implements Runnable {
	private BackupLoadThread5 owner;
	
	ShowStepTwoRunnable(BackupLoadThread5 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.owner.showFileChooseDialog(2);
	}
}
