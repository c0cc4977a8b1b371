/*
 * Runnable posted to the UI thread that shows a short toast naming the nickname of the
 * FollowUserThread's user and saying that adding that friend failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

/**
 * The friend request got no usable reply.
 */
final class AddFriendFailToastTask implements Runnable {
	private FollowUserThread friendAction;

	AddFriendFailToastTask(FollowUserThread action) {
		this.friendAction = action;
	}

	public final void run() {
		Toast.makeText(friendAction.activity.context,
				"添加好友" + friendAction.user.getNickName() + "失败", Toast.LENGTH_SHORT)
				.show();
	}
}
