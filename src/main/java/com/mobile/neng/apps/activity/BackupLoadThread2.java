/*
 * Fetches the backup list from AppUrls.noteBackupListUrl off the UI thread. It posts
 * BackupListRefreshTask to the activity's handler before the fetch and AccountBackupRefreshTask
 * after it, each given this thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

/**
 * 获取备份列表
 * */
final class BackupLoadThread2 extends Thread {
	/**
	 * Null until run stores the fetch result, so runnables posted before that point see null.
	 */
	List<BackupCommonVO> backupList = null;
	
	final AccountBackupActivity activity;

	BackupLoadThread2(AccountBackupActivity activity) {
		// Delegates to the private constructor; the byte argument is not used.
		this(activity,(byte)0);
	}
	private BackupLoadThread2(AccountBackupActivity activity,byte dummy) {
		super();
		this.activity= activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new BackupListRefreshTask(this));
		backupList = BackupTransfer.fetchBackupList(activity,
				AppUrls.noteBackupListUrl);
		activity.handler.post(new AccountBackupRefreshTask(this));
	}
}
