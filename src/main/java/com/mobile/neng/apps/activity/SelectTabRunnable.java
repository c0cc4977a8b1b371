package com.mobile.neng.apps.activity;

final class SelectTabRunnable implements Runnable {

	SelectTabRunnable(CallLogBackupThread thread) {
		sent = thread;
	}

	/**
	 * Opens the call-log backup (code 3) progress dialog; post it to the UI thread.
	 */
	public final void run() {
		sent.activity.showProgressDialog(3);
	}

	private CallLogBackupThread sent;
}
