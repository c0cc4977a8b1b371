/*
 * Adapts ContactsOperation progress callbacks to AccountBackupActivity.sendProgress. It truncates
 * the double count to int and passes it with the total and code 101; the successCount string is
 * not passed on.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

final class ContactsBackupProgressForwarder implements ContactsOperation.OnUpdateProgress {
	private AccountBackupTask holder;

	ContactsBackupProgressForwarder(AccountBackupTask holder) {
		this.holder = holder;
	}

	@Override
	public final void sendMessage(double backupCount, int totalCount,
			String successCount) {
		AccountBackupActivity.sendProgress(this.holder.activity, (int) backupCount, totalCount, 101);
	}
}
