/*
 * Sends one add-friend request off the UI thread and turns the server's answer into a Runnable
 * posted to the given Handler. The posted Runnables read this thread's package-visible fields
 * (user, status, context, view, listener). They use them to update the row tagged for the user,
 * show a toast and report a result code. A listener set before start is seen by every outcome.
 */
package com.mobile.neng.apps.friend;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

public final class FriendRequestThread extends Thread {
	UserInfoVO user;
	int status;
	private String requestToken;
	private Handler handler;
	Context context;
	View view;
	private int source = 0;
	OnFriendResultListener listener;

	public FriendRequestThread(UserInfoVO user, String requestToken,
			Handler handler, Context context, View view, int source) {
		this.user = user;
		this.status = 1;
		this.source = source;
		this.requestToken = requestToken;
		this.context = context;
		this.handler = handler;
		this.view = view;
	}

	public final void setListener(OnFriendResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		String flag = FriendRequests.addFriend(context, user.getId(),
				requestToken, source);
		// Result codes: success gives 1, added 2, overed 3 and waitReple 5; any other string or
		// null gives 4.
		if (flag != null) {
			if ("success".equals(flag)) {
				handler.post(new FriendSuccessRunnable(this));
			} else if ("waitReple".equals(flag)) {
				handler.post(new FriendWaitRunnable(this));
			} else if ("added".equals(flag)) {
				handler.post(new FriendAddedRunnable(this));
			} else if ("overed".equals(flag)) {
				handler.post(new FriendOverRunnable(this));
			} else {
				handler.post(new FriendErrorRunnable(this));
			}
		} else {
			handler.post(new FriendNetErrorRunnable(this));
		}
	}
}
