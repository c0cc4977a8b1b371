/*
 * Applies the result of a contact backup list load. A non-empty list is copied to the owning
 * activity and shown in its file dialog. An empty or null list cancels the dialog and toasts
 * "无联系人备份记录" (no contact backup records).
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class ContactBackupResultRunnable implements Runnable {
	private BackupLoadThread3 owner;
	
	ContactBackupResultRunnable(BackupLoadThread3 thread) {
		this.owner = thread;
	}
	
	@Override
	public final void run() {
		if (this.owner.backupList != null && this.owner.backupList.size() > 0) {
			// The list is applied only while the dialog is still showing; otherwise the result is
			// dropped.
			if (this.owner.owner.fileDialog != null && this.owner.owner.fileDialog.isShowing()) {
				this.owner.owner.backupList = this.owner.backupList;
				BackupGridAdapter.showBackupFileList(this.owner.owner);
				// -1 is DialogInterface.BUTTON_POSITIVE.
				this.owner.owner.fileDialog.getButton(-1).setEnabled(true);
			}
			
		} else {
			if (this.owner.owner.fileDialog != null && this.owner.owner.fileDialog.isShowing()) {
				this.owner.owner.fileDialog.cancel();
			}
			
			Toast.makeText(this.owner.owner.context, "无联系人备份记录", Toast.LENGTH_SHORT).show();
		}
	}
}
