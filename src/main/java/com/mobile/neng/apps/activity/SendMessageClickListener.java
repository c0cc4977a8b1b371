/*
 * Dialog button handler that starts a DeleteMessageThread with the owner's adapter, that adapter's
 * activity and the message text, title and content captured at construction.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.UserMsgContent;

final class SendMessageClickListener implements DialogInterface.OnClickListener {
	private MessageLongClickListener2 owner;
	private final String messageText;
	private final String messageTitle;
	private final UserMsgContent messageContent;

	SendMessageClickListener(MessageLongClickListener2 owner, String message, String title, UserMsgContent content) {
		this.owner = owner;
		this.messageText = message;
		this.messageTitle = title;
		this.messageContent = content;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new DeleteMessageThread(owner.adapter,
				owner.adapter.activity, messageText, messageTitle,
				messageContent).start();
		// Cancel runs right after start, so the dialog closes without waiting for the thread.
		dialog.cancel();
	}
}
