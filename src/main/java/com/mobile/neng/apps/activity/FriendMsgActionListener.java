/*
 * Starts a MessageFetchThread with mode "1" for each received system message;
 * FriendMsgReplyClickListener starts the same thread with "0".
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserSysMsg;

final class FriendMsgActionListener implements UserSysMsgCallback {
	private UserSysMsgAdapter host;

	FriendMsgActionListener(UserSysMsgAdapter host) {
		this.host = host;
	}

	@Override
	public final void onSysMsgReceived(UserSysMsg msg) {
		MessageFetchThread fetchThread = new MessageFetchThread(this.host,
				this.host.context, msg, "1");
		fetchThread.start();
	}

}
