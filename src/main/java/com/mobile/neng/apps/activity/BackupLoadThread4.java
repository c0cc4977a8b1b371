/*
 * Loads the note backup list off the UI thread. It posts ShowFileChooserRunnable before the
 * network fetch, stores the fetched list in results, and then posts SmsBackupRefreshTask, which
 * holds this thread and so can read that list.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

final class BackupLoadThread4 extends Thread {
	final BackupGridAdapter owner;
	List<BackupCommonVO> results = null;

	BackupLoadThread4(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.handler.post(new ShowFileChooserRunnable(this));
		this.results = BackupTransfer.fetchBackupList(owner.context, AppUrls.noteBackupListUrl);
		owner.handler.post(new SmsBackupRefreshTask(this));
	}
}
