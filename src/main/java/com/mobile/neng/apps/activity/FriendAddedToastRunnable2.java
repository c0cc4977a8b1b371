package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class FriendAddedToastRunnable2 implements Runnable {

	private FriendAddTask task;

	FriendAddedToastRunnable2(FriendAddTask t) {
		this.task = t;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.owner.context, this.task.userInfo.getNickName()
				+ "已添加到我的好友", Toast.LENGTH_SHORT).show();
		// Only request type 2 re-enables a row, and that row, tagged with id plus "lookfd", must
		// be on screen.
		if (this.task.requestType == 2) {
			this.task.owner.gridView.findViewWithTag(this.task.userInfo.getId()+"lookfd").setEnabled(true);
		}
	}
}
