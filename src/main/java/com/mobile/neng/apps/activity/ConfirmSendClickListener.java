/*
 * Confirm handler for deleting a chat message. It starts a DeleteMessageThread with the owner's
 * adapter, that adapter's activity, and the sender id, record number and content captured at
 * construction.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.UserMsgContent;

final class ConfirmSendClickListener implements
		DialogInterface.OnClickListener {
	private ChatRecordLongClickListener owner;
	private final String fromUserId;
	private final String recordNum;
	private final UserMsgContent messageContent;

	ConfirmSendClickListener(ChatRecordLongClickListener owner,
			String fromUserId, String recordNum, UserMsgContent messageContent) {
		this.owner = owner;
		this.fromUserId = fromUserId;
		this.recordNum = recordNum;
		this.messageContent = messageContent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The deletion runs off the UI thread, and the dialog is cancelled right away without
		// waiting for it to finish.
		new DeleteMessageThread(this.owner.adapter, this.owner.adapter.activity,
				fromUserId, recordNum, messageContent).start();
		dialog.cancel();
	}
}
