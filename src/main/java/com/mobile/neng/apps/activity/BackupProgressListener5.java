/*
 * Restore-progress callback that passes each update to the activity's progress display, cutting
 * the total increment down to an int, using 100 as the maximum and ignoring currentData.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

final class BackupProgressListener5 implements ContactsOperation.OnUpdateProgress {
	
	private ContactsRestoreThread thread;
	
	BackupProgressListener5(ContactsRestoreThread restoreThread) {
		thread = restoreThread;
	}
	@Override
	public final void sendMessage(double totalIncrement, int updated, String currentData) {
		AccountBackupActivity.sendProgress(thread.activity,
				(int) totalIncrement, updated, 100);
	}
}
