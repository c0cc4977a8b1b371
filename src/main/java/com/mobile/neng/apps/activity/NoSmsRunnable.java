/*
 * SmsBackupThread2 posts this runnable when there are no SMS messages; it shows the SMS toast with
 * the task's uploaded flag and its status of 2.
 */
package com.mobile.neng.apps.activity;

final class NoSmsRunnable implements Runnable {
	private SmsBackupThread2 task;

	NoSmsRunnable(SmsBackupThread2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.showSmsToast(this.task.uploaded,
				this.task.status);	}

}
