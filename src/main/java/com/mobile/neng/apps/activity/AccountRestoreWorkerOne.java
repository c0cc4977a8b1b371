/*
 * Restores text messages from one entry of the activity's backup list on a background thread. It
 * asks the server to recover that backup by id, runs the reply through BackupTransfer, and hands
 * the loaded items to SmsBackup with a progress listener. Every screen change goes through
 * runnables posted to the activity's handler.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.SmsBackup;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;
import java.util.HashMap;

final class AccountRestoreWorkerOne extends Thread {
	/**
	 * Stays null unless runBackup returns true, which sends the run into the empty-result branch.
	 */
	private ArrayList<HashMap<String, String>> smsList = null;

	final AccountBackupActivity activity;

	private int index;

	public AccountRestoreWorkerOne(AccountBackupActivity owner, int index) {
		this.activity = owner;
		this.index = index;
	}

	public final void run() {
		// A negative index, or a null or empty backup list, ends the thread without touching
		// anything.
		if ((this.index >= 0) && (this.activity.backupList != null)
				&& (this.activity.backupList.size() > 0)) {
			this.activity.backupFinished = false;

			BackupCommonVO vo = this.activity.backupList.get(index);
			String recoverResult = BackupTransfer.postKeyValue(this.activity,
					"note-id", vo.getId(), AppUrls.noteRecoverUrl);

			// A null or empty reply from the recover request skips the rest of the restore.
			if ((recoverResult != null) && (!"".equals(recoverResult))) {
				this.activity.handler.post(new ProgressResetRunnable(this));

				ProgressTicker ticker = new ProgressTicker(this.activity,
						"短信恢复中......");

				ticker.start();

				BackupTransfer backup = new BackupTransfer();

				// Items are loaded only after runBackup succeeds; backupFinished is set whether or
				// not it did.
				if (backup.runBackup(this.activity, recoverResult))
					this.smsList = BackupTransfer.loadBackupItems();
				
				this.activity.backupFinished = true;
				
				if ((this.smsList != null) && (this.smsList.size() > 0)) {
					SmsBackup smsBackup = new SmsBackup(this.activity);
					SmsBackupProgressListener progressListener = 
							new SmsBackupProgressListener(this);

					smsBackup.recoverSms(this.smsList, progressListener);
				} else {
					this.activity.handler.post(new SmsBackupEmptyRunnable(this));
				}
			}
		}
	}
}
