package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the backup grid's choice dialog: only closes it.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	private BackupGridAdapter owner;

	CancelDialogListener(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.choiceDialog.cancel();
	}
}
