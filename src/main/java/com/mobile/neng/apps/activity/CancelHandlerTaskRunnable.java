/*
 * Runnable that cancels the progress dialog of the SmsBackupThread's owner activity.
 */
package com.mobile.neng.apps.activity;

final class CancelHandlerTaskRunnable implements Runnable {
	private SmsBackupThread holder;

	CancelHandlerTaskRunnable(SmsBackupThread holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.owner.progressDialog.cancel();
	}

}
