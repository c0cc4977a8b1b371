/*
 * Adapts SmsBackup progress callbacks for SmsBackupThread2. Each callback truncates the double
 * count to int and forwards it, with the total and code 101, to
 * AccountBackupActivity.sendProgress; the successCount string is not passed on.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.SmsBackup;

final class BackupSmsProgressForwarder implements SmsBackup.OnUpdateProgress {
	private SmsBackupThread2 task;

	BackupSmsProgressForwarder(SmsBackupThread2 task) {
		this.task = task;
	}

	@Override
	public final void sendMessage(double backupCount, int totalCount,
			String successCount) {
		AccountBackupActivity.sendProgress(this.task.activity, (int) backupCount, totalCount, 101);
	}

}
