/*
 * Background thread that restores browser bookmarks from one chosen backup. It asks the server to
 * prepare that backup, downloads it while a progress ticker runs, and then hands the bookmarks to
 * BrowserMarkBackup or posts an empty notice to the UI thread. backupFinished is cleared before
 * the server request and set again once the download attempt ends.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.BrowserMarkBackup;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 恢复浏览器书签线程类
 * 
 */
final class BrowserMarkRestoreThread extends Thread {
	final AccountBackupActivity activity;
	/**
	 * 待恢复的浏览器书签
	 */
	private ArrayList<HashMap<String, String>> browserMarks;

	/** 备份项下标 */
	private int index;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            AccountBackupActivity
	 * @param index
	 *            int
	 */
	public BrowserMarkRestoreThread(AccountBackupActivity activity, int index) {
		super();
		this.activity = activity;
		this.browserMarks = null;
		this.index = index;
	}

	@Override
	public final void run() {
		// An index below 0, or a null or empty backup list, ends the run before any state changes.
		if (index < 0 || activity.backupList == null
				|| activity.backupList.size() <= 0) {
			return;
		}
		this.activity.backupFinished = false;
		String backupId = BackupTransfer.postKeyValue(this.activity,
				"browser-id",
				this.activity.backupList.get(index).getId(),
				AppUrls.browserRecoverUrl);
		if (backupId == null || "".equals(backupId)) {
			return;
		}
		this.activity.handler.post(new HideViewRunnable(this));
		ProgressTicker tick = new ProgressTicker(this.activity,
				"正在恢复浏览器书签...");
		tick.start();
		BackupTransfer bt = new BackupTransfer();
		if (bt.runBackup(this.activity, backupId)) {
			this.browserMarks = BackupTransfer.loadMessages();
		}
		this.activity.backupFinished = true;
		// This branch is taken both when the download failed and when it returned no rows.
		if (this.browserMarks == null || this.browserMarks.size() <= 0) {
			this.activity.handler.post(new BookmarkEmptyRunnable(this));
			return;
		}
		BrowserMarkBackup browMarkBackup = new BrowserMarkBackup(
				this.activity);
		browMarkBackup.recoveryBrowser(this.browserMarks,
				new BackupProgressListener3(this));
	}
}
