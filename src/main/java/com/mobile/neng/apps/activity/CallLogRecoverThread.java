/*
 * Restores one chosen call-log backup on a worker thread. It posts the item's id as "call-id" to
 * callRecoverUrl to get a backup name, runs BackupTransfer.runBackup with that name, and loads the
 * call logs. It then passes them to CallLogBackup with a progress listener. The activity's
 * backupFinished flag is false from the start until the backup step returns.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.CallLogBackup;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;
import java.util.HashMap;

final class CallLogRecoverThread extends Thread {
	final AccountBackupActivity activity;
	private ArrayList<HashMap<String, String>> callLogs = null;
	private int index;

	public CallLogRecoverThread(AccountBackupActivity activity, int _index) {
		this.activity = activity;
		this.index = _index;
	}

	@Override
	public final void run() {
		// A negative index or an empty or null list does nothing. The index must also be below the
		// list size.
		if (this.index >= 0 && this.activity.backupList != null && this.activity.backupList.size() > 0) {
			this.activity.backupFinished = false;
			BackupCommonVO _item = this.activity.backupList.get(this.index);
			String _backName = BackupTransfer.postKeyValue(this.activity, "call-id", _item.getId(), AppUrls.callRecoverUrl);
			// A null or empty name from the server ends the thread with nothing posted, and
			// backupFinished stays false.
			if (_backName != null && !"".equals(_backName)) {
				this.activity.handler.post(new RefreshTabRunnable(this));
				new ProgressTicker(this.activity, "通话记录恢复中......").start();
				if (new BackupTransfer().runBackup(this.activity, _backName)) {
					this.callLogs = BackupTransfer.loadCallLogs();
				}
				this.activity.backupFinished = true;
				// When logs were loaded, the recovery and its listener take over and run returns.
				// Otherwise DismissDialogToastRunnable is posted.
				if (this.callLogs != null && this.callLogs.size() > 0) {
					new CallLogBackup(this.activity).recoverCalllogs(this.callLogs, new BackupProgressListener6(this));
					return;
				}
				this.activity.handler.post(new DismissDialogToastRunnable(this));
			}
		}
	}
}
