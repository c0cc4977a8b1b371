/*
 * Runs on the handler's thread when the server returned an unrecognized result: shows a failure
 * toast with the user's nickname and reports code 4 to any listener.
 */
package com.mobile.neng.apps.friend;

import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendErrorRunnable implements Runnable {

	FriendErrorRunnable(FriendRequestThread request) {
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
