/*
 * Handles the "overed" server answer on the handler's thread: shows a friend-limit toast naming
 * the user and reports code 3 to the listener if one is set.
 */
package com.mobile.neng.apps.friend;

import android.widget.Toast;

import com.mobile.neng.apps.R;

final class FriendOverRunnable implements Runnable {
	FriendOverRunnable(FriendRequestThread request) {
		this.request = request;
	}

	@Override
	public final void run() {
		Toast.makeText(request.context, request.context.getString(R.string.friend_limit_reached,
				new Object[] { request.user.getNickName() }),
				Toast.LENGTH_SHORT).show();
		if(request.listener != null){
			request.listener.onFriendResult(3, request.user);
		}
	}
	private FriendRequestThread request;
}
