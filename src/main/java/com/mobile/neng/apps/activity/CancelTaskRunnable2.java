/*
 * Cancels the progress dialog of the activity held by the call-log backup thread.
 */
package com.mobile.neng.apps.activity;

final class CancelTaskRunnable2 implements Runnable {

	CancelTaskRunnable2(CallLogBackupThread thread) {
		sent = thread;
	}

	public final void run() {
		sent.activity.progressDialog.cancel();
	}

	private CallLogBackupThread sent;
}
