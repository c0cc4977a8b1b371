/*
 * A Runnable meant to be posted to the UI thread. It shows a toast that adding the
 * UserFollowThread's user as a friend failed, using that thread's activity context and the user's
 * nickname.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class FriendAddFailedNotifier implements Runnable {
	private UserFollowThread friendAction;
	FriendAddFailedNotifier(UserFollowThread action){
		this.friendAction=action;
	}
	public final void run() {
		Toast.makeText(friendAction.activity.context,
				"添加好友" + friendAction.user.getNickName() + "失败", Toast.LENGTH_SHORT)
				.show();
	}
}
