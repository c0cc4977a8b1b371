package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

/**
 * Loads the list of bookmark backups for the backup grid's file dialog, which is opened (with
 * its loading text) before the fetch and filled after it.
 */
final class BackupListLoadThread extends Thread {
	final BackupGridAdapter activity;
	List<BackupCommonVO> backupList = null;

	BackupListLoadThread(BackupGridAdapter activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new BookmarkStepRunnable(this));
		backupList = BackupTransfer.fetchBackupList(activity.context, AppUrls.browserBackupListUrl);
		activity.handler.post(new BookmarkResultRunnable(this));
	}
}
