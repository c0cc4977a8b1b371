/*
 * Background thread that fetches the backup list from the configured URL into backups. Around the
 * fetch it posts two runnables to the activity's handler, one before it and one after it.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.List;

/**
 * 加载备份列表的后台线程类
 */
final class BackupListLoadThread2 extends Thread {

	final AccountBackupActivity activity;

	List<BackupCommonVO> backups = null;

	BackupListLoadThread2(AccountBackupActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
        activity.handler.post(new DelayedTabRunnable(this));

		backups = BackupTransfer.fetchBackupList(activity, AppUrls.browserBackupListUrl);

		// Posted only after fetchBackupList has returned, so backups already holds that result
		// when this runnable runs.
		activity.handler.post(new BookmarkLoadRunnable(this));
	}
}
