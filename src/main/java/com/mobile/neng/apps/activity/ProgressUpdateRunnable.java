package com.mobile.neng.apps.activity;

/**
 * Runnable that calls showFileChooseDialog with 3 on the load thread's owner; it holds no other
 * state.
 */
final class ProgressUpdateRunnable implements Runnable {
	private BackupLoadThread3 owner;
	
	ProgressUpdateRunnable(BackupLoadThread3 thread) {
		this.owner = thread;
	}
	
	@Override
	public final void run() {
		this.owner.owner.showFileChooseDialog(3);
	}
}
