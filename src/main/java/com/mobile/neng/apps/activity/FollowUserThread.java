/*
 * Sends a friend request for the given user with the note through FriendRequests.addFriend, then
 * posts one runnable to the activity's handler chosen by the returned string.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 好友请求方法
 */
final class FollowUserThread extends Thread {
	
	final OtherUserFollowedActivity activity;
	
	//添加的好友
	UserInfoVO user;
	/**
	 * 添加好友时候的备注
	 */
	private String note;
	
	public FollowUserThread(OtherUserFollowedActivity activity, UserInfoVO user, String note) {
		this.activity = activity;
		this.user = user;
		this.note = note;
	}
	
	@Override
	public final void run() {
		String result = FriendRequests.addFriend(activity.context, user.getId(), note, 0);
		// A null result posts AddFriendFailToastTask; a non-null string that is not "success",
		// "added" or "overed" posts AddFriendFailToast.
		if (result != null) {
			if ("success".equals(result)) {
				activity.handler.post(new FriendAddedUpdateRunnable(this));
			} else if ("added".equals(result)) {
				activity.handler.post(new FriendAddedEnableRunnable(this));
			} else if ("overed".equals(result)) {
				activity.handler.post(new AddFriendLimitToast(this));
			} else {
				activity.handler.post(new AddFriendFailToast(this));
			}
		} else {
			activity.handler.post(new AddFriendFailToastTask(this));
		}
	}
}
