package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Adds a user, shown in the friends list (position 1) or the fans list (position 2) of
 * CurrentUserInfoActivity, as a friend in the chosen group. The result is shown on the UI thread.
 */
final class AddFriendThread extends Thread {
	final CurrentUserInfoActivity owner;
	final UserInfoVO userInfo;
	final int position;
	private final String group;

	AddFriendThread(CurrentUserInfoActivity owner, UserInfoVO userInfo, int position, String group) {
		this.owner = owner;
		this.userInfo = userInfo;
		this.position = position;
		this.group = group;
	}

	@Override
	public final void run() {
		// "success" means added, "added" means already a friend, "overed" the friend limit; anything else is a failure.
		String result = FriendRequests.addFriend(owner.context, userInfo.getId(), group, 0);
		if (result == null) {
			owner.uiHandler.post(new AddFriendFailToastTaskB(this));
		} else if ("success".equals(result)) {
			owner.uiHandler.post(new FriendAddedUpdateTask(this));
		} else if ("added".equals(result)) {
			owner.uiHandler.post(new FriendAddedToastTask(this));
		} else if ("overed".equals(result)) {
			owner.uiHandler.post(new FriendLimitToastTask(this));
		} else {
			owner.uiHandler.post(new AddFriendFailToastTask2(this));
		}
	}
}
