/*
 * Scroll listener for a CurrentUserInboxActivity list that pauses share icon loading during a
 * fling by clearing canLoadShares.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

final class AppsScrollStateListener implements AbsListView.OnScrollListener {

	private CurrentUserInboxActivity activity;

	AppsScrollStateListener(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int
			visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.canLoadShares = false;
		} else {
			activity.canLoadShares = true;
			new UserShareIconLoadThread(activity, 0).start();
		}
	}
	
}
