/*
 * Calls showProgressDialog(6) on the restore thread's activity when the runnable runs.
 */
package com.mobile.neng.apps.activity;

final class StatusUpdateRunnable implements Runnable {
	private RecoverContactsThread owner;

	StatusUpdateRunnable(RecoverContactsThread owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.activity.showProgressDialog(6);
	}
}
