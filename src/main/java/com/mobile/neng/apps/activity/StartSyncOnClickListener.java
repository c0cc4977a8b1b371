package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * OK button of the backup grid's account dialog: closes it and starts the backup of its type
 * (1 SMS, 2 contacts, 3 call log, 4 bookmarks) to the user's account.
 */
final class StartSyncOnClickListener implements DialogInterface.OnClickListener {
	private BackupGridAdapter owner;

	StartSyncOnClickListener(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.accountDialog.cancel();
		switch (owner.accountBackupType) {
		case 1:
			new SmsBackupThread(owner).start();
			break;
		case 2:
			new ContactsBackupThread(owner).start();
			break;
		case 3:
			new CallLogBackupThread2(owner).start();
			break;
		case 4:
			new BookmarkBackupThread(owner).start();
			break;
		default:
			break;
		}
	}
}
