package com.mobile.neng.apps.activity;

final class ClearListRunnable implements Runnable {
	private FileDeleteThread thread;
	
	ClearListRunnable(final FileDeleteThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void run() {
		// Locks on backupList so the reset cannot interleave with other code that locks on it.
		// Paging starts again at 1 with refresh enabled.
		synchronized (this.thread.accountActivity.backupList) {
			this.thread.accountActivity.hasMore = false;
			this.thread.accountActivity.backupList.clear();
			this.thread.accountActivity.selectedList.clear();
			this.thread.accountActivity.pageIndex = 1;
			this.thread.accountActivity.needRefresh = true;
			this.thread.accountActivity.adapter.notifyDataSetChanged();
		}
	}
}
