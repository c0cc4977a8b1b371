/*
 * Shows the call-log result toast from the success flag and result code stored on the backup
 * thread.
 */
package com.mobile.neng.apps.activity;

final class BackupStartRunnable implements Runnable {

	private CallLogBackupThread sent;

	BackupStartRunnable(CallLogBackupThread thread) {
		sent = thread;
	}

	public final void run() {
		sent.activity.showCallLogToast(sent.backupSucceeded, sent.resultCode);
	}
}
