package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.CacheToggle;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Marks the user as a friend, re-enables its row, refreshes the adapter and copies the flag into
 * the other list.
 */
final class FriendAddedRunnable implements Runnable {
	private UserFollowThread friendAction;
	FriendAddedRunnable(UserFollowThread action){
		this.friendAction=action;
	}
	public final void run() {
		friendAction.user.setFriend(true);
		Toast.makeText(friendAction.activity.context,
				friendAction.user.getNickName() + "已添加到我的好友", Toast.LENGTH_SHORT).show();
		// Position 1 means the user came from firstListView and 2 from secondListView. Any other
		// value only toasts and updates the cache.
		if (friendAction.position == 1) {
			// The row is found by the tag made of the user id plus "lookfd".
			View row = friendAction.activity.firstListView
					.findViewWithTag(friendAction.user.getId() + "lookfd");
			row.setEnabled(true);
			friendAction.activity.firstAdapter.notifyDataSetChanged();

			if (friendAction.activity.secondListView != null
					&& friendAction.activity.secondAdapter != null && friendAction.activity.secondUsers != null
					&& friendAction.activity.secondUsers.size() > 0) {
				// Ids are compared with equals, and only the first match is updated.
				for (UserInfoVO user : friendAction.activity.secondUsers) {
					if (user.getId().equals(friendAction.user.getId())) {
						user.setFriend(friendAction.user.isFriend());
						friendAction.activity.secondAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (friendAction.position == 2) {
			View row = friendAction.activity.secondListView
					.findViewWithTag(friendAction.user.getId() + "lookfd");
			row.setEnabled(true);
			friendAction.activity.secondAdapter.notifyDataSetChanged();
			if (friendAction.activity.firstListView != null && friendAction.activity.firstAdapter != null
					&& friendAction.activity.firstUsers != null
					&& friendAction.activity.firstUsers.size() > 0) {
				for (UserInfoVO user : friendAction.activity.firstUsers) {
					if (user.getId().equals(friendAction.user.getId())) {
						user.setFriend(friendAction.user.isFriend());
						friendAction.activity.firstAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}

		// These run last, for every position.
		AppUrls.loadingFlag = true;
		CacheToggle.toggleMapEntry(friendAction.user.getId(), "1");
	}
}
