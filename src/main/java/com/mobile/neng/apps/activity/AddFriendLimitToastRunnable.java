/*
 * Shows a short toast, in the task owner's context, saying that the friend count may not exceed
 * 100 and that adding this user failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class AddFriendLimitToastRunnable implements Runnable {

	private FriendAddTask task;

	AddFriendLimitToastRunnable(FriendAddTask t) {
		this.task = t;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.owner.context, "添加好友数量不能超过100,添加好友" +
				this.task.userInfo.getNickName() + "失败", Toast.LENGTH_SHORT).show();
	}
}
