/*
 * Dialog button handler that does nothing itself. The dialog's own button handling, such as
 * closing it, still applies.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements
		DialogInterface.OnClickListener {
	private ChatRecordLongClickListener owner;

	NoOpDialogClickListener(ChatRecordLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
