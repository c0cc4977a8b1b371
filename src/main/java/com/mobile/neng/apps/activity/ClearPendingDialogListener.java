package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * Back button of UserInfoPanel's change-password dialog. The dialog's button handler no longer
 * closes it, so this does.
 */
final class ClearPendingDialogListener implements DialogInterface.OnClickListener {
	private ChangePasswordClickListener owner;

	ClearPendingDialogListener(ChangePasswordClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
