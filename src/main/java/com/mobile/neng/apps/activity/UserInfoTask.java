package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Background thread of the followers list (UserGridAdapter): removes one friend and posts the
 * result runnable to the adapter's handler.
 */
final class UserInfoTask extends Thread {
	final UserGridAdapter owner;

	UserInfoVO userInfo;

	UserInfoTask(UserGridAdapter owner, UserInfoVO userInfo) {
		this.owner = owner;
		this.userInfo = userInfo;
	}

	@Override
	public final void run() {
		if (FriendRequests.deleteFriend(this.owner.context, this.userInfo.getId())) {
			this.owner.handler.post(new FollowerRemovedRunnable(this));
		} else {
			this.owner.handler.post(new FollowerRemoveFailedRunnable(this));
		}
	}
}
