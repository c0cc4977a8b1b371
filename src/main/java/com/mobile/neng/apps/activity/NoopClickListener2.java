/*
 * Dialog button handler with an empty onClick, so pressing the button runs no action of its own.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

final class NoopClickListener2 implements DialogInterface.OnClickListener {
	private MessageLongClickListener2 owner;

	NoopClickListener2(MessageLongClickListener2 owner) {
		this.owner = owner;
	}
		

	@Override
	public final void onClick(DialogInterface dialog, int which) {
			
	}
}
