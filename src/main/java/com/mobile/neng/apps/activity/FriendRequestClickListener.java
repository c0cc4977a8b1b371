/*
 * Handles a tap on a friend-list row by disabling it and starting a UserFollowThread2 for the
 * stored user, with 1 as the third argument.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendRequestClickListener implements View.OnClickListener {

	private final LinearLayout layout;

	private UserInfoVO vo;
	private FriendListAdapter2 host;

	FriendRequestClickListener(FriendListAdapter2 adapter, LinearLayout btn,
			UserInfoVO u) {
		host = adapter;
		layout = btn;
		vo = u;
	}

	public final void onClick(View btn) {
		// 按钮设为不可用状态，取消选择队能效果
		layout.setEnabled(false);
		new UserFollowThread2(host.activity, vo, 1).start();
	}
}
