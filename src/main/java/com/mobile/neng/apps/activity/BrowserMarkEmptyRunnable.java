/*
 * Closes the restore activity's progress dialog if it is showing and toasts "无浏览器书签记录", that there
 * are no browser bookmark records.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class BrowserMarkEmptyRunnable implements Runnable {
	private BrowserBookmarkRestoreThread thread;
	
	BrowserMarkEmptyRunnable(final BrowserBookmarkRestoreThread thread) {
		this.thread = thread;
	}
	
	@Override
	public final void run() {
		if (this.thread.activity.progressDialog.isShowing()) {
			this.thread.activity.progressDialog.dismiss();
		}
		
		Toast.makeText(this.thread.activity.context, "无浏览器书签记录", Toast.LENGTH_SHORT).show();
	}
}
