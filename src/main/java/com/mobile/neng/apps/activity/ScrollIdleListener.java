/*
 * Scroll listener for the shares list that clears hasMoreShares during a fling. On every other
 * state change it sets the flag again and starts an IconLoadThread4 from index 0, which means one
 * new thread per change.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class ScrollIdleListener implements AbsListView.OnScrollListener {

	private OtherUserInfoActivity activity;
	
	ScrollIdleListener(OtherUserInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 快速滑动时不加载图标
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.hasMoreShares = false;
		} else {
			activity.hasMoreShares = true;
			(new IconLoadThread4(activity, 0)).start();
		}
	}

}
