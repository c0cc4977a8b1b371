/*
 * Runnable that hands the backups found by a BackupLoadThread to its activity. If there are
 * results and the file dialog is still showing, it stores them as backupList, rebuilds the list
 * and enables the positive button. If there are none, it cancels any showing dialog and shows a
 * toast.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.widget.Toast;

final class ContactBackupUpdater implements Runnable {
	private BackupLoadThread holder;
	ContactBackupUpdater (BackupLoadThread holder) {
		this.holder = holder;
	}
	public final void run() {
		if (holder.backups != null && holder.backups.size() > 0) {
			// Results are dropped if the dialog has closed in the meantime.
			if (holder.activity.fileDialog != null && holder.activity.fileDialog.isShowing()) {
				holder.activity.backupList = holder.backups;
				AccountBackupActivity.initAccountList(holder.activity);
				holder.activity.fileDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			}
		}else {
			if (holder.activity.fileDialog != null && holder.activity.fileDialog.isShowing()) {
				holder.activity.fileDialog.cancel();
			}
			// Shown even when no dialog was open.
			Toast.makeText(holder.activity, "无联系人备份记录", Toast.LENGTH_SHORT).show();
		}
	}
}
