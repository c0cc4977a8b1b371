package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * OK button of the backup grid's file dialog: closes it and restores the checked backup file.
 * The file dialog's types are 1 SMS, 2 call log, 3 contacts and 4 bookmarks.
 */
final class StartTaskOnClickListener implements DialogInterface.OnClickListener {
	private BackupGridAdapter owner;

	StartTaskOnClickListener(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.fileDialog.cancel();
		switch (owner.fileBackupType) {
		case 1:
			new SmsRestoreThread(owner, owner.selectedIndex).start();
			break;
		case 2:
			new CallLogRecoverThread2(owner, owner.selectedIndex).start();
			break;
		case 3:
			new RecoverContactsThread(owner, owner.selectedIndex).start();
			break;
		case 4:
			new BrowserBookmarkRestoreThread(owner, owner.selectedIndex).start();
			break;
		default:
			break;
		}
	}
}
