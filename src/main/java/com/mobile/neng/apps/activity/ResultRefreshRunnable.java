package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Adds the page's friends and refreshes the activity's result adapter; must run on the UI thread.
 */
final class ResultRefreshRunnable implements Runnable {
	private UserInfoPageLoader holder;
	private List<UserInfoVO> users;

	ResultRefreshRunnable(UserInfoPageLoader holder, List<UserInfoVO> users) {
		this.holder = holder;
		this.users = users;
	}

	@Override
	public final void run() {
		holder.activity.friendList.addAll(users);
		// friendPageStart is 1 while the server total exceeds the loaded count, and 0
		// once all friends are loaded.
		if (holder.activity.friendPageOffset > holder.activity.friendList.size()) {
			holder.activity.friendPageStart = 1;
		} else {
			holder.activity.friendPageStart = 0;
		}
		holder.activity.friendAdapter.notifyDataSetChanged();
	}
}
