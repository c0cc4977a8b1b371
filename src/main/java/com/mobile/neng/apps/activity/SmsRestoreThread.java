/*
 * Restores text messages from a server backup in the background. It looks up the chosen backup's
 * id, fetches its content, posts a reload to the adapter's handler, starts a progress thread,
 * parses the content and hands the parsed items to SmsBackup.recoverSms with a progress listener.
 * When nothing is parsed it posts a no-backup notice instead.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.BackupTransfer;
import com.mobile.neng.apps.components.backup.SmsBackup;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.util.ArrayList;
import java.util.HashMap;

final class SmsRestoreThread extends Thread {
	final BackupGridAdapter owner;
	private int position;
	private ArrayList<HashMap<String, String>> smsList = null;

	public SmsRestoreThread(BackupGridAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void run() {
		// A negative position, a missing list or an empty list ends the thread without any notice.
		if (position < 0)
			return;
		if (owner.backupList == null)
			return;
		if (owner.backupList.size() <= 0)
			return;
		// showing stays false from here until parsing ends.
		owner.showing = false;
		String id = owner.backupList.get(position).getId();
		String backupContent = BackupTransfer.postKeyValue(owner.context,
				"note-id", id, AppUrls.noteRecoverUrl);
		if (backupContent == null || "".equals(backupContent))
			return;
		owner.handler.post(new ReloadRunnable(this));
		ProgressTickThread2 tickThread = new ProgressTickThread2(owner,
				"短信恢复中......");
		tickThread.start();
		BackupTransfer transfer = new BackupTransfer();
		boolean parsed = transfer.runBackup(owner.context, backupContent);
		// A failed parse leaves smsList null, which leads to the no-backup branch.
		if (parsed) {
			smsList = BackupTransfer.loadBackupItems();
		}
		owner.showing = true;
		if (smsList != null && smsList.size() > 0) {
			SmsBackup backup = new SmsBackup(owner.context);
			backup.recoverSms(smsList,
					new BackupProgressListener7(this));
			return;
		} else {
			owner.handler.post(new NoBackupRunnable(this));
			return;
		}
	}
}
