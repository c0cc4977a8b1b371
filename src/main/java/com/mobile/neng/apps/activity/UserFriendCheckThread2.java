/*
 * Background thread that asks the server to delete the given user as a friend. It then posts one
 * of two runnables to the activity's UI handler, chosen by whether the call succeeded.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

final class UserFriendCheckThread2 extends Thread {

	final CurrentUserInfoActivity activity;

	/** 用户信息 */
	UserInfoVO user;

	/** 位置 */
	int position;

	public UserFriendCheckThread2(CurrentUserInfoActivity activity, UserInfoVO user, int position) {
		super();
		this.activity = activity;
		this.user = user;
		this.position = position;
	}

	@Override
	public final void run() {
		boolean isSuccess = FriendRequests.deleteFriend(activity, user.getId());

		if (isSuccess) {
			activity.uiHandler.post(new FriendStatusUpdateTask(this));
		} else {
			activity.uiHandler.post(new BlockFailedToast(this));
		}
	}
}
