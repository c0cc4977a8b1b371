/*
 * Restores call logs from a chosen server backup on a background thread. It asks the call recover
 * URL for a key for the entry at index in the adapter's backupList. It then downloads the data
 * with runBackup and loads the calls. These are written to the device through CallLogBackup with a
 * progress listener, and when nothing comes back a toast task is posted instead.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.CallLogBackup;
import com.mobile.neng.apps.config.AppUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 通话记录恢复服务
 *
 */
final class CallLogRecoverThread2 extends Thread {

	final BackupGridAdapter activity;

	private int index;
	private ArrayList<HashMap<String, String>> recoveredCalls = null;

	public CallLogRecoverThread2(BackupGridAdapter a, int position) {
		this.activity = a;
		this.index = position;
	}

	public final void run() {
		// A negative index, or a null or empty backupList, ends the run with no request; index
		// must also be below the list size for get to succeed.
		if (this.index >= 0) {
			if (this.activity.backupList != null && this.activity.backupList.size() > 0) {
				this.activity.showing = false;
				String keyHex = BackupTransfer.postKeyValue(this.activity.context, "call-id",
						this.activity.backupList.get(this.index).getId(), AppUrls.callRecoverUrl);

				if (keyHex != null && !"".equals(keyHex)) {
					this.activity.handler.post(new ShowPageRunnable(this));
					new ProgressTickThread2(this.activity, "通话记录恢复中......").start();
					BackupTransfer transfer = new BackupTransfer();
					if (transfer.runBackup(this.activity.context, keyHex)) {
						this.recoveredCalls = BackupTransfer.loadCallLogs();
					}
					this.activity.showing = true;
					if (this.recoveredCalls != null && this.recoveredCalls.size() > 0) {
						CallLogBackup callLogBackup = new CallLogBackup(this.activity.context);
						callLogBackup.recoverCalllogs(this.recoveredCalls, new BackupProgressListener(this));
					} else {
						this.activity.handler.post(new NoCallLogToastTask(this));
					}
				}
			}
		}
	}
}
