/*
 * Runnable whose run() shows a short toast saying that adding the friend held by the
 * SendInviteThread failed, naming the friend by nickname.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.Toast;

final class AddFriendFailedToastAlt implements Runnable {

	private SendInviteThread friendHolder;

	AddFriendFailedToastAlt(SendInviteThread temp) {
		friendHolder = temp;
	}

	@Override
	public final void run() {
		Toast.makeText(friendHolder.activity.context,
		        "添加好友" + friendHolder.friendVo.getNickName() + "失败",
		        Toast.LENGTH_SHORT).show();

	}
}
