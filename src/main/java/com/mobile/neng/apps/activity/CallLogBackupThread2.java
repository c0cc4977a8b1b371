/*
 * Backs up the device call log on a background thread and reports each stage to the UI by posting
 * runnables on the adapter's handler. It stores the number of call logs to back up in pageIndex
 * and posts a progress runnable. It then asks the server for a key with backup-type 3, collects
 * the call logs with a progress listener, uploads them as JSON, and records the upload status in
 * backupSucceeded. The adapter's showing flag is false during the network work and is set back to
 * true before DelayedBackupTask is posted.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.CallLogBackup;
import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通话记录备份服务
 *
 */
final class CallLogBackupThread2 extends Thread {

	final BackupGridAdapter activity;
	int backupStatus = 0;
	boolean backupSucceeded = false;

	CallLogBackupThread2(BackupGridAdapter a) {
		this.activity = a;
	}

	public final void run() {
		this.activity.pageIndex = 0;
		CallLogBackup backup = new CallLogBackup(this.activity.context);
		this.activity.pageIndex = backup.getCalllogBkupCount();
		// When there are no call logs, backupStatus becomes 2 and RetryBackupRunnable is posted,
		// so no request is made.
		if (this.activity.pageIndex > 0) {
			this.activity.handler.post(new ProgressTaskRunnable(this));
			int maxTime = 0;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("backup-type", "3");
			String keyHex = BackupTransfer.postParams(this.activity.context, params);

			this.activity.showing = false;
			// A null or blank key skips the whole upload and posts CancelTaskRunnable instead.
			if (keyHex != null && !"".equals(keyHex.trim())) {
				ArrayList<HashMap<String, String>> callogList = null;
				maxTime = backup.backupCallLog(new BackupProgressListener2(this));
				callogList = backup.getCallogBackList();

				// The upload needs a positive maxTime from backupCallLog and a non-empty list, and
				// the same maxTime is passed to both the upload call and the status call.
				if (maxTime > 0 && callogList != null && callogList.size() > 0) {
					new ProgressTickThread(this.activity, "通话记录备份中......").start();
					Gson gson = new Gson();
					String param = gson.toJson(callogList);
					// The base of the upload endpoint comes from the neng.upload.example system
					// property, with a built-in default.
					String jsonData = BackupTransfer.uploadData(this.activity.context,
								maxTime, param, keyHex, System.getProperty("neng.upload.example", "http://upload.example") + "/CallHistoryBackup");
					if (jsonData != null && !"".equals(jsonData)) {
						this.backupSucceeded = BackupTransfer.uploadStatus(this.activity.context,
							maxTime, jsonData, AppUrls.callBackupUrl);
					}
				}
			} else {
				this.activity.handler.post(new CancelTaskRunnable(this));
			}
			this.activity.showing = true;
			this.activity.handler.post(new DelayedBackupTask(this));
		} else {
			// 没有可备份的通话记录
			this.backupStatus = 2;
			this.activity.handler.post(new RetryBackupRunnable(this));
		}
	}
}
