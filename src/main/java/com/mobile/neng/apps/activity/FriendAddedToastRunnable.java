/*
 * A lighter success handler than FriendAddedRunnable. It only shows the added toast and re-enables
 * the user's "lookfd"-tagged row in list 1 (friends) or 2 (following). The user's friend flag,
 * adapters, global flag and cache are left untouched.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

final class FriendAddedToastRunnable implements Runnable {
	private UserFollowThread friendAction;
	FriendAddedToastRunnable(UserFollowThread followAction){
		this.friendAction=followAction;
	}
	public final void run() {
		Toast.makeText(friendAction.activity.context, friendAction.user.getNickName() + "已添加到我的好友",
				Toast.LENGTH_SHORT).show();
		if (friendAction.position == 1) {
			View row = friendAction.activity.friendListView
					.findViewWithTag(friendAction.user.getId() + "lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
		} else if (friendAction.position == 2) {
			View row = friendAction.activity.followingListView
					.findViewWithTag(friendAction.user.getId() + "lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
		}
	}
}
