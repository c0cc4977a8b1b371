/*
 * Runnable that asks the restore thread's activity to show its progress dialog with the argument
 * 6.
 */
package com.mobile.neng.apps.activity;

final class DelayedPageRefresher implements Runnable {
	
	private ContactsRestoreThread host;
	
	DelayedPageRefresher(ContactsRestoreThread restoreThread) {
		host = restoreThread;
	}
	@Override
	public final void run() {
		host.activity.showProgressDialog(6);
	}
	
}
