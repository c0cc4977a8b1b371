/*
 * Background thread that sends a focus update for the given account, type and uid on behalf of the
 * activity's user. It then posts the boolean result to the activity's handler through a runnable.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;

final class RemoteRequestThread extends Thread {
	final OtherUserInfoActivity activity;
	int type;
	private String account, uid;

	public RemoteRequestThread(OtherUserInfoActivity activity, int type,
			String account, String uid) {
		this.activity = activity;
		this.type = type;
		this.account = account;
		this.uid = uid;
	}

	@Override
	public final void run(){
		boolean result = FriendRequests.updateFocusInfo(activity.context, activity.userId, account, type, uid);
		activity.handler.post(new FocusResultRunnable(this, result));
	}
}
