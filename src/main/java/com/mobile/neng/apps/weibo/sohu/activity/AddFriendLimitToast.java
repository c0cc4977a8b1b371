/*
 * Runnable whose run() shows a short toast saying the friend count may not exceed 100 and that
 * adding the held friend, named by nickname, failed.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.Toast;

final class AddFriendLimitToast implements Runnable {

	private SendInviteThread friendHolder;

	AddFriendLimitToast(SendInviteThread temp) {
		friendHolder = temp;
	}

	@Override
	public final void run() {
		Toast.makeText(
		        friendHolder.activity.context,
		        "添加好友数量不能超过100,添加好友"
		                + friendHolder.friendVo.getNickName() + "失败",
		        Toast.LENGTH_SHORT).show();
	}
}
