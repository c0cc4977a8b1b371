package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.vo.UserMsgContent;

final class ConfirmSendClickListener implements
		DialogInterface.OnClickListener {
	private ChatRecordLongClickListener owner;
	private final String title;
	private final String summary;
	private final UserMsgContent messageContent;

	ConfirmSendClickListener(ChatRecordLongClickListener owner,
			String title, String summary, UserMsgContent messageContent) {
		this.owner = owner;
		this.title = title;
		this.summary = summary;
		this.messageContent = messageContent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The delete runs on its own thread, so the dialog closes before the delete finishes.
		new DeleteMessageThread(this.owner.adapter, this.owner.adapter.activity,
				title, summary, messageContent).start();
		dialog.cancel();
	}
}
