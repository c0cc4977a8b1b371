package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * OK button of the backup grid's choice dialog. Its type is 1 SMS, 2 contacts, 3 call log or 4
 * bookmarks. The first choice (backup) asks for the account to back up to; the second (restore)
 * loads that type's backup files into the file dialog.
 */
final class DialogActionClickListener implements DialogInterface.OnClickListener {
	private BackupGridAdapter owner;

	DialogActionClickListener(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.choiceDialog.cancel();
		if (owner.selectedIndex == 0) {
			owner.showAccountBackupDialog(owner.choiceType);
			return;
		}
		if (owner.selectedIndex != 1) {
			return;
		}
		switch (owner.choiceType) {
		case 1:
			new BackupLoadThread4(owner).start();
			break;
		case 2:
			new BackupLoadThread3(owner).start();
			break;
		case 3:
			new BackupLoadThread5(owner).start();
			break;
		case 4:
			new BackupListLoadThread(owner).start();
			break;
		default:
			break;
		}
	}
}
