/*
 * Dialog click handler that only cancels the dialog; the long-click listener it receives is stored
 * in a field this class never reads.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
	private MessageLongClickListener4 owner;
	
	DialogCancelListener2(final MessageLongClickListener4 listener) {
		this.owner = listener;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
