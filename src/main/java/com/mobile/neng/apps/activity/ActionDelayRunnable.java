/*
 * Runnable that asks the activity held by an AccountBackupTask to show progress dialog 5.
 */
package com.mobile.neng.apps.activity;

final class ActionDelayRunnable implements Runnable {
	private AccountBackupTask holder;

	ActionDelayRunnable(AccountBackupTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.activity.showProgressDialog(5);
	}

}
