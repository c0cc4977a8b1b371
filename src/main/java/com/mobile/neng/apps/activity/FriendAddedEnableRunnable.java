package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class FriendAddedEnableRunnable implements Runnable {

	private FollowUserThread holder;

	FriendAddedEnableRunnable(FollowUserThread h) {
		this.holder = h;
	}

	@Override
	public final void run() {
		Toast.makeText(this.holder.activity.context, this.holder.user.getNickName() + "已添加到我的好友", Toast.LENGTH_SHORT).show();
		// Unlike FriendAddedUpdateRunnable, this leaves the user model and adapter untouched; the
		// tagged row is re-enabled if it is on screen.
		View row = this.holder.activity.listView.findViewWithTag(this.holder.user.getId()+"lookfd");
		if (row != null) {
			row.setEnabled(true);
		}
	}
}
