/*
 * Applies a loaded bookmark backup list to the activity's file dialog. With no backups, it cancels
 * the dialog if it is showing and toasts that there are no browser bookmark backup records.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class BookmarkLoadRunnable implements Runnable {
	private BackupListLoadThread2 holder;

	BookmarkLoadRunnable(BackupListLoadThread2 holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (this.holder.backups == null
				|| this.holder.backups.size() <= 0) {
			if (this.holder.activity.fileDialog != null
					&& this.holder.activity.fileDialog.isShowing()) {
				this.holder.activity.fileDialog.cancel();
			}
			Toast.makeText(this.holder.activity, "无浏览器书签备份记录",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The list is applied only while the dialog is still showing, so a dialog dismissed during
		// loading is left alone. Button -1, the positive button, is enabled only once entries
		// exist.
		if (this.holder.activity.fileDialog != null
				&& this.holder.activity.fileDialog.isShowing()) {
			this.holder.activity.backupList = this.holder.backups;
			AccountBackupActivity.initAccountList(this.holder.activity);
			this.holder.activity.fileDialog.getButton(-1).setEnabled(true);
		}
	}

}
