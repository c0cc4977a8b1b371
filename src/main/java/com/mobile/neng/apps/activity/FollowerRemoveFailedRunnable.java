package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

/** Removing the friend failed: a toast, and the row's button works again. */
final class FollowerRemoveFailedRunnable implements Runnable {
	private UserInfoTask task;

	FollowerRemoveFailedRunnable(UserInfoTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.owner.context, "移除好友" + task.userInfo.getNickName() + "失败", Toast.LENGTH_SHORT).show();
		View row = task.owner.gridView.findViewWithTag(task.userInfo.getId() + "lookfd");
		if (row != null) {
			row.setEnabled(true);
		}
	}
}
