/*
 * SmsBackupThread2 posts this runnable through the activity handler to report the result, passing
 * the task's uploaded flag and status to showSmsToast.
 */
package com.mobile.neng.apps.activity;

final class BackupDoneRunnable implements Runnable {
	private SmsBackupThread2 task;

	BackupDoneRunnable(SmsBackupThread2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.showSmsToast(this.task.uploaded, this.task.status);
	}

}
