/*
 * Scroll listener that turns refreshing off while the list flings. On any other scroll state it
 * turns refreshing back on and starts a FollowedRefreshThread for screen 0.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.widget.AbsListView;

/**
 * ListView滚动监听器
 */
final class FollowedScrollListener implements AbsListView.OnScrollListener {
	private SinaWeiboFollowedActivity activity;

	FollowedScrollListener(SinaWeiboFollowedActivity activity) {
		this.activity = activity;
	}

	/**
	 * 滚动状态改变事件
	 */
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_FLING) {
			activity.refreshEnabled = false;
		} else {
			activity.refreshEnabled = true;
			// Both idle and touch-scroll land here, so each change to either state starts another
			// thread.
			new FollowedRefreshThread(activity, 0)
					.start();
		}
	}

	/**
	 * 滚动事件
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
