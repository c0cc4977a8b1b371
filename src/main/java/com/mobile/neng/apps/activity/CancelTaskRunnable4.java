/*
 * SmsBackupThread2 posts this runnable to cancel the activity's progress dialog when no upload
 * parameters were obtained.
 */
package com.mobile.neng.apps.activity;

final class CancelTaskRunnable4 implements Runnable {
	private SmsBackupThread2 task;

	CancelTaskRunnable4(SmsBackupThread2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.activity.progressDialog.cancel();
	}

}
