/*
 * Runnable that marks the checked user as no longer a friend, shows the deleted-friend toast and
 * refreshes the list the check came from. For the record list (position 1), it re-enables the row
 * and copies the new friend flag to the matching friend-list entry. For the friend list (position
 * 2), it re-enables the row and resets the record list's paging.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.Iterator;

final class FriendStatusUpdateTask implements Runnable {
	
	private UserFriendCheckThread2 host;
	
	FriendStatusUpdateTask(UserFriendCheckThread2 checkThread) {
		host = checkThread;
	}
	@Override
	public final void run() {
		host.user.setFriend(false);
		Toast.makeText(
				host.activity,
				host.activity.context.getString(
						R.string.suc_delete_friend_with_para,
						new Object[] { host.user
								.getNickName() }),
				Toast.LENGTH_SHORT).show();
		if (host.position == 1) {
			View row = host.activity.recordListView.findViewWithTag(
					new StringBuilder(String.valueOf(host.user.getId()))
							.append("lookfd").toString());
			if (row != null) {
				row.setEnabled(true);
			}
			host.activity.recordAdapter
					.notifyDataSetChanged();
			if (host.activity.friendListView != null
					&& host.activity.friendAdapter != null
					&& host.activity.friendList != null
					&& host.activity.friendList.size() > 0) {
				Iterator<UserInfoVO> userIterator = host.activity.friendList
						.iterator();
				while (userIterator.hasNext()) {
					UserInfoVO mayknowUsers = userIterator
							.next();
					// Only the first entry with the same id is updated, and the friend adapter
					// refreshes only when such a match exists.
					if (mayknowUsers.getId().equals(
							host.user.getId())) {
						mayknowUsers.setFriend(host.user
								.isFriend());
						host.activity.friendAdapter
								.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (host.position == 2) {
			View row = host.activity.friendListView.findViewWithTag(
					new StringBuilder(String.valueOf(host.user.getId()))
							.append("lookfd").toString());
			if (row != null) {
				row.setEnabled(true);
			}
			host.activity.friendAdapter
					.notifyDataSetChanged();
		}
		// This empties recordList and puts the paging counters back at page 1, offset 0 and start
		// 1 with resetPaging set. It happens only when both the record view and its adapter exist.
		if (host.position == 2
				&& host.activity.recordListView != null
				&& host.activity.recordAdapter != null) {
			host.activity.recordList.clear();
			host.activity.pageIndex = 1;
			host.activity.pageOffset = 0;
			host.activity.pageStart = 1;
			host.activity.resetPaging = true;
			host.activity.recordAdapter
					.notifyDataSetChanged();
		}
	}
	
}
