/*
 * Fetches the backup list from the backup-list URL on a background thread. It posts one runnable
 * to the activity's handler before the request and another after it, so the UI handles the start
 * and the result in that order.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

final class AccountBackupLoaderThread extends Thread {
	/**
	 * Stays null until run stores the fetch result; the second posted runnable is created only
	 * after that assignment.
	 */
	List<BackupCommonVO> backups;
	final AccountBackupActivity activity;
	
	AccountBackupLoaderThread(final AccountBackupActivity activity) {
		this(activity, ((byte) 0));
	}
	
	private AccountBackupLoaderThread(final AccountBackupActivity activity, final byte unused) {
		super();
		this.backups = null;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.handler.post(new BackupRetryRunnable(this));
		this.backups = BackupTransfer.fetchBackupList(this.activity, AppUrls.callBackupListUrl);
		this.activity.handler.post(new BackupResultRunnable(this));
	}
}
