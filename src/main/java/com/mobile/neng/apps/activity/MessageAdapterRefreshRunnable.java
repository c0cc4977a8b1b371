package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * Adds the loaded users and refreshes the following adapter; must run on the UI thread.
 */
final class MessageAdapterRefreshRunnable implements Runnable {
	private UserFollowingLoadThread holder;
	private List<UserInfoVO> users;

	MessageAdapterRefreshRunnable(UserFollowingLoadThread holder, List<UserInfoVO> users) {
		this.holder = holder;
		this.users = users;
	}

	@Override
	public final void run() {
		this.holder.activity.followingUsers.addAll(users);
		this.holder.activity.footerViewCount = this.holder.activity.totalCount > this.holder.activity.followingUsers.size() ? 1 : 0;
		this.holder.activity.followingAdapter.notifyDataSetChanged();
	}

}
