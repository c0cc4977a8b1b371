package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

/**
 * "Back" button of the placeholder update dialog: only closes it.
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	private final AccountActivity activity;

	EmptyDialogClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
