package com.mobile.neng.apps.activity;

final class SelectTabRunnable implements Runnable {

	SelectTabRunnable(CallLogBackupThread thread) {
		sent = thread;
	}

	/**
	 * Switches the activity to tab 3; post it to the UI thread.
	 */
	public final void run() {
		sent.activity.selectTab(3);
	}

	private CallLogBackupThread sent;
}
