package com.mobile.neng.apps.activity;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.SmsBackup;
import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Backs up all SMS of the phone to the user's account from the backup grid: uploads them as JSON
 * under a key from postParams, then confirms the upload. backupSuccess is true only if
 * uploadStatus returns true; backupState 2 means there were no SMS.
 */
final class SmsBackupThread extends Thread {
	final BackupGridAdapter owner;
	boolean backupSuccess = false;
	int backupState = 0;

	SmsBackupThread(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.pageIndex = 0;
		SmsBackup backup = new SmsBackup(this.owner.context);
		// pageIndex holds the SMS count, which ProgressTickThread passes along as its page value.
		this.owner.pageIndex = backup.getSmsTotalCount();
		if (this.owner.pageIndex > 0) {
			this.owner.handler.post(new RefreshCountRunnable(this));
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("backup-type", "1");
			String key = BackupTransfer.postParams(this.owner.context, para);
			// showing stays false during the upload, so ProgressTickThread keeps ticking until it
			// is set true below.
			this.owner.showing = false;
			// A blank key skips the upload and cancels the progress; the result is still shown.
			if ((key == null) || ("".equals(key.trim()))) {
				this.owner.handler.post(new CancelHandlerTaskRunnable(this));
			} else {
				int amount = backup.backupSms(new SmsProgressForwarder(this));
				ArrayList<HashMap<String, String>> smsList = backup.getSmsBackList();
				if ((amount > 0) && (smsList != null) && (smsList.size() > 0)) {
					new ProgressTickThread(this.owner, "短信备份中......").start();
					String json = new Gson().toJson(smsList);
					String dataKey = BackupTransfer.uploadData(this.owner.context, amount, json, key,
							System.getProperty("neng.upload.backup.example", "http://upload.backup.example") + "/MessageBackup");
					if ((dataKey != null) && (!"".equals(dataKey))) {
						this.backupSuccess = BackupTransfer.uploadStatus(this.owner.context, amount,
								dataKey, AppUrls.noteBackupUrl);
					}
				}
			}
			this.owner.showing = true;
			this.owner.handler.post(new DelegatedLoadRunnable(this));
		} else {
			this.backupState = 2;
			this.owner.handler.post(new ConfirmRunnable(this));
		}
	}
}
