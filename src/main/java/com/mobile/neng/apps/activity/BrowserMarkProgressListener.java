/*
 * Forwards bookmark-backup progress to BackupGridAdapter.sendProgressMessage for the restore
 * thread's activity. It truncates the double progress to int and passes 100 last; the title is
 * ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.BrowserMarkBackup.OnUpdateProgress;

final class BrowserMarkProgressListener implements
        OnUpdateProgress {
	
	private BrowserBookmarkRestoreThread thread;
	
	BrowserMarkProgressListener(BrowserBookmarkRestoreThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void sendMessage(double progressNow, int max, String title) {
		BackupGridAdapter.sendProgressMessage(thread.activity, (int) progressNow,
		        max, 100);
	}
}
