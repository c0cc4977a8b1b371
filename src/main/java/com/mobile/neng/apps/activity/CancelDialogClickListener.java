/*
 * Dialog button handler that only cancels the dialog. Unlike dismiss, cancel also notifies any
 * cancel listener attached to the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class CancelDialogClickListener implements
		DialogInterface.OnClickListener {
	private ChatRecordLongClickListener owner;

	CancelDialogClickListener(ChatRecordLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
