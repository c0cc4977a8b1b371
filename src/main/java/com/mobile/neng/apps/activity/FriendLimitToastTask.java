/*
 * Runnable that shows a short toast saying friends are capped at 100 and that adding the given
 * nickname as a friend failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class FriendLimitToastTask implements Runnable {
	private AddFriendThread result;

	FriendLimitToastTask(AddFriendThread addfriendthread) {
		this.result = addfriendthread;
	}

	@Override
	public final void run() {
		Toast.makeText(result.owner.context, (new StringBuilder("添加好友数量不能超过100,添加好友")).append(result.userInfo.getNickName()).append("失败").toString(), Toast.LENGTH_SHORT).show();
	}
}
