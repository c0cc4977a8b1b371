package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Runs after a failed unfollow: shows a toast and enables the user's button again.
 */
final class FriendRemoveFailedRunnable implements Runnable {
	private FollowCheckThread holder;

	FriendRemoveFailedRunnable(FollowCheckThread holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		Toast.makeText(holder.activity, "取消关注" + holder.user.getNickName() + "失败", Toast.LENGTH_SHORT).show();
		View row = holder.activity.listView.findViewWithTag(holder.user.getId() + "lookfd");
		if (row != null) {
			row.setEnabled(true);
		}
	}
}
