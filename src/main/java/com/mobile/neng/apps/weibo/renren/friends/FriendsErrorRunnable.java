package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.Toast;

/**
 * Renren refused the friends request: paging stops and a toast says so. Runs on the UI thread.
 */
final class FriendsErrorRunnable implements Runnable {

	private final FriendsCallback callback;

	FriendsErrorRunnable(FriendsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		RenrenFriendsActivity activity = this.callback.activity;
		activity.loadState = -1;
		activity.footerCount = 0;
		activity.canLoadMore = true;
		activity.adapter.notifyDataSetChanged();
		Toast.makeText(activity.context, "获取人人网好友失败", Toast.LENGTH_SHORT).show();
	}
}
