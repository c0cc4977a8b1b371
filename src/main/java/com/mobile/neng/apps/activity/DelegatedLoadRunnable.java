/*
 * Runnable that passes the SmsBackupThread's success flag and state to the owner's SMS result
 * toast.
 */
package com.mobile.neng.apps.activity;

final class DelegatedLoadRunnable implements Runnable {
	private SmsBackupThread holder;

	DelegatedLoadRunnable(SmsBackupThread holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.owner.showSmsResultToast(holder.backupSuccess, holder.backupState);
	}

}
