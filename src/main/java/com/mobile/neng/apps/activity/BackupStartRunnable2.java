package com.mobile.neng.apps.activity;

final class BackupStartRunnable2 implements Runnable {

	private CallLogBackupThread sent;

	BackupStartRunnable2(CallLogBackupThread thread) {
		sent = thread;
	}

	/**
	 * Reports the same success flag and result code to the activity.
	 */
	public final void run() {
		sent.activity.onBackupResult(sent.backupSucceeded, sent.resultCode);
	}
}
