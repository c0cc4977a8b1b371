/*
 * Click listener that starts a MessageFetchThread for the message with mode "0" on every click;
 * FriendMsgActionListener uses "1" for the same thread.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.mobile.neng.apps.vo.UserSysMsg;

final class FriendMsgReplyClickListener implements OnClickListener {
	private UserSysMsgAdapter host;
	private final UserSysMsg msg;

	FriendMsgReplyClickListener(UserSysMsgAdapter host, UserSysMsg msg) {
		this.host = host;
		this.msg = msg;
	}

	@Override
	public final void onClick(View v) {
		MessageFetchThread fetchThread = new MessageFetchThread(host,
				host.context, msg, "0");
		fetchThread.start();
	}

}
