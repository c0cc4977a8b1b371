package com.mobile.neng.apps.weibo.wangyi.activity;

import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

import java.util.List;

/**
 * Appends a loaded page (its rows, the cursor and the loading row), redraws the list and lets the
 * loading row load the next page. Runs on the UI thread.
 */
final class FriendsLoadedRunnable implements Runnable {

	private final FriendsLoadThread thread;
	private final List<WangyiFriendItem> list;

	FriendsLoadedRunnable(FriendsLoadThread thread, List<WangyiFriendItem> list) {
		this.thread = thread;
		this.list = list;
	}

	@Override
	public void run() {
		this.thread.activity.cursor = this.thread.activity.nextCursor;
		this.thread.activity.friendList.addAll(list);
		//设置是否显示列表底部的加载项
		if (this.thread.activity.cursor != -1)
			this.thread.activity.headerCount = 1;
		else
			this.thread.activity.headerCount = 0;
		this.thread.activity.adapter.notifyDataSetChanged();
		this.thread.activity.canLoad = true;
	}
}
