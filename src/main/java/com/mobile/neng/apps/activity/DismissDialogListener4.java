package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Cancel button of the backup grid's file dialog: only closes it, nothing is restored.
 */
final class DismissDialogListener4 implements DialogInterface.OnClickListener {
	private BackupGridAdapter owner;

	DismissDialogListener4(BackupGridAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.fileDialog.cancel();
	}
}
