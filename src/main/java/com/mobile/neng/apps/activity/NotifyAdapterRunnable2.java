package com.mobile.neng.apps.activity;

final class NotifyAdapterRunnable2 implements Runnable {
	private final UserInboxLoadThread thread;

	NotifyAdapterRunnable2(UserInboxLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public final void run() {
		// Posted to the UI thread after a share page (or the empty first page) has been read.
		this.thread.activity.shareAdapter.notifyDataSetChanged();
	}
}
