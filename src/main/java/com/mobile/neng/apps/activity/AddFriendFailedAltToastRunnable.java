/*
 * Shows a short toast, in the task owner's context, saying that adding the task's user, named by
 * nickname, as a friend failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class AddFriendFailedAltToastRunnable implements Runnable {

	private FriendAddTask task;

	AddFriendFailedAltToastRunnable(FriendAddTask t) {
		this.task = t;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.owner.context, "添加好友" + this.task.userInfo.getNickName() + "失败", Toast.LENGTH_SHORT).show();
	}
}
