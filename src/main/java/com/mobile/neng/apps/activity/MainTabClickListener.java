package com.mobile.neng.apps.activity;

import android.view.View;

/**
 * "轻触此处添加好友" in the user's own empty friend strip: opens the find-friends menu (state 103).
 */
final class MainTabClickListener implements View.OnClickListener {
	private FriendListAdapter adapter;

	MainTabClickListener(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		if (this.adapter.context instanceof MainActivity) {
			((MainActivity) this.adapter.context).uiHandler.sendEmptyMessage(103);
		}
	}
}
