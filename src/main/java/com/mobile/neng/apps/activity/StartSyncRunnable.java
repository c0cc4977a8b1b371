/*
 * Starts a ContactLoaderThread for the activity held by the given ContactsFetchThread.
 */
package com.mobile.neng.apps.activity;

final class StartSyncRunnable implements Runnable {
	StartSyncRunnable(ContactsFetchThread parent) {
		this.parent = parent;
	}

	public final void run() {
		new ContactLoaderThread(parent.activity).start();
	}

	private ContactsFetchThread parent;
}
