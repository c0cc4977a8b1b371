package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

/**
 * Loads the list of contacts backups for the restore chooser of the backup grid: opens the file
 * dialog (type 3, contacts), fetches the list and hands it to ContactBackupResultRunnable.
 */
final class BackupLoadThread3 extends Thread {
	final BackupGridAdapter owner;
	List<BackupCommonVO> backupList = null;

	BackupLoadThread3(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.handler.post(new ProgressUpdateRunnable(this));
		this.backupList = BackupTransfer.fetchBackupList(owner.context, AppUrls.addressBookBackupListUrl);
		owner.handler.post(new ContactBackupResultRunnable(this));
	}
}
