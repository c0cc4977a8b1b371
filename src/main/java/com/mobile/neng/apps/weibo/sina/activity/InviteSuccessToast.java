/*
 * Shows a short toast that the invitation succeeded, using the context of the owner thread's
 * activity. It must run on a thread with a Looper, such as the UI thread, because it creates a
 * Toast.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.widget.Toast;

/**
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
final class InviteSuccessToast implements Runnable {
	private FollowedFriendsLoadThread owner;
	
	InviteSuccessToast(FollowedFriendsLoadThread followedFriendsLoadThread) {
		this.owner = followedFriendsLoadThread;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity.context, "发送邀请成功", Toast.LENGTH_SHORT).show();
		
	}
}
