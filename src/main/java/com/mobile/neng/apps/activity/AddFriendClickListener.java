/*
 * Handles a tap on a follow row by disabling the row and starting a FollowCheckThread for the
 * stored user on the adapter's activity.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.mobile.neng.apps.vo.UserInfoVO;

final class AddFriendClickListener implements View.OnClickListener {

	private final LinearLayout layout;

	private UserInfoVO vo;
	private FollowedListAdapter host;

	AddFriendClickListener(FollowedListAdapter adapter, LinearLayout btn,
			UserInfoVO u) {
		host = adapter;
		layout = btn;
		vo = u;
	}

	public final void onClick(View btn) {
		// Disabled before the thread starts; nothing in this listener turns it back on.
		layout.setEnabled(false);
		new FollowCheckThread(host.activity, vo).start();
	}
}
