package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the backup grid's account dialog: only closes it, no backup starts.
 */
final class CancelDialogListener3 implements DialogInterface.OnClickListener {
	private BackupGridAdapter owner;

	CancelDialogListener3(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.accountDialog.cancel();
	}
}
