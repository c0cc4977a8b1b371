package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * The server refused the friend request because the 100-friend limit is reached.
 */
final class AddFriendLimitToast implements Runnable {
	private FollowUserThread friendAction;

	AddFriendLimitToast(FollowUserThread action) {
		this.friendAction = action;
	}

	public final void run() {
		Toast.makeText(friendAction.activity.context,
				"添加好友数量不能超过100," + "添加好友" + friendAction.user.getNickName() + "失败",
				Toast.LENGTH_SHORT).show();
	}
}
