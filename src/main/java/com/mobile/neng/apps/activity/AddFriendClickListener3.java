/*
 * Click handler that logs an "add_friend" event and disables the tapped layout while the request
 * runs. It then starts a FriendAddTask on its own thread.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 加为好友
 */
final class AddFriendClickListener3 implements View.OnClickListener {
	private UserGridAdapter fragment;
	private final UserInfoVO userInfo;
	private final LinearLayout layout;

	AddFriendClickListener3(UserGridAdapter info, LinearLayout linearlayout, UserInfoVO userinfovo) {
		this.fragment = info;
		layout = linearlayout;
		userInfo = userinfovo;
	}

	@Override
	public final void onClick(View view) {
		EventLogger.logEvent(fragment.context, "add_friend", "用户粉丝");
		layout.setEnabled(false);
		// Only the first element of the entries array is passed on, so the array must hold at
		// least one element.
		String[] entries = NengApplication.getInstance().getEntries();
		
		(new FriendAddTask(fragment, userInfo, entries[0])).start();
	}
}
