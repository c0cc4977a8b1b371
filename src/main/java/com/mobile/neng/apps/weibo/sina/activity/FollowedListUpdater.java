package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.config.AppUrls;

/**
 * 更新关注列表的数据并刷新Adapter
 */
final class FollowedListUpdater implements Runnable {
	private FollowedListLoader loader;

	FollowedListUpdater(FollowedListLoader loader) {
		this.loader = loader;
	}

	/**
	 * Copies the shared list and count into the activity, with the load-more row while a page may
	 * follow, then redraws. Adapter calls belong on the UI thread.
	 */
	@Override
	public final void run() {
		loader.activity.friends = AppUrls.sinaNewApiList;
		loader.activity.cursor = loader.activity.nextCursor = AppUrls.sinaCount;
		loader.activity.hasMore = AppUrls.sinaCount == -1 ? 0 : 1;
		loader.activity.adapter.notifyDataSetChanged();
	}
}
