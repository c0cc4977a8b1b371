/*
 * A Runnable meant for the UI thread. It shows a toast that the friend limit of 100 was reached
 * and that adding the UserFollowThread's user failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class FriendLimitToastRunnable implements Runnable {
	private UserFollowThread friendAction;
	FriendLimitToastRunnable(UserFollowThread action){
		this.friendAction=action;
	}
	public final void run() {
		Toast.makeText(friendAction.activity.context,
				"添加好友数量不能超过100," + "添加好友" + friendAction.user.getNickName() + "失败",
				Toast.LENGTH_SHORT).show();
	}
}
