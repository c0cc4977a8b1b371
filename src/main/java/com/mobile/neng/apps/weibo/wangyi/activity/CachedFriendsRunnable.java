package com.mobile.neng.apps.weibo.wangyi.activity;

import com.mobile.neng.apps.config.AppUrls;

/**
 * Shows the followed list kept from an earlier visit (AppUrls.wangyiList) with its paging cursor.
 * Runs on the UI thread.
 */
final class CachedFriendsRunnable implements Runnable {

	private final FriendsLoadThread thread;

	CachedFriendsRunnable(FriendsLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		WangyiWeiboFollowedActivity activity = this.thread.activity;
		activity.friendList = AppUrls.wangyiList;
		activity.cursor = AppUrls.wangyiCount;
		// -1 means the kept list was complete, so no loading row follows it.
		activity.headerCount = activity.cursor == -1 ? 0 : 1;
		activity.adapter.notifyDataSetChanged();
	}
}
