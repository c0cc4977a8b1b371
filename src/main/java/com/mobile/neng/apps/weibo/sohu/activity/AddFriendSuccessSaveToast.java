/*
 * Runnable that reports a friend was added: it toasts the nickname, re-enables that friend's
 * button in the list and sets the "add_friend" flag in the activity's prefs.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.view.View;
import android.widget.Toast;

final class AddFriendSuccessSaveToast implements Runnable {

	private SendInviteThread friendHolder;

	AddFriendSuccessSaveToast(SendInviteThread temp) {
		friendHolder = temp;
	}

	@Override
	public final void run() {
		Toast.makeText(
		        friendHolder.activity.context,
		        new StringBuilder(String
		                .valueOf(friendHolder.friendVo.getNickName()))
		                .append("已添加到我的好友").toString(), Toast.LENGTH_SHORT)
		        .show();

		// The button is found by a tag made of the user id plus "lookfd"; findViewWithTag returns
		// null when no current row carries that tag.
		View button = friendHolder.activity.listView
		        .findViewWithTag(friendHolder.friendVo.getUserId()
		                + "lookfd");
		if (button != null) {
			button.setEnabled(true);
		}
		// Unlike AddFriendSuccessToast, this neither marks the friend nor refreshes the adapter.
		friendHolder.activity.prefs.putBoolean("add_friend", true);
	}
}
