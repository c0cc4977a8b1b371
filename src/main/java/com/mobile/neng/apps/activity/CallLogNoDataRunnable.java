package com.mobile.neng.apps.activity;

final class CallLogNoDataRunnable implements Runnable {

	private CallLogBackupThread sent;

	CallLogNoDataRunnable(CallLogBackupThread thread) {
		sent = thread;
	}

	/**
	 * Reports that there was no call log to back up (result code 2).
	 */
	public final void run() {
		sent.activity.showCallLogToast(sent.backupSucceeded, sent.resultCode);
	}
}
