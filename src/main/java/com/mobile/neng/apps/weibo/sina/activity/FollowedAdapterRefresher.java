/*
 * Runnable that redraws the followed list by notifying the adapter it reaches through the loader's
 * activity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

/**
 * 刷新关注列表的Adapter
 */
final class FollowedAdapterRefresher implements Runnable {
	private FollowedListLoader loader;

	FollowedAdapterRefresher(FollowedListLoader loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		loader.activity.adapter.notifyDataSetChanged();
	}
}
