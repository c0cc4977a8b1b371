package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class BookmarkLoadRunnable implements Runnable {
	private BackupListLoader holder;

	BookmarkLoadRunnable(BackupListLoader holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// With no backups, close the dialog if it is open and show a "no bookmark backups" toast.
		if (this.holder.backups == null
				|| this.holder.backups.size() <= 0) {
			if (this.holder.activity.listDialog != null
					&& this.holder.activity.listDialog.isShowing()) {
				this.holder.activity.listDialog.cancel();
			}
			Toast.makeText(this.holder.activity, "无浏览器书签备份记录",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// If the dialog was closed, the results are dropped; the OK button (-1) is enabled only
		// after the list is filled.
		if (this.holder.activity.listDialog != null
				&& this.holder.activity.listDialog.isShowing()) {
			this.holder.activity.backupList = this.holder.backups;
			this.holder.activity.fillBackupList();
			this.holder.activity.listDialog.getButton(-1).setEnabled(true);
		}
	}

}
