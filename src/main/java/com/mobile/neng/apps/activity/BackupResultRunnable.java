package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * Puts the call log backups fetched by AccountBackupLoaderThread into the open file dialog, or
 * closes it with a toast when there are none.
 */
final class BackupResultRunnable implements Runnable {
	private final AccountBackupLoaderThread owner;

	BackupResultRunnable(AccountBackupLoaderThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.backups == null || this.owner.backups.size() <= 0) {
			if (this.owner.activity.fileDialog != null && this.owner.activity.fileDialog.isShowing()) {
				this.owner.activity.fileDialog.cancel();
			}
			Toast.makeText(this.owner.activity, "无通话备份记录", Toast.LENGTH_SHORT).show();
			return;
		}
		// Results that arrive after the dialog was closed are dropped. OK is enabled once the
		// list replaces the loading text.
		if (this.owner.activity.fileDialog != null && this.owner.activity.fileDialog.isShowing()) {
			this.owner.activity.backupList = this.owner.backups;
			AccountBackupActivity.initAccountList(this.owner.activity);
			this.owner.activity.fileDialog.getButton(-1).setEnabled(true);
		}
	}
}
