package com.mobile.neng.apps.activity;

import android.view.View;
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
		// Only request type 2 re-enables a row, the one tagged with id plus "lookfd" if it is on
		// screen.
		if (this.task.requestType == 2) {
			View row = this.task.owner.gridView.findViewWithTag(this.task.userInfo.getId()+"lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
		}
	}
}
