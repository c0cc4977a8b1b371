/*
 * Logs a friend_detail event on every click, then opens the user's profile only when the adapter's
 * context is a MainActivity.
 */
package com.mobile.neng.apps.activity;

import android.view.View;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * A friend's icon in the friend strip: opens that user's profile in MainActivity.
 */
final class FriendClickListener implements View.OnClickListener {
	private FriendListAdapter adapter;
	private final UserInfoVO user;

	FriendClickListener(FriendListAdapter adapter, UserInfoVO user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View v) {
		EventLogger.logEvent(this.adapter.context, "friend_detail", "好友列表");
		// In any other host context the click only logs, and the cast below is never reached.
		if (this.adapter.context instanceof MainActivity) {
			((MainActivity) this.adapter.context).showUserProfile(this.user);
		}
	}
}
