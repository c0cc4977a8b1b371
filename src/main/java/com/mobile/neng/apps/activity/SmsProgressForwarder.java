/*
 * Adapts SmsBackup progress callbacks for SmsBackupThread. It truncates the double count to int
 * and passes it, with the total and code 101, to BackupGridAdapter.sendProgressMessage for the
 * owner.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.SmsBackup;

final class SmsProgressForwarder implements SmsBackup.OnUpdateProgress {
	private SmsBackupThread holder;

	SmsProgressForwarder(SmsBackupThread holder) {
		this.holder = holder;
	}

	@Override
	public final void sendMessage(double backupCount, int totalCount,
			String successCount) {
		BackupGridAdapter.sendProgressMessage(holder.owner, (int) backupCount, totalCount, 101);
	}

}
