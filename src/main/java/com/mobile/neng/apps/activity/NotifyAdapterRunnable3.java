package com.mobile.neng.apps.activity;

/**
 * Redraws the account apps list once AppsSyncLoadThread has changed its records.
 */
final class NotifyAdapterRunnable3 implements Runnable {
	private final AppsSyncLoadThread thread;

	NotifyAdapterRunnable3(AppsSyncLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		// The adapter is set when the apps screen is first shown, which is what starts the load.
		this.thread.activity.appsAdapter.notifyDataSetChanged();
	}
}
