/*
 * Forwards SMS backup progress to AccountBackupActivity.sendProgress for the worker's activity. It
 * truncates the progress to int and passes 100 last; the title is dropped.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.SmsBackup.OnUpdateProgress;

final class SmsBackupProgressListener implements
        OnUpdateProgress {
	private AccountRestoreWorkerOne worker;
	
	SmsBackupProgressListener(AccountRestoreWorkerOne worker) {
		this.worker = worker;
	}
	
	@Override
	public final void sendMessage(double progressNow, int max, String title) {
		AccountBackupActivity.sendProgress(worker.activity, (int) progressNow,
		        max, 100);
	}
}
