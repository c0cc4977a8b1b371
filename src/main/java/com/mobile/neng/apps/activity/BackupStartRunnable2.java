/*
 * Opens the activity's progress dialog with code 1 for the SMS backup thread.
 */
package com.mobile.neng.apps.activity;

final class BackupStartRunnable2 implements Runnable {
	private SmsBackupThread2 task;

	BackupStartRunnable2(SmsBackupThread2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.showProgressDialog(1);
	}

}
