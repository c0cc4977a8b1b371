/*
 * After following a user succeeds, marks that user as a friend and shows a toast. It then
 * re-enables the row tagged with the user id plus lookfd if that row is on screen, and refreshes
 * the adapter.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class FriendAddedUpdateRunnable implements Runnable {

	private FollowUserThread holder;

	FriendAddedUpdateRunnable(FollowUserThread h) {
		this.holder = h;
	}

	@Override
	public final void run() {
		holder.user.setFriend(true);

		Toast.makeText(this.holder.activity.context, this.holder.user.getNickName() + "已添加到我的好友", Toast.LENGTH_SHORT).show();
		View row = this.holder.activity.listView.findViewWithTag(this.holder.user.getId()+"lookfd");
		if (row != null) {
			row.setEnabled(true);
		}
		this.holder.activity.adapter.notifyDataSetChanged();
	}
}
