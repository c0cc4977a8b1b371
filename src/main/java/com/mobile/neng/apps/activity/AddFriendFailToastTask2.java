/*
 * Runnable that shows a short toast on the owner's context saying that adding the user's nickname
 * as a friend failed.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class AddFriendFailToastTask2 implements Runnable {
	private AddFriendThread result;

	AddFriendFailToastTask2(AddFriendThread addfriendthread) {
		this.result = addfriendthread;
	}

	@Override
	public final void run() {
		Toast.makeText(result.owner.context, (new StringBuilder("添加好友")).append(result.userInfo.getNickName()).append("失败").toString(), Toast.LENGTH_SHORT).show();
	}
}
