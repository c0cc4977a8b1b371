/*
 * Dialog click handler whose onClick does nothing; the listener passed in is kept in a private
 * field this class never reads.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class DialogNoOpListener2 implements DialogInterface.OnClickListener {
	private MessageLongClickListener4 owner;
	
	DialogNoOpListener2(final MessageLongClickListener4 listener) {
		this.owner = listener;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
