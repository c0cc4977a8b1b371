/*
 * Starts a friend check from a user row. The tapped panel is disabled first so a second tap cannot
 * start another check, then UserFriendCheckThread2 runs with the adapter's activity and the user.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 好友添加事件
 *
 */
final class FriendAddClickListener implements View.OnClickListener {
	/**
	 * 引用调用者主类
	 */
	private CurrentUserInfoAdapter owner;
	/**功能面板*/
	private final LinearLayout layout;
	/**朋友信息*/
	private final UserInfoVO user;
	
	/**
	 * 构造函数
	 * @param layout 点击者
	 * @param user 朋友信息
	 */
	FriendAddClickListener(CurrentUserInfoAdapter owner, LinearLayout layout, UserInfoVO user) {
		this.owner = owner;
		this.layout = layout;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		layout.setEnabled(false);
		new UserFriendCheckThread2(owner.activity, user, 2).start();
	}

}
