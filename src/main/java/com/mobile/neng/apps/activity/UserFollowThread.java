/*
 * Sends a friend request for one user in the background and posts one of five UI tasks to the
 * activity's update handler, chosen by the reply.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

final class UserFollowThread extends Thread {
	final CommonUserFollowingActivity activity;
	UserInfoVO user;
	int position;
	private String content;
	
	public UserFollowThread(CommonUserFollowingActivity activity, UserInfoVO user, int position, String content) {
		this.activity = activity;
		this.user = user;
		this.position = position;
		this.content = content;
	}
	
	@Override
	public final void run() {
		String result = FriendRequests.addFriend(this.activity.context, user.getId(), this.content, 0);
		// The replies success, added and overed each get their own task; any other string and a
		// null reply post two different failure tasks.
		if(result != null) {
			if("success".equals(result)) {
				this.activity.updateHandler.post(new FriendAddedRunnable(this));
			} else if("added".equals(result)) {
				this.activity.updateHandler.post(new FriendAddedToastRunnable(this));
			} else if("overed".equals(result)) {
				this.activity.updateHandler.post(new FriendLimitToastRunnable(this));
			} else {
				this.activity.updateHandler.post(new FriendAddFailedNotifier(this));
			}
		} else {
			this.activity.updateHandler.post(new FriendAddFailedRunnable(this));
		}
	}
}
