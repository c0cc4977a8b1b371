/*
 * Scroll listener that pauses photo loading during a fling and restarts it once the fling ends.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.widget.AbsListView;

final class FriendListScrollListener implements AbsListView.OnScrollListener {
	private SohuWeiboFollowedActivity activity;

	FriendListScrollListener(SohuWeiboFollowedActivity activity1) {
		activity = activity1;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// A fling sets ready to false, which stops PhotoLoaderThread's loop. Any other state (idle
		// or touch scroll) sets ready to true and starts a new loader, with no delay, for the
		// visible rows.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.ready = false;
		} else {
			activity.ready = true;
			PhotoLoaderThread photoLoader = new PhotoLoaderThread(
					activity, 0);
			photoLoader.start();
		}
	}
}
