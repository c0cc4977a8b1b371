/*
 * Dialog button handler whose click only cancels the dialog it fired from, with no further action.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	private MessageLongClickListener2 owner;

	CancelClickListener(MessageLongClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {			
		dialog.cancel();
	}
}
