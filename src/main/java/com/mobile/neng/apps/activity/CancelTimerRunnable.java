/*
 * Runnable that cancels the progress dialog of the activity referenced by an AccountBackupTask.
 */
package com.mobile.neng.apps.activity;

final class CancelTimerRunnable implements Runnable {
	private AccountBackupTask holder;

	CancelTimerRunnable(AccountBackupTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.progressDialog.cancel();
	}

}
