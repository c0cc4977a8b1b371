/*
 * Runnable that hands the result of a backup scan from its BackupLoadThread5 to the screen that
 * thread holds. A non-empty list is copied to that screen only while its file dialog is showing;
 * the list is then redrawn and the OK button is enabled. A null or empty list closes any showing
 * dialog and shows a toast instead.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.widget.Toast;

final class BackupResultRunnable2 implements Runnable {
	private BackupLoadThread5 owner;
	
	BackupResultRunnable2(BackupLoadThread5 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		if (owner.backups != null && owner.backups.size() > 0) {
			if (owner.owner.fileDialog != null && owner.owner.fileDialog.isShowing()) {
				owner.owner.backupList = owner.backups;
				BackupGridAdapter.showBackupFileList(owner.owner);	// 刷新通话备份记录的列表
				// 允许用户进行选择操作
				owner.owner.fileDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
			}
			
		} else {
			if (owner.owner.fileDialog != null && owner.owner.fileDialog.isShowing()) {
				owner.owner.fileDialog.cancel();
			}
			
			Toast.makeText(owner.owner.context, "无通话备份记录", Toast.LENGTH_SHORT).show();
		}
	}
}
