/*
 * Scroll listener for the apps list that turns icon loading off during a fling. When scrolling
 * settles or becomes touch-driven, it sets hasMoreApps back to true and starts a
 * UserAppsIconLoaderThread from index 0.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class LoadMoreScrollListener2 implements AbsListView.OnScrollListener {

	private OtherUserInfoActivity activity;
	
	LoadMoreScrollListener2(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 快速滑动时不加载图标
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.hasMoreApps = false;
		} else {
			// A new loader thread starts on every non-fling state change, so touch scrolling
			// followed by a stop starts two.
			activity.hasMoreApps = true;
			(new UserAppsIconLoaderThread(activity, 0)).start();
		}
	}

}
