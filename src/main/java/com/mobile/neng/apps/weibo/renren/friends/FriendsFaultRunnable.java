package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.Toast;

/**
 * The friends request failed (network or parsing): paging stops and a toast asks to retry. Runs
 * on the UI thread.
 */
final class FriendsFaultRunnable implements Runnable {

	private final FriendsCallback callback;

	FriendsFaultRunnable(FriendsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		RenrenFriendsActivity activity = this.callback.activity;
		activity.loadState = -1;
		activity.footerCount = 0;
		activity.canLoadMore = true;
		activity.adapter.notifyDataSetChanged();
		Toast.makeText(activity.context, "网络错误，请重试！", Toast.LENGTH_SHORT).show();
	}
}
