/*
 * Runnable that shows the contact backup toast for the task's uploaded flag, with status 0.
 */
package com.mobile.neng.apps.activity;

final class DelegatedActionRunnable implements Runnable {
	private AccountBackupTask holder;

	DelegatedActionRunnable(AccountBackupTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.showContactToast(this.holder.uploaded, 0);
	}

}
