/*
 * Click handler that disables the tapped layout and then starts a UserInfoTask for the given user
 * on its own thread. Unlike the other add-friend listener, it logs no event.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendAddClickListener3 implements View.OnClickListener {
	private UserGridAdapter fragment;
	private final UserInfoVO userInfo;
	private final LinearLayout layout;

	FriendAddClickListener3(UserGridAdapter info, android.widget.LinearLayout linearlayout, UserInfoVO userinfovo) {
		this.fragment = info;
		layout = linearlayout;
		userInfo = userinfovo;
	}

	@Override
	public final void onClick(View view) {
		layout.setEnabled(false);
		(new UserInfoTask(fragment, userInfo)).start();
	}
}
