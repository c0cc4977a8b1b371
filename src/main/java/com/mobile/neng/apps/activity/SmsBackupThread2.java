/*
 * Runs an SMS backup for AccountBackupActivity in the background. It counts the messages, gets
 * upload parameters, backs the messages up locally with progress forwarded to the activity,
 * uploads them as JSON and records the upload status. UI work goes through Runnables posted to
 * activity.handler; these read the status and uploaded fields that this thread sets.
 */
package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.components.backup.SmsBackup;

import java.util.ArrayList;
import java.util.HashMap;

final class SmsBackupThread2 extends Thread {
	final AccountBackupActivity activity;
    int status;
    boolean uploaded;
    
	SmsBackupThread2(AccountBackupActivity activity) {
		status = 0;
		uploaded = false;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// backupCount is zeroed first, then set to the SMS total.
		activity.backupCount = 0;
		SmsBackup backup = new SmsBackup(this.activity);
		int totalCount = backup.getSmsTotalCount();
		activity.backupCount = totalCount;
		if (totalCount > 0) {
			activity.handler.post(new BackupStartRunnable2(this));

			HashMap headersParams = new HashMap();
			headersParams.put("backup-type", "1");
			String postParams = BackupTransfer.postParams(activity,
					headersParams);
			// backupFinished stays false from here until just before the done runnable is posted,
			// including on the cancel path.
			activity.backupFinished = false;
			// Null or blank parameters cancel the progress dialog and skip the backup, but the run
			// still ends with BackupDoneRunnable.
			if ((postParams == null) || ("".equals(postParams.trim())))
				activity.handler.post(new CancelTaskRunnable4(this));
			else {
				int successCount = backup.backupSms(new BackupSmsProgressForwarder(this));
				ArrayList backupedSmsList = backup.getSmsBackList();
				// Upload happens only when at least one SMS was backed up and the list is
				// non-empty; otherwise uploaded stays false.
				if ((successCount > 0) && (backupedSmsList != null)
						&& (backupedSmsList.size() > 0)) {
					new ProgressPollThread(
							this.activity, "短信备份中......")
							.start();
					String json = new Gson().toJson(backupedSmsList);
					// The endpoint base comes from a system property with a default, and
					// /MessageBackup is appended to it.
					String uploadResult = BackupTransfer.uploadData(
							activity, successCount, json, postParams,
							System.getProperty("neng.upload.backup.example", "http://upload.backup.example") + "/MessageBackup");
					// uploaded takes the status call's result only when the upload returned a
					// non-empty response.
					if ((uploadResult != null) && (!"".equals(uploadResult)))
						uploaded = BackupTransfer.uploadStatus(
								activity, successCount, uploadResult,
								AppUrls.noteBackupUrl);
				}
			}

			activity.backupFinished = true;
			activity.handler.post(new BackupDoneRunnable(this));
		} else {
			// Status 2 marks the case where there is no SMS to back up.
			status = 2;
			activity.handler.post(new NoSmsRunnable(this));
		}
	}
}
