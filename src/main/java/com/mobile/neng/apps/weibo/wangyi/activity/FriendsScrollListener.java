/*
 * Switches the activity's loadRequested flag, which DelayedTask checks on every row. Both the idle
 * and the touch-scroll states count as settled.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.widget.AbsListView;

/**
 * A fling pauses avatar loading; when the list settles the visible avatars load.
 */
final class FriendsScrollListener implements AbsListView.OnScrollListener {

	private final WangyiWeiboFollowedActivity activity;

	FriendsScrollListener(WangyiWeiboFollowedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			this.activity.loadRequested = false;
		} else {
			this.activity.loadRequested = true;
			// Each non-fling state change starts a new thread with no delay.
			new DelayedTask(this.activity, 0).start();
		}
	}
}
