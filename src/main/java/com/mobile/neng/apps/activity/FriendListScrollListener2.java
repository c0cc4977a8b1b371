/*
 * Scroll listener that clears the adapter's needsRefresh flag while the list flings. On any other
 * scroll state it sets the flag and starts a VisibleItemPhotoLoader with argument 0, so photos
 * load once the list leaves flinging.
 */
package com.mobile.neng.apps.activity;

import android.widget.AbsListView;

/**
 * 滚屏事件
 */
final class FriendListScrollListener2 implements AbsListView.OnScrollListener {
	private UserGridAdapter fragment;

	FriendListScrollListener2(UserGridAdapter friendlistscreen) {
		this.fragment = friendlistscreen;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			fragment.needsRefresh = false;
		} else {
			fragment.needsRefresh = true;
			(new VisibleItemPhotoLoader(fragment, 0)).start();
		}
	}
}
