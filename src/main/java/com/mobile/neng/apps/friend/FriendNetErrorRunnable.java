/*
 * Runs when FriendRequests.addFriend returned null. It shows the same failure toast as
 * FriendErrorRunnable and also reports code 4, so listeners cannot tell the two apart.
 */
package com.mobile.neng.apps.friend;

import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendNetErrorRunnable implements Runnable {

	FriendNetErrorRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		Toast.makeText(request.context, request.context.getString(R.string.friend_request_failed,
				new Object[] { request.user.getNickName() }),
				Toast.LENGTH_SHORT).show();
		if(request.listener != null){
			request.listener.onFriendResult(4, request.user);
		}
	}
	private FriendRequestThread request;
}
