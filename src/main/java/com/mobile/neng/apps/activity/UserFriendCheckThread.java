package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Deletes a friend of the friend grid off the UI thread and posts the outcome to the adapter's
 * handler: FriendChangeRunnable on success, FollowFailToastRunnable on failure.
 */
final class UserFriendCheckThread extends Thread {
	final FriendGridAdapter owner;
	UserInfoVO user;
	/** 1: the request came from a row of the grid, whose button is enabled again afterwards. */
	int status = 1;

	UserFriendCheckThread(FriendGridAdapter owner, UserInfoVO user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public final void run() {
		boolean result = FriendRequests.deleteFriend(owner.context, user.getId());
		if (result) {
			owner.handler.post(new FriendChangeRunnable(this));
		} else {
			owner.handler.post(new FollowFailToastRunnable(this));
		}
	}
}
