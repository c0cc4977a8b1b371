package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.SmsBackup;

/**
 * Sends backup progress to the owner's dialog, truncating the count; successCount is ignored.
 */
final class SmsProgressForwarder implements SmsBackup.OnUpdateProgress {
	private SmsBackupThread holder;

	SmsProgressForwarder(SmsBackupThread holder) {
		this.holder = holder;
	}

	@Override
	public final void sendMessage(double backupCount, int totalCount,
			String successCount) {
		holder.owner.updateProgress((int) backupCount, totalCount, 101);
	}

}
