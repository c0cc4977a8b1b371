package com.mobile.neng.apps.activity;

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
		// This is set before the loop below, which copies isFriend() into the matching recommend
		// entry.
		host.user.setFriend(false);
		Toast.makeText(
				host.activity,
				host.activity.context.getString(
						R.string.suc_delete_friend_with_para,
						new Object[] { host.user
								.getNickName() }),
				Toast.LENGTH_SHORT).show();
		if (host.position == 1) {
			host.activity.followListView.findViewWithTag(
					new StringBuilder(String.valueOf(host.user.getId()))
							.append("lookfd").toString()).setEnabled(
					true);
			host.activity.followAdapter
					.notifyDataSetChanged();
			// The recommend list may not be built yet. Only the first entry with the same id is
			// updated.
			if (host.activity.recommendListView != null
					&& host.activity.recommendAdapter != null
					&& host.activity.userList != null
					&& host.activity.userList.size() > 0) {
				Iterator<UserInfoVO> userIterator = host.activity.userList
						.iterator();
				while (userIterator.hasNext()) {
					UserInfoVO mayknowUsers = (UserInfoVO) userIterator
							.next();
					if (mayknowUsers.getId().equals(
							host.user.getId())) {
						mayknowUsers.setFriend(host.user
								.isFriend());
						host.activity.recommendAdapter
								.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (host.position == 2) {
			host.activity.recommendListView.findViewWithTag(
					new StringBuilder(String.valueOf(host.user.getId()))
							.append("lookfd").toString()).setEnabled(
					true);
			host.activity.recommendAdapter
					.notifyDataSetChanged();
		}
		// An unfriend from the recommend list empties the follow list and resets paging so it
		// reloads from page 1.
		if (host.position == 2
				&& host.activity.followListView != null
				&& host.activity.followAdapter != null) {
			host.activity.items.clear();
			host.activity.pageNumber = 1;
			host.activity.offset = 0;
			host.activity.pageSize = 1;
			host.activity.refreshNeeded = true;
			host.activity.followAdapter
					.notifyDataSetChanged();
		}
	}
	
}
