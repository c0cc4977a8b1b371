package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

/**
 * Pauses icon loading for the activity during a fling and resumes it when scrolling slows.
 */
final class InboxScrollStateListener implements AbsListView.OnScrollListener {

	private CurrentUserInboxActivity activity;

	InboxScrollStateListener(CurrentUserInboxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than fling sets userLoading and starts a new IconLoadThread2, once per
		// state change.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			activity.userLoading = false;
		} else {
			activity.userLoading = true;
			new IconLoadThread2(activity, 0).start();
		}
	}
	
}
