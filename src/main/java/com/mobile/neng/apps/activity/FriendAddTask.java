/*
 * Background task that sends a friend request with a message for one user. It maps the server's
 * reply to one of five runnables posted on the owner's handler, so the UI work runs on that
 * handler's thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendAddTask extends Thread {
	private String message;
	
	UserInfoVO userInfo;

	int requestType;

	final UserGridAdapter owner;

	public FriendAddTask(UserGridAdapter owner, UserInfoVO userInfo, String message) {
		super();
		this.owner = owner;
		this.userInfo = userInfo;
		// requestType is fixed at 2 for every task built by this constructor.
		this.requestType = 2;
		this.message = message;
	}

	@Override
	public final void run() {
		// Blocking network call, so this must stay off the main thread.
		String result = FriendRequests.addFriend(this.owner.context,
				this.userInfo.getId(), this.message, 0);
		// A null reply gets its own failure runnable; "success", "added" and "overed" each get
		// theirs, and any other text falls to a generic failure runnable.
		if (result != null) {
			if ("success".equals(result)) {
				this.owner.handler.post(new FriendAddedCallbackRunnable(this));
			} else if ("added".equals(result)) {
				this.owner.handler.post(new FriendAddedToastRunnable2(this));
			} else if ("overed".equals(result)) {
				this.owner.handler
						.post(new AddFriendLimitToastRunnable(this));
			} else {
				this.owner.handler.post(new AddFriendFailedAltToastRunnable(
						this));
			}
		} else {
			this.owner.handler.post(new AddFriendFailedToastRunnable(this));
		}
	}
}
