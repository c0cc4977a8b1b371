/*
 * Shows the same short add-friend failure toast as the other failure task, built from the nickname
 * held by the AddFriendThread.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

final class AddFriendFailToastTaskB implements Runnable {
	private AddFriendThread result;

	AddFriendFailToastTaskB(AddFriendThread addfriendthread) {
		this.result = addfriendthread;
	}

	@Override
	public final void run() {
		Toast.makeText(result.owner.context, (new StringBuilder("添加好友")).append(result.userInfo.getNickName()).append("失败").toString(), Toast.LENGTH_SHORT).show();
	}
}
