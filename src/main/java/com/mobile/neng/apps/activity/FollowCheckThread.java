/*
 * Background thread that asks the server to delete the given user as a friend. It then posts a
 * success or failure runnable to the activity's handler so the list can react on that handler's
 * thread.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FollowCheckThread extends Thread {
	final OtherUserFollowedActivity activity;
	UserInfoVO user;
	
	public FollowCheckThread(OtherUserFollowedActivity activity, UserInfoVO user) {
		super();
		this.activity = activity;
		this.user = user;
	}
	
	@Override
	public final void run() {
		boolean result = FriendRequests.deleteFriend(activity, user.getId());
		if(result){
			activity.handler.post(new FriendRemoveRunnable(this));
		}else{
			activity.handler.post(new FriendRemoveFailedRunnable(this));
		}
	}
}
