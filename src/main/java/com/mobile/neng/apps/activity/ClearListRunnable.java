package com.mobile.neng.apps.activity;

final class ClearListRunnable implements Runnable {
	private FileDeleteThread thread;
	
	ClearListRunnable(final FileDeleteThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void run() {
		// Locks on downloadsByCategory so the reset cannot interleave with other code that locks on it.
		// The list goes back to its loading row.
		synchronized (this.thread.accountActivity.downloadsByCategory) {
			this.thread.accountActivity.listLoaded = false;
			this.thread.accountActivity.downloadsByCategory.clear();
			this.thread.accountActivity.downloadCategories.clear();
			this.thread.accountActivity.downloadPage = 1;
			this.thread.accountActivity.downloadsPending = true;
			this.thread.accountActivity.downloadAdapter.notifyDataSetChanged();
		}
	}
}
