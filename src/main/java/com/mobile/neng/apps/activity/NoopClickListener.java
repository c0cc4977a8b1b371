package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * "无好友信息" in another user's empty friend strip: the tap is consumed with no action.
 */
final class NoopClickListener implements View.OnClickListener {
	private FriendListAdapter adapter;

	NoopClickListener(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
	}
}
