/*
 * Backs up call records on a worker thread: it counts them, requests a resource code, prepares the
 * records with progress callbacks, uploads them as JSON and confirms the upload, posting each
 * stage to the activity's handler.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.CallLogBackup;
import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 备份通话记录线程
 *
 */
final class CallLogBackupThread extends Thread {
	final AccountBackupActivity activity;

	CallLogBackupThread(AccountBackupActivity activity) {
		this.activity = activity;
	}

	int resultCode = 0; // 2-不存在可备份的通话记录
	boolean backupSucceeded = false; 

	@Override
	public final void run(){
		// backupCount is reset before counting, so a count of zero or less leads to resultCode 2
		// and the no-data runnable.
		activity.backupCount = 0;
		CallLogBackup callLogBackup = new CallLogBackup(activity);
		activity.backupCount  = callLogBackup.getCalllogBkupCount();
		if (activity.backupCount  > 0) {
			activity.handler.post(new SelectTabRunnable(this));
			String resourceCodeStr;
			// 获取通讯资源固定码
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("backup-type", "3"); // 返回通话记录的resource_code
			resourceCodeStr = BackupTransfer.postParams(activity, params);
			// backupFinished stays false during the transfer and is set true before the final
			// runnable is posted, also when the resource code was null or blank.
			activity.backupFinished = false;
			if (resourceCodeStr != null&& !"".equals(resourceCodeStr.trim())) {
				int gzipLength = callLogBackup
						.backupCallLog(new BackupProgressListener4(CallLogBackupThread.this));
				ArrayList<HashMap<String, String>> data = callLogBackup
						.getCallogBackList();
				// Both a positive length and a non-empty list are needed; otherwise
				// backupSucceeded is still false when the final runnable runs.
				if (gzipLength > 0 && data != null && data.size() > 0) {
					new ProgressPollThread(activity, "通话记录备份中......").start();
					Gson gson = new Gson();
					String jsonStr = gson.toJson(data);
					// 上传数据
					String getPathReponse = BackupTransfer.uploadData(
							activity, gzipLength, jsonStr, resourceCodeStr,
							System.getProperty("neng.upload.example", "http://upload.example") + "/CallHistoryBackup");
					if (getPathReponse != null
							&& !"".equals(getPathReponse)) {
						backupSucceeded = BackupTransfer.uploadStatus(
								activity, gzipLength, getPathReponse,
								AppUrls.callBackupUrl);
					}
				}
			} else {
				activity.handler.post(new CancelTaskRunnable2(this));
			}
			activity.backupFinished = true;
			activity.handler.post(new BackupStartRunnable(this));
		} else {
			resultCode = 2;
			activity.handler.post(new CallLogNoDataRunnable(this));
		}

	}

}
