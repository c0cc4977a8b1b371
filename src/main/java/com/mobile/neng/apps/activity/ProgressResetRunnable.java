package com.mobile.neng.apps.activity;

/**
 * Runnable that calls showProgressDialog with 2 on the worker's activity; it holds no other state.
 */
final class ProgressResetRunnable implements Runnable {
	private AccountRestoreWorkerOne worker;
	
	ProgressResetRunnable(AccountRestoreWorkerOne worker) {
		this.worker = worker;
	}
	
	@Override
	public final void run() {
		this.worker.activity.showProgressDialog(2);
	}
}
