/*
 * When clicked, starts a MessageSendThread with the long-click listener's adapter, that adapter's
 * activity, the name and the message content, then cancels the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.UserMsgContent;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	private final UserMsgContent content;
	private final String name;
	private MessageLongClickListener4 owner;
	
	ConfirmDialogListener(final MessageLongClickListener4 listener,
	        final String name,
	        final UserMsgContent content) {
		this.owner = listener;
		this.name = name;
		this.content = content;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		new MessageSendThread(this.owner.adapter, this.owner.adapter.activity,
		        this.name,
		        this.content).start();
		
		// start returns at once, so the dialog is cancelled without waiting for the send to
		// finish.
		dialog.cancel();
	}
}
