/*
 * Dismisses the worker activity's progress dialog if it is showing and toasts "无短信备份内容", that
 * there is no SMS backup content.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class SmsBackupEmptyRunnable implements Runnable {
	private AccountRestoreWorkerOne worker;
	
	SmsBackupEmptyRunnable(AccountRestoreWorkerOne worker) {
		this.worker = worker;
	}
	
	@Override
	public final void run() {
		if (this.worker.activity.progressDialog.isShowing()) {
			this.worker.activity.progressDialog.dismiss();
		}
		
		Toast.makeText(this.worker.activity, "无短信备份内容", Toast.LENGTH_SHORT).show();
	}
}
