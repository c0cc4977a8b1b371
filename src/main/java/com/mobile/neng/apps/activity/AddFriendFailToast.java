package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * The server answered the friend request with an unknown result.
 */
final class AddFriendFailToast implements Runnable {
	private FollowUserThread friendAction;

	AddFriendFailToast(FollowUserThread action) {
		this.friendAction = action;
	}

	public final void run() {
		Toast.makeText(friendAction.activity.context,
				"添加好友" + friendAction.user.getNickName() + "失败", Toast.LENGTH_SHORT)
				.show();
	}
}
