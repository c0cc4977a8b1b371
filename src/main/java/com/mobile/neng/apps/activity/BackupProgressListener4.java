/*
 * Forwards call-log backup progress to AccountBackupActivity with code 101, dropping the unit
 * argument.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.CallLogBackup;

final class BackupProgressListener4 implements CallLogBackup.OnUpdateProgress {

	BackupProgressListener4(CallLogBackupThread thread) {
		sent = thread;
	}

	public final void sendMessage(double progree, int averageSpeed,
			String unit) {
		// The cast truncates the progress value, so 42.9 is sent as 42.
		AccountBackupActivity.sendProgress(sent.activity, (int) progree,
				averageSpeed, 101);
	}

	private CallLogBackupThread sent;
}
