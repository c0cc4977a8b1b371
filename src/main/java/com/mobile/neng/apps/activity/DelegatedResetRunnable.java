/*
 * Runnable that shows the contact backup toast for the task's uploaded flag, with status -1.
 */
package com.mobile.neng.apps.activity;

final class DelegatedResetRunnable implements Runnable {
	private AccountBackupTask holder;

	DelegatedResetRunnable(AccountBackupTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.showContactToast(this.holder.uploaded, -1);
	}

}
