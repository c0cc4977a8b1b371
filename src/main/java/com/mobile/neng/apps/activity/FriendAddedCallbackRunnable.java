/*
 * Runs after a friend add succeeds. It marks the task's user as a friend, shows a toast, and
 * updates the owner's display according to requestType. When the owner's context is MainActivity,
 * it also loads the new friend's apps there.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendAddedCallbackRunnable implements Runnable {

	private FriendAddTask task;

	FriendAddedCallbackRunnable(FriendAddTask t) {
		this.task = t;
	}

	@Override
	public final void run() {
		task.userInfo.setFriend(true);
		Toast.makeText(task.owner.context, task.userInfo.getNickName() + "已添加到我的好友",
				Toast.LENGTH_SHORT).show();
		// Type 1 updates the matching entry in users, while type 2 re-enables the tagged row
		// instead.
		if (this.task.requestType == 1) {
			if (task.owner.gridView != null && task.owner.self != null
					&& task.owner.users != null && task.owner.users.size() > 0) {
				// Only the first user with a matching id is updated and the adapter refreshed; the
				// loop stops there.
				for (UserInfoVO user : task.owner.users) {
					if (user.getId().equals(task.userInfo.getId())) {
						user.setFriend(task.userInfo.isFriend());
						task.owner.self.notifyDataSetChanged();
						break;
					}
				}
			}
		} else if (this.task.requestType == 2) {
			View row = task.owner.gridView.findViewWithTag(task.userInfo.getId()+"lookfd");
			if (row != null) {
				row.setEnabled(true);
			}
			task.owner.self.notifyDataSetChanged();
		}

		if (task.owner.context instanceof MainActivity) {
			// A fresh UserInfoVO carrying only the id, nickname and icon path is passed, rather
			// than the task's own object.
			UserInfoVO userInfo = new UserInfoVO();
			userInfo.setId(task.userInfo.getId());
			userInfo.setNickname(task.userInfo.getNickName());
			userInfo.setIconPath(task.userInfo.getIconPath());
			((MainActivity) task.owner.context).loadFriendApps(userInfo);
		}
	}
}
