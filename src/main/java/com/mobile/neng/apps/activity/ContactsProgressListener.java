/*
 * Forwards contact-restore progress to BackupGridAdapter.sendProgressMessage for the restore
 * thread's activity, truncating percent to int and passing size and fixed code 100; info is
 * ignored.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.components.backup.ContactsOperation;

final class ContactsProgressListener implements ContactsOperation.OnUpdateProgress {
	private RecoverContactsThread owner;

	ContactsProgressListener(RecoverContactsThread owner) {
		this.owner = owner;
	}

	public final void sendMessage(double percent, int size, String info) {
		BackupGridAdapter.sendProgressMessage(this.owner.activity, (int) percent, size, 100);
	}
}
