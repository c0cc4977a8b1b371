package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * Removes a friend on a worker thread through FriendRequests.deleteFriend. On success it posts a
 * FriendAddResultRunnable to the activity's update handler, and on failure a BlockFailedRunnable.
 */
final class UserFollowThread2 extends Thread {
	
	final CommonUserFollowingActivity activity;
	
	UserInfoVO user;
	
	int index;
	
	public UserFollowThread2(CommonUserFollowingActivity cf,UserInfoVO user,int index){
		this.activity = cf;
		this.user = user;
		this.index = index;
	}
	
	 @Override
	 public final void run() {
         boolean flag = FriendRequests.deleteFriend(this.activity, user.getId());
         if (flag)
           this.activity.updateHandler.post(new FriendAddResultRunnable(this));
         else
           this.activity.updateHandler.post(new BlockFailedRunnable(this));
       }

}
