/*
 * Background thread that sends an update for one system message, given by its sender id, its id
 * and the keyword, through FriendRequests.updateSysMessage. It then posts a SysMsgResultRunnable
 * holding the returned JSON to the owner adapter's loadHandler.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserSysMsg;

/**
 *  系统消息请求线程
 *
 */
final class MessageFetchThread extends Thread {

	final UserSysMsgAdapter owner;
	Context context;
	UserSysMsg message;
	String keyword;

	public MessageFetchThread(UserSysMsgAdapter owner, Context context, UserSysMsg message,
			String keyword) {
		super();
		this.owner = owner;
		this.context = context;
		this.message = message;
		this.keyword = keyword;
	}

	public final void run() {
		String json = FriendRequests.updateSysMessage(context,
				message.getFromUserId(), message.getId(), keyword);
		// The result is posted rather than handled here, so the runnable runs on the handler's
		// thread.
		owner.loadHandler.post(new SysMsgResultRunnable(this, json));
	}

}
