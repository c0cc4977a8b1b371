package com.mobile.neng.apps.activity;

final class RefreshAdapterRunnable implements Runnable {
	private AppDataLoaderThread thread;
	
	RefreshAdapterRunnable(final AppDataLoaderThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void run() {
		// busy is cleared before the refresh, so the adapter sees the load as finished.
		this.thread.owner.busy = false;
		this.thread.owner.adapter.notifyDataSetChanged();
	}
}
