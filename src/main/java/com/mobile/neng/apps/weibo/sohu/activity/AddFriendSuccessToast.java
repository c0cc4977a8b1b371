/*
 * Runnable that marks the held friend as a friend, toasts the nickname, re-enables the friend's
 * row button and refreshes the list.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.view.View;
import android.widget.Toast;

final class AddFriendSuccessToast implements Runnable {

	private SendInviteThread friendHolder;

	AddFriendSuccessToast(SendInviteThread temp) {
		friendHolder = temp;
	}

	@Override
	public final void run() {
		// 修改Adapter里的数据Map，刷新列表中的项目的显示。
		friendHolder.friendVo.setIsFriend(1);
		Toast.makeText(friendHolder.activity.context,
		        friendHolder.friendVo.getNickName()
		                + "已添加到我的好友", Toast.LENGTH_SHORT).show();
		// The tag is the user id plus "lookfd"; the result is null when no current row has that
		// tag.
		View button = friendHolder.activity.listView
		        .findViewWithTag(friendHolder.friendVo
		                .getUserId()
		                + "lookfd");
		if (button != null) {
			button.setEnabled(true);
		}
		// The refresh makes the list redraw its rows from the isFriend value set above.
		friendHolder.activity.adapter.notifyDataSetChanged();
	}
}
