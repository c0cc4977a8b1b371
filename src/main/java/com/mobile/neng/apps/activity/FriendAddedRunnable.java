/*
 * Runs on the UI thread after a friend add succeeds. It marks the user as a friend and shows a
 * toast. It then re-enables that user's row in the list the request came from, refreshes that
 * list's adapter, and copies the friend flag to the same user in the other list. Finally it sets
 * the global AppUrls.friendsChanged flag and calls CacheToggle with the user id and "1".
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.CacheToggle;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendAddedRunnable implements Runnable {
	private UserFollowThread friendAction;
	FriendAddedRunnable(UserFollowThread action){
		this.friendAction=action;
	}
	public final void run() {
		friendAction.user.setFriend(true);
		Toast.makeText(friendAction.activity.context,
				friendAction.user.getNickName() + "已添加到我的好友", Toast.LENGTH_SHORT).show();
		// Position 1 means the user came from friendListView and 2 from followingListView. Any other
		// value only toasts and updates the cache.
		if (friendAction.position == 1) {
			// Rows are found by the tag user id + "lookfd", so a row that has scrolled out and
			// been recycled is not found and is skipped.
			View row = friendAction.activity.friendListView
					.findViewWithTag(friendAction.user.getId() + "lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
			friendAction.activity.friendAdapter.notifyDataSetChanged();

			// The other list may not be loaded yet; each part is checked before the matching user
			// is searched for.
			if (friendAction.activity.followingListView != null
					&& friendAction.activity.followingAdapter != null && friendAction.activity.followingUsers != null
					&& friendAction.activity.followingUsers.size() > 0) {
				// Users are matched by id equality; only the first match is updated and its
				// adapter refreshed.
				for (UserInfoVO user : friendAction.activity.followingUsers) {
					if (user.getId().equals(friendAction.user.getId())) {
						user.setFriend(friendAction.user.isFriend());
						friendAction.activity.followingAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (friendAction.position == 2) {
			View row = friendAction.activity.followingListView
					.findViewWithTag(friendAction.user.getId() + "lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
			friendAction.activity.followingAdapter.notifyDataSetChanged();
			if (friendAction.activity.friendListView != null && friendAction.activity.friendAdapter != null
					&& friendAction.activity.friendUsers != null
					&& friendAction.activity.friendUsers.size() > 0) {
				for (UserInfoVO user : friendAction.activity.friendUsers) {
					if (user.getId().equals(friendAction.user.getId())) {
						user.setFriend(friendAction.user.isFriend());
						friendAction.activity.friendAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}

		AppUrls.friendsChanged = true;
		CacheToggle.toggleMapEntry(friendAction.user.getId(), "1");
	}
}
